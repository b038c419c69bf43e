// A stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Settings of one axis. The stand-in chart scales its data to axisMinimum..axisMaximum when they are set. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private float granularity = 1f;
    private float textSize = 10f;
    private boolean drawGridLines = true;
    private Float axisMinimum;
    private Float axisMaximum;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    boolean hasAxisMinimum() {
        return axisMinimum != null;
    }

    boolean hasAxisMaximum() {
        return axisMaximum != null;
    }

    /** The range the chart draws on: the set bounds, else the data's own (from 0 up). */
    public float[] range(float dataMin, float dataMax) {
        float min = hasAxisMinimum() ? axisMinimum : Math.min(0f, dataMin);
        float max = hasAxisMaximum() ? axisMaximum : dataMax;
        if (max <= min) max = min + 1f;
        return new float[] {min, max};
    }
}
