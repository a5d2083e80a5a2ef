/*
 * Draws a grey ring with an arc over it and the percent as text in the middle. setProgress and
 * setMax clamp the shown value into 0..max and redraw, and onDraw turns that value into an arc
 * angle and a whole percent.
 */
package com.q360.fastconnect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, and the percentage in its middle.
 */
public class CircleProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    /**
     * The last value passed to setProgress before clamping, so a later setMax can clamp it again.
     */
    private int requestedProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(6 * density);
        track.setColor(0xFFE0E0E0);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(6 * density);
        arc.setColor(0xFF3D7BF7);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * density);
    }

    public void setMax(int max) {
        // A max of zero or less falls back to 100, which keeps the divisions in onDraw from
        // dividing by zero.
        this.max = max > 0 ? max : 100;
        // Re-clamps the kept request: setProgress(150) with max 100 shows 100, and a later
        // setMax(200) shows 150.
        this.progress = Math.max(0, Math.min(requestedProgress, this.max));
        invalidate();
    }

    public void setProgress(int progress) {
        this.requestedProgress = progress;
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pulls the ring in by one stroke width on each side so the stroke is not clipped at the
        // view's edges.
        float inset = arc.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // Starts at 12 o'clock (-90 degrees) and sweeps clockwise; progress 25 of max 100 gives 90
        // degrees.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, arc);
        // Integer division rounds down, so 1 of 3 shows "33%"; adding a third of the text size to
        // the centre moves the baseline down so the digits sit about mid-height.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f, getHeight() / 2f + text.getTextSize() / 3, text);
    }
}
