/*
 * Computes three simple moving averages at construction, each through getMAs, which slides a
 * window over the closes and calls mean for each position. BOLLEntrys reuses mean for its middle
 * band.
 */
package com.cp.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple moving averages of the closes over 5, 10 and 20 candles. A series starts at the first
 * candle with a full window, so MA5's first entry has the fifth candle's x.
 */
public class MAEntrys {
    private final List<Entry> ma5s;
    private final List<Entry> ma10s;
    private final List<Entry> ma20s;

    public MAEntrys(List<CandleEntry> entries) {
        ma5s = getMAs(entries, 5);
        ma10s = getMAs(entries, 10);
        ma20s = getMAs(entries, 20);
    }

    public List<Entry> getMA5s() {
        return ma5s;
    }

    public List<Entry> getMA10s() {
        return ma10s;
    }

    public List<Entry> getMA20s() {
        return ma20s;
    }

    private static List<Entry> getMAs(List<CandleEntry> entries, int period) {
        List<Entry> mas = new ArrayList<>();
        // A list shorter than the period gives an empty series. With 7 candles, MA5 has 3 entries,
        // at indices 4 to 6.
        for (int i = period - 1; i < entries.size(); i++) {
            mas.add(new Entry(entries.get(i).getX(), (float) mean(entries, i, period)));
        }
        return mas;
    }

    /** Mean close of the period candles ending at index end. */
    static double mean(List<CandleEntry> entries, int end, int period) {
        double sum = 0;
        // Each call sums its whole window again, so a series costs period additions per entry.
        for (int j = end - period + 1; j <= end; j++) sum += entries.get(j).getClose();
        return sum / period;
    }
}
