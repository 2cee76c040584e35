/*
 * Turns lists of KLineItemBean into MPAndroidChart entries. generateEntries makes line points for
 * the intraday view, and generateCandleEntries makes candles for daily or intraday data.
 * formatMin1List rewrites timestamps in place as HH:mm and pads the list with placeholder points.
 * formatMin1List leaves every time containing a colon, so generateCandleEntries skips any items it
 * has processed. Both label formatters are static fields created once and shared by every call.
 */
package com.talnotec.invest.app.utils;

import android.text.TextUtils;

import com.cp.mychart.model.KTimeType;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.fenvolin.operate.model.KLineItemBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KDataUtil {
    /**
     * Created once in the static block with Locale.CHINA; the minute pattern adds hour:minute to
     * the month-day.
     */
    private static SimpleDateFormat minuteFormat;
    private static SimpleDateFormat dayFormat;

    static {
        minuteFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

    }

    /**
     * 分时图数据
     */
    public static List<Entry> generateEntries(List<KLineItemBean> values) {
        List<Entry> entries = new ArrayList<Entry>();
        // Each point takes its list position as x, getNow parsed as a float as y, and the time
        // string as its data. A null or non-numeric now makes parseFloat throw.
        for (int i = 0; i < values.size(); i++) {
            KLineItemBean item = values.get(i);
            float v = Float.parseFloat(item.getNow());
            Entry entry = new Entry(i, v, item.getTime());
            entries.add(entry);
        }

        return entries;
    }

    /**
     * K线图数据加载
     */
    public static List<CandleEntry> generateCandleEntries(List<KLineItemBean> _KlineItems, KTimeType timeType) {
        List<CandleEntry> mCandleEntries = new ArrayList<>();
        // index counts only the items that are kept, so candle x values stay contiguous when rows
        // are skipped. For example, of four items where the first and third are skipped, the
        // second and fourth get x 0 and 1.
        int index = 0;
        for (int i = 0; i < _KlineItems.size(); i++) {
            KLineItemBean item = _KlineItems.get(i);

            // Skips empty times and times already in HH:mm form. Every other time must be epoch
            // milliseconds, because it goes straight into new Date without the ten-digit seconds
            // check that formatMin1List applies.
            if (
                    "".equals(item.getTime()) || item.getTime().contains(":")
                    ) {
                continue;
            }
            float open, close, high, low;
            String label;
            // DAY charts label each candle with month-day only; every other KTimeType also adds
            // hour:minute.
            if (timeType == KTimeType.DAY) {
                label = dayFormat.format(new Date(Long.parseLong(item.getTime())));
            } else {
                label = minuteFormat.format(new Date(Long.parseLong(item.getTime())));
            }


            // A missing price becomes NaN instead of failing to parse, so a candle is still
            // created for that row.
            open = TextUtils.isEmpty(item.getOpen()) ? Float.NaN : Float.parseFloat(item.getOpen());
            close = TextUtils.isEmpty(item.getClose()) ? Float.NaN : Float.parseFloat(item.getClose());
            high = TextUtils.isEmpty(item.getHigh()) ? Float.NaN : Float.parseFloat(item.getHigh());
            low = TextUtils.isEmpty(item.getLow()) ? Float.NaN : Float.parseFloat(item.getLow());
            CandleEntry entry = new CandleEntry(index++, high, low, open, close, label);
            mCandleEntries.add(entry);

        }
        return mCandleEntries;

    }

    //时间转为 HH:mm，并按5分钟间隔补齐后续时段
    public static void formatMin1List(List<KLineItemBean> _klineList) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        // Parses the first and last items' times as decimal epoch values; an empty list makes
        // get(0) throw.
        long min = Long.parseLong(_klineList.get(0).getTime(), 10);
        long now = Long.parseLong(_klineList.get(_klineList.size() - 1).getTime(), 10);
        // A ten-digit value is taken as seconds and scaled to milliseconds, e.g. 1700000000
        // becomes 1700000000000. Values of any other length are used as they are.
        if (String.valueOf(min).length() == 10) {
            min = min * 1000;
        }
        if (String.valueOf(now).length() == 10) {
            now = now * 1000;
        }
        String minday = sdf.format(new Date(min));
        String today = sdf.format(new Date(now));
        // Only the day-of-month is compared, formatted in the default time zone.
        boolean sameDay = minday.equals(today);
        int len = _klineList.size();
        for (int i = 0; i < len; i++) {
            KLineItemBean mKLineBean = _klineList.get(i);
            SimpleDateFormat sdfd = new SimpleDateFormat("HH:mm");
            long time = Long.parseLong(mKLineBean.getTime(), 10);
            if (String.valueOf(time).length() == 10) {
                time = time * 1000;
            }
            Date date = new Date(time);
            String times = sdfd.format(date);
            // After this loop every time in the list is an HH:mm string in place of its epoch
            // value.
            _klineList.get(i).setTime(times);
        }
        String lastTime = _klineList.get(_klineList.size() - 1).getTime();
        // Padding starts from the last item's time, so that string must be exactly HH:mm as
        // written above.
        int hour = Integer.parseInt(lastTime.substring(0, 2));
        int minute = Integer.parseInt(lastTime.substring(3));
        // length is the number of hour passes: up to hour 28 (04:00 next day) on the same day,
        // otherwise up to hour 4. For example, 21:40 on the same day gives 7 passes, and a
        // negative result adds nothing.
        int length = sameDay ? 28 - hour : 4 - hour;
        for (int j = 0; j < length; j++) {
            // The first pass fills the (60 - minute) / 5 remaining five-minute steps of the last
            // hour, then minute resets so each later pass adds 12. From 21:40 this gives 21:45,
            // 21:50, 21:55, 22:00, then 22:05 onward.
            for (int i = 0; i < (60 - minute) / 5; i++) {
                KLineItemBean mKLineBean = new KLineItemBean();
                // i + 1 is always positive, so nowMinute is minute + 5 * (i + 1).
                int nowMinute = minute + (i + 1 > 0 ? (i + 1) * 5 : 0);
                String minutes = "";
                int nowHour = hour + j;
                // A minute value of 60 rolls over to 00 of the next hour.
                if (nowMinute == 60) {
                    nowMinute = 0;
                    nowHour += 1;
                    minutes = nowMinute + "0";
                } else if (nowMinute < 10) {
                    minutes = 0 + "" + nowMinute;
                } else {
                    minutes = nowMinute + "";
                }
                // Hours past 23 wrap around, so same-day padding ends at 04:00.
                if (nowHour > 23) {
                    nowHour -= 24;
                }
                String hours = nowHour < 10 ? "0" + nowHour : nowHour + "";
                mKLineBean.setTime(hours + ":" + minutes);
                // Placeholders set only time and now = "0", so generateEntries plots them at zero.
                mKLineBean.setNow("0");
                _klineList.add(mKLineBean);
            }
            minute = 0;
        }
    }

}
