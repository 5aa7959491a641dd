// Stand-in for the chart library's axis base: granularity, minimum and value formatter.
package c.c.a.a.d;

import c.c.a.a.f.d_2;

public abstract class a_2 extends b_2 {

    /** Force labels. Stored only. */
    public boolean q;

    /** Draw grid lines. Stored only: the stand-in draws no grid lines. */
    public boolean r = true;

    /** Formatter for the labels; with none set, no labels are drawn. */
    public d_2 f_3;

    private float granularity = 1f;
    private float minimum = Float.NaN;

    /**
     * Sets the step between labels.
     */
    public void g(float granularity) {
        this.granularity = granularity;
    }

    /**
     * Sets the axis minimum.
     */
    public void f(float minimum) {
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
