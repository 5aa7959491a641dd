// Stand-in for MPAndroidChart's Description: stored by the chart, never drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /** The description text. */
    public String text = "";
}
