/*
 * Shows one vertically centred row of colour choices, drawn as rounded squares or as circles, and
 * reports the one tapped. onLayout makes a fixed number of hit rectangles, 5 or 6 depending on the
 * isCircle attribute. onDraw and onTouchEvent index colorsList and clickRects by the same
 * position. setColors only redraws, since the slot count does not depend on the colors.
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
 * 自定义群组颜色view
 */
public class LightStripGroupView extends View {
    private int
            LINE_WIDTH_DP = 2;//线宽

    private int lineWithSp;
    private int viewWidth;

    private Paint mPaint;
    private Paint mWhitePaint;
    // circle 正圆
    private boolean isCircle;
    private int height;
    private int width;
    public CheckColorCallback colorCallback;
    // 会变化
    private List<RectF> clickRects;
    private int space;
    /**
     * Five default colors are drawn until setColors is called; values passed in later are stored
     * minus 0x1000000.
     */
    private int[] colorsList = new int[]{0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF000000, 0xFFFFFF00};

    int clickIndex = -1;

    public LightStripGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Null is ignored; otherwise the array is replaced by a new one, and touchIndex becomes the
     * highlighted slot, with -1 meaning none.
     */
    public void setColors(int[] lists, int touchIndex) {
        if (lists != null) {
            int[] result = new int[lists.length];
            for (int i = 0; i < lists.length; i++) {
                result[i] = lists[i] - 0x1000000;
            }
            colorsList = result;
            clickIndex = touchIndex;
            invalidate();
        }
    }

    public LightStripGroupView(Context context) {
        this(context, null);
    }

    public LightStripGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.LightStripCheckView);

        isCircle = tArray.getBoolean(1, false);
        viewWidth = tArray.getDimensionPixelSize(4, UiUtilsKt.dp2Px(24));
        tArray.recycle();

        lineWithSp = UiUtilsKt.dp2Px(LINE_WIDTH_DP);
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

        int count = isCircle ? 6 : 5;//正圆 6个色块 普通 5个色块 空白颜色在扩展圆圈中
        this.space = (this.width - (viewWidth + lineWithSp * 2) * count) / (count - 1);

        for (int i = 0; i < count; i++) {
            float left1 = i * (space + viewWidth + lineWithSp * 2) + lineWithSp / 2;

            // Every rectangle is centred on half the measured height and is one swatch plus one
            // line width tall.
            float top1 = this.height / 2 - viewWidth / 2 - lineWithSp / 2;
            float right1 = i * (space + viewWidth + lineWithSp * 2) + viewWidth + lineWithSp / 2;
            float botoom = this.height / 2 + viewWidth / 2 + lineWithSp / 2;

            RectF rect = new RectF(left1, top1, right1, botoom);
            clickRects.add(rect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isCircle) {
            // Square mode draws one slot per entry in colorsList, so it expects no more entries
            // than the five rectangles built in onLayout.
            for (int i = 0; i < colorsList.length; i++) {
                int color = colorsList[i];
                mPaint.setColor(color);
                // The fill is inset by half a line width, so the 10dp selection outline drawn on
                // the full rectangle frames it.
                RectF r = new RectF(clickRects.get(i).left + lineWithSp / 2,
                        clickRects.get(i).top + lineWithSp / 2,
                        clickRects.get(i).right - lineWithSp / 2,
                        clickRects.get(i).bottom - lineWithSp / 2);
                // 绘制颜色
                canvas.drawRoundRect(r, UiUtilsKt.dp2Px(8), UiUtilsKt.dp2Px(8), mPaint);
                if (clickIndex == i) {
                    canvas.drawRoundRect(clickRects.get(i), UiUtilsKt.dp2Px(10), UiUtilsKt.dp2Px(10), mWhitePaint);
                }
            }
        } else {
            // Circle mode always draws six slots, and slots past the end of colorsList show a
            // dotted placeholder, e.g. 4 colors leave slots 4 and 5 as placeholders.
            for (int i = 0; i < 6; i++) {
                if (colorsList.length > i) {
                    int color = colorsList[i];
                    mPaint.setColor(color);
                    canvas.drawCircle(clickRects.get(i).left + viewWidth / 2 + lineWithSp / 2,
                            this.getMeasuredHeight() / 2,
                            viewWidth / 2, mPaint);
                } else {
                    canvas.drawBitmap((BitmapFactory.decodeResource(getResources(), cn.valvodor.milebex.R.mipmap.light_strip_dotted_circle)),
                            null,
                            new Rect((int) clickRects.get(i).left + lineWithSp, (int) clickRects.get(i).top + lineWithSp,
                                    viewWidth + (int) clickRects.get(i).left, viewWidth + (int) clickRects.get(i).top),
                            mPaint);
                }
                // The selection ring can also land on a placeholder slot.
                if (clickIndex == i) {
                    canvas.drawCircle(clickRects.get(i).left + viewWidth / 2 + lineWithSp / 2,
                            this.getMeasuredHeight() / 2,
                            viewWidth / 2 + lineWithSp / 2, mWhitePaint);
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects; returning true for every event keeps the later events of the
        // gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            for (int i = 0; i < clickRects.size(); i++) {
                if (clickRects.get(i).contains(x, y)) {
                    clickIndex = i;
                    // Tapping a placeholder moves the highlight without a callback, while a color
                    // slot reports its stored value minus 0xFF000000.
                    if (colorCallback != null && i < colorsList.length) {
                        colorCallback.onItemColor(colorsList[i] - 0xFF000000);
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

    public interface CheckColorCallback {
        /**
         * 点击颜色回调
         *
         * @param color 返回的颜色
         */
        void onItemColor(int color);
    }
}
