// Stand-in for MPAndroidChart's BarLineChartBase: keeps one chart data and a visible window over
// its x range, draws the window plainly and moves it with a horizontal drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * The window's width is the data's x range, divided by the zoom set by zoom(), clamped between
 * the visible range minimum and maximum. Its left edge starts at the smallest x and always stays
 * within the data. Subclasses draw the entries; this class draws the plot area, the border and
 * the x-axis labels.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    /** Margin in dp around the plot area. */
    private static final float MARGIN_DP = 5f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private OnChartGestureListener gestureListener;

    private T data;
    private float visibleXRangeMinimum = 0f;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float zoomX = 1f;
    private float lowestVisibleX;

    /* Plain settings */
    private int borderColor = Color.BLACK;
    private boolean drawBorders;
    private int gridBackgroundColor = Color.TRANSPARENT;
    private float extraBottomOffset;

    /* Data bounds, set by measureData */
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    /* Drawing state, set by measurePlot and onDraw */
    private final RectF plot = new RectF();
    private float visibleWidth = 1f;
    private float scaleMinimum;
    private float scaleMaximum = 1f;

    private float lastTouchX;
    private float lastTouchY;

    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the entries inside the plot area, which the canvas is clipped to. pixelX and pixelY
     * map values to pixels.
     */
    protected abstract void drawEntries(Canvas canvas, T data, RectF plot);

    /**
     * Sets the data and moves the window's left edge to its smallest x.
     */
    public void setData(T data) {
        this.data = data;
        measureData();
        moveWindow(xMin);
    }

    /**
     * Animates the chart; the stand-in only redraws.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minimum) {
        visibleXRangeMinimum = minimum;
        measureData();
        moveWindow(lowestVisibleX);
    }

    public void setVisibleXRangeMaximum(float maximum) {
        visibleXRangeMaximum = maximum;
        measureData();
        moveWindow(lowestVisibleX);
    }

    /**
     * Zooms by scaleX, which divides the window width before the visible range limits apply.
     * scaleY and the zoom centre x, y are not used.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (scaleX > 0f) {
            zoomX *= scaleX;
        }
        measureData();
        moveWindow(lowestVisibleX);
    }

    /**
     * Moves the window's left edge to x, kept within the data.
     */
    public void moveViewToX(float x) {
        measureData();
        moveWindow(x);
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * The left y axis; its minimum is the bottom of the y scale.
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The stand-in draws no description, no values above bars, no highlights and no pinch zoom. */
    public void setDescription(Description description) {
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    /**
     * Sets extra space in dp below the x-axis labels.
     */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
        invalidate();
    }

    /**
     * Maps an x value to a pixel column of the plot area.
     */
    protected float pixelX(float x) {
        return plot.left + (x - lowestVisibleX) / visibleWidth * plot.width();
    }

    /**
     * Maps a y value to a pixel row of the plot area.
     */
    protected float pixelY(float y) {
        return plot.bottom - (y - scaleMinimum) / (scaleMaximum - scaleMinimum) * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean hasEntries = measureData();
        measurePlot();
        backgroundPaint.setColor(gridBackgroundColor);
        canvas.drawRect(plot, backgroundPaint);
        if (hasEntries && plot.width() > 0f && plot.height() > 0f) {
            visibleWidth = visibleWidth();
            // The y scale runs from the left axis minimum, or else from 0 or the smallest y if
            // that is negative, up to the largest y.
            float axisMinimum = axisLeft.getMinimum();
            scaleMinimum = Float.isNaN(axisMinimum) ? Math.min(0f, yMin) : axisMinimum;
            scaleMaximum = yMax > scaleMinimum ? yMax : scaleMinimum + 1f;
            canvas.save();
            canvas.clipRect(plot);
            drawEntries(canvas, data, plot);
            canvas.restore();
            drawXLabels(canvas);
        }
        if (drawBorders) {
            borderPaint.setColor(borderColor);
            canvas.drawRect(plot, borderPaint);
        }
    }

    /**
     * A drag moves the window by the dragged distance in x units, dragging right showing smaller
     * x, and then tells the gesture listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dX = event.getX() - lastTouchX;
                float dY = event.getY() - lastTouchY;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                measureData();
                measurePlot();
                if (plot.width() > 0f) {
                    moveWindow(lowestVisibleX - dX / plot.width() * visibleWidth());
                }
                if (gestureListener != null) {
                    gestureListener.onChartTranslate(event, dX, dY);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Reads the data's x and y bounds; returns false, with all bounds 0, when there is no entry.
     */
    private boolean measureData() {
        xMin = 0f;
        xMax = 0f;
        yMin = 0f;
        yMax = 0f;
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return false;
        }
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry entry : data.getDataSet().getEntries()) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
        return true;
    }

    /**
     * Window width in x units, from the measured data. Example: data from x 1 to 100, range
     * limits 10 and 30, gives 30.
     */
    private float visibleWidth() {
        float width = Math.max(visibleXRangeMinimum,
                Math.min(visibleXRangeMaximum, (xMax - xMin) / zoomX));
        return width > 0f ? width : 1f;
    }

    /**
     * Sets the window's left edge to left, kept within the measured data, and redraws.
     */
    private void moveWindow(float left) {
        lowestVisibleX = Math.max(xMin, Math.min(left, xMax - visibleWidth()));
        invalidate();
    }

    /**
     * Sets the plot area: the view less its padding and margin, less room for the x-axis labels
     * on their side and the extra bottom offset.
     */
    private void measurePlot() {
        float margin = Utils.convertDpToPixel(MARGIN_DP);
        float labelSpace = xAxis.mEnabled
                ? Utils.convertDpToPixel(xAxis.getTextSize() + xAxis.mYOffset) : 0f;
        boolean labelsOnTop = xAxis.mPosition == XAxis.XAxisPosition.TOP;
        plot.set(getPaddingLeft() + margin,
                getPaddingTop() + margin + (labelsOnTop ? labelSpace : 0f),
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin
                        - Utils.convertDpToPixel(extraBottomOffset) - (labelsOnTop ? 0f : labelSpace));
    }

    /**
     * Draws a label under (or above) each granularity step of the window, from left to right,
     * with the text the x axis's formatter gives.
     */
    private void drawXLabels(Canvas canvas) {
        ValueFormatter formatter = xAxis.mAxisValueFormatter;
        float step = xAxis.getGranularity();
        if (!xAxis.mEnabled || formatter == null || step <= 0f) {
            return;
        }
        labelPaint.setTextSize(Utils.convertDpToPixel(xAxis.getTextSize()));
        float gap = Utils.convertDpToPixel(xAxis.mYOffset);
        float baseline = xAxis.mPosition == XAxis.XAxisPosition.TOP
                ? plot.top - gap - labelPaint.descent()
                : plot.bottom + gap - labelPaint.ascent();
        float highestVisibleX = lowestVisibleX + visibleWidth;
        for (long n = (long) Math.ceil(lowestVisibleX / step); n * step <= highestVisibleX; n++) {
            float x = n * step;
            canvas.drawText(formatter.getAxisLabel(x, xAxis), pixelX(x), baseline, labelPaint);
        }
    }
}
