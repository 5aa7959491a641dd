// Stand-in for MPAndroidChart's ComponentBase: what axes, legend and description share.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    /** Whether the component is shown. */
    public boolean mEnabled = true;

    /** Horizontal offset in dp. Stored only: the chart does not use it. */
    public float mXOffset = 5f;

    /** Vertical offset in dp, the gap between the plot area and the x-axis labels. */
    public float mYOffset = 5f;

    private float textSize = 10f;

    /**
     * Sets the text size in dp.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * Text size in dp.
     */
    public float getTextSize() {
        return textSize;
    }
}
