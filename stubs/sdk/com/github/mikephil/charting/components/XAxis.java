/*
 * Stand-in for MPAndroidChart's XAxis, which no registry serves. Written from the app's calls
 * only: the x axis and where it is drawn.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
