/*
 * Draws a row of six circular slots for dynamic colour presets and reports taps on them. onLayout
 * computes six hit rectangles spread across the width. onDraw uses them to paint each preset as a
 * circle filled from its colours, a ring around the selected slot and, unless notShowAdd is set,
 * an add icon in the first free slot, default icons after it and optional 1-based numbers.
 * onTouchEvent maps a press to a slot, stores it in clickIndex and notifies the callback.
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

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.milebex.R;

import java.util.ArrayList;
import java.util.List;

public class BlubDynamicColorEditView extends View {

    /**
     * Ring stroke width in dp; init converts it to pixels in lineWithSp.
     */
    private int LINE_WIDTH_DP=2;
    private int SPACE_CHECK_DP=2;  //格子 border和 颜色的空隙
    /**
     * Diameter in pixels of each coloured circle, 24dp by default.
     */
    private int viewWidth;
    private int space;
    private int width, height, lineWithSp, checkSpace;
    private Paint mPaint;
    /**
     * Presets for the slots; only the first six are drawn.
     */
    private List<BulbDynamicPresetBean> colors=new ArrayList<>();
    private List<RectF> clickRects;
    private Paint mWhitePaint;
    /**
     * -1 means nothing is selected; the ring is drawn only while the index is below colors.size().
     */
    int   clickIndex=-1;

    /**
     * 设置彩色数据及选中项
     */
    public void setColos(List<BulbDynamicPresetBean> colorW, int cIndex) {
        // The list is kept as passed, so later changes by the caller show on the next draw.
        // requestLayout rebuilds the rectangles and invalidate repaints.
        this.colors=colorW;
        this.clickIndex=cIndex;
        requestLayout();
        invalidate();
    }

    public CheckDynimacColorCallback  colorCallback;
    //是否绘制序号文字
    private boolean drawText ;
    private boolean notShowAdd;

    public BlubDynamicColorEditView(Context context) {
        this(context, null);
    }

    public BlubDynamicColorEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlubDynamicColorEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the LightStripCheckView array, so reordering that
        // declaration changes which values land here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LightStripCheckView);
        viewWidth = array.getDimensionPixelSize(4, UiUtilsKt.dp2Px(24));
        drawText=array.getBoolean(0, false);
        notShowAdd=array.getBoolean(2, false);
        //回收
        array.recycle();
        lineWithSp=UiUtilsKt.dp2Px(LINE_WIDTH_DP);
        checkSpace=UiUtilsKt.dp2Px(SPACE_CHECK_DP);
        //填充画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 12));

        //边框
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
        // Clearing first keeps exactly six rectangles across repeated layouts; onDraw and
        // onTouchEvent index them 0 to 5.
        clickRects.clear();
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Each slot takes viewWidth + 2*checkSpace + 2*lineWithSp, with five gaps between six
        // slots. For example, width 1000, viewWidth 72 and both spacings 6 give slots of 96, and
        // (1000-576)/5 = 84.
        space = (width - (viewWidth + checkSpace *2+lineWithSp*2) * 6) / 5;
        for (int x = 0; x < 6; x++) {
            // With the numbers above, slot 1 has left 180+3 = 183, right 183+72+12 = 267, top 6
            // and bottom 72+18+6 = 96.
            RectF f = new RectF(x * (space + (viewWidth + (checkSpace + lineWithSp)*2)) + (lineWithSp/2),
                    checkSpace,
                    x * (space + (viewWidth + (checkSpace + lineWithSp)*2)) + viewWidth + (checkSpace*2) + (lineWithSp/2),
                    (viewWidth+checkSpace*3+lineWithSp));
            clickRects.add(f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In this mode only presets and the ring are drawn; empty slots stay blank.
        if (notShowAdd){
            for (int j=0;j<6;j++){
                if (j<colors.size()){
                    mPaint.setColor(Color.WHITE);
                    // Integer division here: left 183 gives cx = 183+36+6+3 = 228.
                    float cx = clickRects.get(j).left + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    float cy = clickRects.get(j).top + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    // A white disc at 95% of the radius sits behind the preset image.
                    canvas.drawCircle(cx, cy,(int)(viewWidth/2*0.95), mPaint);
                    BulbDynamicPresetBean colorWW = colors.get(j);
                    // A preset without colours keeps only the white disc, and continue also skips
                    // its selection ring.
                    if (colorWW.getAllColor().size()==0) continue;
                    canvas.drawBitmap(BulbCommonUtils.circleBitmap(BulbCommonUtils.getAverageBitmap(colorWW.getAllColor(),viewWidth),(int)(viewWidth/2*0.95)), null,getRect(j), mPaint);
                }
                if (j==clickIndex && clickIndex<colors.size()){
                    // In this mode the ring takes the cc4 colour resource.
                    mWhitePaint.setColor(getResources().getColor(cn.valvodor.milebex.R.color.cc4));
                    float cx = clickRects.get(j).left + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    float cy = clickRects.get(j).top + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    // The radius of viewWidth/2 + checkSpace + lineWithSp/2 (36+6+3 = 45 above)
                    // puts the stroke outside the coloured circle.
                    canvas.drawCircle(cx, cy,(viewWidth / 2)+checkSpace+(lineWithSp/2), mWhitePaint);
                }
            }
        }else {
            for (int j=0;j<6;j++){
                if(j<colors.size()){
                    mPaint.setColor(Color.WHITE);
                    float cx = clickRects.get(j).left + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    float cy = clickRects.get(j).top + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    canvas.drawCircle(cx, cy,(int)(viewWidth/2*0.95), mPaint);
                    BulbDynamicPresetBean colorWW = colors.get(j);
                    // Here continue skips both the ring and the slot number.
                    if (colorWW.getAllColor().size()==0) continue;
                    canvas.drawBitmap(BulbCommonUtils.circleBitmap(BulbCommonUtils.getAverageBitmap(colorWW.getAllColor(),viewWidth),(int)(viewWidth/2*0.95)), null,getRect(j), mPaint);
                }else if (j==colors.size()){
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),cn.valvodor.milebex.R.mipmap.bulb_dynamic_add), null,getRect(j), mPaint);
                }else {
                    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),cn.valvodor.milebex.R.mipmap.bulb_color_default), null,getRect(j), mPaint);
                }
                if (j==clickIndex && clickIndex<colors.size()){
                    float cx = clickRects.get(j).left + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    float cy = clickRects.get(j).top + (viewWidth / 2) +  checkSpace+(lineWithSp/2);
                    canvas.drawCircle(cx, cy,(viewWidth / 2)+checkSpace+(lineWithSp/2), mWhitePaint);
                }
                if (drawText){
                    mPaint.setColor(Color.WHITE);
                    // The number sits below the slot at centerY + viewWidth + checkSpace.
                    canvas.drawText(""+(j+1),  clickRects.get(j).centerX(),clickRects.get(j).centerY()+viewWidth+checkSpace, mPaint);
                }
            }
        }
    }
    /**
     * Insets the hit rectangle to the circle's box: (183, 6, 267, 96) becomes (192, 15, 264, 87),
     * a 72-pixel square.
     */
    private Rect getRect(int i){
        return new Rect((int) clickRects.get(i).left+lineWithSp/2+checkSpace, (int) clickRects.get(i).top+lineWithSp/2+checkSpace, (int) clickRects.get(i).right-lineWithSp/2, (int) clickRects.get(i).bottom-lineWithSp/2-checkSpace);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            for (int i=0;i<clickRects.size();i++){
                // Existing presets and the slot just after them are accepted: with 2 presets, taps
                // on slots 0 to 2 are handled and slot 2 reports isShowAdd true. That slot is also
                // accepted in notShowAdd mode, where it is blank.
                if (clickRects.get(i).contains(x, y) && i <= colors.size()) {
                    clickIndex = i;
                    if (colorCallback != null) {
                        // The first argument is true only for the slot just past the last preset.
                        colorCallback.onItemColor((i == colors.size()), clickIndex);
                    }
                    invalidate();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @FunctionalInterface
    public interface CheckDynimacColorCallback{
        void onItemColor(boolean isShowAdd,int position);
    }

    public void setColorCallback(CheckDynimacColorCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    /**
     * Can be -1, or equal to colors.size() after a tap on the add slot.
     */
    public int getClickIndex() {
        return clickIndex;
    }
}
