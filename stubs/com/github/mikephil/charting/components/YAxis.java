// Stand-in for MPAndroidChart's YAxis: the left axis minimum sets the bottom of the y scale.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
