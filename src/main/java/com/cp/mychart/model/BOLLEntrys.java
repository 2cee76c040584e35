/*
 * Builds three index-aligned band series in one pass at construction, using MAEntrys.mean for the
 * middle line. The getters return the stored lists themselves, so a change made by a caller shows
 * in later calls.
 */
package com.cp.mychart.model;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Bollinger bands over 20 candles: MB is the mean close of the window, UP and DN lie two standard
 * deviations (of the window's closes, divided by 20) above and below it. Like MA20 they start at
 * the twentieth candle.
 */
public class BOLLEntrys {
    private static final int PERIOD = 20;
    private final List<Entry> ups = new ArrayList<>();
    private final List<Entry> mbs = new ArrayList<>();
    private final List<Entry> dns = new ArrayList<>();

    public BOLLEntrys(List<CandleEntry> entries) {
        // Fewer than 20 candles give three empty lists. With 25 candles, i runs from 19 to 24,
        // giving 5 entries per list.
        for (int i = PERIOD - 1; i < entries.size(); i++) {
            double mb = MAEntrys.mean(entries, i, PERIOD);
            double sum = 0;
            for (int j = i - PERIOD + 1; j <= i; j++) {
                double d = entries.get(j).getClose() - mb;
                sum += d * d;
            }
            // Example: twenty equal closes of 10 give a sum of 0, so UP, MB and DN are all 10.
            double width = 2 * Math.sqrt(sum / PERIOD);
            float x = entries.get(i).getX();
            ups.add(new Entry(x, (float) (mb + width)));
            mbs.add(new Entry(x, (float) mb));
            dns.add(new Entry(x, (float) (mb - width)));
        }
    }

    public List<Entry> getUPs() {
        return ups;
    }

    public List<Entry> getMBs() {
        return mbs;
    }

    public List<Entry> getDNs() {
        return dns;
    }
}
