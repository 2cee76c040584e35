// Stand-in for MPAndroidChart's CombinedData (not served here): candle, bar and line data in one
// chart. Its own list of sets (what getDataSetByIndex and highlights count in) holds the candle
// sets first, then the bar sets, then the line sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private CandleData mCandleData;
    private BarData mBarData;
    private LineData mLineData;

    public void setData(CandleData data) {
        mCandleData = data;
        collectDataSets();
    }

    public void setData(BarData data) {
        mBarData = data;
        collectDataSets();
    }

    public void setData(LineData data) {
        mLineData = data;
        collectDataSets();
    }

    /**
     * Highlights index this flat list here, while the library's combined data finds the entry by a
     * data index first, then by a set index within that data.
     */
    private void collectDataSets() {
        mDataSets.clear();
        if (mCandleData != null) mDataSets.addAll(mCandleData.getDataSets());
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }
}
