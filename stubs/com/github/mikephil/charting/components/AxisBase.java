// Stand-in for MPAndroidChart's AxisBase: granularity, minimum and value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /** Force labels. Stored only. */
    public boolean mForceLabels;

    /** Draw grid lines. Stored only: the stand-in draws no grid lines. */
    public boolean mDrawGridLines = true;

    /** Formatter for the labels; with none set, no labels are drawn. */
    public ValueFormatter mAxisValueFormatter;

    private float granularity = 1f;
    private float minimum = Float.NaN;

    /**
     * Sets the step between labels.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * Sets the axis minimum.
     */
    public void setAxisMinimum(float minimum) {
        this.minimum = minimum;
    }

    public float getGranularity() {
        return granularity;
    }

    /**
     * The axis minimum, or NaN when none was set.
     */
    public float getMinimum() {
        return minimum;
    }
}
