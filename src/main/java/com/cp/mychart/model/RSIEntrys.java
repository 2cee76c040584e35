/*
 * Builds three RSI series at construction, each through getRSIs, which walks the closes once and
 * keeps two smoothed averages. Each series has one entry per candle after the first, so it is one
 * shorter than the input and starts at the second candle's x.
 */
package com.cp.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * RSI over 6, 12 and 24 candles with Wilder's smoothing, from the second candle on: the average
 * rise and the average absolute change start at 0 and take each close-to-close change as
 * avg = ((n - 1) * avg + change) / n; RSI = 100 * average rise / average absolute change (50 while
 * the price has not moved).
 */
public class RSIEntrys {
    private final List<Entry> rsi6s;
    private final List<Entry> rsi12s;
    private final List<Entry> rsi24s;

    public RSIEntrys(List<CandleEntry> entries) {
        rsi6s = getRSIs(entries, 6);
        rsi12s = getRSIs(entries, 12);
        rsi24s = getRSIs(entries, 24);
    }

    public List<Entry> getRSI6s() {
        return rsi6s;
    }

    public List<Entry> getRSI12s() {
        return rsi12s;
    }

    public List<Entry> getRSI24s() {
        return rsi24s;
    }

    private static List<Entry> getRSIs(List<CandleEntry> entries, int n) {
        List<Entry> rsis = new ArrayList<>();
        double rise = 0;
        double change = 0;
        // Fewer than two candles give an empty list.
        for (int i = 1; i < entries.size(); i++) {
            double diff = entries.get(i).getClose() - entries.get(i - 1).getClose();
            rise = ((n - 1) * rise + Math.max(diff, 0)) / n;
            change = ((n - 1) * change + Math.abs(diff)) / n;
            // Example with n = 6: a first change of +6 gives rise 1 and change 1, so the RSI is
            // 100. A next change of -6 gives rise 5/6 and change 11/6, so the RSI is about 45.45.
            rsis.add(new Entry(entries.get(i).getX(), (float) (change == 0 ? 50 : 100 * rise / change)));
        }
        return rsis;
    }
}
