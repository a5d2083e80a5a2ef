// Stand-in for MPAndroidChart (not served, a renderer): draws each line data set plainly, as
// a polyline through its entries in view (stepped when so set), with its fill and circles. The
// bezier modes go through drawCubicBezier/drawHorizontalBezier on a bitmap laid over the chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Canvas mBitmapCanvas;
    protected Path cubicPath = new Path();
    protected Path cubicFillPath = new Path();
    private Bitmap mDrawBitmap;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0 || mChart.getData() == null) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        int saved = mBitmapCanvas.save();
        mBitmapCanvas.clipRect(mViewPortHandler.getContentRect());
        for (ILineDataSet set : mChart.getData().getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
        mBitmapCanvas.restoreToCount(saved);
        c.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        mRenderPaint.setStrokeWidth(dp(dataSet.getLineWidth()));
        mRenderPaint.setPathEffect(null);
        switch (dataSet.getMode()) {
            case CUBIC_BEZIER:
                drawCubicBezier(dataSet);
                break;
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(dataSet);
                break;
            default:
                drawLinear(c, dataSet);
        }
        // Circles are drawn here as plain filled dots inside drawData, unlike MPAndroidChart,
        // which draws them afterwards in drawExtras with a hole by default.
        if (dataSet.isDrawCirclesEnabled()) drawCircles(c, dataSet);
    }

    /**
     * Draws straight segments in this stub, unlike MPAndroidChart, which draws a cubic bezier
     * curve through the entries.
     */
    protected void drawCubicBezier(ILineDataSet dataSet) {
        drawPolyline(mBitmapCanvas, dataSet);
    }

    /**
     * Straight segments here too, where MPAndroidChart draws a horizontal bezier curve.
     */
    protected void drawHorizontalBezier(ILineDataSet dataSet) {
        drawPolyline(mBitmapCanvas, dataSet);
    }

    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        drawPolyline(c, dataSet);
    }

    private void drawPolyline(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        if (dataSet.isDrawFilledEnabled()) drawLinearFill(c, dataSet, trans, mXBounds);
        linePath(dataSet, mXBounds, cubicPath);
        trans.pathValueToPixel(cubicPath);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(cubicPath, mRenderPaint);
    }

    private void linePath(ILineDataSet dataSet, XBounds bounds, Path path) {
        path.reset();
        float phaseY = mAnimator.getPhaseY();
        Entry previous = null;
        for (int i = bounds.min; i <= bounds.min + bounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            if (previous == null) path.moveTo(e.getX(), e.getY() * phaseY);
            else {
                if (dataSet.isDrawSteppedEnabled()) path.lineTo(e.getX(), previous.getY() * phaseY);
                path.lineTo(e.getX(), e.getY() * phaseY);
            }
            previous = e;
        }
    }

    /** Closes spline (in values) down to the chart's lowest y and fills it. */
    protected void drawCubicFill(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, XBounds bounds) {
        // Always fills down to the chart's lowest y, unlike MPAndroidChart, which asks the set's
        // fill formatter and by default fills to zero when the set's values cross it.
        float fillMin = mChart.getYChartMin();
        spline.lineTo(dataSet.getEntryForIndex(bounds.min + bounds.range).getX(), fillMin);
        spline.lineTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        spline.close();
        trans.pathValueToPixel(spline);
        drawFilledPath(c, spline, dataSet);
    }

    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path fill = new Path();
        linePath(dataSet, bounds, fill);
        drawCubicFill(c, dataSet, fill, trans, bounds);
    }

    private void drawFilledPath(Canvas c, Path path, ILineDataSet dataSet) {
        Drawable drawable = dataSet.getFillDrawable();
        int saved = c.save();
        c.clipPath(path);
        if (drawable != null) {
            RectF content = mViewPortHandler.getContentRect();
            drawable.setBounds(new Rect((int) content.left, (int) content.top, (int) content.right, (int) content.bottom));
            drawable.setAlpha(dataSet.getFillAlpha());
            drawable.draw(c);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(dataSet.getFillColor());
            paint.setAlpha(dataSet.getFillAlpha());
            c.drawPaint(paint);
        }
        c.restoreToCount(saved);
    }

    private void drawCircles(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(dataSet.getCircleColor());
        float[] point = new float[2];
        for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            point[0] = e.getX();
            point[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(point);
            c.drawCircle(point[0], point[1], dp(dataSet.getCircleRadius()), mRenderPaint);
        }
    }
}
