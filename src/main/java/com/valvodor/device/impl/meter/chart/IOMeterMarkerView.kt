/*
 * Draws the highlight marker for a chart of readings over time. For each highlight the chart calls
 * refreshContent and then draw. refreshContent reports the entry's value and formatted time
 * through valueCallback. draw centres the layout vertically on the chart's top edge, clamps it
 * horizontally, paints a ringed dot at the point and reports its x through posXCallback.
 * updateBasicStartTime must come first, or times count from zero.
 */
package com.valvodor.device.impl.meter.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import cn.valvodor.milebex.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.dp2Px
import kotlin.math.roundToLong

internal class IOMeterMarkerView(
    context: Context,
    @ColorInt private val markerColor: Int,
    private val valueCallback: (Float, String) -> Unit,
    private val posXCallback: (Float) -> Unit
) : MarkerView(context, R.layout.link_pro_chart_marker_view) {

    private val circlePaint = Paint()

    private var basicStartTime = 0L //初始开始时间戳 单位；s

    private val mWidthPixels = resources.displayMetrics.widthPixels - dp2Px(32)

    init {
        clipChildren = false
        findViewById<View>(R.id.mark_view_ll).visibility = INVISIBLE
        circlePaint.style = Paint.Style.FILL
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // The entry's x holds seconds after basicStartTime, rounded: base 1000 and x 59.6 give
        // time 1060.
        val epochSecond = e.x.roundToLong()
        val l = basicStartTime + epochSecond
        valueCallback(e.y, DateUtils.getCommonDateTimeBySecond(l))
        super.refreshContent(e, highlight)
    }


    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = MPPointF()
        offset.y = -posY - height / 2
        offset.x = when {
            posX < width / 2 -> -posX
            // The layout's right edge is held at mWidthPixels here: with width 200 and bound 1000,
            // posX 950 puts its left edge at 800.
            posX > mWidthPixels - width / 2 -> -(width - (mWidthPixels - posX))
            else -> -width / 2f
        }
        return offset
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        // One Paint serves both circles, so its colour is reset before each; the white 10dp circle
        // drawn under the 6dp one leaves a ring.
        circlePaint.color = com.tuya.sdk.log.R.color.white.resIdToColor()
        canvas.drawCircle(posX, posY, dp2Px(10).toFloat(), circlePaint)
        circlePaint.color = markerColor
        canvas.drawCircle(posX, posY, dp2Px(6f).toFloat(), circlePaint)
        posXCallback(posX)
    }

    fun updateBasicStartTime(basicStartTime: Long) {
        this.basicStartTime = basicStartTime
    }
}
