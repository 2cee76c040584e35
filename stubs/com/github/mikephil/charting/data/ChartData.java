// Stand-in for MPAndroidChart's ChartData (not served here): the data sets one chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();

    public void addDataSet(T d) {
        if (d != null) mDataSets.add(d);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** null when there is no set at index. */
    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** The first set with this label; null when there is none. */
    public T getDataSetByLabel(String label, boolean ignorecase) {
        for (T set : mDataSets) {
            if (ignorecase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) return set;
        }
        return null;
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }

    /**
     * Worked out on each call here, while the library caches the extremes when sets are added.
     */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) max = Math.max(max, set.getXMax());
        return max;
    }

    /**
     * {lowest, highest} y of the entries drawn against axis with x from fromX to toX: candles by
     * their low and high, bars including 0. null when there are none.
     */
    public float[] getYRange(YAxis.AxisDependency axis, float fromX, float toX) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getAxisDependency() != axis) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < fromX || e.getX() > toX) continue;
                float low = e.getY();
                float high = e.getY();
                if (e instanceof CandleEntry) {
                    low = ((CandleEntry) e).getLow();
                    high = ((CandleEntry) e).getHigh();
                } else if (e instanceof BarEntry) {
                    low = Math.min(low, 0f);
                    high = Math.max(high, 0f);
                }
                if (!Float.isNaN(low)) min = Math.min(min, low);
                if (!Float.isNaN(high)) max = Math.max(max, high);
            }
        }
        return min > max ? null : new float[]{min, max};
    }
}
