/*
 * Computes K, D and J for every candle in one forward pass. k and d carry over from candle to
 * candle, so each value depends on all earlier candles. The three lists stay index-aligned with
 * the input.
 */
package com.cp.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * KDJ(9, 3, 3) at every candle: RSV = (close - lowest low) / (highest high - lowest low) * 100 over
 * the last 9 candles (fewer at the start; 50 when the window has no range), K = (2 * previous K +
 * RSV) / 3 and D = (2 * previous D + K) / 3, both starting from 50, and J = 3 * K - 2 * D.
 */
public class KDJEntrys {
    private static final int PERIOD = 9;
    private final List<Entry> ks = new ArrayList<>();
    private final List<Entry> ds = new ArrayList<>();
    private final List<Entry> js = new ArrayList<>();

    public KDJEntrys(List<CandleEntry> entries) {
        double k = 50;
        double d = 50;
        for (int i = 0; i < entries.size(); i++) {
            // These start values are replaced on the first comparison, since the window always
            // holds at least candle i.
            double low = Double.MAX_VALUE;
            double high = -Double.MAX_VALUE;
            for (int j = Math.max(0, i - PERIOD + 1); j <= i; j++) {
                low = Math.min(low, entries.get(j).getLow());
                high = Math.max(high, entries.get(j).getHigh());
            }
            // Example: low 8, high 12 and close 11 give an RSV of 75. From K = D = 50 that gives K
            // ≈ 58.33, D ≈ 52.78 and J ≈ 69.44. J can leave the 0 to 100 range.
            double rsv = high == low ? 50 : (entries.get(i).getClose() - low) / (high - low) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            float x = entries.get(i).getX();
            ks.add(new Entry(x, (float) k));
            ds.add(new Entry(x, (float) d));
            js.add(new Entry(x, (float) (3 * k - 2 * d)));
        }
    }

    public List<Entry> getKs() {
        return ks;
    }

    public List<Entry> getDs() {
        return ds;
    }

    public List<Entry> getJs() {
        return js;
    }
}
