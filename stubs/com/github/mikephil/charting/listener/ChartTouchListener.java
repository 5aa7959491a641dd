// Stand-in for MPAndroidChart's ChartTouchListener: only its gesture enum is needed.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    private ChartTouchListener() {
    }

    /**
     * Gesture type passed to the listener's onChartGestureStart and onChartGestureEnd. It has no
     * constants, because nothing in the stand-in reports a gesture through those methods.
     */
    public enum ChartGesture {
    }
}
