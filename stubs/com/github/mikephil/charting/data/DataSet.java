// Stand-in for MPAndroidChart's DataSet: a colour and entries ordered by x; the label is not
// drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<E extends Entry> {

    private final List<E> entries;
    private int color = Color.DKGRAY;

    /**
     * Keeps the given list itself, not a copy.
     */
    public DataSet(List<E> entries, String label) {
        this.entries = entries;
    }

    /**
     * Sets the colour of the bars or of the line.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public List<E> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }
}
