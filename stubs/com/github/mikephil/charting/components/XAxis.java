// Stand-in for MPAndroidChart's XAxis: an axis with a label position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels are drawn, above or below the plot area. */
    public XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }
}
