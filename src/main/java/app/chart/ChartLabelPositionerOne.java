/*
 * As a one-shot global layout listener, it places a TextView label over the duration chart's
 * x-axis once layout has measured the chart. It reads the x and y offsets from the XAxis, scales
 * them by the display density, and adds the chart's own position. The label is then moved by
 * translation, so its layout position is left untouched.
 */
package app.chart;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.XAxis;

import com.zennemex.meditaidefree.ChartActivity;

public class ChartLabelPositionerOne implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ChartActivity activity;
    public final LinearLayout layout;
    public final XAxis data;
    public final TextView label;

    public ChartLabelPositionerOne(ChartActivity activity, LinearLayout layout, XAxis data, TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.data = data;
        this.label = label;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so it runs only once; later layout passes would
        // otherwise apply the translation again.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float x = data.mXOffset;
        float y =  data.mYOffset;
        float density = activity.getResources().getDisplayMetrics().density;
        // The axis's mYOffset is scaled by density and measured up from the chart's bottom edge,
        // then raised 45 px more (33 + 4*3). Example: chart y 100, height 600, mYOffset 50,
        // density 2 gives 100+600-100-45 = 555.
        y = activity.durationChart.getY() + activity.durationChart.getMeasuredHeight() -(y*density) - 33f - 4*3f;
        // The x offset is scaled by density and shifted by the chart's left edge. Example:
        // mXOffset 5, density 2 and chart x 10 give 20.
        x = x * density + activity.durationChart.getX();
        label.setTranslationY(y);
        label.setTranslationX(x);
    }
}
