/*
 * Draws a horizontal slider and lets the user drag it, keeping a position from 0 at the left to 1
 * at the right. onDraw derives the geometry from the view's size: the knob's radius is half the
 * height, and the track is inset by that radius at each end. Touch down and move events map the
 * finger's x through the same geometry, clamp the result to 0..1 and store it through setPosition,
 * which redraws the view.
 */
package com.zennemex.meditaidefree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain slider: a track with a knob at the position, from 0 at the left to 1 at the right. The
 * user drags the knob along the width.
 */
public class FluidSlider extends View {

    public float position = 0f;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FluidSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.rgb(104, 76, 59));
        knobPaint.setColor(Color.rgb(88, 183, 222));
    }

    public float getPosition() {
        return position;
    }

    /**
     * The touch path clamps to 0..1 before calling this; a value set from code is stored as given.
     */
    public void setPosition(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        // Knob centres run from radius to width minus radius, so the knob never leaves the view.
        // For a 640 by 40 view: radius 20, track 600.
        float trackWidth = getWidth() - 2 * radius;
        // The track band spans a quarter radius above and below the centre line.
        canvas.drawRect(radius, radius - radius / 4, radius + trackWidth, radius + radius / 4, trackPaint);
        canvas.drawCircle(radius + trackWidth * position, radius, radius, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float radius = getHeight() / 2f;
                float trackWidth = getWidth() - 2 * radius;
                // Inverse of the knob placement in onDraw: with radius 20 and track 600, x = 470
                // gives (470 - 20) / 600 = 0.75, and x = 5 clamps to 0.
                setPosition(Math.max(0f, Math.min(1f, (event.getX() - radius) / trackWidth)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
