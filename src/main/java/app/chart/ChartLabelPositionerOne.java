package app.chart;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.c.a.a.d.h;

import com.zennemex.meditaidefree.ChartActivity;

public class ChartLabelPositionerOne implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ChartActivity activity;
    public final LinearLayout layout;
    public final h data;
    public final TextView label;

    public ChartLabelPositionerOne(ChartActivity activity, LinearLayout layout, h data, TextView label) {
        this.activity = activity;
        this.layout = layout;
        this.data = data;
        this.label = label;
    }

    @Override
    public void onGlobalLayout() {
        // Unregister first so the label is positioned only once, on the first layout pass, when
        // measured sizes are known.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float x = data.b;
        float y =  data.c_4;
        float density = activity.getResources().getDisplayMetrics().density;
        // data.c_4 is scaled by density and measured up from the chart's bottom edge, then raised
        // 45 px more (33 + 4*3). Example: chart y 100, height 600, c_4 50, density 2 gives
        // 100+600-100-45 = 555.
        y = activity.durationChart.getY() + activity.durationChart.getMeasuredHeight() -(y*density) - 33f - 4*3f;
        x = x * density + activity.durationChart.getX();
        label.setTranslationY(y);
        label.setTranslationX(x);
    }
}
