// Stand-in for MPAndroidChart's OnChartGestureListener.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * The chart calls only onChartTranslate, after a drag has moved its visible window. The other
 * methods are declared because the screen's listeners implement them; nothing here calls them.
 */
public interface OnChartGestureListener {

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartSingleTapped(MotionEvent me);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /**
     * Called after a drag moved the visible window, with the move event and the distance in
     * pixels dragged since the previous event.
     */
    void onChartTranslate(MotionEvent me, float dX, float dY);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
