// Stand-in for the chart library's data set base: a colour and entries ordered by x; the label is
// not drawn.
package c.c.a.a.e;

import android.graphics.Color;

import java.util.List;

public abstract class f<E extends j> {

    private final List<E> entries;
    private int color = Color.DKGRAY;

    /**
     * Keeps the given list itself, not a copy.
     */
    public f(List<E> entries, String label) {
        this.entries = entries;
    }

    /**
     * Sets the colour of the bars or of the line.
     */
    public void n0(int color) {
        this.color = color;
    }

    public List<E> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }
}
