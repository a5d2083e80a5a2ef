package com.valvodor.device.impl.curtain.chart

import android.graphics.Canvas
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * 光照图表：每小时一根圆角柱，从 open(最小值) 画到 close(最大值 + 1)，不画影线。
 * radius 为圆角半径占柱宽的比例。
 */
class CurtainCandleStickChartRender(
    chart: CandleDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val radius: Float
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    private val rect = RectF()

    override fun drawDataSet(c: Canvas, dataSet: CandleDataSet) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val phaseY = mAnimator.phaseY
        val barSpace = dataSet.barSpace
        mXBounds.set(mChart, dataSet)
        mRenderPaint.style = dataSet.increasingPaintStyle
        for (i in mXBounds.min..mXBounds.min + mXBounds.range) {
            val e = dataSet.getEntryForIndex(i) ?: continue
            val body = floatArrayOf(e.x - 0.5f + barSpace, e.open * phaseY, e.x + 0.5f - barSpace, e.close * phaseY)
            trans.pointValuesToPixel(body)
            rect.set(minOf(body[0], body[2]), minOf(body[1], body[3]), maxOf(body[0], body[2]), maxOf(body[1], body[3]))
            mRenderPaint.color = if (dataSet.increasingColor != -1) dataSet.increasingColor else dataSet.color
            val r = rect.width() * radius
            c.drawRoundRect(rect, r, r, mRenderPaint)
        }
    }
}
