/*
 * Draws a row of six round colour slots, fills the first ones from a list of preset beans, shows a
 * placeholder bitmap in the rest, and reports taps on filled slots. onLayout divides the measured
 * width into six equal slot rectangles with five gaps between them. onDraw positions its circles
 * from those rectangles and onTouchEvent hit-tests against them, so both depend on a layout pass
 * having run. setColos swaps in the list and selected index and asks for layout and redraw. A tap
 * on a filled slot moves the selection, calls the callback with the bean and its position, and
 * redraws the white ring.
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
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.milebex.R;

import java.util.ArrayList;
import java.util.List;

/*
  颜色选择器
 */
public class BulbColorEditView extends View {

    private Paint mPaint;
    private Paint mWhitePaint;
    private int viewWidth;
    //设置圆宽 dp
    private int LINE_WIDTH_DP = 2;
    //选中时,与圆的间距 dp
    private int SPACE_CHECK_DP = 2;

    /**
     * Stroke width of the selection ring in pixels, converted from LINE_WIDTH_DP in init.
     */
    private int lineWithSp;
    /**
     * Pixel gap between a swatch's edge and the inner edge of its selection ring.
     */
    private int checkSpace;

    /**
     * Horizontal gap between neighbouring slots, recomputed from the measured width on every
     * layout.
     */
    private int space;
    private int width;
    private int height;

    /**
     * One rectangle per slot, six after layout and empty before it; onDraw reads them by index, so
     * it relies on layout having filled them.
     */
    private List<RectF> clickRects;

    public CheckColorCallback colorCallback;

    private List<BulbPresetBean> colors = new ArrayList<>();
    /**
     * -1 means no slot is selected.
     */
    int clickIndex = -1;

    public interface CheckColorCallback {
        void onItemColor(BulbPresetBean color, int pos);
    }

    public BulbColorEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Stores the list reference itself, so later changes to that list show on the next draw; the
     * list must not be null because onDraw and onTouchEvent call size() on it. The selected index
     * is not range-checked.
     */
    public void setColos(List<BulbPresetBean> colos, int selected) {
        this.colors = colos;
        this.clickIndex = selected;
        requestLayout();
        invalidate();
    }

    public BulbColorEditView(Context context) {
        this(context, null);
    }

    public BulbColorEditView(Context context, AttributeSet attrs) {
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

        // Each slot is viewWidth + 2*checkSpace + 2*lineWithSp wide, and six of them leave five
        // gaps. Example: viewWidth 72, checkSpace 6, lineWithSp 6 give a slot of 96, and width 696
        // gives (696-576)/5 = 24. The division truncates, and a width narrower than six slots
        // makes space negative so that slots overlap.
        space = (width - (viewWidth + checkSpace * 2 + lineWithSp * 2) * 6) / 5;

        //对于每一个选择框,计算
        for (int i = 0; i < 6; i++) {
            // Slot i starts at (space + slot width) * i plus half a stroke and is vertically
            // centred; with the numbers above, slot 1 runs from 123 to 207 horizontally and spans
            // height/2 ± 45 vertically.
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
        // Always visits six slots: entries past the sixth are never drawn, and slots past the end
        // of the list get the placeholder.
        for (int i = 0; i < 6; i++) {
                if(i<colors.size()){
                    BulbPresetBean color = colors.get(i);
                    //白色底圆
                    mPaint.setColor(Color.WHITE);
                    // The white disc goes under the colour disc at the same centre and radius, so
                    // a partly transparent show colour blends with white rather than with whatever
                    // lies behind the view.
                    canvas.drawCircle(
                            clickRects.get(i).left + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            clickRects.get(i).top + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            viewWidth / 2,
                            mPaint);
                    //颜色圆
                    mPaint.setColor(color.getShowColor());
                    canvas.drawCircle(
                            clickRects.get(i).left + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            clickRects.get(i).top + viewWidth / 2 + checkSpace + lineWithSp / 2,
                            viewWidth / 2,
                            mPaint);
                } else {
                    mPaint.setColor(Color.WHITE);
                    // The placeholder is decoded from resources on every draw for every empty slot
                    // and scaled whole into the slot rectangle, inset by checkSpace plus half a
                    // stroke on the left, top and bottom and by half a stroke on the right.
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), cn.valvodor.milebex.R.mipmap.bulb_color_default), null,
                            new Rect( (int)clickRects.get(i).left + lineWithSp / 2+checkSpace,
                                    (int)clickRects.get(i).top + lineWithSp / 2+checkSpace,
                                    (int)clickRects.get(i).right-lineWithSp / 2,
                                    (int)clickRects.get(i).bottom -lineWithSp / 2-checkSpace)
                            ,mPaint);
                }

            // The ring radius puts the stroke's centre line so that its inner edge sits checkSpace
            // outside the swatch. The test does not check the list size, so a selected index that
            // points at a placeholder slot still gets a ring.
            if (i == clickIndex && i < clickRects.size()) {
                canvas.drawCircle(clickRects.get(i).left + viewWidth / 2 + checkSpace + lineWithSp / 2, clickRects.get(i).top + viewWidth / 2 + checkSpace + lineWithSp / 2,
                        viewWidth / 2 + checkSpace + lineWithSp / 2,
                        mWhitePaint);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection happens on the press itself, not on release; presses on placeholder slots or
        // outside every slot fall through to the default View handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (int i = 0; i < clickRects.size(); i++) {
                // Coordinates are truncated to int before the hit test, and slots at or beyond
                // colors.size() are ignored.
                if (clickRects.get(i).contains(x, y) && i<colors.size()) {
                    clickIndex = i;
                    if (colorCallback != null)
                        colorCallback.onItemColor(colors.get(i), clickIndex);
                    invalidate();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }


    public void setColorCallback(CheckColorCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    /**
     * Can return -1, or whatever index setColos was given without checking.
     */
    public int getClickIndex() {
        return clickIndex;
    }
}
