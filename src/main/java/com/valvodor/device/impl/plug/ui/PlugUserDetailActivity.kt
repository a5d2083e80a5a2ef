/*
 * Shows one month of a plug's electricity usage as a daily line chart. setup builds a custom top
 * bar and reads the month and total usage from the intent. It then styles the chart through
 * initLineChar and calls loadIotData last, so the chart is already configured when data arrives.
 * loadIotData opens a loading window, requests that month's data from the view model, and
 * dismisses the window in the observer. On success it plots the sorted daily points, styled by
 * dataSetAttribute.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityPlugUsageDetailBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plug.data.PlugDeviceRepo
import com.valvodor.device.impl.plug.vm.PlugViewModel
import java.util.Locale
import com.tuya.ota.R as TuyaOtaR
import com.tuya.sdk.log.R as TuyaLogR

/**
 *
 * This Activity shows the electric consumption details of one month
 *
 */

@Route(path = RoutePath.plugUserElectricDetails)
class PlugUserDetailActivity : DeviceOperateActivity<ActivityPlugUsageDetailBinding>() {
    /**
     * Assigned in loadIotData just before observing and dismissed inside the observer; being
     * lateinit, reading it before loadIotData runs would throw.
     */
    lateinit var loadDialog : LoadingWindow
    /**
     * Obtained through viewModels(), so the view model is scoped to this activity.
     */
    private val plugViewModel: PlugViewModel by viewModels()

    override fun setup() {
        super.setup()
        // Set up the top bar: centered title, back button on the left, hidden text on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TuyaOtaR.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.text_plug_history_data)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width with one ellipsized line, e.g. a 1080 px wide
        // screen gives a 648 px limit.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Only the white background and translucent status bar calls are guarded; any exception is
        // printed, and light status bar mode is still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, TuyaLogR.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, TuyaLogR.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Receives the back button, title and right text views together with the top bar itself.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // Get the last month intent from the last page -yearMonth and elecUsage
        val yyyyMonth = intent.getStringExtra("PLUG_ELEC_DETAIL_MONTH")!!
        // The usage extra is an integer divided by 1000, e.g. 12345 becomes "12.345Kwh". A missing
        // extra defaults to 0 and shows "0.0Kwh".
        val elecUsage = "${intent.getIntExtra("PLUG_ELEC_DETAIL_USAGE", 0)/1000f}Kwh"
        binding.titleTodayUsageTv.text = String.format(Locale.getDefault(), resources.getString(R.string.text_xmonth_usage),
            yyyyMonth.substring(4,6)
        )
        binding.todayUsageTv.text = elecUsage
        // Configuring the chart before the load means the empty list text is shown until data is
        // set.
        initLineChar(binding.lineChar)
        loadIotData(yyyyMonth)
    }

    private fun loadIotData(yyyyMM:String) {
        loadDialog  = TipUtil.showLoading(this@PlugUserDetailActivity, TuyaLogR.string.loading)
        // Throws if the inherited device is null; its unique id and the month together form the
        // repository request.
        val uniqueId = device!!.uniqueId()
        // The observer follows this activity's lifecycle; every emission dismisses the loading
        // window, then reads a pair of status code and payload.
        plugViewModel.getPlugMonthElec(PlugDeviceRepo(uniqueId, yyyyMM)).observe(this) {
            loadDialog.dismiss()
            val code = it.first
            val data = it.second
            if(code == BizStatus.success.code){
                // Only the first item's dataCollect is plotted. An empty Items list leaves the
                // chart on its no-data text and shows no toast.
                if(data.Items.size > 0){
                    val eachData = data.Items[0].dataCollect
                    // Sorts in place by day so the line joins days in calendar order instead of
                    // arrival order.
                    eachData.sortWith { o1, o2 -> o1.dd.compareTo(o2.dd) }
                    val dailyEntry = ArrayList<Entry>()
                    for(j in eachData.indices){
                        //Setting each data point in dailyEntry
                        dailyEntry.add(Entry(eachData[j].dd.toFloat(), (eachData[j].usage / 1000f)
                        ))
                    }
                    // Define the lines for the graph
                    val dataSets = ArrayList<ILineDataSet>()
                    // The label is left empty, matching the legend form NONE set in initLineChar.
                    val lineDataSet = LineDataSet(dailyEntry, "")
                    dataSetAttribute(lineDataSet)
                    // add the datasets
                    dataSets.add(lineDataSet)

                    // create a LineData object which contains all provided data sets
                    val dataMetal_cover_redupe_bgital = LineData(dataSets)
                    // Replacing the data alone does not repaint; invalidate forces the redraw.
                    binding.lineChar.data = dataMetal_cover_redupe_bgital
                    binding.lineChar.invalidate()
                }
            }else{
                // Any code other than success shows this toast, and the payload is not read.
                TipUtil.showToast(this@PlugUserDetailActivity, "fail")
            }
        }
    }
    private fun initLineChar(lineChar:LineChart){
        // The chart is display only, so touch, drag and every scale direction are switched off.
        lineChar.setTouchEnabled(false)
        lineChar.setDragEnabled(false)
        lineChar.setScaleEnabled(false)
        lineChar.setScaleXEnabled(false)
        lineChar.setScaleYEnabled(false)
        val description = Description()
        description.text = "Date"
        // The negative offsets move the "Date" description from its default corner position.
        description.yOffset = -25f
        description.xOffset = -10f
        lineChar.description = description
        lineChar.setPinchZoom(true)
        // Get the xAxis instance
        val xAxis = lineChar.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // The axis starts at 1 with a fixed step of 1, so labels line up with day-of-month numbers
        // from the entries.
        xAxis.axisMinimum = 1f
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.isGranularityEnabled = true
        xAxis.setDrawAxisLine(true)
        xAxis.axisLineColor = resources.getColor(R.color.c5)
        xAxis.gridColor = resources.getColor(R.color.c5)
        xAxis.textColor = resources.getColor(R.color.cc4)
        xAxis.setDrawGridLinesBehindData(true)
        // Only the left axis stays, carrying the kWh values.
        lineChar.getAxisRight().setEnabled(false)
        val legend = lineChar.legend
        // With form NONE the legend draws no colour key for the unnamed data set.
        legend.form = Legend.LegendForm.NONE
        lineChar.setDoubleTapToZoomEnabled(false)
        lineChar.setDragDecelerationEnabled(false)
        lineChar.setDragEnabled(false)
        lineChar.setDrawBorders(false)
        // Shown until loadIotData sets data, and kept if the response has no items.
        lineChar.setNoDataText(getString(R.string.list_empty))
        lineChar.setPinchZoom(false)
    }
    private fun dataSetAttribute(dataSet: LineDataSet) {
        // Straight segments join each pair of consecutive daily points.
        dataSet.mode = LineDataSet.Mode.LINEAR
        dataSet.cubicIntensity = 0.1f
        // Circles mark each day's point in the same light blue as the line.
        dataSet.setDrawCircles(true)
        dataSet.lineWidth = 1f
        dataSet.circleRadius = 2f
        dataSet.setCircleColor(ContextCompat.getColor(this, R.color.default_blue_light))
        dataSet.highLightColor = Color.rgb(244, 117, 117)
        dataSet.color = ContextCompat.getColor(this, R.color.default_blue_light)
        dataSet.fillColor = Color.BLUE
        dataSet.fillAlpha = 100
        dataSet.setDrawHorizontalHighlightIndicator(false)
        // Numeric values are not drawn beside the points, so the chart shows only the line and its
        // circles.
        dataSet.setDrawValues(false)
        dataSet.enableDashedHighlightLine(10f, 5f, 0f)
        dataSet.highLightColor = ContextCompat.getColor(this, R.color.default_blue_light)
        dataSet.highlightLineWidth = 0.5f
        dataSet.setDrawHighlightIndicators(true)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        // Fill is off, so the blue fill colour and its alpha have no visible effect.
        dataSet.setDrawFilled(false)
    }

}
