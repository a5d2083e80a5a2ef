/*
 * Draws a horizontal color slider and turns touches on it into colors. The bar is a gradient over
 * `colors`, with half-circle end caps and an outline, and a thumb bitmap sits on top of it.
 * changColor maps the finger's x offset to a color, and drawThumb maps `currentColor` back to an x
 * offset on every frame, so the color, not the offset, is what survives between frames. In the
 * default mode the position picks a hue. When isBaoHeBarView is set, the position sets the
 * saturation of the current hue instead. Listeners get the color while dragging and on release,
 * and get the 0..1 position on release.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valvodor.common.widget.seekbar.Utils;
import com.valvodor.milebex.R;

public class AllColorBarViewForScenePro extends View {
    private static final int STATUS_INIT = 0;
    private static final int STATUS_SEEK = 1;
    /**
     * Static, so every instance of this view writes the same field.
     */
    private static int STATUS = STATUS_INIT;
    private static final String TAG = "mAllColorBarView";

    private Paint barPaint;//提示颜色seekBar
    private Paint barStrokePaint;
    private Paint srokePaint;

    private Paint thumbPaint;//seekBar上两个圆心点

    private float width;
    private float height;//控件宽高

    private float barWidth;
    private float barHeight;//seekBar的宽高
    private float barStartX;
    private float barStartY;//seekBar开始的坐标

    private float thumbWidth;
    private float thumbHeight;//选中态圆心点的宽高
    /**
     * Absolute x of the thumb's left edge, in pixels. Touch handling and drawThumb both overwrite
     * it.
     */
    private float currentThumbOffset;//当前滑块位置坐标
    private int currentColor;//当前滑块颜色

    private Bitmap thumbBitmap;

    /**
     * Stops for the bar's gradient. The first and last entries also color the left and right caps.
     */
    private int[] colors;

    private int thumbDrawable;

    private Paint halfCirclePaint;
    private Paint halfCirclePaint2;
    private OnColorChangeListener onColorChangeListener;
    private OnColorPositionChangeListener onColorPositionListener;


    /**
     * When true, the slider edits saturation and keeps the hue of currentColor; when false, it
     * edits hue.
     */
    private boolean isBaoHeBarView = false;
    /**
     * Fraction 0..1 of the bar left of the thumb. changColor updates it on release and drawThumb
     * updates it on each frame.
     */
    private float curColorPosition = 1f;
    /**
     * When true, the state-1 color callbacks during a drag are suppressed, so only the release
     * callback fires.
     */
    private boolean getColorWhenEnd = false;
    /**
     * True between a down on the bar and the following up or cancel. While it is set, drawThumb
     * draws the preview circle above the bar.
     */
    private boolean mMovingColorBar = false;

    private Paint colorPaint;

    public AllColorBarViewForScenePro(Context context) {
        this(context, null);
    }

    public AllColorBarViewForScenePro(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllColorBarViewForScenePro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorPaint = new Paint();

        init(context);
        initCustomAttrs(context, attrs);
    }

    private void init(Context context) {
        initColors();
        STATUS = STATUS_INIT;

        barPaint = new Paint();
        halfCirclePaint = new Paint();
        halfCirclePaint2 = new Paint();
        barStrokePaint = new Paint();
        barStrokePaint = new Paint();

        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);


    }

    private void initColors() {
        colors = new int[13];
        float[] hsv = {0f, 1f, 1f};
        for (int i = 0; i < colors.length; i++) {
            // Hue falls by 30° per stop: 360, 330, …, 30, then 360 again at i = 12. Both ends of
            // the bar are therefore red.
            hsv[0] = 360 - (i * 30) % 360;
            // 360 is clamped to 359 so the hue stays inside HSVToColor's range.
            if (hsv[0] == 360) {
                hsv[0] = 359;
            }
            colors[i] = Color.HSVToColor(hsv);
        }
    }

    /**
     * Stores the array as given and redraws. LinearGradient needs at least two colors, so a
     * shorter array fails on the next draw.
     */
    public void setInitColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }


    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AllColorBarView);
        if (ta != null) {
            // Styleable indices 0 and 2 are read. The defaults of 20 and 80 are pixel values.
            barHeight = ta.getDimension(0, 20);
            thumbHeight = ta.getDimension(2, 80);
            ta.recycle();
            // The thumb is square, so onSizeChanged and touch clamping use the height as its
            // width.
            thumbWidth = thumbHeight;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w, h;
        w = measureWidth(widthMeasureSpec);
        h = measureHeight(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // Exact mode can still return more than the parent offered, if the thumb or bar is
            // taller.
            size = Math.max(Math.max((int) thumbHeight, (int) barHeight), size);
        } else if (mode == MeasureSpec.AT_MOST) {
            // At-most mode ignores the offered size and uses the thumb height or the padded bar
            // height, whichever is larger.
            size = Math.max((int) thumbHeight, (int) barHeight + getPaddingTop() + getPaddingBottom());
        }
        return size;
    }

    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            // Any width mode other than exact gives 0, or a fixed 200 px for at-most.
            return 0;
        } else if (mode == MeasureSpec.AT_MOST) {
            return 200;
        }
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        // The bar is inset by half a thumb on each side, so a thumb centered on either end still
        // fits. With w = 600 and thumbWidth = 80, the bar runs from x 40 to x 560.
        barWidth = w - thumbWidth;
        barStartX = thumbWidth / 2;
        // The bar hugs the bottom edge. The space above it holds the preview circle drawn while
        // dragging.
        barStartY = h - barHeight;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Touch coordinates: the down point (x1, y1) and the latest move point (x2, y2). Moves measure
     * vertical drift against y1.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                // A press more than 10 px above the bar goes to the default handler and does not
                // start a drag.
                if (y1 < barStartY - 10) {
                    return super.onTouchEvent(event);
                } else {
                    mMovingColorBar = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                currentThumbOffset = (int) event.getX();
                // The down position is held at least 25 px right of the thumb's half-width. The
                // move branch below only enforces the half-width itself.
                if (currentThumbOffset <= thumbWidth / 2 + 24) {
                    currentThumbOffset = thumbWidth / 2 + 24 + 1;
                }
                if (currentThumbOffset >= thumbWidth / 2 + barWidth) {
                    currentThumbOffset = thumbWidth / 2 + barWidth;
                }
                STATUS = STATUS_SEEK;
                // Passing false updates currentColor without firing the position listener. That
                // listener waits for release.
                changColor(false);
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = event.getX();
                y2 = event.getY();
                // Drifting more than 100 px vertically from the down point, or rising above the
                // bar, hands the gesture back to the parent, so a scrolling container can take
                // over.
                if (y1 - y2 > 100 || y2 - y1 > 100 || y2 < barStartY - 10) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return super.onTouchEvent(event);
                } else {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                Log.d(TAG, "changColor,onTouchEvent: =========================");
                currentThumbOffset = (int) event.getX();
                // At either edge the event is consumed and returns early, without changColor or
                // invalidate, so the color stays at the last in-range value.
                if (currentThumbOffset <= thumbWidth / 2) {
                    currentThumbOffset = thumbWidth / 2 + getResources().getDimensionPixelOffset(com.tuya.ota.R.dimen.dp_2);
                    Log.d(TAG, "changColor,onTouchEvent: 越过左边界");
                    return true;
                }
                if (currentThumbOffset >= thumbWidth / 2 + barWidth) {
                    currentThumbOffset = thumbWidth / 2 + barWidth;
                    return true;
                }
                changColor(false);
                // In saturation mode no drag callbacks are sent. The release callback below is
                // skipped in that mode too.
                if (onColorChangeListener != null && !isBaoHeBarView && !getColorWhenEnd) {
                    onColorChangeListener.onColorChange(currentColor, 0, 1);
                }
                break;
            case MotionEvent.ACTION_UP:
                mMovingColorBar = false;
                // Release reuses the last offset instead of the up event's x. True makes
                // changColor report the position to onColorPositionListener.
                changColor(true);
                if (onColorChangeListener != null && !isBaoHeBarView) {
                    onColorChangeListener.onColorChange(currentColor, 0, 2);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mMovingColorBar = false;
                break;
        }
        // Only events that reach a break are redrawn. Early returns above skip this.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is drawn first so the thumb and preview circle paint over it.
        drawBar(canvas);
        drawThumb(canvas);
        super.onDraw(canvas);
    }


    /**
     * Converts currentThumbOffset to a color. position is the offset minus half a thumb, and
     * position / barWidth gives the 0..1 fraction. When isSetListener is true, it also records
     * that fraction and reports it.
     */
    private void changColor(boolean isSetListener) {
        if (isBaoHeBarView) {
            float position = currentThumbOffset - thumbWidth / 2;
            float[] currentColorHSV = new float[3];
            Color.colorToHSV(currentColor, currentColorHSV);
            Log.d(TAG, "changColor: currentColorHSV[0] = " + currentColorHSV[0]);
            Log.d(TAG, "changColor: position / barWidth = " + (position / barWidth));
            // Saturation is held at 0.07 or more, so the color never fades fully to white.
            if (position / barWidth < 0.07f) {
                position = barWidth * 0.07f;
            }
            // A fraction above 1 leaves currentColor unchanged. Otherwise the hue stays,
            // saturation becomes the fraction and value is 1.
            if (position / barWidth > 0f && position / barWidth <= 1f
                    && currentColorHSV[0] >= 0f && currentColorHSV[0] <= 360f) {
                currentColor = Color.HSVToColor(new float[]{currentColorHSV[0], position / barWidth, 1f});
            }
            if (onColorPositionListener != null && isSetListener) {
                curColorPosition = (position / barWidth);
                onColorPositionListener.onPositionChange(position / barWidth);
            }
        } else {
            float position = currentThumbOffset - thumbWidth / 2;
            // The hue falls from 360 at the left end to 0 at the right. With position 260 and
            // barWidth 520 the fraction is 0.5, which gives hue 180.
            currentColor = Color.HSVToColor(new float[]{360f - position / barWidth * 360f, 1f, 1f});
            if (onColorPositionListener != null && isSetListener) {
                curColorPosition = (position / barWidth);
                onColorPositionListener.onPositionChange(position / barWidth);
            }
        }

    }

    private int getCurrentColor() {
        return this.currentColor;
    }

    /**
     * Transparent 0 and opaque black are ignored, keeping the previous color. No listener fires
     * from here.
     */
    public void setCurrentColor(int currentColor) {
        if (currentColor == 0 || currentColor == 0xFF000000) return;
        this.currentColor = currentColor;
        invalidate();
    }

    /**
     * 绘制之前绘制有彩虹背景的颜色条
     */
    private void drawBar(Canvas canvas) {
        // Left cap: a half ellipse from 90° to 270°, thumbHeight wide and as tall as the bar,
        // centered on the bar's left end.
        halfCirclePaint.setColor(colors[0]);
        halfCirclePaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(new RectF(barStartX - thumbHeight / 2, barStartY,
                        barStartX + thumbHeight / 2, height), 90,
                180, true, halfCirclePaint);

        halfCirclePaint2.setColor(colors[colors.length - 1]);
        halfCirclePaint2.setStyle(Paint.Style.FILL);
        // Right cap: a half ellipse from 270° through 450°, reaching the view's right edge.
        // Because thumbWidth equals thumbHeight, it is centered on the bar's right end.
        canvas.drawArc(new RectF(barStartX + barWidth - thumbHeight / 2, barStartY,
                        width, height), 270,
                180, true, halfCirclePaint2);


        // A horizontal gradient with evenly spaced stops, because positions is null. The y value
        // plays no part, and clamping repeats the end colors past the bar.
        barPaint.setShader(new LinearGradient(barStartX,
                height - thumbHeight,
                (barStartX + barWidth), height - thumbHeight,
                colors,
                null, Shader.TileMode.CLAMP));

        canvas.drawRoundRect(new RectF(barStartX,
                        barStartY,
                        barStartX + barWidth,
                        height),
                0f,
                0f,
                barPaint);
        barStrokePaint.setColor(getResources().getColor(cn.valvodor.milebex.R.color.divider_color));
        barStrokePaint.setStyle(Paint.Style.STROKE);
        barStrokePaint.setStrokeWidth(getResources().getDimensionPixelOffset(com.tuya.ota.R.dimen.dp_1));

        // The outline covers bar and caps together. Its corner radius of half the thumb height
        // rounds it to match the caps.
        canvas.drawRoundRect(new RectF(barStartX - thumbHeight / 2,
                        barStartY,
                        width,
                        height),
                thumbHeight / 2,
                thumbHeight / 2,
                barStrokePaint);
    }

    /**
     * 绘制之前绘制滑动点
     */
    private void drawThumb(Canvas canvas) {
        // Rebuilds the thumb bitmap on each draw and recomputes currentThumbOffset and
        // curColorPosition from currentColor. So a color set through setCurrentColor moves the
        // thumb.
        Drawable slider_thumb_normal = getResources().getDrawable(cn.valvodor.milebex.R.drawable.slider_color_seekbar_thumb);
        // This local is the drawable's intrinsic width and hides the view's width field inside
        // this method.
        int width = slider_thumb_normal.getIntrinsicWidth();
        Bitmap bitmap = Utils.drawableToBitmap((int) thumbHeight, (int) thumbHeight, slider_thumb_normal);

        if (isBaoHeBarView) {
            float[] currentColorHSV = new float[3];
            Color.colorToHSV(currentColor, currentColorHSV);
            // Saturation s becomes a pseudo-hue (1 - s) * 360, which makes the offset s * barWidth
            // + thumbWidth/2 and curColorPosition equal to s.
            currentColorHSV[0] = (1 - currentColorHSV[1]) * 360;
            // Hue mode: thumbX = hue * barWidth / 360. Hue 270 with barWidth 520 gives thumbX 390,
            // offset 130 + thumbWidth/2, and curColorPosition 0.25.
            float thumbX = currentColorHSV[0] * barWidth / 360;
            currentThumbOffset = barWidth - thumbX + thumbWidth / 2;
            colorPaint.setAntiAlias(true);
            colorPaint.setColor(0xFFFFFFFF);
            // In saturation mode the bitmap is drawn with a white paint, shifted right by half the
            // drawable's intrinsic width.
            canvas.drawBitmap(bitmap, currentThumbOffset + width / 2, barStartY, colorPaint);
            curColorPosition = (barWidth - thumbX) / barWidth;
        } else {

            float[] currentColorHSV = new float[3];
            // The inverse of changColor's hue mapping: hue 360 maps to the left end, hue 0 to the
            // right.
            Color.RGBToHSV(Color.red(currentColor), Color.green(currentColor), Color.blue(currentColor), currentColorHSV);
            float thumbX = currentColorHSV[0] * barWidth / 360;
            currentThumbOffset = barWidth - thumbX + thumbWidth / 2;

            colorPaint.setAntiAlias(true);
            colorPaint.setColor(currentColor);
            canvas.drawBitmap(bitmap, currentThumbOffset, barStartY, colorPaint);
            curColorPosition = (barWidth - thumbX) / barWidth;

        }
        // While dragging, a 40 px circle in the current color is drawn 45 px above the bar,
        // centered over the thumb.
        if (mMovingColorBar) {
            float heightR = 40f;
            float y = barStartY - heightR - 45f;
            float x = currentThumbOffset + thumbHeight / 2f;
            colorPaint.setColor(currentColor);
            canvas.drawCircle(x, y, heightR, colorPaint);
        }
    }

    public void setOnColorChangerListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    public void setOnColorPositionListener(OnColorPositionChangeListener onColorPositionListener) {
        this.onColorPositionListener = onColorPositionListener;
    }

    /**
     * This view always passes 0 as type.
     */
    public interface OnColorChangeListener {
        /*
         * @param state 1-拖动中 2-松手
         */
        void onColorChange(int currentColor, int type, int state);
    }

    public interface OnColorPositionChangeListener {
        void onPositionChange(float position);
    }

    public boolean isBaoHeBarView() {
        return isBaoHeBarView;
    }

    public void setBaoHeBarView(boolean baoHeBarView) {
        isBaoHeBarView = baoHeBarView;
    }

    public float getCurColorPosition() {
        return curColorPosition;
    }

    public void setIsColorWhenEnd(boolean colorWhenEnd) {
        getColorWhenEnd = colorWhenEnd;
    }

    public boolean getIsMoving() {
        return mMovingColorBar;
    }

    /**
     * Returns the last gradient stop, which is also the right cap's color, or 0 when there are no
     * colors.
     */
    public int getBaoHeSelectColor() {
        if (colors != null && colors.length > 0) {
            return colors[colors.length - 1];
        }
        return 0;
    }
}
