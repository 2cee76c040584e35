/*
 * Every test starts from a MyKView whose chart listener answers fetches at once with fixed items,
 * and records each requested period in requested. setUp resumes the view and drains the main
 * looper, so the one-minute line is already drawn when a test begins. The period and indicator
 * tabs are driven by checking their radio buttons. Chart values are read by data-set label, and a
 * given size and synthetic taps stand in for a screen. The expected numbers are worked out by hand
 * from the candles in the class comment.
 */
package com.cp.mychart.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cp.mychart.R;
import com.cp.mychart.model.KTimeType;
import com.fenvolin.operate.model.KLineItemBean;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.Gson;
import com.talnotec.invest.app.utils.KDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MyKView fed K-line items shaped like the server's, through KDataUtil as MarketKFragment does.
 * The candles: 25 at close 10 (open 10, high 11, low 9), then open 10 high 21 low 10 close 20
 * (x 25), then open 20 high 20 low 18 close 19 (x 26). The view needs nothing from the app's
 * Application, so a plain one is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyKViewTest {
    /**
     * Time of the first item in epoch milliseconds. Minute items follow every 60000 and candles
     * every 300000.
     */
    private static final long START = 1704067200000L;
    /**
     * Float tolerance for indicator values that are computed by division.
     */
    private static final float EPS = 1e-4f;
    /**
     * Every period the view asked for, in order, so a test can check which fetch a tab caused.
     */
    private final List<KTimeType> requested = new ArrayList<>();
    /** The 1-minute items' prices ("now"). */
    private String[] minutePrices = {"10.5", "10.7", "10.6", "0", "0"};
    /**
     * Built afresh for every test by setUp.
     */
    private MyKView kView;

    @Before
    public void setUp() {
        // The pulsing dot's animation restarts forever; without frames, idling runs only the fetches.
        // (No activity: its window's pending layout would hold the fetches back.)
        ShadowChoreographer.setPaused(true);
        // A null attribute set is enough here, because the view inflates its own layout.
        kView = new MyKView(RuntimeEnvironment.getApplication(), null);
        // The listener answers synchronously inside the fetch, so the data is handed over before
        // getKLineData returns.
        kView.init(new MyChartListener() {
            @Override
            public void getKLineData(KTimeType type, MyChartCallBack callBack) {
                requested.add(type);
                // The minute line reads from the current minutePrices, so a test can change them
                // and fetch again.
                if (type == KTimeType.MIN1) {
                    callBack.onSuccess(KDataUtil.generateEntries(minuteItems()), 0, 0, 0);
                } else {
                    callBack.onSuccess(KDataUtil.generateCandleEntries(candleItems(), type), type);
                }
            }
        });
        // Resuming is what makes the view fetch its current period, which starts as MIN1.
        kView.onResume();
        // Runs the fetch posted by onResume and what it posts in turn.
        idle();
    }

    @Test
    public void timeSharingLineKeepsPricesAndGapsAfterTheLast() {
        // Exactly one fetch, for the minute line, with no candle period asked for.
        assertEquals(Arrays.asList(KTimeType.MIN1), requested);
        MyLineChart line = kView.findViewById(R.id.mLineChart);
        assertEquals(View.VISIBLE, line.getVisibility());
        IDataSet<Entry> prices = line.getData().getDataSetByIndex(0);
        // Three prices, because the two "0" items are not priced points.
        assertEquals(3, prices.getEntryCount());
        assertEquals(10.7f, prices.getEntryForIndex(1).getY(), 0f);
        // Each point carries its item's time as a string. Item 1 is START plus one minute.
        assertEquals(String.valueOf(START + 60000), prices.getEntryForIndex(1).getData());
        // The two "0" items after the last price become NaN placeholders at x 3 and 4.
        IDataSet<Entry> gaps = line.getData().getDataSetByIndex(1);
        assertEquals(2, gaps.getEntryCount());
        assertEquals(3f, gaps.getEntryForIndex(0).getX(), 0f);
        assertTrue(Float.isNaN(gaps.getEntryForIndex(0).getY()));
    }

    @Test
    public void aPricePushReplacesTheLinesLastPointInItsPlace() {
        // As the market dialog does on a price push: the point at x 2 takes the new price.
        kView.refreshKPoint(10.9, String.valueOf(START + 120000));
        IDataSet<Entry> prices = ((MyLineChart) kView.findViewById(R.id.mLineChart)).getData().getDataSetByIndex(0);
        // The count stays at 3, so the push replaced the last point instead of adding a point.
        assertEquals(3, prices.getEntryCount());
        assertEquals("x 1 keeps its price", 10.7f, prices.getEntryForIndex(1).getY(), 0f);
        assertEquals(2f, prices.getEntryForIndex(2).getX(), 0f);
        assertEquals(10.9f, prices.getEntryForIndex(2).getY(), 0f);
    }

    @Test
    public void aLongTimeSharingLineShowsItsNewest600Minutes() {
        // A full day's minutes come in, as on picking another product (onResume fetches anew).
        minutePrices = new String[1201];
        Arrays.fill(minutePrices, "10.5");
        // A second resume fetches the minute line again with the new prices.
        kView.onResume();
        idle();
        // The visible range exists only once the chart has a size.
        layout();
        MyLineChart line = kView.findViewById(R.id.mLineChart);
        // The window spans 600 minutes.
        assertEquals(600f, line.getHighestVisibleX() - line.getLowestVisibleX(), 1f);
        // The window ends at the newest point, x 1200, so it covers x 600 to 1200.
        assertEquals(1200f, line.getHighestVisibleX(), 1f);
    }

    @Test
    public void candlesAndIndicatorsFollowThePeriodAndIndicatorTabs() {
        // Paired by index with types: checking tabs[i] must make the view fetch types[i].
        int[] tabs = {R.id.rb_5_min, R.id.rb_15_min, R.id.rb_30_min, R.id.rb_60_min, R.id.rb_day};
        KTimeType[] types = {KTimeType.MIN5, KTimeType.MIN15, KTimeType.MIN30, KTimeType.HOUR, KTimeType.DAY};
        MyKChart kChart = kView.findViewById(R.id.mKChart);
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(types[i], requested.get(requested.size() - 1));
            IDataSet<? extends Entry> candles = kChart.getCombinedData().getDataSetByIndex(0);
            // All 27 candles, whatever the period, because the listener returns the same items for
            // every type.
            assertEquals(27, candles.getEntryCount());
            CandleEntry c = (CandleEntry) candles.getEntryForIndex(25);
            assertEquals("open high low close", "10.0 21.0 10.0 20.0",
                    c.getOpen() + " " + c.getHigh() + " " + c.getLow() + " " + c.getClose());
            // Day candles are labelled with digits as dd-dd only; shorter periods add dd:dd.
            String label = types[i] == KTimeType.DAY ? "\\d\\d-\\d\\d" : "\\d\\d-\\d\\d \\d\\d:\\d\\d";
            assertTrue(c.getData().toString(), c.getData().toString().matches(label));
        }
        // Once a candle period is shown, the minute line is hidden.
        assertEquals(View.GONE, kView.findViewById(R.id.mLineChart).getVisibility());

        // Main chart at candle 25: MA5 (4 * 10 + 20) / 5, MA10 (9 * 10 + 20) / 10, MA20 (19 * 10 + 20) / 20.
        assertEquals(12f, y(kChart.getCombinedData(), "MA5", 25), EPS);
        assertEquals(11f, y(kChart.getCombinedData(), "MA10", 25), EPS);
        assertEquals(10.5f, y(kChart.getCombinedData(), "MA20", 25), EPS);
        // MA5 starts at the fifth candle, index 4, so it has 27 - 4 = 23 entries.
        assertEquals(23, kChart.getCombinedData().getDataSetByLabel("MA5", false).getEntryCount());
        click(R.id.rb_ema);
        // EMA20 = 10 + 2 / 21 * (20 - 10)
        assertEquals(10.952381f, y(kChart.getCombinedData(), "EMA20", 25), EPS);
        // Choosing EMA replaces the MA sets; they are not kept alongside.
        assertNull(kChart.getCombinedData().getDataSetByLabel("MA5", false));
        click(R.id.rb_boll);
        // MB = MA20 = 10.5; deviation sqrt((19 * 0.5^2 + 9.5^2) / 20) = sqrt(4.75) = 2.1794495
        assertEquals(10.5f, y(kChart.getCombinedData(), "MB", 25), EPS);
        // UP = MB + 2 * 2.1794495 = 14.858899, and DN = MB - 4.358899 = 6.141101.
        assertEquals(14.858899f, y(kChart.getCombinedData(), "UP", 25), EPS);
        assertEquals(6.141101f, y(kChart.getCombinedData(), "DN", 25), EPS);

        // Indicator chart. MACD: EMA12 = 10 + 20 / 13, EMA26 = 10 + 20 / 27, DIF = 0.7977208,
        // DEA = 2 / 10 * DIF = 0.1595442, MACD = 2 * (DIF - DEA) = 1.2763533; all 0 before.
        MyBarChart barChart = kView.findViewById(R.id.mBarChart);
        // Before candle 25 every close is 10, so DIF, DEA and MACD are all 0.
        assertEquals(0f, y(barChart.getCombinedData(), "MACD", 24), EPS);
        assertEquals(0.7977208f, y(barChart.getCombinedData(), "DIF", 25), EPS);
        assertEquals(0.1595442f, y(barChart.getCombinedData(), "DEA", 25), EPS);
        assertEquals(1.2763533f, y(barChart.getCombinedData(), "MACD", 25), EPS);
        click(R.id.rb_kdj);
        // Flat candles: RSV 50, so K = D = J = 50. Candle 25: RSV = (20 - 9) / (21 - 9) * 100,
        // K = (2 * 50 + RSV) / 3 = 63.888889, D = (2 * 50 + K) / 3 = 54.629630, J = 3K - 2D.
        assertEquals(50f, y(barChart.getCombinedData(), "K", 24), EPS);
        assertEquals(63.888889f, y(barChart.getCombinedData(), "K", 25), EPS);
        assertEquals(54.629630f, y(barChart.getCombinedData(), "D", 25), EPS);
        assertEquals(82.407407f, y(barChart.getCombinedData(), "J", 25), EPS);
        click(R.id.rb_rsi);
        // Rise +10 then fall 1: average rise 10(n-1)/n^2, average change (10(n-1) + n)/n^2.
        assertEquals(100f * 50 / 56, y(barChart.getCombinedData(), "RSI6", 26), EPS);
        assertEquals(100f * 110 / 122, y(barChart.getCombinedData(), "RSI12", 26), EPS);
        assertEquals(100f * 230 / 254, y(barChart.getCombinedData(), "RSI24", 26), EPS);
    }

    @Test
    public void tappingACandleShowsItsPricesInTheMarker() {
        click(R.id.rb_day);
        layout();
        MyKChart kChart = kView.findViewById(R.id.mKChart);
        // All 27 candles fit: x -0.5 to 26.5 over the full width, so candle 25 is at 25.5 / 27.
        float x = 540 * 25.5f / 27;
        tap(kChart, x, kChart.getHeight() / 2f);
        assertEquals(View.VISIBLE, kView.findViewById(R.id.ll_marker).getVisibility());
        // Candle 25 closed at 20.
        assertEquals("20.0", text(R.id.tv_close_marker));
        // It rose 10 from 10, its open and the previous close alike, so the change is 10.0 and the
        // percentage 100.0%.
        assertEquals("10.0", text(R.id.tv_up_down));
        assertEquals("100.0%", text(R.id.tv_up_range));
        // Drawing once lets the chart write the MA readout for the highlighted candle.
        kView.draw(new Canvas(Bitmap.createBitmap(540, 1200, Bitmap.Config.ARGB_8888)));
        // The MA readout is candle 25's (see the MA lines above).
        assertEquals("MA5:12.0 MA10:11.0 MA20:10.5", text(R.id.tv_MA5) + " " + text(R.id.tv_MA10) + " " + text(R.id.tv_MA20));
        // A second tap clears the highlight and hides the marker.
        tap(kChart, x, kChart.getHeight() / 2f);
        assertEquals(View.GONE, kView.findViewById(R.id.ll_marker).getVisibility());
        // The newest candle's readout: (3 * 10 + 20 + 19) / 5, (8 * 10 + 39) / 10, (18 * 10 + 39) / 20.
        tap(kChart, 540 * 26.5f / 27, kChart.getHeight() / 2f);
        kView.draw(new Canvas(Bitmap.createBitmap(540, 1200, Bitmap.Config.ARGB_8888)));
        // 69 / 5 = 13.8, 119 / 10 = 11.9 and 219 / 20 = 10.95.
        assertEquals("MA5:13.8 MA10:11.9 MA20:10.95", text(R.id.tv_MA5) + " " + text(R.id.tv_MA10) + " " + text(R.id.tv_MA20));
    }

    /**
     * Checking a radio button fires its group's change listener just as a tap would. Idling then
     * runs the fetch it posts.
     */
    private void click(int id) {
        ((RadioButton) kView.findViewById(id)).setChecked(true);
        idle();
    }

    private void layout() {
        // Exact specs fix the view at 540 by 1200, which the tap positions in the marker test are
        // computed from.
        kView.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        kView.layout(0, 0, 540, 1200);
    }

    private static void idle() {
        // Runs everything due on the main looper now. With frames paused, the pulsing dot's
        // animation does not keep this busy.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) kView.findViewById(id)).getText().toString();
    }

    /**
     * A down and an up at the same point 50 ms apart, which the chart's gesture handling takes as
     * a single tap.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** y of the entry at x in the set with this label. */
    private static float y(ChartData<?> data, String label, float x) {
        IDataSet<? extends Entry> set = data.getDataSetByLabel(label, false);
        // getEntryForXValue returns the nearest entry, so the next check makes sure it sits
        // exactly at x and not on a neighbour.
        Entry e = set.getEntryForXValue(x, 0f);
        assertEquals(label, x, e.getX(), 0f);
        return e.getY();
    }

    private List<KLineItemBean> minuteItems() {
        // Builds a JSON array of {time, now} items, one minute apart, and parses it with Gson as
        // the server's reply would be.
        String[] now = minutePrices;
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < now.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"time\":\"").append(START + i * 60000L)
                    .append("\",\"now\":\"").append(now[i]).append("\"}");
        }
        return Arrays.asList(new Gson().fromJson(json.append("]").toString(), KLineItemBean[].class));
    }

    private static List<KLineItemBean> candleItems() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 27; i++) {
            // Candles 0 to 24 are flat at 10, candle 25 jumps to 20, and candle 26 falls to 19, as
            // given open, high, low and close.
            String ohlc = i < 25 ? "10,11,9,10" : i == 25 ? "10,21,10,20" : "20,20,18,19";
            String[] p = ohlc.split(",");
            json.append(i == 0 ? "" : ",").append("{\"time\":\"").append(START + i * 300000L)
                    .append("\",\"open\":\"").append(p[0]).append("\",\"high\":\"").append(p[1])
                    .append("\",\"low\":\"").append(p[2]).append("\",\"close\":\"").append(p[3]).append("\"}");
        }
        // Returned as an ArrayList, which is resizable, unlike the fixed-size list from
        // Arrays.asList.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json.append("]").toString(), KLineItemBean[].class)));
    }
}
