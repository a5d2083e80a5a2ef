/*
 * Custom view that draws a full circle with an arc over it, both centred in the view with a 50 dp
 * radius and a 4 dp stroke. drawCircle stores the arc's start angle, its sweep and a colour
 * choice, then calls invalidate, and onDraw paints with those values. The two paints swap roles on
 * useWhite: when true the circle uses the background colour and the arc the other colour, and when
 * false the reverse.
 */
package com.valvodor.device.impl.lock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class CircleProgressView extends View {
    private Paint mCirclePaint;
    private Paint mRingPaint;
    private float mRingRadius;
    private float mStrokeWidth;
    /**
     * Start angle and sweep in degrees, passed straight to Canvas.drawArc; a start of 0 and a
     * sweep of 360 cover the whole ring.
     */
    private int start;
    private int total;
    /**
     * Reused on every draw, so onDraw allocates no new bounds object.
     */
    private RectF oval = new RectF();
    private boolean useWhite;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public void drawCircle(int start, int total, boolean useWhite) {
        this.start = start;
        this.total = total;
        this.useWhite = useWhite;
        invalidate();
    }

    private void init() {
        //进度条信息
        mRingRadius = QMUIDisplayHelper.dp2px(getContext(), 50);
        mStrokeWidth = QMUIDisplayHelper.dp2px(getContext(), 4);
        //圆
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(getContext().getResources().getColor(R.color.lock_progress_bg_color));
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mStrokeWidth);
        //圈
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(getResources().getColor(R.color.fe));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
    }


    //绘图.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Square bounds of side 2 * mRingRadius around the centre; example: centerX 150 with
        // radius 100 gives left 50 and right 250.
        oval.left = centerX - mRingRadius;
        oval.top = centerY - mRingRadius;
        oval.right = centerX - mRingRadius + 2 * mRingRadius;
        oval.bottom = centerY - mRingRadius + 2 * mRingRadius;
        if (useWhite) {
            canvas.drawCircle(centerX, centerY, mRingRadius, mCirclePaint);
            canvas.drawArc(oval, start, total, false, mRingPaint);
        } else {
            canvas.drawCircle(centerX, centerY, mRingRadius, mRingPaint);
            canvas.drawArc(oval, start, total, false, mCirclePaint);
        }

    }
}
