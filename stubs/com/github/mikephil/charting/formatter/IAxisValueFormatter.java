// Stand-in for MPAndroidChart's IAxisValueFormatter (not served here), in its v3.0.0 form.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);

    int getDecimalDigits();
}
