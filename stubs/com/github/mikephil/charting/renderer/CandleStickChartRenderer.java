// Stand-in for MPAndroidChart (not served, a renderer): draws each candle in view: a shadow
// line from low to high and a body from open to close.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends DataRenderer {
    protected CandleDataProvider mChart;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getData() == null) return;
        for (CandleDataSet set : mChart.getData().getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, CandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dp(1f));
        for (int i = mXBounds.min; i <= mXBounds.min + mXBounds.range; i++) {
            CandleEntry e = dataSet.getEntryForIndex(i);
            float[] shadow = {e.getX(), e.getHigh() * phaseY, e.getX(), e.getLow() * phaseY};
            float[] body = {e.getX() - 0.5f + barSpace, e.getOpen() * phaseY, e.getX() + 0.5f - barSpace, e.getClose() * phaseY};
            trans.pointValuesToPixel(shadow);
            trans.pointValuesToPixel(body);
            boolean increasing = e.getClose() >= e.getOpen();
            // A falling candle takes the set's main color and is always filled, and equal open and
            // close count as rising, unlike MPAndroidChart, which uses the decreasing color and
            // paint style, and a neutral color when open equals close.
            mRenderPaint.setColor(increasing && dataSet.getIncreasingColor() != -1 ? dataSet.getIncreasingColor() : dataSet.getColor());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            c.drawLine(shadow[0], shadow[1], shadow[2], shadow[3], mRenderPaint);
            mRenderPaint.setStyle(increasing ? dataSet.getIncreasingPaintStyle() : Paint.Style.FILL);
            c.drawRect(Math.min(body[0], body[2]), Math.min(body[1], body[3]), Math.max(body[0], body[2]), Math.max(body[1], body[3]), mRenderPaint);
        }
    }
}
