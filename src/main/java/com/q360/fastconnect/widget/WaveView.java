/*
 * Draws a stroked horizontal wave across the view and slides it sideways with an endlessly
 * repeating linear animator. Attributes set the colour, stroke, speed, direction and wave height.
 * onMeasure stores the view's size in width and height, and both onDraw and the animator listener
 * read those fields. Each animator tick turns its progress into xOffset and calls invalidate.
 * onDraw then builds one wavelength at xOffset plus a copy one width to the left, so the shift
 * wraps without a gap. start and stop only drive the animator, and this class never starts it on
 * its own.
 */
package com.q360.fastconnect.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.q360.fastconnect.R;
import com.q360.voice.base.common.utils.DensityUtil;

public class WaveView extends View {
    private Paint paint;
    private Path path;
    //振幅
    private int offset = 150;
    //移动的距离
    private int xOffset = 0;
    /**
     * width is the wavelength in pixels. It starts as the screen width and is replaced by the
     * measured width in measureWidth. height is set only in measureHeight.
     */
    private int width;
    private int height;
    /**
     * Recomputed from height on every draw.
     */
    private int centerY = 0;
    private int waveSpeed = 50;
    private int strokeColor = Color.RED;
    private int strokeWidth = 5;
    private ValueAnimator animator;
    /**
     * The attribute read always overwrites this field, and its default is -1, so without
     * fc_orientation the wave moves rightwards.
     */
    private int orientation = 1;// 1 正向动画，-1 反向动画

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取自定义属性
        initAttributes(context, attrs);
    }

    public WaveView(Context context) {
        this(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.fc_wave);
        waveSpeed = typedArray.getInteger(R.styleable.fc_wave_fc_waveSpeed, 50);
        strokeColor = typedArray.getColor(R.styleable.fc_wave_fc_strokeColor, Color.RED);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.fc_wave_fc_strokeWidth, DensityUtil.dipToPixel(context, 1));
        orientation = typedArray.getInteger(R.styleable.fc_wave_fc_orientation, -1);
        // offset is the control-point distance, so the drawn crest only reaches half of it from
        // centerY; 80 px gives 40 px peaks.
        offset = typedArray.getDimensionPixelSize(R.styleable.fc_wave_fc_waveHeight, 80);
        // Used as the shift until the first animator update replaces it.
        xOffset = typedArray.getDimensionPixelSize(R.styleable.fc_wave_fc_xoffset, 0);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();

        //获取手机屏幕的宽
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The animator range is fixed here at the screen width; updates scale the animated fraction
        // by the current, measured width.
        width = wm.getDefaultDisplay().getWidth();
        //属性动画产生波浪
        animator = new ValueAnimator();
        animator.setFloatValues(0, width);
        // One duration is one full pass of a wavelength, so a larger waveSpeed is slower; 100
        // gives 2000 ms.
        animator.setDuration(20 * waveSpeed);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fraction 0.25 with a measured width of 800 gives 200.
                float value = animation.getAnimatedFraction() * width;
                // Negative orientation counts xOffset up from 0, moving the wave right; otherwise
                // it counts down, moving the wave left.
                if (orientation < 0) {
                    xOffset = (int) value;
                } else {
                    // With width 800 and value 200 this gives 600.
                    xOffset = 0 + width - (int) value;
                }
                invalidate();
            }
        });
    }

    /**
     * 开始动画
     */
    public void start() {
        // The running check keeps repeated calls from restarting the pass at zero.
        if (null != animator && !animator.isRunning()) {
            animator.start();
        }
    }

    /**
     * 停止波浪动画
     */
    public void stop() {
        if (null != animator && animator.isRunning()) {
            // After cancel, xOffset keeps its last value, so the wave freezes where it stopped.
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces super's result. UNSPECIFIED falls back to 500 px in each direction.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * 计算view宽度
     *
     * @param measureSpec MeasureSpec
     * @return 宽度
     */
    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY
                || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = 500;
        }
        // Side effect: this becomes the wavelength used by onDraw and by the animator listener.
        this.width = result;
        return result;
    }

    /**
     * 计算view高度
     *
     * @param measureSpec MeasureSpec
     * @return 高度
     */
    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY
                || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = 500;
        }
        this.height = result;
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        centerY = height / 2;
        //控制点与centerY的距离为offset,波长为width
        path.moveTo(xOffset, centerY);
        path.quadTo(width / 4 + xOffset, centerY - offset, width / 2 + xOffset, centerY);
        path.moveTo(width / 2 + xOffset, centerY);
        // width/4 is truncated before multiplying, so width 1002 gives 750, not 751.
        path.quadTo(width / 4 * 3 + xOffset, centerY + offset, width + xOffset, centerY);

        // Same wave shifted one width left, spanning xOffset-width to xOffset. Since xOffset stays
        // in 0..width, the copies cover the whole view; width 1000 and xOffset 300 cover
        // -700..1300.
        path.moveTo(xOffset - width, centerY);
        path.quadTo(width / 4 + xOffset - width, centerY - offset, width / 2 + xOffset - width, centerY);
        path.moveTo(width / 2 + xOffset - width, centerY);
        path.quadTo(width / 4 * 3 + xOffset - width, centerY + offset, width + xOffset - width, centerY);

        canvas.drawPath(path, paint);
    }

    /**
     * 设置振幅
     */
    public void setWaveHeight(int offset) {
        // Takes effect on the next onDraw. Nothing calls invalidate here, so a stopped wave keeps
        // its old shape until redrawn.
        this.offset = offset;
    }

    public int getWaveHeight() {
        return offset;
    }

    /**
     * 设置波浪速度
     */
    public void setWaveSpeed(int waveSpeed) {
        // Same meaning as fc_waveSpeed: 20 ms per speed unit, so 50 gives 1000 ms per pass.
        this.waveSpeed = waveSpeed;
        animator.setDuration(20 * waveSpeed);
    }

    public int getWaveSpeed() {
        return waveSpeed;
    }
}
