/*
 * Stand-in for MPAndroidChart's ILineDataSet, which no registry serves. Written from the app's
 * calls only: what LineChart reads of a line to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();
}
