// Stand-in for MPAndroidChart's BarChart: draws each entry as a bar from the bottom of the y scale.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private final Paint barPaint = new Paint();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each bar is centred on its entry's x and is the data's bar width wide.
     */
    @Override
    protected void drawEntries(Canvas canvas, BarData data, RectF plot) {
        BarDataSet dataSet = data.getDataSet();
        barPaint.setColor(dataSet.getColor());
        float halfWidth = data.mBarWidth / 2f;
        for (BarEntry entry : dataSet.getEntries()) {
            canvas.drawRect(pixelX(entry.getX() - halfWidth), pixelY(entry.getY()),
                    pixelX(entry.getX() + halfWidth), plot.bottom, barPaint);
        }
    }
}
