/*
 * Draws a grid of colour swatches, rowSize per row, and reports the one the user taps. setColors
 * fills colors and clickIndex, then setShowColorInit sets colorSize, the number of swatches in
 * use, and requests layout. onMeasure sizes the height from colorSize, and onLayout rebuilds
 * clickRects with one hit rectangle per swatch. onDraw and onTouchEvent both read those rectangles
 * by index, so drawing depends on a layout having run after the last change to colorSize.
 */
package com.valvodor.device.impl.striplight.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.milebex.R;

import java.util.ArrayList;
import java.util.List;

public class LightStripColorCircleView extends View {
    /**
     * Sizes in dp, turned into pixels once in init; each cell reserves the swatch width plus four
     * line widths, which leaves room for the selection ring.
     */
    private int
            LINE_WIDTH_DP = 2,//线宽
            LINE_VERTICAL_SPACE_DP = 13;//间距

    private int lineWithSp;
    private int viewWidth;
    private int verticalSpace;//间距

    private Paint mPaint;
    private Paint mWhitePaint;

    private int height;
    private int width;
    /**
     * Public and also set through setColorCallback; while it is null, taps only move the
     * highlight.
     */
    public CheckColorCallback colorCallback;
    // 会变化
    private List<RectF> clickRects;
    private int space;
    /**
     * Stored values are the caller's values minus 0x1000000; mPaint draws them unchanged and the
     * tap callback subtracts 0xFF000000 from them.
     */
    private List<Integer> colors = new ArrayList<>();
    private int rowSize = 4;
    /**
     * Number of swatches laid out and drawn; it is recomputed only in setShowColorInit, so it
     * stays 10 until colors are set.
     */
    private int colorSize = 10;
    private boolean isShowColorInit = true;
    private boolean isShowSelect = true;
    private boolean isShowWhite = true;

    /**
     * Index of the highlighted swatch; -1 highlights none.
     */
    int clickIndex = -1;

    public LightStripColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Null input is ignored and keeps the old colors; otherwise the list is replaced and the
     * current isShowColorInit is applied again with a relayout, e.g. 14 values with
     * isShowColorInit true give colorSize 10.
     */
    public void setColors(int[] lists, int touchIndex) {
        if (lists != null) {
            colors.clear();
            for (int i = 0; i < lists.length; i++) {
                colors.add(lists[i] - 0x1000000);
            }
            clickIndex = touchIndex;
            setShowColorInit(isShowColorInit, true);
        }
    }

    public boolean isShowColorInit() {
        return isShowColorInit;
    }

    /**
     * true caps colorSize at 10 and false uses every color, so 14 colors give 10 or 14. With
     * isUpdate false no layout is requested, clickRects can then be shorter than colorSize, and
     * onDraw draws nothing until the next layout.
     */
    public void setShowColorInit(boolean isShowColorInit, boolean isUpdate) {
        this.isShowColorInit = isShowColorInit;
        if (isShowColorInit) {
            if (colors.size() <= 10) {
                colorSize = colors.size();
            } else {
                colorSize = 10;
            }
        } else {
            colorSize = colors.size();
        }
        if (isUpdate) {
            requestLayout();
        }
    }

    /**
     * Seen on the next redraw only, since nothing is invalidated here; the same holds for
     * setStrokeLineColor and setShowWhite.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    public LightStripColorCircleView(Context context) {
        this(context, null);
    }

    public LightStripColorCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setStrokeLineColor(int color) {
        if (mWhitePaint != null) {
            mWhitePaint.setColor(color);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Attribute index 4 gives the swatch diameter (default 24dp) and index 3 the swatches per
        // row (default 4); the array is recycled as soon as both are read.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.LightStripCheckView);
        viewWidth = tArray.getDimensionPixelSize(4, UiUtilsKt.dp2Px(24));
        rowSize = tArray.getInteger(3, 4);
        tArray.recycle();

        lineWithSp = UiUtilsKt.dp2Px(LINE_WIDTH_DP);
        verticalSpace = UiUtilsKt.dp2Px(LINE_VERTICAL_SPACE_DP);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mWhitePaint = new Paint();
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setColor(getResources().getColor(cn.valvodor.milebex.R.color.fe));
        mWhitePaint.setStrokeWidth(lineWithSp);
        clickRects = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        clickRects.clear();
        this.width = getMeasuredWidth();
        this.height = getMeasuredHeight();
        this.space = (this.width - (viewWidth + lineWithSp * 2 + lineWithSp * 2) * rowSize - lineWithSp) / (rowSize - 1);

        // Swatch i goes to row i / rowSize and column i % rowSize; with the numbers above the
        // first cell spans left 5, top 5, right 25, bottom 24.
        for (int i = 0; i < colorSize; i++) {
            int row = i / rowSize;
            int col = i % rowSize;
            float left1 = col * (space + viewWidth + lineWithSp * 2 + lineWithSp * 2) + lineWithSp / 2 + lineWithSp * 2;
            float top1 = row * (verticalSpace + viewWidth + lineWithSp * 2 + lineWithSp * 2 + lineWithSp / 2) + lineWithSp / 2 + lineWithSp * 2;
            float right1 = col * (space + viewWidth + lineWithSp * 2 + lineWithSp * 2) + viewWidth + lineWithSp / 2;
            float botoom = row * (verticalSpace + viewWidth + lineWithSp * 2 + lineWithSp / 2 + lineWithSp * 2) + viewWidth;

            RectF rect = new RectF(left1, top1, right1, botoom);
            clickRects.add(rect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ceiling of colorSize / rowSize: 10 swatches at 4 per row give 3 rows and, with the pixel
        // sizes above, a height of 32 * 3 + 13 * 2 + 4 = 126; the width is taken from the spec as
        // given.
        int rows = colorSize % rowSize != 0 ? colorSize / rowSize + 1 : colorSize / rowSize;
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = (viewWidth + lineWithSp * 2 + lineWithSp * 2) * rows + verticalSpace * (rows - 1) + lineWithSp * 2;
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The loop ends at once when colors is empty or clickRects holds fewer entries than
        // colorSize, which covers a draw before the layout that matches the current colorSize.
        for (int i = 0; i < colorSize && colors.size() > 0 && clickRects.size() >= colorSize; i++) {
            int color = colors.get(i);
            mPaint.setColor(color);
            // 绘制颜色
            canvas.drawCircle(clickRects.get(i).left + viewWidth / 2,
                    clickRects.get(i).top + viewWidth / 2, viewWidth / 2, mPaint);

            // A second circle over the swatch with a vertical gradient from 0x59FFFFFF at its top
            // to 0xffffff, whose alpha is zero, at its bottom.
            Paint bPaint = new Paint();
            bPaint.setAntiAlias(true);
            bPaint.setStyle(Paint.Style.FILL);
            int[] lisColor = new int[]{0x59FFFFFF, 0xffffff};
            bPaint.setShader(new LinearGradient(clickRects.get(i).left + viewWidth / 2,
                    clickRects.get(i).top,
                    clickRects.get(i).left + viewWidth / 2,
                    clickRects.get(i).top + viewWidth,
                    lisColor,
                    null, Shader.TileMode.CLAMP
            ));
            // 绘制渐变
            canvas.drawCircle(clickRects.get(i).left + viewWidth / 2,
                    clickRects.get(i).top + viewWidth / 2, viewWidth / 2, bPaint);

            // Optional 1dp outline around every swatch, turned on and off by setShowWhite.
            if (isShowWhite) {
                Paint rPaint = new Paint();
                rPaint.setAntiAlias(true);
                rPaint.setStyle(Paint.Style.STROKE);
                rPaint.setStrokeWidth(UiUtilsKt.dp2Px(1));
                rPaint.setColor(0xFFF5F3F3);
                // 绘制border
                canvas.drawCircle(clickRects.get(i).left + viewWidth / 2,
                        clickRects.get(i).top + viewWidth / 2, viewWidth / 2, rPaint);
            }

            // 绘制选择的色块
            if (clickIndex == i && isShowSelect) {
                // The ring's radius is two line widths larger than the swatch, and it is drawn
                // with mWhitePaint, whose colour setStrokeLineColor changes.
                canvas.drawCircle(clickRects.get(i).left + viewWidth / 2,
                        clickRects.get(i).top + viewWidth / 2, viewWidth / 2 + lineWithSp * 2, mWhitePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects, and the first rectangle containing the point wins; returning
        // true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            for (int i = 0; i < clickRects.size() && i < colors.size(); i++) {
                if (clickRects.get(i).contains(x, y)) {
                    clickIndex = i;
                    if (colorCallback != null) {
                        // Reports the stored value minus 0xFF000000, not the value the caller
                        // passed to setColors.
                        colorCallback.onItemColor(colors.get(i) - 0xFF000000);
                    }
                    invalidate();
                    return true;
                }
            }
        }
        return true;
    }

    public void setColorCallback(CheckColorCallback callback) {
        this.colorCallback = callback;
    }

    public boolean isShowWhite() {
        return isShowWhite;
    }

    public void setShowWhite(boolean showWhite) {
        isShowWhite = showWhite;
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
