/*
 * Stand-in for MPAndroidChart's AxisBase, which no registry serves. Written from the app's calls
 * only: what both axes keep (shown or not, grid lines, lowest value).
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    protected boolean enabled = true;
    protected boolean drawGridLines = true;
    protected boolean customAxisMin;
    protected float axisMinimum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
