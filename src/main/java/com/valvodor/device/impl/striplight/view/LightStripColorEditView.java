/*
 * Shows the user's colors as circles, six per row, followed by one extra slot holding an add icon,
 * and reports the slot the user presses. setColors replaces the list and requests layout. onLayout
 * then builds colors.size() + 1 hit rectangles, which onDraw and onTouchEvent index directly, so
 * the add slot is always the last rectangle.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.milebex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 编辑视图
 */
public class LightStripColorEditView extends View {
    private int
            LINE_WIDTH_DP = 2,//线宽
            LINE_VERTICAL_SPACE_DP = 16;//间距
    private int lineWithSp;
    private int viewWidth;

    private int verticalSpace;//间距
    private Paint mPaint;
    private Paint mWhitePaint;
    private int height;
    private int width;
    public CheckColorCallback colorCallback;
    // 会变化
    private List<RectF> clickRects;
    private int space;
    /**
     * Holds the caller's values minus 0x1000000; drawing and the callback both use these stored
     * values.
     */
    private List<Integer> colors = new ArrayList<>();

    int clickIndex = -1;

    public LightStripColorEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Null is ignored; a new list triggers measure and layout because both the row count and the
     * slot count follow its size.
     */
    public void setColors(List<Integer> lists) {
        if (lists != null) {
            colors.clear();
            for (int i = 0; i < lists.size(); i++) {
                colors.add(lists.get(i) - 0x1000000);
            }
            requestLayout();
        }
    }

    public LightStripColorEditView(Context context) {
        this(context, null);
    }

    public LightStripColorEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private void init(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.LightStripCheckView);
        // Only the swatch diameter is read here, from attribute index 4 with a default of 24dp.
        viewWidth = tArray.getDimensionPixelSize(4, UiUtilsKt.dp2Px(24));
        tArray.recycle();

        lineWithSp = UiUtilsKt.dp2Px(LINE_WIDTH_DP);
        verticalSpace = UiUtilsKt.dp2Px(LINE_VERTICAL_SPACE_DP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setStrokeWidth(lineWithSp);
        clickRects = new ArrayList<>();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        clickRects.clear();
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();

        // Six fixed columns share five gaps, e.g. width 300 and a 28-pixel cell give (300 - 168) /
        // 5 = 26.
        this.space = (this.width - (viewWidth + lineWithSp * 2) * 6) / 5;

        // One rectangle per color plus the add slot; each is viewWidth wide and placed by index at
        // row i / 6, column i % 6.
        for (int i = 0; i < colors.size() + 1; i++) {
            int row = i / 6;
            int col = i % 6;
            float left1 = col * (space + viewWidth + lineWithSp * 2) + lineWithSp / 2;
            float top1 = row * (verticalSpace + viewWidth + lineWithSp * 2 + lineWithSp / 2);
            float right1 = col * (space + viewWidth + lineWithSp * 2) + viewWidth + lineWithSp / 2;
            float botoom = row * (verticalSpace + viewWidth + lineWithSp * 2 + lineWithSp / 2) + viewWidth;

            RectF rect = new RectF(left1, top1, right1, botoom);
            clickRects.add(rect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows for colors.size() + 1 slots, capped at 4: 11 colors give 11 / 6 + 1 = 2 rows, while
        // 24 colors give 5, which is cut to 4.
        int rows = colors.size() / 6 + 1;
        if (rows >= 5) {
            rows = 4;
        }
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = (viewWidth + lineWithSp * 2) * rows + verticalSpace * (rows - 1);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < colors.size() + 1; i++) {
            // The add icon is drawn only while there are fewer than 24 colors; at 24 the last slot
            // keeps its rectangle but stays blank.
            if (i == colors.size()) {
                if (colors.size() < 24) {
                    // The bitmap is decoded from resources on each draw and scaled into the slot
                    // rectangle, inset by one line width at the top and left.
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), cn.valvodor.milebex.R.mipmap.icon_strip_color_add),
                            null,
                            new Rect((int) clickRects.get(i).left + lineWithSp,
                                    (int) clickRects.get(i).top + lineWithSp,
                                    (int) clickRects.get(i).right, (int) clickRects.get(i).bottom), mPaint);
                }
            } else {
                int color = colors.get(i);
                mPaint.setColor(color);
                canvas.drawCircle(clickRects.get(i).left + viewWidth / 2,
                        clickRects.get(i).top + viewWidth / 2, viewWidth / 2, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts on ACTION_DOWN; a hit returns true, and a miss falls through to the default View
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int color = 0;
            for (int i = 0; i < clickRects.size(); i++) {
                if (clickRects.get(i).contains(x, y)) {
                    clickIndex = i;
                    // Indices 24 and above never reach the callback; the add slot reports 0
                    // because color keeps its initial value there, e.g. with 5 colors, pressing
                    // slot 5 calls onItemColor(0).
                    if (colorCallback != null && i < 24) {
                        if (i < colors.size()) {
                            color = colors.get(clickIndex);
                        }
                        colorCallback.onItemColor(color);
                    }
                    invalidate();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setColorCallback(CheckColorCallback callback) {
        this.colorCallback = callback;
    }

    public interface CheckColorCallback {
        /**
         * 点击颜色回调
         *
         * @param color 返回的颜色
         */
        void onItemColor(int color);
    }
}
