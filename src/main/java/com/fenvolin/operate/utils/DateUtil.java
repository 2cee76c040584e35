/*
 * Formats parts of a Date in the default locale, building a fresh SimpleDateFormat on every call.
 */
package com.fenvolin.operate.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Year and month parts of a date, as the integral details screen shows them ("2024年03月") and
 * sends them (year_month "2024-03").
 */
public class DateUtil {

    public static String getYear(Date date) {
        return format("yyyy", date);
    }

    public static String getMouth(Date date) {
        return format("MM", date);
    }

    public static String getYearMouth(Date date) {
        return format("yyyy-MM", date);
    }

    private static String format(String pattern, Date date) {
        // A new formatter each call, because SimpleDateFormat instances are not thread-safe. For
        // March 2024 the patterns give "2024", "03" and "2024-03".
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
