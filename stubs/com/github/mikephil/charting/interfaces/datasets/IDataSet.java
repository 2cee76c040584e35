// Stand-in for MPAndroidChart's IDataSet (not served here): a labelled series of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** -1 when e is not in the set. */
    int getEntryIndex(T e);

    /** The entry whose x is nearest to xValue (of those, the y nearest to closestToY); null if empty. */
    T getEntryForXValue(float xValue, float closestToY);

    boolean addEntry(T e);

    boolean removeLast();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();
}
