/*
 * As a one-shot global layout listener, it places a TextView label over the per-minute chart's
 * x-axis after layout has measured it. The XAxis offsets are scaled by the display density and
 * added to the chart's measured position. The result is applied as a translation on the label.
 */
package app.chart;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;

import com.zennemex.meditaidefree.ChartActivity;

public class ChartLabelPositionerThree implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ChartActivity activity;
    public final LinearLayout layout;
    public final XAxis data;
    public final TextView label;

    public ChartLabelPositionerThree(ChartActivity activity, LinearLayout layout, XAxis data, TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.data = data;
        this.label = label;
    }

    @Override
    public void onGlobalLayout() {
        // The listener unregisters before doing any work, so the label is positioned only once
        // rather than on every later layout pass.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float x = data.mXOffset;
        float y =  data.mYOffset;
        float density = activity.getResources().getDisplayMetrics().density;
        // Bottom edge of perMinuteChart, minus the density-scaled mYOffset, minus 45 px. Example:
        // y 200, height 300, mYOffset 10, density 1.5 gives 200+300-15-45 = 440.
        y = activity.perMinuteChart.getY() + activity.perMinuteChart.getMeasuredHeight() -(y*density) - 33f - 4*3f;
        // The density-scaled x offset is added to the chart's left edge. Example: mXOffset 4,
        // density 1.5 and chart x 30 give 36.
        x = x * density + activity.perMinuteChart.getX();
        label.setTranslationY(y);
        label.setTranslationX(x);
    }
}
