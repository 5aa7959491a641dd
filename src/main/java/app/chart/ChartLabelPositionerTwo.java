/*
 * As a one-shot global layout listener, it moves a TextView label onto the distraction chart's
 * x-axis once that chart has been measured. Both XAxis offsets are multiplied by the display
 * density and combined with the chart's position. The result becomes the label's translation.
 */
package app.chart;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;

import com.zennemex.meditaidefree.ChartActivity;

public class ChartLabelPositionerTwo implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ChartActivity activity;
    public final LinearLayout layout;
    public final XAxis data;
    public final TextView label;

    public ChartLabelPositionerTwo(ChartActivity activity, LinearLayout layout, XAxis data, TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.data = data;
        this.label = label;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed on the first callback so the translation is set once and is not
        // applied again by later layouts.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float x = data.mXOffset;
        float y =  data.mYOffset;
        float density = activity.getResources().getDisplayMetrics().density;
        // The axis's mYOffset times density is subtracted from the chart's bottom edge, less a
        // further 45 px (33 + 4*3). Example: chart y 0, height 400, mYOffset 20, density 3 gives
        // 400-60-45 = 295.
        y = activity.distractionChart.getY() + activity.distractionChart.getMeasuredHeight() -(y*density) - 33f - 4*3f;
        // The density-scaled x offset is placed relative to the chart's left edge. Example:
        // mXOffset 5, density 3 and chart x 0 give 15.
        x = x * density + activity.distractionChart.getX();
        label.setTranslationY(y);
        label.setTranslationX(x);
    }
}
