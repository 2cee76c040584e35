// Stand-in for MPAndroidChart's YAxis (not served here): a left or right value axis, with 10 %
// room above and below the data unless changed.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
        mSpacePercentTop = 10f;
        mSpacePercentBottom = 10f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** In percent of the data's range. */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** No zero line is drawn here. */
    public boolean isDrawZeroLineEnabled() {
        return false;
    }

    /**
     * Always true here, which is the library's default, but the library also has setters that turn
     * off the bottom and top entries.
     */
    public boolean isDrawBottomYLabelEntryEnabled() {
        return true;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return true;
    }
}
