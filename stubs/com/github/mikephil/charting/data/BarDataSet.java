// Stand-in for MPAndroidChart's BarDataSet (not served here): bars from 0, one colour per entry.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
