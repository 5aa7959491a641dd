// Stand-in for the chart library's bar chart view: draws each entry as a bar from the bottom of the
// y scale.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import c.c.a.a.c.a_2;
import c.c.a.a.e.b_2;
import c.c.a.a.e.c_2;

public class BarChart extends a_2<c.c.a.a.e.a_2> {

    private final Paint barPaint = new Paint();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each bar is centred on its entry's x and is the data's bar width wide.
     */
    @Override
    protected void drawEntries(Canvas canvas, c.c.a.a.e.a_2 data, RectF plot) {
        b_2 dataSet = data.getDataSet();
        barPaint.setColor(dataSet.getColor());
        float halfWidth = data.j / 2f;
        for (c_2 entry : dataSet.getEntries()) {
            canvas.drawRect(pixelX(entry.b() - halfWidth), pixelY(entry.getY()),
                    pixelX(entry.b() + halfWidth), plot.bottom, barPaint);
        }
    }
}
