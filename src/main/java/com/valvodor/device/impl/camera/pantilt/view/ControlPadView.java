/*
 * Draws a circular four-way direction pad and reports which direction the finger is on. Touch down
 * and move classify the point as up, down, left or right using the view's diagonals. Lifting or
 * cancelling the touch returns to idle, and the listener hears only real changes. Each onDraw
 * calls switchStatus to place the centre button and pick the gradient and ring colour for the
 * current state, then paints the layers and arrows. All geometry comes from the measured width,
 * and the listener must be set before the first touch.
 */
package com.valvodor.device.impl.camera.pantilt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ControlPadView extends View {

    // 表示当前所在的位置（哪个方向），中间，上下左右
    private int currentStatus = STATE_IDLE;
    /**
     * State codes stored in currentStatus and passed to OnStateChangedListener.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_UP = 1;
    public static final int STATE_DOWN = 2;
    public static final int STATE_LEFT = 3;
    public static final int STATE_RIGHT = 4;

    // 回调事件
    private OnStateChangedListener stateChangedListener;

    // 圆形半径 px
    private float radius;
    /**
     * The measured width in px, used as the gradient length. The radius is half of it.
     */
    private float width;
    // 箭头起始位置 px
    private int arrowStart = QMUIDisplayHelper.dpToPx(15);
    // 需要两个边，绘制两个斜线 px
    private int arrowLength = QMUIDisplayHelper.dpToPx(8);

    // 白色底层画笔
    private Paint transparentPaint;
    // 绘制可以移动的按钮的坐标
    private float buttonX;
    private float buttonY;
    // 可以移动按钮坐标的画笔
    private Paint buttonPaint;
    private int gradientStartColor;
    private int gradientEndColor;
    private Paint paint;
    // 箭头颜色
    private Paint arrowPaint;
    private Paint circlePaint;
    // 可以移动按钮的半径
    private float buttonRadius;

    public ControlPadView(Context context) {
        this(context, null);
    }

    public ControlPadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The old state is kept so that the listener fires only when the direction changes, not on
        // every move event.
        int oldState = currentStatus;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                calDirection(event);
                break;
            case MotionEvent.ACTION_UP:
                currentStatus = STATE_IDLE;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStatus = STATE_IDLE;
                invalidate();
                break;
        }
        if(oldState != currentStatus){
            // Called without a null check, so setStateChangedListener must run before any touch
            // arrives.
            stateChangedListener.onChanged(currentStatus);
        }
        // Consuming every event, including ACTION_DOWN, keeps the move and up events coming to
        // this view.
        return true;
    }

    /**
     * Splits the view along its two diagonals through the centre (radius, radius) and picks the
     * side the touch falls on. With radius 100, (30, 60) is in the top-left quadrant with x < y,
     * so the result is LEFT. (20, 130) has a horizontal offset of 80, larger than its vertical
     * offset of 30, so it is also LEFT. (150, 40) has 50 < 60, so it is UP. Touches outside the
     * circle are still classified, and the exact centre falls to RIGHT, so a held touch never
     * yields IDLE.
     */
    private void calDirection(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (x < radius) {
            if (y < radius) {
                if (x < y) {
                    currentStatus = STATE_LEFT;
                } else {
                    currentStatus = STATE_UP;
                }
            } else {
                if (radius - x > y - radius) {
                    currentStatus = STATE_LEFT;
                } else {
                    currentStatus = STATE_DOWN;
                }
            }
        } else {
            if (y < radius) {
                if (x - radius > radius - y) {
                    currentStatus = STATE_RIGHT;
                } else {
                    currentStatus = STATE_UP;
                }
            } else {
                if (x < y) {
                    currentStatus = STATE_DOWN;
                } else {
                    currentStatus = STATE_RIGHT;
                }
            }
        }
        invalidate();
    }


    private void init() {
        transparentPaint = new Paint();
        transparentPaint.setColor(Color.WHITE);

        buttonPaint = new Paint();
        buttonPaint.setColor(getContext().getResources().getColor(R.color.c1));

        // The button radius is fixed in dp and does not scale with the pad size.
        buttonRadius = QMUIDisplayHelper.dpToPx(35);
        gradientStartColor = getContext().getResources().getColor(R.color.pad_start_color);
        gradientEndColor = getContext().getResources().getColor(R.color.c1);
        paint = new Paint();
        buttonPaint.setAntiAlias(true);
        paint.setAntiAlias(true);
        // 箭头画笔
        arrowPaint = new Paint();
        arrowPaint.setStrokeWidth(QMUIDisplayHelper.dpToPx(2));
        arrowPaint.setColor(getContext().getResources().getColor(R.color.cc4));
        circlePaint = new Paint();
    }


    public void switchStatus() {
        LinearGradient shader = null;
        // Offset in px by which the button slides toward the pressed direction.
        int moveDistance = QMUIDisplayHelper.dpToPx(25);
        switch (currentStatus) {
            case STATE_DOWN:
                buttonX = radius;
                buttonY = radius + moveDistance;
                // The gradient runs from the start colour to the end colour toward the pressed
                // side, across the full width.
                shader = new LinearGradient(0, 0, 0, width, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                circlePaint.setColor(getContext().getResources().getColor(R.color.c1));
                break;
            case STATE_LEFT:
                buttonX = radius - moveDistance;
                buttonY = radius;
                shader = new LinearGradient(width, 0, 0, 0, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                circlePaint.setColor(getContext().getResources().getColor(R.color.c1));
                break;
            case STATE_RIGHT:
                buttonX = radius + moveDistance;
                buttonY = radius;
                shader = new LinearGradient(0, 0, width, 0, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                circlePaint.setColor(getContext().getResources().getColor(R.color.c1));
                break;
            case STATE_UP:
                buttonX = radius;
                buttonY = radius - moveDistance;
                shader = new LinearGradient(0, width, 0, 0, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                circlePaint.setColor(getContext().getResources().getColor(R.color.c1));
                break;
            case STATE_IDLE:
                buttonX = radius;
                buttonY = radius;
                // 无渐变
                shader = null;
                // Idle clears the shader and paints both the inner disk and the ring in the plain
                // pad background colour.
                paint.setColor(getContext().getResources().getColor(R.color.pad_bg_color));
                // 设置外圈颜色
                circlePaint.setColor(getContext().getResources().getColor(R.color.pad_bg_color));
                break;

        }
        // When a shader is set, the pressed states fill the inner disk with the gradient instead
        // of the paint's own colour.
        paint.setShader(shader);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is ignored. The pad is drawn as a circle whose diameter equals the width, so a
        // shorter view clips it.
        radius = getMeasuredWidth() / 2f;
        width = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions and paints are recomputed on every draw, so invalidate is enough to show a
        // state change. The white and gradient disks are inset by 1 dp so that the first circle
        // shows as a 1 dp ring.
        switchStatus();
        // 绘制最外层圆（外圈颜色）
        canvas.drawCircle(radius, radius, radius, circlePaint);
        // 绘制白色底层
        canvas.drawCircle(radius, radius, radius - QMUIDisplayHelper.dpToPx(1), transparentPaint);
        // 绘制渐变色
        canvas.drawCircle(radius, radius, radius - QMUIDisplayHelper.dpToPx(1), paint);
        // 绘制可执行按钮
        canvas.drawCircle(buttonX, buttonY, buttonRadius, buttonPaint);
        // 箭头最后绘制，覆盖在最上层
        drawDirectArrow(canvas);
    }

    private void setColor(boolean highlight) {
        if (highlight) {
            arrowPaint.setColor(getContext().getResources().getColor(R.color.c1));
        } else {
            arrowPaint.setColor(getContext().getResources().getColor(R.color.cc4));
        }
    }

    /**
     * Each arrow is a chevron of two lines that meet at a tip arrowStart px in from its edge. The
     * legs run arrowLength px back toward the centre on both axes, and only the active direction's
     * arrow gets the highlight colour.
     */
    private void drawDirectArrow(Canvas canvas) {
        // setColor changes the shared arrowPaint, so it must be called just before each arrow's
        // two lines.
        setColor(currentStatus == STATE_LEFT);
        // 左边箭头
        canvas.drawLine(arrowStart, radius, arrowStart + arrowLength, radius - arrowLength, arrowPaint);
        canvas.drawLine(arrowStart, radius, arrowStart + arrowLength, radius + arrowLength, arrowPaint);
        // 右边箭头
        setColor(currentStatus == STATE_RIGHT);
        canvas.drawLine(2 * radius - arrowStart, radius, 2 * radius - arrowStart - arrowLength, radius - arrowLength, arrowPaint);
        canvas.drawLine(2 * radius - arrowStart, radius, 2 * radius - arrowStart - arrowLength, radius + arrowLength, arrowPaint);
        // 上边箭头
        setColor(currentStatus == STATE_UP);
        canvas.drawLine(radius, arrowStart, radius - arrowLength, arrowStart + arrowLength, arrowPaint);
        canvas.drawLine(radius, arrowStart, radius + arrowLength, arrowStart + arrowLength, arrowPaint);
        // 下边箭头
        setColor(currentStatus == STATE_DOWN);
        canvas.drawLine(radius, 2 * radius - arrowStart, radius - arrowLength, 2 * radius - arrowStart - arrowLength, arrowPaint);
        canvas.drawLine(radius, 2 * radius - arrowStart, radius + arrowLength, 2 * radius - arrowStart - arrowLength, arrowPaint);

    }

    public interface OnStateChangedListener {
        void onChanged(int state);
    }

    public void setStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }
}
