// Stand-in for MPAndroidChart's ILineScatterCandleRadarDataSet (not served here): sets that
// highlight with cross lines.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineScatterCandleRadarDataSet<T extends Entry> extends IBarLineScatterCandleBubbleDataSet<T> {

    boolean isVerticalHighlightIndicatorEnabled();

    /** In pixels. */
    float getHighlightLineWidth();

    DashPathEffect getDashPathEffectHighlight();
}
