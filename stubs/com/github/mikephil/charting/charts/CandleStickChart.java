// Stand-in for MPAndroidChart (not served, a renderer): a chart of candles (CandleStickChartRenderer),
// with half an x unit of room beside the first and last candle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;

public class CandleStickChart extends Chart<CandleData> implements CandleDataProvider {
    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected DataRenderer createRenderer() {
        return new CandleStickChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected float xPadding() {
        return 0.5f;
    }
}
