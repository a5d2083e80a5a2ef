/*
 * Custom View that draws a smoothed line chart of PTwoElecPoint values over xIndexNumb evenly
 * spaced slots. onMeasure sizes the label and content rectangles through calcuArea. setData stores
 * the data and invalidates. Each onDraw first runs calcuPointAxis, which rescales the Y axis and
 * writes pixel coordinates into the points and label lists. It then draws the Y labels and
 * gridlines, the X ticks, the curve and any selected-point marker. Dragging picks the nearest
 * point into clickIndex and redraws, and that draw reports the selection through CheckCallback.
 */
package com.valvodor.device.impl.plugmini.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.common.util.UiUtilsKt;
import com.valvodor.common.widget.seekbar.Utils;
import com.valvodor.device.impl.plugmini.bean.PTwoElecPoint;
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PlugTwoElecChartView extends View {

    //x轴有多少个格子
    private int xIndexNumb;
    //设置图表点的集合
    private List<PTwoElecPoint> points = new ArrayList<>();

    //画笔
    private Paint pointLinPaint;
    private Paint linPaint;
    //辅助paint
    private Paint textPaint;  //画字体
    private Paint checkPaint;

    /**
     * Measured size, refreshed in onMeasure. It is read by calcuArea and used as the X label
     * baseline.
     */
    private int height, width;
    //控件左侧的矩形，用来放预设的Y轴label
    private RectF leftArea;
    //控件底部的矩形，用来放预设的X轴label
    private RectF bottomArea;
    //真正显示图表的矩形
    private RectF contentArea;

    //path
    private Path path = new Path();


    /**
     * These are recomputed on every draw: from the data, or back to 5 and 1 when points is empty.
     */
    float maxValue = 5;
    float minValue = 1;
    /**
     * leftList holds the six Y labels with their gridline positions, and bottomList holds one tick
     * per X slot. Both are rebuilt on every draw.
     */
    List<PTwoElecPoint> leftList =  new ArrayList<>();
    List<PTwoElecPoint> bottomList =  new ArrayList<>();

    public PlugTwoElecChartView(Context context) {
        this(context, null);
    }

    public PlugTwoElecChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlugTwoElecChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getContext().getResources().getColor(R.color.cc2));
        textPaint.setTextSize(QMUIDisplayHelper.sp2px(context, 10));

        linPaint = new Paint();
        linPaint.setAntiAlias(true);
        linPaint.setStyle(Paint.Style.STROKE);
        linPaint.setStrokeWidth(Utils.dp2px(context,0.5f));

        pointLinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointLinPaint.setColor(getContext().getResources().getColor(R.color.c1));
        pointLinPaint.setStyle(Paint.Style.STROKE);
        pointLinPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(context, 1));

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setColor(getResources().getColor(R.color.c1));
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(Utils.dp2px(context, 1));

        checkPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        calcuArea();
    }

    private void calcuArea() {
        // The width of "0.5" and one text height set the margins. The left column is twice that
        // width and the top inset is one height. The bottom strip is two heights plus 2 dp, and
        // the right margin is one width so the last X label fits. contentArea takes leftArea's
        // vertical span and bottomArea's horizontal span.
        float xTextWidth = textPaint.measureText("0.5");
        float xTextHeight = UiUtilsKt.getTextHeight(textPaint);

        leftArea = new RectF(0, xTextHeight, xTextWidth * 2, height - xTextHeight * 2 - Utils.dp2px(getContext(), 2)  );
        bottomArea = new RectF(leftArea.right, leftArea.bottom, width  - xTextWidth, height);
        contentArea = new RectF(leftArea.right, leftArea.top, bottomArea.right, bottomArea.top);

    }

    //设置数据集合，更新图表
    public void setData(int xIndexNumb, List<PTwoElecPoint> points) {
        this.xIndexNumb = xIndexNumb;
        // The list is kept by reference. calcuPointAxis writes pixel coordinates into these
        // caller-owned objects on every draw.
        this.points = points;
        invalidate();
    }


    // 计算所有点坐标，应该再设置好数据后设置坐标，并且在 onDraw 之前设置
    private void calcuPointAxis() {
        leftList.clear();
        bottomList.clear();
        if (points.size() > 0) {
            maxValue = points.get(0).getValue();
            minValue = points.get(0).getValue();
        } else {
            maxValue = 5;
            minValue = 1;
        }
        for (int i = 0; i< points.size(); i++) {
            if (points.get(i).getValue() > maxValue)  maxValue = points.get(i).getValue();
            if (points.get(i).getValue() < minValue)  minValue = points.get(i).getValue();
        }

        // When all values are equal, for example all 3, the minimum becomes 0 so the range below
        // is 3 instead of 0.
        if (maxValue == minValue) minValue = 0;

        // Headroom is one eighth of the range: values from 2 to 10 give a top of 11, all 3 gives
        // 3.375, and empty data gives 5.5. The 0.05 floor keeps getYAxis from dividing by zero
        // when every value is 0.
        maxValue =  maxValue  + (maxValue - minValue) / 8;
        maxValue =  maxValue < 0.05f ? 0.05f : maxValue;
        // Six evenly spaced labels run from 0, not from minValue, up to the top, so a top of 11
        // gives 0, 2.2, 4.4, 6.6, 8.8 and 11. twofloatString is used when the top is under 1,
        // onefloatString otherwise.
        for (int i = 0; i < 6; i++) {
            float value = (i/5f) * maxValue;
            PTwoElecPoint pTwoElecPoint = new PTwoElecPoint();
            pTwoElecPoint.setyAxis(getYAxis(value));
            pTwoElecPoint.setValue(value);
            pTwoElecPoint.setText(maxValue <1 ? PTwoCommonUtils.twofloatString(value) : PTwoCommonUtils.onefloatString(value));
            leftList.add(pTwoElecPoint);
        }

        // Label text is 1-based while xIndex is 0-based. The baseline is the view's full height.
        for (int i = 1; i <= xIndexNumb; i++) {
            PTwoElecPoint pTwoElecPoint = new PTwoElecPoint();
            pTwoElecPoint.setText("" + i);
            pTwoElecPoint.setxIndex(i-1);
            pTwoElecPoint.setxAxis(getXAxis(i-1));
            pTwoElecPoint.setyAxis(height);
            bottomList.add(pTwoElecPoint);
        }


        for (int i = 0; i < points.size(); i++) {
            PTwoElecPoint p = points.get(i);
            p.setyAxis(getYAxis(p.getValue()));
            p.setxAxis(getXAxis(p.getxIndex()));
        }


    }

    //根据纵轴期望的值设定相应的坐标点
    private float getYAxis(float value) {
        // The mapping is linear: maxValue lands on leftArea.top, 0 on leftArea.bottom, and half of
        // maxValue halfway between.
        return leftArea.top + (maxValue - value) * leftArea.height() / maxValue;
    }

    //根据横轴的索引设定相应的坐标点
    private float getXAxis(int xIndex) {
        // Index 0 sits at leftArea.right and index xIndexNumb-1 at bottomArea.right. With 24
        // slots, each step is one 23rd of the width.
        return leftArea.right + xIndex * bottomArea.width() / (xIndexNumb - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The scale is recomputed every frame so new data shows after invalidate. The area
        // rectangles must already exist from onMeasure.
        calcuPointAxis();

        //绘制文字
        for (int i = 0; i<leftList.size(); i++) {
            PTwoElecPoint point = leftList.get(i);
            // The half-text-height offset roughly centers each label on its gridline. Line i 0 is
            // value 0, drawn along the bottom in cc3, and the others use cc1.
            canvas.drawText(point.getText(), leftArea.centerX(), point.getyAxis() + UiUtilsKt.getTextHeight(textPaint) / 2, textPaint);

            if (i == 0) {
                linPaint.setColor(getContext().getResources().getColor(R.color.cc3));
            } else {
                linPaint.setColor(getContext().getResources().getColor(R.color.cc1));
            }
            canvas.drawLine(contentArea.left, point.getyAxis(), contentArea.right, point.getyAxis(), linPaint);
        }




        for (int i = 0; i< bottomList.size(); i++) {
            PTwoElecPoint point = bottomList.get(i);
            // Only even slots (labels 1, 3, 5 and so on) get text and a cc3 tick. Odd slots get a
            // bare cc1 tick. Each tick rises 5 dp from the content bottom.
            if (i % 2 == 0) {
                canvas.drawText(point.getText(), point.getxAxis(), point.getyAxis() - Utils.dp2px(getContext(), 1), textPaint);
                linPaint.setColor(getContext().getResources().getColor(R.color.cc3));
            } else {
                linPaint.setColor(getContext().getResources().getColor(R.color.cc1));
            }
            canvas.drawLine(point.getxAxis(), bottomArea.top, point.getxAxis(), bottomArea.top - Utils.dp2px(getContext(), 5), linPaint);
        }


        path.reset();

        for (int i = 0; i< points.size(); i++) {
            PTwoElecPoint point = points.get(i);

            if (i == 0) {
                path.moveTo(point.getxAxis(), point.getyAxis());
            } else {
                PTwoElecPoint p1 = points.get(i-1);
                // Both control points sit at the horizontal midpoint, one at each end's height.
                // This gives flat tangents at every data point, so a segment never goes above or
                // below its two ends.
                path.cubicTo((p1.getxAxis()  + point.getxAxis()) / 2 , p1.getyAxis(), (p1.getxAxis()  + point.getxAxis()) / 2 , point.getyAxis(), point.getxAxis(), point.getyAxis());
                if (i == points.size()-1) {
                    // The path is stroked once after its last segment, so fewer than two points
                    // draw no curve.
                    canvas.drawPath(path, pointLinPaint);
                }
            }
        }


        //选中点
        if (clickIndex != -1 && clickIndex < points.size()) {
            // The selection is drawn as a dashed crosshair through the point, a 10 dp white disc
            // under an 8 dp c1 disc that leaves a 2 dp white ring, and a 5 dp dot on the X axis.
            checkPaint.setStyle(Paint.Style.STROKE);
            PTwoElecPoint point = points.get(clickIndex);

            canvas.drawLine(point.getxAxis(), contentArea.bottom, point.getxAxis(), contentArea.top , checkPaint);
            canvas.drawLine(contentArea.left, point.getyAxis(),  contentArea.right,  point.getyAxis(), checkPaint);

            checkPaint.setStyle(Paint.Style.FILL);
            checkPaint.setColor(Color.WHITE);
            canvas.drawCircle(point.getxAxis(), point.getyAxis(), Utils.dp2px(getContext(), 10), checkPaint);

            checkPaint.setColor(getResources().getColor(R.color.c1));
            canvas.drawCircle(point.getxAxis(), contentArea.bottom, Utils.dp2px(getContext(), 5), checkPaint);
            canvas.drawCircle(point.getxAxis(), point.getyAxis(), Utils.dp2px(getContext(), 8), checkPaint);

            // The callback fires on every redraw while a point is selected, not only when the
            // selection changes.
            if (null != checkICallback) checkICallback.checkPoint(point, clickIndex);

        }
    }

    /**
     * -1 means nothing is selected. The value survives setData, and a marker is drawn only while
     * it is below points.size().
     */
    int clickIndex = -1;
    private CheckCallback checkICallback;


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int moveX =(int) event.getX();
        int moveY =(int) event.getY();

        switch (event.getAction()) {
            // Returning true on down claims the gesture so move events follow. A tap without
            // movement selects nothing.
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scan picks the first point closer to the finger than its right neighbour,
                // which relies on x increasing along the list. With x at 100, 200 and 300 and the
                // finger at 240, i 0 gives 140 against 40, then i 1 gives 40 against 60, so index
                // 1 is chosen. If no point qualifies, the last one is chosen, and an empty list
                // leaves clickIndex as it was.
                for (int i = 0; i< points.size(); i++) {
                    if( i < points.size() - 1) {
                        PTwoElecPoint p1 = points.get(i);
                        PTwoElecPoint p2 = points.get(i + 1);
                        if (Math.abs(p1.getxAxis() - moveX) < Math.abs(p2.getxAxis() - moveX)) {
                            clickIndex = i;
                            break;
                        }
                    } else {
                        clickIndex = points.size() - 1;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface CheckCallback {
        void checkPoint(PTwoElecPoint point, int index);
    }

    public void setCheckCallback(CheckCallback checkICallback) {
        this.checkICallback = checkICallback;
    }
}
