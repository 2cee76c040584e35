// Stand-in for MPAndroidChart's BarData (not served here).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
}
