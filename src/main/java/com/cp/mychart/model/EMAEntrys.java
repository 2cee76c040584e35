/*
 * Turns candles into one EMA20 value per candle through two package helpers, closes and ema.
 * MACDEntrys reuses the same helpers for its 12, 26 and 9 averages.
 */
package com.cp.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Exponential moving average of the closes over 20 candles, at every candle (see ema).
 */
public class EMAEntrys {
    private final List<Entry> emas = new ArrayList<>();

    public EMAEntrys(List<CandleEntry> entries) {
        double[] ema = ema(closes(entries), 20);
        for (int i = 0; i < entries.size(); i++) {
            emas.add(new Entry(entries.get(i).getX(), (float) ema[i]));
        }
    }

    public List<Entry> getEMAs() {
        return emas;
    }

    /**
     * Keeps candle order, so index i of the result matches entry i.
     */
    static double[] closes(List<CandleEntry> entries) {
        double[] closes = new double[entries.size()];
        for (int i = 0; i < closes.length; i++) closes[i] = entries.get(i).getClose();
        return closes;
    }

    /**
     * Starts at the first value, then ema = (2 * value + (period - 1) * previous ema) / (period + 1).
     */
    static double[] ema(double[] values, int period) {
        double[] ema = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            ema[i] = i == 0 ? values[0] : (2 * values[i] + (period - 1) * ema[i - 1]) / (period + 1);
        }
        return ema;
    }
}
