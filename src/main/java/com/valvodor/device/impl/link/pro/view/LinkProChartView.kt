/*
 * A collapsible chart card that wraps a LineChart and a helper built by the caller's factory,
 * which supplies the title, icon, unit, colors and FAQ text. When the context is a LifecycleOwner,
 * the helper's LiveData fills the average, min/max and date-range labels. Chart gestures go to the
 * helper. When syncChartHelpList is non-empty, pan and zoom are replayed onto those helpers
 * instead of this chart refreshing its own extra info. A switch animates the content height
 * between 0 and originHeight, and data updates go through the helper before the scale limits are
 * recomputed.
 */
package com.valvodor.device.impl.link.pro.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.ChartTouchListener
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.setTextBold
import com.valvodor.common.ext.setTextNormal
import com.valvodor.common.util.dp2Px
import com.valvodor.device.databinding.ItemOtsChartLayoutBinding
import com.valvodor.device.impl.meter.chart.SimpleOnChartGestureListener
import com.valvodor.device.impl.meter.dialog.MeterBottomDescDialog
import com.valvodor.device.impl.meter.dto.TimeType
import com.valvodor.device.impl.meter.helper.MeterChartHelper
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.data.ChartDataEntity

class LinkProChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    createChartHelper: (lineChart: LineChart) -> MeterChartHelper<ChartDataEntity>
) : LinearLayoutCompat(context, attrs) {
    /**
     * Set only through setSwitchShow, which replaces it, or clears it when no listener is passed.
     */
    private var switchChangeListener: ((Boolean) -> Unit)? = null
    /**
     * True while the content area is expanded; written both by a user toggle and by setSwitchShow.
     */
    var isShow = true
        private set
    /**
     * Target height of the expand animation: at animated value 0.5 the content height is
     * dp2Px(390f) * 0.5.
     */
    var originHeight = dp2Px(390f)
    private val binding = ItemOtsChartLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The helper is given the value group and marker views so it can move and show them; the FAQ
     * icon is hidden when faqContent is null or empty.
     */
    val chartHelp = createChartHelper(binding.lineChart).also { helper ->
        helper.chartView = binding.groupChartValue
        helper.markerView = binding.markerContent
        binding.chartTypeText.text = helper.dataSetLabel
        binding.chartTypeIcon.setImageResource(helper.chartIcon)
        binding.tvAvgValueUnit.text = helper.unit
        binding.tvMaxValueUnit.text = helper.unit
        binding.tvMinValueUnit.text = helper.unit
        binding.tvValue.setTextColor(helper.dataSetColor)
        binding.tvTime.setTextColor(helper.dataSetColor)
        binding.chartFaq.isVisible = !helper.faqContent.isNullOrEmpty()
        binding.chartFaq.clickWithTrigger {
            val dialog = MeterBottomDescDialog(context as Activity)
            dialog.updateInfo(helper.dataSetLabel, helper.faqContent!!, helper.chartIcon)
            dialog.show()
        }
    }

    /**
     * When non-empty, translate and scale gestures on this chart are mirrored onto these helpers,
     * and this chart's own ext-info refresh in those callbacks is skipped.
     */
    var syncChartHelpList: List<MeterChartHelper<ChartDataEntity>>? = null

    /**
     * Runs after binding and chartHelp, because property initializers above execute first in
     * declaration order.
     */
    init {
        initObserve(context)
        initChartListener()
        initSwitch()
    }

    private fun initObserve(context: Context) {
        // Without a LifecycleOwner context, no observer is attached and these labels are never
        // filled from LiveData.
        if (context is LifecycleOwner) {
            chartHelp.yAvgLiveData.observe(context) { binding.avgText.text = it }
            chartHelp.xMinMaxLiveData.observe(context) {
                binding.dateStart.text = it.first
                binding.dateEnd.text = it.second
            }
            // A pair with both values is always shown; an incomplete pair such as ("", "5") is
            // applied only while not scaling, so the previous text stays during a zoom.
            chartHelp.yMinMaxLiveData.observe(context) {
                if (!it.first.isNullOrEmpty() && !it.second.isNullOrEmpty()) {
                    binding.minText.text = it.first
                    binding.maxText.text = it.second
                    return@observe
                }
                if (!chartHelp.isScale) {
                    binding.minText.text = it.first
                    binding.maxText.text = it.second
                }
            }
        }
    }

    private fun initChartListener() {
        chartHelp.setOnMarkerValueCallback { value, time ->
            binding.tvValue.text = value
            binding.tvTime.text = time
        }
        chartHelp.setOnMarkerPosXCallback {
            MeterChartUtil.setMarkerPosition(binding.groupChartValue, binding.markerContent, it)
        }
        binding.lineChart.setOnChartGestureListener(object : SimpleOnChartGestureListener() {
            override fun onChartSingleTapped(me: MotionEvent?) {
                val visible = chartHelp.switchMarkerVisible(me)
                MeterChartUtil.setMarkerVisible(visible, binding.groupChartValue, binding.markerContent)
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
                // With no highlighted point a drag pans the chart; with a highlight the drag moves
                // the marker instead.
                if (binding.lineChart.highlighted == null) {
                    if (chartHelp.isCanTranslate(dX)) {
                        chartHelp.startTranslate()
                        if (syncChartHelpList.isNullOrEmpty()) {
                            chartHelp.updateChartExtInfo()
                        } else {
                            syncChartHelpList?.forEach {
                                it.startTranslate()
                                chartHelp.syncTranslate(it)
                            }
                        }
                    }
                } else {
                    // Shifts the touch listener's matrix by the negative delta to counter the drag
                    // while the marker follows the finger.
                    if (dX != 0f || dY != 0f) {
                        val barLineChartTouchListener = binding.lineChart.onTouchListener as BarLineChartTouchListener
                        barLineChartTouchListener.matrix.postTranslate(-dX, -dY)
                    }
                    // X dragging stays off until onChartGestureEnd turns it back on.
                    binding.lineChart.isDragXEnabled = false
                    chartHelp.updateMarkerView(me)
                }
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                // The scale value is checked before startScale; without synced helpers, visible
                // range and time type are then re-derived for this chart alone.
                chartHelp.checkScaleXValue()
                chartHelp.startScale()
                if (syncChartHelpList.isNullOrEmpty()) {
                    chartHelp.checkVisibleX()
                    chartHelp.updateTimeTypeAfterScale()
                    chartHelp.updateChartExtInfo()
                } else {
                    syncChartHelpList?.forEach {
                        it.startScale()
                        chartHelp.syncScale(it)
                    }
                }
            }

            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                chartHelp.isScale = false
                // Synced charts that were zooming are moved to this chart's lowest visible X, so
                // their left edges line up once the gesture ends.
                syncChartHelpList?.forEach {
                    if (it.isScale) {
                        it.lineChart.moveViewToX(binding.lineChart.lowestVisibleX)
                    }
                    it.isScale = false
                    it.updateChartExtInfoDelay()
                }
                chartHelp.updateChartExtInfoDelay()
                binding.lineChart.isDragXEnabled = true
            }
        })
    }

    private fun initSwitch() {
        binding.chartSwitch.isVisible = chartHelp.switchEnable
        // One animator serves both directions: start expands 0→1, reverse collapses 1→0, over 500
        // ms.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500
        animator.addUpdateListener {
            // Made visible on every frame so a hidden content area appears as soon as expansion
            // starts; after a collapse it stays visible at height 0.
            binding.contentLy.isVisible = true
            val f = it.animatedValue as Float
            val layoutParams = binding.contentLy.layoutParams
            layoutParams.height = (originHeight * f).toInt()
            binding.contentLy.layoutParams = layoutParams
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                chartHelp.updateChartExtInfo()
                // The listener removes itself, so updateChartExtInfo runs only after the first
                // completed animation.
                animator.removeListener(this)
            }
        })

        binding.chartSwitch.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            isShow = isChecked
            switchChangeListener?.invoke(isChecked)
            setTitleBySwitch()
            if (isChecked) {
                animator.start()
            } else {
                animator.reverse()
            }
        }

        // Cards with a switch start collapsed and with no listener.
        if (chartHelp.switchEnable) {
            setSwitchShow(false)
        }
    }

    /**
     * No-op when the helper disables the switch; otherwise it applies state and visibility at
     * once, without animating the height.
     */
    fun setSwitchShow(isShow: Boolean, switchChangeListener: ((Boolean) -> Unit)? = null) {
        if (!chartHelp.switchEnable) return
        this.switchChangeListener = switchChangeListener
        this.isShow = isShow
        binding.chartSwitch.isChecked = this.isShow
        setTitleBySwitch()
        binding.contentLy.isVisible = isShow
    }

    /**
     * Collapsed titles are bold 16sp and expanded ones normal 14sp; expanding also hides the
     * marker.
     */
    private fun setTitleBySwitch() {
        binding.chartTypeText.let {
            if (isShow) {
                it.setTextColor(resIdToColor(R.color.c5))
                it.setTextNormal()
                it.textSize = 14F
            } else {
                it.setTextColor(resIdToColor(R.color.cc4))
                it.setTextBold()
                it.textSize = 16F
            }
        }
        if (isShow) {
            chartHelp.hideMarker()
        }
    }

    fun requestDisallowInterceptTouchEvent(viewGroups: List<ViewGroup>) {
        chartHelp.requestDisallowInterceptTouchEvent(viewGroups)
    }

    /**
     * Scale limits are recomputed after every replace, because the data span may have changed.
     */
    fun updateData(data: List<ChartDataEntity>) {
        chartHelp.updateData(data)
        updateChartMinMaxScaleX()
    }

    fun appendData(data: List<ChartDataEntity>) {
        chartHelp.appendData(data)
        updateChartMinMaxScaleX()
    }

    fun isChartEmpty(): Boolean = binding.lineChart.isEmpty

    /**
     * A null rangeType keeps the helper's current one; moveToEnd chooses between the time-type
     * scale range and only resetting the visible X range.
     */
    fun updateChartTimeType(timeType: TimeType, rangeType: Int? = null, moveToEnd: Boolean = true) {
        chartHelp.timeType = timeType
        if (rangeType != null) {
            chartHelp.rangeType = rangeType
        }
        chartHelp.setXRange()
        if (moveToEnd) {
            chartHelp.setScaleRangeByTimeType()
        } else {
            chartHelp.setChartXVisibleRange()
        }
    }

    fun invalidateChart() {
        binding.lineChart.invalidate()
    }

    fun updateChartMinMaxScaleX() {
        chartHelp.updateChartMinMaxScaleX()
    }

    @JvmOverloads
    fun moveViewToX(timeStamp: Long, updateChartExtInfo: Boolean = true) {
        // Chart X values are timestamps minus basicTimeOffset: timestamp 1000 with offset 400
        // moves to x = 600.
        binding.lineChart.moveViewToX((timeStamp - chartHelp.basicTimeOffset).toFloat())
        if (updateChartExtInfo) {
            chartHelp.updateChartExtInfo()
        }
    }

    fun getContentHeight(): Int {
        // Returns the laid-out height, which is 0 before layout and while collapsed.
        return binding.contentLy.height
    }
}
