/*
 * Builds DIF, DEA, histogram bars and a parallel colour list from the candles, reusing the closes
 * and ema helpers of EMAEntrys. All four lists have one item per candle in input order, so bar i
 * takes colour i.
 */
package com.cp.mychart.model;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD(12, 26, 9) at every candle: DIF = EMA12 - EMA26 of the closes, DEA = EMA9 of DIF, and the
 * histogram MACD = 2 * (DIF - DEA), its bars red (mychart_rose_red) from 0 up and green
 * (mychart_fall_green) below.
 */
public class MACDEntrys {
    private static final int RED = 0xFFF04C40;
    private static final int GREEN = 0xFF21B53B;
    private final List<Entry> difs = new ArrayList<>();
    private final List<Entry> deas = new ArrayList<>();
    private final List<BarEntry> macds = new ArrayList<>();
    private final List<Integer> barColors = new ArrayList<>();

    public MACDEntrys(List<CandleEntry> entries) {
        double[] closes = EMAEntrys.closes(entries);
        double[] ema12 = EMAEntrys.ema(closes, 12);
        double[] ema26 = EMAEntrys.ema(closes, 26);
        double[] dif = new double[closes.length];
        // Both averages start at the first close, so DIF, DEA and MACD are all 0 at the first
        // candle.
        for (int i = 0; i < dif.length; i++) dif[i] = ema12[i] - ema26[i];
        double[] dea = EMAEntrys.ema(dif, 9);
        for (int i = 0; i < dif.length; i++) {
            float x = entries.get(i).getX();
            double macd = 2 * (dif[i] - dea[i]);
            difs.add(new Entry(x, (float) dif[i]));
            deas.add(new Entry(x, (float) dea[i]));
            macds.add(new BarEntry(x, (float) macd));
            // A histogram value of zero counts as rising and gets RED. Example: DIF 0.5 and DEA
            // 0.3 give MACD 0.4, coloured RED.
            barColors.add(macd >= 0 ? RED : GREEN);
        }
    }

    public List<Entry> getDIFs() {
        return difs;
    }

    public List<Entry> getDEAs() {
        return deas;
    }

    public List<BarEntry> getMACDs() {
        return macds;
    }

    /** One colour per MACD bar. */
    public List<Integer> getBarColors() {
        return barColors;
    }
}
