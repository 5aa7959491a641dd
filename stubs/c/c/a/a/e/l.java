// Stand-in for the chart library's line data set: the line's mode, its points and its fill.
package c.c.a.a.e;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class l extends f<j> {

    /** Point colours, taken in turn from point to point; empty or null uses the line colour. */
    public List<Integer> C = new ArrayList<>();

    /** Point radius in pixels. */
    public float E = c.c.a.a.m.f.d(4f);

    /** Radius in pixels of the hole in each point. */
    public float F = c.c.a.a.m.f.d(2f);

    /** Drawable filling the area below the line, or null for no fill. */
    public Drawable y;

    /** How points are joined. */
    public a_2 B = a_2.LINEAR;

    public l(List<j> entries, String label) {
        super(entries, label);
    }

    public enum a_2 {
        LINEAR,
        CUBIC_BEZIER
    }
}
