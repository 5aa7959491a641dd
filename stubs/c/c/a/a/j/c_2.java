// Stand-in for the chart library's gesture listener.
package c.c.a.a.j;

import android.view.MotionEvent;

/**
 * The chart calls only d, after a drag has moved its visible window. The other methods are
 * declared because the screen's listeners implement them; nothing here calls them.
 */
public interface c_2 {

    void b(MotionEvent me);

    void h(MotionEvent me);

    void g(MotionEvent me, b_2.a_2 lastPerformedGesture);

    void a(MotionEvent me, b_2.a_2 lastPerformedGesture);

    void f(MotionEvent me);

    void c(MotionEvent me, float dX, float dY);

    /**
     * Called after a drag moved the visible window, with the move event and the distance in
     * pixels dragged since the previous event.
     */
    void d(MotionEvent me, float dX, float dY);

    void e(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);
}
