/*
 * Draws the same six-slot colour row as the plain picker, but from raw ARGB ints and with an add
 * button in the slot just after the last colour. Layout, drawing and touch share the slot
 * rectangles built in onLayout. A tap on a colour slot or on the add slot sets clickIndex and
 * calls the callback, whose flag tells whether the add slot was hit. The white selection ring is
 * drawn only around colour slots. When the list already holds six colours there is no add slot,
 * and while the view is disabled taps are ignored.
 */
package com.valvodor.device.impl.bulb.view;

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

/*
  颜色选择器(带添加按钮)
 */
public class BulbColorEditViewHaveAdd extends View {

    private Paint mPaint;
    private Paint mWhitePaint;
    private int viewWidth;
    //设置圆宽 dp
    private int LINE_WIDTH_DP = 2;
    //选中时,与圆的间距 dp
    private int SPACE_CHECK_DP = 2;

    private int lineWithSp;
    private int checkSpace;

    private int space;
    private int width;
    private int height;

    private List<RectF> clickRects;

    public CheckCallback colorCallback;
    /**
     * Each entry is used directly as a paint colour, so it must be an ARGB int.
     */
    private List<Integer> colors = new ArrayList<>();
    /**
     * Can equal colors.size() after the add slot is tapped, in which case no ring is drawn.
     */
    int clickIndex = -1;

    public interface CheckCallback {
        void onItemColor(boolean isAdd, int pos);
    }

    public BulbColorEditViewHaveAdd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Keeps the list reference as given; it must not be null, since drawing and touch call size()
     * on it.
     */
    public void setColos(List<Integer> colos, int selected) {
        this.colors = colos;
        this.clickIndex = selected;
        requestLayout();
        invalidate();
    }

    public BulbColorEditViewHaveAdd(Context context) {
        this(context, null);
    }

    public BulbColorEditViewHaveAdd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context ctx, AttributeSet attrs) {
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.LightStripCheckView);
        //LightStripCheckView 中下标为 4 的尺寸属性
        viewWidth = ta.getDimensionPixelSize(4, UiUtilsKt.dp2Px(24));
        ta.recycle();
        lineWithSp = UiUtilsKt.dp2Px(LINE_WIDTH_DP);
        checkSpace = UiUtilsKt.dp2Px(SPACE_CHECK_DP);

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
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Same sizing as the plain picker: six slots of viewWidth + 2*checkSpace + 2*lineWithSp
        // with five gaps, the division truncating and going negative when the width is too small.
        space = (width - (viewWidth + checkSpace * 2 + lineWithSp * 2) * 6) / 5;
        //对于每一个选择框,计算
        for (int i = 0; i < 6; i++) {
            RectF rectF = new RectF(
                    (space + viewWidth + (checkSpace + lineWithSp) * 2) * i + lineWithSp / 2,
                    height / 2 - viewWidth / 2 - checkSpace - lineWithSp / 2,
                    (space + viewWidth + (checkSpace + lineWithSp) * 2) * i + viewWidth + checkSpace * 2 + lineWithSp / 2,
                    height / 2 + viewWidth / 2 + checkSpace + lineWithSp / 2);
            clickRects.add(rectF);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 6; i++) {
                if(i<colors.size()){
                    int color = colors.get(i);
                    //白色底圆
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(
                            clickRects.get(i).left + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            clickRects.get(i).top + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            viewWidth / 2,
                            mPaint);
                    //颜色圆
                    mPaint.setColor(color);
                    canvas.drawCircle(
                            clickRects.get(i).left + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            clickRects.get(i).top + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            viewWidth / 2,
                            mPaint);
                }
                //添加按钮
                else if(i==colors.size()) {
                    // With three colours, slot 3 shows the add icon and slots 4 and 5 show the
                    // placeholder; each bitmap is decoded again on every draw.
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), cn.valvodor.milebex.R.mipmap.bulb_dynamic_add), null,
                            getRect(i)
                            ,mPaint);
                } else {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), cn.valvodor.milebex.R.mipmap.bulb_color_default), null,
                            getRect(i)
                            ,mPaint);
                }
            // Unlike the plain picker, this tests the list size, so after a tap on the add slot no
            // ring appears until the list or the selection changes.
            if (i == clickIndex && clickIndex < colors.size()) {
                canvas.drawCircle(clickRects.get(i).left + viewWidth / 2 + checkSpace + lineWithSp / 2, clickRects.get(i).top + viewWidth / 2 + checkSpace + lineWithSp / 2,
                        viewWidth / 2 + checkSpace + lineWithSp / 2,
                        mWhitePaint);
            }

        }
    }

    /**
     * Builds the destination rectangle for the slot bitmaps, inset by checkSpace plus half a
     * stroke on the left, top and bottom and by half a stroke on the right.
     */
    private Rect getRect(int index) {
        return new Rect( (int)clickRects.get(index).left + lineWithSp / 2+checkSpace,
                (int)clickRects.get(index).top + lineWithSp / 2+checkSpace,
                (int)clickRects.get(index).right-lineWithSp / 2,
                (int)clickRects.get(index).bottom -lineWithSp / 2-checkSpace);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, presses neither change the selection nor reach the callback.
        if(!isEnabled()){
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (int i = 0; i < clickRects.size(); i++) {
                // The <= admits the add slot as well. With three colours, tapping slot 1 reports
                // (false, 1), tapping slot 3 reports (true, 3), and slots 4 and 5 are ignored.
                if (clickRects.get(i).contains(x, y) && i<=colors.size()) {
                    clickIndex = i;
                    if (colorCallback != null)
                        //点击紧随最后一个颜色之后的添加按钮,认定为添加颜色
                        colorCallback.onItemColor(i==colors.size()?true:false, clickIndex);
                    invalidate();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    public void setColorCallback(CheckCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    public int getClickIndex() {
        return clickIndex;
    }
}
