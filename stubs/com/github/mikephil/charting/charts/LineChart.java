// Stand-in for MPAndroidChart's LineChart: draws the fill, the line and its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Draws the chart's single data set: one path, built once, serves as the fill clip and the stroked
 * line.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final Path fillPath = new Path();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /**
     * Joins the entries in list order, straight or as a cubic curve, fills below the line with
     * the data set's drawable if it has one, then draws each point with its hole.
     */
    @Override
    protected void drawEntries(Canvas canvas, LineData data, RectF plot) {
        LineDataSet dataSet = data.getDataSet();
        List<Entry> entries = dataSet.getEntries();
        linePath.reset();
        float previousX = 0f;
        float previousY = 0f;
        for (int n = 0; n < entries.size(); n++) {
            float x = pixelX(entries.get(n).getX());
            float y = pixelY(entries.get(n).getY());
            if (n == 0) {
                linePath.moveTo(x, y);
            } else if (dataSet.mMode == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points halfway across give a smooth curve with flat ends at each point.
                float middleX = (previousX + x) / 2f;
                linePath.cubicTo(middleX, previousY, middleX, y, x, y);
            } else {
                linePath.lineTo(x, y);
            }
            previousX = x;
            previousY = y;
        }

        // MPAndroidChart fills only when filling is enabled, down to the fill formatter's line;
        // this stub fills whenever a drawable is set, down to the plot bottom.
        if (dataSet.mFillDrawable != null) {
            fillPath.set(linePath);
            fillPath.lineTo(previousX, plot.bottom);
            fillPath.lineTo(pixelX(entries.get(0).getX()), plot.bottom);
            fillPath.close();
            canvas.save();
            canvas.clipPath(fillPath);
            dataSet.mFillDrawable.setBounds((int) plot.left, (int) plot.top, (int) plot.right,
                    (int) plot.bottom);
            dataSet.mFillDrawable.draw(canvas);
            canvas.restore();
        }

        linePaint.setColor(dataSet.getColor());
        canvas.drawPath(linePath, linePaint);

        List<Integer> pointColors = dataSet.mCircleColors;
        for (int n = 0; n < entries.size(); n++) {
            float x = pixelX(entries.get(n).getX());
            float y = pixelY(entries.get(n).getY());
            if (pointColors == null || pointColors.isEmpty()) {
                pointPaint.setColor(dataSet.getColor());
            } else {
                pointPaint.setColor(pointColors.get(n % pointColors.size()));
            }
            canvas.drawCircle(x, y, dataSet.mCircleRadius, pointPaint);
            if (dataSet.mCircleHoleRadius > 0f) {
                // Always white here; MPAndroidChart uses the data set's hole colour.
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dataSet.mCircleHoleRadius, pointPaint);
            }
        }
    }
}
