// Stand-in for MPAndroidChart's ChartAnimator (not served here): the charts are never animated,
// so both phases stay at 1 (everything drawn, at full height).
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
