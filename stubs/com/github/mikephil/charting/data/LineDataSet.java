// Stand-in for MPAndroidChart's LineDataSet: the line's mode, its points and its fill.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /** Point colours, taken in turn from point to point; empty or null uses the line colour. */
    public List<Integer> mCircleColors = new ArrayList<>();

    /** Point radius in pixels. */
    public float mCircleRadius = Utils.convertDpToPixel(4f);

    /** Radius in pixels of the hole in each point. */
    public float mCircleHoleRadius = Utils.convertDpToPixel(2f);

    /** Drawable filling the area below the line, or null for no fill. */
    public Drawable mFillDrawable;

    /** How points are joined. */
    public Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }
}
