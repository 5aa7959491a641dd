// Stand-in for MPAndroidChart's ValueFormatter: turns an axis value into its label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    /**
     * Returns the label text for value on axis. The chart calls it for each label of a drawing
     * pass, from left to right.
     */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
