/*
 * Maps touches to positions and positions to colours. onTouchEvent picks the dragged bar on
 * ACTION_DOWN, moveTo clamps the finger's fraction along it and stores it through the setters, and
 * notifyChange reports the result on every move and once at lift. colorAt blends the two seeds
 * around a fraction, and getColor reads it for the current position. onDraw paints the same seeds
 * as an evenly spaced gradient, so the drawn bar and the reported colour agree. The alpha bar's
 * gradient runs from the transparent to the opaque form of the thumb colour.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;

import cn.valvodor.milebex.R;

/**
 * Horizontal colour bar with a draggable thumb, optionally with an alpha (brightness) bar below it.
 * The colour bar runs from 0 to maxPosition over its colour seeds: by default the colour
 * temperature 2700 K to 6500 K, one position per kelvin, so position + 2700 is the temperature.
 * app:csbBarType="hue" makes it a rainbow. The alpha bar runs from 0 to 255.
 */
public class ColorSeekBar extends View {
    /**
     * Values of the csbBarType attribute read in the constructor.
     */
    public static final int BAR_TYPE_TEMPERATURE = 0;
    public static final int BAR_TYPE_HUE = 1;
    public static final int MAX_ALPHA = 255;

    /**
     * Seeds are spread evenly along the bar; with five seeds each pair covers a quarter of it.
     */
    private static final int[] TEMPERATURE_SEEDS = {0xFFFFA845, 0xFFFFD9A8, 0xFFFFFFFF, 0xFFD6E6FF, 0xFFA8C8FF};
    /**
     * The first and last hue seeds are equal, so both ends of the rainbow match.
     */
    private static final int[] HUE_SEEDS = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    protected int[] mColorSeeds = TEMPERATURE_SEEDS;
    /**
     * Range of colorBarPosition; each position maps to fraction position / maxPosition.
     */
    protected int maxPosition = 3800;
    /**
     * Also sets the height onMeasure asks for, so room for the second bar exists only after a new
     * measure.
     */
    protected boolean showAlphaBar = false;
    private int colorBarPosition = 0;
    /**
     * Starts fully opaque.
     */
    private int alphaBarPosition = MAX_ALPHA;
    private OnColorChangeListener onColorChangeListener;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes in pixels, fixed at construction from the display density.
     */
    private final float barHeight;
    private final float thumbRadius;
    private final float barSpace;
    /** 0 none, 1 dragging the colour bar, 2 dragging the alpha bar */
    private int dragging = 0;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 8 * density;
        thumbRadius = 12 * density;
        barSpace = 16 * density;
        // Only the bar type is read; any value other than hue keeps the temperature seeds.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColorSeekBar);
        if (ta.getInt(R.styleable.ColorSeekBar_csbBarType, BAR_TYPE_TEMPERATURE) == BAR_TYPE_HUE) {
            mColorSeeds = HUE_SEEDS;
        }
        ta.recycle();
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    public interface OnColorChangeListener {
        /** While dragging. */
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);

        /** Once, when the finger is lifted. */
        void onColorChangeEndListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    /**
     * Moves the thumb without notifying the listener; values outside 0..maxPosition are clamped.
     */
    public void setColorBarPosition(int colorBarPosition) {
        this.colorBarPosition = Math.max(0, Math.min(maxPosition, colorBarPosition));
        invalidate();
    }

    public int getAlphaBarPosition() {
        return alphaBarPosition;
    }

    public void setAlphaBarPosition(int alphaBarPosition) {
        this.alphaBarPosition = Math.max(0, Math.min(MAX_ALPHA, alphaBarPosition));
        invalidate();
    }

    /**
     * The colour under the thumb; with the alpha bar shown, its position is the alpha.
     */
    public int getColor() {
        // Example: position 1900 of 3800 is fraction 0.5, which with five seeds lands exactly on
        // the middle seed.
        int color = colorAt((float) colorBarPosition / maxPosition);
        // The alpha position replaces the top byte; without the alpha bar, colorAt always returns
        // an opaque colour.
        return showAlphaBar ? (color & 0x00FFFFFF) | (alphaBarPosition << 24) : color;
    }

    /**
     * Moves the thumb to the position whose colour is nearest to the given one (alpha ignored).
     */
    public void setColor(int color) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        // Searches every position, which is 3801 colorAt calls for the default range. Only a
        // strictly smaller distance replaces best, so among equally near positions the lowest
        // wins.
        for (int position = 0; position <= maxPosition; position++) {
            int c = colorAt((float) position / maxPosition);
            long dr = Color.red(c) - Color.red(color);
            long dg = Color.green(c) - Color.green(color);
            long db = Color.blue(c) - Color.blue(color);
            long distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        setColorBarPosition(best);
    }

    public void setColorLocation(int color) {
        setColor(color);
    }

    /**
     * Brightness percentage for an alpha position (51..254 maps to 0..100).
     */
    public int getAlProgress(int alphaBarPosition) {
        return BulbCommonUtils.getAlProgress(alphaBarPosition);
    }

    public int getAlPosition(int progress) {
        return BulbCommonUtils.getAlPosition(progress);
    }

    /**
     * Colour at fraction 0..1 of the bar, interpolated between the seeds.
     */
    protected int colorAt(float fraction) {
        if (mColorSeeds.length == 1) return mColorSeeds[0];
        // Example with five seeds: fraction 0.6 scales to 2.4, so index is 2 and t is 0.4,
        // blending 40% of the way from the third seed to the fourth.
        float scaled = Math.max(0f, Math.min(1f, fraction)) * (mColorSeeds.length - 1);
        // Capping index at length - 2 makes fraction 1 use the last pair with t = 1 instead of
        // reading past the array.
        int index = Math.min((int) scaled, mColorSeeds.length - 2);
        float t = scaled - index;
        int from = mColorSeeds[index];
        int to = mColorSeeds[index + 1];
        return Color.argb(255,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        // A thumb radius is kept free at each end, so the thumb is drawn whole at 0 and at the
        // maximum. The 1 px floor avoids dividing by zero before layout.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float colorBarCenterY() {
        return getPaddingTop() + thumbRadius;
    }

    private float alphaBarCenterY() {
        // The second bar sits one thumb diameter plus barSpace below the first, matching the extra
        // height onMeasure adds.
        return colorBarCenterY() + barSpace + 2 * thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * thumbRadius
                + (showAlphaBar ? barSpace + 2 * thumbRadius : 0));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = barLeft();
        float right = left + barWidth();
        float cy = colorBarCenterY();
        // A null positions array spaces the seeds evenly, the same spacing colorAt assumes.
        barPaint.setShader(new LinearGradient(left, 0, right, 0, mColorSeeds, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(left, cy - barHeight / 2, right, cy + barHeight / 2), barHeight / 2, barHeight / 2, barPaint);
        int color = colorAt((float) colorBarPosition / maxPosition);
        drawThumb(canvas, left + barWidth() * colorBarPosition / maxPosition, cy, color);
        if (showAlphaBar) {
            float ay = alphaBarCenterY();
            barPaint.setShader(new LinearGradient(left, 0, right, 0, color & 0x00FFFFFF, color, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(left, ay - barHeight / 2, right, ay + barHeight / 2), barHeight / 2, barHeight / 2, barPaint);
            // The thumb is filled with getColor, so it shows the chosen alpha.
            drawThumb(canvas, left + barWidth() * alphaBarPosition / MAX_ALPHA, ay, getColor());
        }
    }

    private void drawThumb(Canvas canvas, float x, float y, int color) {
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        thumbPaint.setColor(color);
        canvas.drawCircle(x, y, thumbRadius * 0.7f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float fraction = (event.getX() - barLeft()) / barWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With the alpha bar shown, a press below the midpoint between the two bar centres
                // drags the alpha bar; any other press drags the colour bar.
                dragging = showAlphaBar && event.getY() > (colorBarCenterY() + alphaBarCenterY()) / 2 ? 2 : 1;
                // Stops a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(fraction);
                notifyChange(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves not started by a press on this view are ignored.
                if (dragging == 0) return false;
                moveTo(fraction);
                notifyChange(false);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging == 0) return false;
                moveTo(fraction);
                dragging = 0;
                notifyChange(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag without the end callback, so the listener gets
                // no final value.
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (dragging == 2) {
            setAlphaBarPosition(Math.round(fraction * MAX_ALPHA));
        } else {
            setColorBarPosition(Math.round(fraction * maxPosition));
        }
    }

    private void notifyChange(boolean end) {
        if (onColorChangeListener == null) return;
        if (end) {
            onColorChangeListener.onColorChangeEndListener(colorBarPosition, alphaBarPosition, getColor());
        } else {
            onColorChangeListener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
    }
}
