// Stand-in for the chart library's value formatter: turns an axis value into its label text.
package c.c.a.a.f;

import c.c.a.a.d.a_2;

public abstract class d_2 {

    /**
     * Returns the label text for value on axis. The chart calls it for each label of a drawing
     * pass, from left to right.
     */
    public abstract String a(float value, a_2 axis);
}
