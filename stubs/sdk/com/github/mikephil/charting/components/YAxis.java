/*
 * Stand-in for MPAndroidChart's YAxis, which no registry serves. Written from the app's calls
 * only: the left or right y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
