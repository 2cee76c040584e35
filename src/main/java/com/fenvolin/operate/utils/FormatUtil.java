/*
 * Converts timestamps into display strings, converts between dp and px, and colors parts of a tip
 * string. Each method is static and stands alone, and date patterns use the default time zone. The
 * relative-time methods compare against the current clock, so their results depend on when they
 * are called.
 */
package com.fenvolin.operate.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil {
    /**
     * Takes seconds as a decimal string and multiplies them by 1000; non-numeric input throws
     * NumberFormatException.
     */
    public static String getDataFromTimestamp(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(Long.valueOf(timestamp) * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * Takes milliseconds, unlike the String overload, and puts dashes between every field, with no
     * seconds.
     */
    public static String getDataFromTimestamp(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        Date date = new Date(timestamp);
        return simpleDateFormat.format(date);
    }

    /**
     * The whole text is black and the first five characters gray. The red span starts just after
     * the first "利" at index 6 or later and stops before the last character; if none is found it
     * starts at 0. The text must be long enough for these ranges.
     */
    public static SpannableStringBuilder getStyleText(String tips) {
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), tips.indexOf("利", 6) + 1, tips.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Adding 0.5 before truncation rounds to nearest for positive values, e.g. 3 dp at density 1.5
     * gives (int) 5.0 = 5.
     */
    public static int dip2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context ctx, float pxValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static String format(long displayTime) {
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        // Subtracts the time already elapsed today to reach midnight; each later branch moves one
        // more day back.
        currentTime -= (currentDate.getHours() * 60 * 60 + currentDate.getMinutes() * 60 + currentDate.getSeconds()) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (displayTime >= currentTime) {
            return "今天    " + sdf.format(new Date(displayTime));
        } else {
            currentTime -= 24 * 60 * 60 * 1000;
            if (displayTime >= currentTime) {
                return "昨天    " + sdf.format(new Date(displayTime));
            } else {
                currentTime -= 24 * 60 * 60 * 1000;
                if (displayTime >= currentTime) {
                    return "前天    " + sdf.format(new Date(displayTime));
                } else {
                    sdf = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
                    return sdf.format(new Date(displayTime));
                }
            }
        }
    }
    //获取时间状态
    public static String getTimeStateNew(String timesamp){
        String time;
        Long timesamplong;
        // Values from 10^9 up to below 10^12 are read as seconds and get three zeros appended;
        // anything else is used as milliseconds.
        if(Long.valueOf(timesamp) / Long.valueOf("1000000000000")<1 && Long.valueOf(timesamp)
                / Long.valueOf("1000000000")>=1){
            timesamplong = Long.valueOf(timesamp+"000");
        }else {
            timesamplong = Long.valueOf(timesamp);
        }
        Timestamp date = new Timestamp(timesamplong);
        Timestamp nowDate = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat sdfnew = new SimpleDateFormat("yyyy-MM-dd");
        long intermediate = nowDate.getTime() - date.getTime();	// 得出的时间戳是相差的毫秒数
        long day = intermediate / (24 * 60 * 60 * 1000);	// 换算为天数 = 小时数 * 分钟数 * 秒钟数 * 毫秒数
        // One or two whole days show as days; under a day falls through to hours, then minutes,
        // then "刚刚"; three or more days show the date. Future times give a negative difference and
        // also end at "刚刚".
        if(day < 3){
            if(day <= 2 && day >= 1){
                time = day + "天前";
            }
            else{
                day = intermediate / (60 * 60 * 1000);
                if(day >= 1){
                    time = day + "小时前";
                }
                else{
                    day = intermediate / (60 * 1000);
                    if(day >= 1){
                        time = day + "分钟前";
                    }
                    else{
                        time = "刚刚";
                    }
                }
            }
        }
        else{
            time= sdfnew.format(date.getTime());
        }
        return time;

    }
}
