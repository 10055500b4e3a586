/*
 * Stand-in for MPAndroidChart's Legend, which no registry serves. Written from the app's calls
 * only: the legend's form, form size and text colour.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        LINE
    }

    private LegendForm form = LegendForm.LINE;
    private float formSize = 8f;
    private int textColor = 0xFF000000;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
