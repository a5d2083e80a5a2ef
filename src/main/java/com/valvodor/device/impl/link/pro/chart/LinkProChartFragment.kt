/*
 * Shows a device's recorded history as stacked charts: five charts for the "temHumidity" data
 * type, or a single light chart for any other type. setup reads the device mac and data type from
 * the arguments and builds the charts, tabs and calendar. It then asks LinkProChartVM for data and
 * renders whatever its LiveData streams deliver. Full data replaces chart contents, appended data
 * extends them, and day data jumps every chart to one chosen day. Refresh, sync, calendar, clear
 * and export actions are refused while isLoading reports a load in progress. isLoadMore records
 * the last request so the retry button can repeat it.
 */
package com.valvodor.device.impl.link.pro.chart

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayout
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getDimen
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.FragmentLinkProChartBinding
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.view.CamEventDateView
import com.valvodor.device.impl.link.pro.view.LinkProChartView
import com.valvodor.device.impl.meter.dto.TimeType
import com.valvodor.device.impl.meter.helper.AbsHumiChartHelper
import com.valvodor.device.impl.meter.helper.DPTChartHelper
import com.valvodor.device.impl.meter.helper.Hub2DataHelper
import com.valvodor.device.impl.meter.helper.HumidityChartHelper
import com.valvodor.device.impl.meter.helper.LightChartHelper
import com.valvodor.device.impl.meter.helper.TempChartHelper
import com.valvodor.device.impl.meter.helper.VPDChartHelper
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.protocol.DeviceUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Every chart view in chartViewList receives the same data and the same time-range changes, so the
 * charts stay aligned on one time axis.
 */
class LinkProChartFragment : BaseFragment<FragmentLinkProChartBinding>() {
    // 设备 mac
    private lateinit var deviceMac: String
    /**
     * Compared only against "temHumidity"; any other value builds the light chart.
     */
    private lateinit var dataType: String // temHumidity 或光照
    /**
     * Read once, on the first non-empty display, to pick the initial scroll position: "temp"
     * scrolls to the top and "humi" scrolls to the humidity chart.
     */
    private lateinit var chartType: String // "temp" | "humi"
    private val viewModel: LinkProChartVM by viewModels()
    /**
     * Rebuilt from scratch on full or day data and grown on appended data, so it mirrors the
     * timestamps currently handed to the charts.
     */
    private val cacheData = hashSetOf<Long>() // 已加载数据的时间戳
    /**
     * True after a sync (loadMore) and false after a refresh or a day fetch; the retry listener
     * uses it to choose which request to repeat.
     */
    private var isLoadMore = false
    /**
     * The key is year and month concatenated without padding; getCurMonthMark builds the same
     * string, so lookups match.
     */
    private val dateMarkMap = hashMapOf<String, CamDateMarkInfo>() // key年月
    private var isTop = false // 是否已滚动到初始图表位置
    private val chartViewList = mutableListOf<LinkProChartView>()
    /**
     * Holds the dayKey of each day fetch; a calendar pick whose "yyyyMM" string is already here
     * jumps the charts locally with no new request.
     */
    private val monthDataCache = mutableListOf<String>()

    /**
     * Delegates.notNull throws if these are read before setup assigns today's year and month, so
     * calendar callbacks must not fire earlier.
     */
    private var curYear: Int by Delegates.notNull()
    private var curMonth: Int by Delegates.notNull()

    private lateinit var camEventDateView: CamEventDateView

    /**
     * If deviceMac or dataType is missing, setup returns before building anything and the fragment
     * stays blank. initChartView must run before showEmpty, which hides the chart views, and
     * before the tab listener, which iterates chartViewList.
     */
    override fun setup() {
        arguments?.getString("deviceMac")?.let { deviceMac = it } ?: return
        arguments?.getString("dataType")?.let { dataType = it } ?: return
        chartType = arguments?.getString("chartType") ?: "temp"
        viewModel.initState(deviceMac, dataType)
        initChartView()
        initTabView(binding.tabChartRange)
        initCalendarView()
        showEmpty()
        observeData()
        initListener()
        // Sets the calendar's month to the current one, so the first mark query and the first
        // chart load use today's month.
        LocalDate.now().apply {
            curYear = year
            curMonth = monthValue
        }
        viewModel.getExistData(curYear, curMonth)
        viewModel.loadChartData(true)
    }

    private fun initCalendarView() {
        camEventDateView = CamEventDateView(requireActivity())
        camEventDateView.setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack{
            // Marks are served from dateMarkMap when cached and otherwise requested. The two-year
            // check tests the month's last day, so a month is flagged only if even its end lies
            // before the cutoff.
            override fun onMonthChange(year: Int, month: Int) {
                curYear = year
                curMonth = month
                getCurMonthMark(year,month)
                // 超出两年则提示
                isTwoYearsAgo(YearMonth.of(year, month).atEndOfMonth())
            }
            override fun onDateSelect(calendar: Calendar) {
                // Only days that have a scheme (a mark) are handled; an unmarked day just gets a
                // "no data" toast.
                if (calendar.hasScheme()) {
                    val selectDate = LocalDate.of(calendar.year, calendar.month, calendar.day)
                    if (isTwoYearsAgo(selectDate)) return
                    camEventDateView.closeDate()
                    val yearMonth = selectDate.format(DateTimeFormatter.ofPattern("yyyyMM"))
                    // A hit switches every chart to a one-day range and moves it to local midnight
                    // of the chosen day, in epoch seconds, without contacting the view model.
                    if (monthDataCache.contains(yearMonth)) {
                        val selectSecond = selectDate.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
                        chartViewList.forEach { chartView ->
                            chartView.updateChartTimeType(TimeType.DAY,1,false)
                            chartView.moveViewToX(selectSecond)
                            chartView.chartHelp?.apply {
                                updateLabelSetting()
                                updateChartExtInfoDelay()
                            }
                        }
                        return
                    }
                    // 用日期从后台获取
                    viewModel.getDayChartData(yearMonth,selectDate,monthDataCache)
                    // Clearing isLoadMore makes a retry after a failed day fetch call
                    // loadChartData rather than loadMore.
                    isLoadMore = false
                    binding.loadLongTimeView.setProgressState(0)
                } else {
                    TipUtil.showToast(requireActivity(), R.string.meter_no_data)
                }
            }

            override fun onShowListener() {
                binding.ivCalendar.setImageResource(R.mipmap.icon_arrow_up_24)
            }

            override fun onDismissListener() {
                binding.ivCalendar.setImageResource(R.mipmap.icon_chart_calendar)
            }
        })
        camEventDateView.setToadyLyVisible(true)
        // The extra flags passed here differ from the plain month query; their meaning lives in
        // the view model.
        camEventDateView.setRefreshListener {
            viewModel.getExistData(curYear,curMonth,true,true)
        }
        // The busy check runs first, so the calendar cannot open while chart data is loading.
        binding.ivCalendar.clickWithTrigger {
            if (isLoading()) {
                TipUtil.showToast(requireActivity(), R.string.meter_data_loading_action_reject)
                return@clickWithTrigger
            }
            getCurMonthMark(curYear,curMonth)
            camEventDateView.openDate(binding.tabsContainer, binding.vGrayBg, null)
        }
    }

    /**
     * Returns true and shows a blocking one-button dialog when localDate's local midnight falls
     * before a cutoff two years back. The dialog text depends on whether the device reports
     * cloudServiceAble.
     */
    private fun isTwoYearsAgo(localDate: LocalDate):Boolean {
        val isSupportCloud = (DeviceUtil.getDevice(deviceMac) as PhysicalDevice?)?.cloudServiceAble == true
        val date = java.util.Calendar.getInstance()
        // The cutoff is today's wall-clock time moved back two years with the hour and minute set
        // to zero. Its seconds and milliseconds are left as they are.
        date.set(java.util.Calendar.YEAR, date.get(java.util.Calendar.YEAR) - 2)
        date.set(java.util.Calendar.HOUR_OF_DAY,0)
        date.set(java.util.Calendar.MINUTE,0)
        // Despite the name, this holds epoch milliseconds, the same unit as date.time.time on the
        // next comparison.
        val twoYearsAgoSecond = localDate.atStartOfDay().atZone(ZoneId.systemDefault())
            .toInstant().toEpochMilli()
        val curSecond = date.time.time
        if (twoYearsAgoSecond < curSecond) {
            val button = Button().apply {
                text = resIdToString(R.string.ok_i_know)
                textColor = ContextCompat.getColor(requireContext(), com.tuya.ota.R.color.blue)
                onClickListener = DialogInterface.OnClickListener { di, _ -> di.dismiss() }
            }
            SBAlertDialog.Builder(requireActivity())
                .setCancelable(false)
                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                .setTitle(resIdToString(R.string.meter_data_yearlimit_title))
                .setContent(if (isSupportCloud) resIdToString(R.string.meter_data_yearlimit_cloud_content) else resIdToString(R.string.meter_data_yearlimit_content))
                .addButton(button)
                .show()
            return true
        }
        return false
    }
    private fun initListener() {
        // The refresh spinner is only cleared by the loadingState observer, so a rejected refresh
        // still leaves it to that observer.
        binding.swipeRL.setOnRefreshListener {
            if (isLoading()) {
                TipUtil.showToast(requireActivity(), R.string.meter_data_loading_action_reject)
                return@setOnRefreshListener
            }
            isLoadMore = false
            binding.loadLongTimeView.setProgressState(0)
            viewModel.loadChartData()
        }
        binding.btnSyncData.clickWithTrigger {
            loadMore()
        }
        // Only members with at least the MANAGER family role see the clear button.
        binding.btnClearData.visibility = if (FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) View.VISIBLE else View.GONE
        binding.btnClearData.clickWithTrigger {
            // isCanOperation returns true when the action must be blocked, either because data is
            // loading or because the empty layout is showing.
            if (isCanOperation()) return@clickWithTrigger
            TipUtil.showConfirmDialog(
                requireActivity(),
                getString(R.string.meter_data_delete_alert_title),
                getString(R.string.meter_data_clear_cloud_tips),
                R.string.meter_clear,
                onConfirm = { viewModel.clearData() }
            )
        }
        binding.btnExport.clickWithTrigger {
            if (isCanOperation()) return@clickWithTrigger
            ARouterUtil.navigation(
                requireActivity(),
                "/device/hub2ExportData",
                "deviceMac",
                deviceMac,
                "dataType" ,
                dataType
            )
        }
        // Repeats whichever request last used the long-load view, then moves its progress state to
        // 1.
        binding.loadLongTimeView.setRetryListener {
            if (isLoadMore) {
                viewModel.loadMore()
            }else {
                viewModel.loadChartData()
            }
            binding.loadLongTimeView.setProgressState(1)
        }
    }
    /**
     * Returns true to block, showing a toast that explains why. Callers return early on true.
     */
    private fun isCanOperation():Boolean {
        if (isLoading()) {
            TipUtil.showToast(requireActivity(), R.string.meter_data_loading_action_reject)
            return true
        }
        if (binding.emptyLayout.visibility == View.VISIBLE) {
            TipUtil.showToast(requireActivity(), R.string.meter_no_data_alert)
            return true
        }
        return false
    }
    private fun loadMore() {
        if (isLoading()) {
            TipUtil.showToast(requireActivity(), R.string.meter_data_loading_action_reject)
            return
        }
        isLoadMore = true
        binding.loadLongTimeView.setProgressState(0)
        viewModel.loadMore()
    }
    /**
     * Either source counts as busy: the view model's loading flag or the long-load progress view
     * still running.
     */
    fun isLoading(): Boolean {
        return viewModel.loadingState.value == true || binding.loadLongTimeView.isLoading()
    }
    private fun observeData(){
        // The loading dialog is skipped while the swipe layout is already showing its own refresh
        // spinner, so only one indicator is visible. The false branch clears both indicators.
        viewModel.loadingState.observe(this) {
            if (it) {
                if (!binding.swipeRL.isRefreshing) {
                    showLoading(requireActivity())
                }
            } else {
                hideLoading()
                binding.swipeRL.isRefreshing = false
            }
        }
        // Every state message is toasted. A non-success code during a long load puts the progress
        // view into state 2, the state from which the retry listener can run.
        viewModel.stateLiveData.observe(this) {
            TipUtil.showToast(requireActivity(), it.msg)
            if (binding.loadLongTimeView.isLoading() && it.code != BizStatus.success.code) {
                binding.loadLongTimeView.setProgressState(2)
            }
        }
        // Full data replaces both cacheData and chart contents. An empty list switches to the
        // empty layout and leaves the charts untouched.
        viewModel.fullMeterData.observe(this) {
            // 全量数据
            cacheData.clear()
            if (it.isEmpty()) {
                showEmpty()
            } else {
                showNotEmpty()
                cacheData.addAll(it.map { item->item.timeStamp })
                chartViewList.forEach { chartView ->
                    chartView.updateData(it)
                    // Reapplies the selected tab's range, because new data alone does not reset
                    // the visible window.
                    chartView.updateChartTimeType(getTabTimeType(binding.tabChartRange.selectedTabPosition))
                }
            }
        }
        viewModel.appendMeterData.observe(this) {
            // 追加数据
            if (it.isNotEmpty()) {
                showNotEmpty()
                cacheData.addAll(it.map { item->item.timeStamp })
                chartViewList.forEach { chartView ->
                    val isChartNull = chartView.isChartEmpty()
                    chartView.appendData(it)
                    if (isChartNull) {
                        chartView.updateChartTimeType(getTabTimeType(binding.tabChartRange.selectedTabPosition))
                    }
                }
            }
        }

        viewModel.dateMarkLiveData.observe(this) {
            // Every month's marks are cached, but only the month currently shown in the calendar
            // is pushed to the view.
            dateMarkMap.put("${it.year}${it.month}",it) // 缓存用
            if (curYear == it.year && curMonth == it.month) {
                camEventDateView.setMarkDate(it)
            }
        }

        // Replaces chart contents with the single day's data in a one-day range at that day's
        // start second, then refreshes the summary from the view model.
        viewModel.dayChartLiveData.observe(this) { it ->
            showNotEmpty()
            cacheData.clear()
            monthDataCache.add(it.dayKey)
            cacheData.addAll(it.chartList.map { item->item.timeStamp })
            chartViewList.forEach { chartView ->
                chartView.updateChartTimeType(TimeType.DAY,1,false)
                chartView.updateData(it.chartList)
                chartView.moveViewToX(it.daySecond)
                chartView.chartHelp?.apply {
                    updateLabelSetting()
                    updateChartExtInfoDelay()
                }
            }

            updateSummaryText()
        }

        // A value of 0 ends the load: the progress view is set to success, isLoadMore is cleared
        // and the summary is recomputed.
        viewModel.loadDataTimeLiveData.observe(this) {
            if (it == 0L) {
                isLoadMore = false
                binding.loadLongTimeView.setSuccess()
                updateSummaryText()
                return@observe
            }
            // Only loads whose reported time exceeds LOAD_THRESHOLD_TIME show the long-load
            // progress view, and only if it is not already running. Its step size comes from
            // MeterChartUtil.getProgressStep.
            if (it > LOAD_THRESHOLD_TIME) {
                if (!binding.loadLongTimeView.isLoading()) {
                    binding.loadLongTimeView.progressStep = MeterChartUtil.getProgressStep(it)
                    binding.loadLongTimeView.setProgressState(1)
                }
            }
        }
    }
    /**
     * Clearing the list and the container first means a second call rebuilds the charts rather
     * than duplicating them.
     */
    private fun initChartView() {
        chartViewList.clear()
        binding.llChart.removeAllViews()
        // One Hub2DataHelper instance is passed to every chart helper built below.
        val dataHelper = Hub2DataHelper()
        if (dataType == "temHumidity") {
            val tempChartView = LinkProChartView(requireActivity()) { chartView ->
                TempChartHelper(chartView, dataHelper)
            }
            val humiChartView = LinkProChartView(requireActivity()) { chartView ->
                HumidityChartHelper(chartView, dataHelper)
            }
            val absHumiChartView = LinkProChartView(requireActivity()) { chartView ->
                AbsHumiChartHelper(chartView, dataHelper)
            }

            val dptChartView = LinkProChartView(requireActivity()) { chartView ->
                DPTChartHelper(chartView, dataHelper)
            }

            val vpdChartView = LinkProChartView(requireActivity()) { chartView ->
                VPDChartHelper(chartView, dataHelper)
            }
            chartViewList.add(tempChartView)
            chartViewList.add(humiChartView)
            chartViewList.add(absHumiChartView)
            chartViewList.add(dptChartView)
            chartViewList.add(vpdChartView)


            // If humidity is in percent, the absolute-humidity chart follows the saved view-model
            // flag. Otherwise the flag is forced to true and the chart is always shown. Each
            // switch callback writes the user's choice back to the view model.
            val isHumiP = if (MeterUtil.isHumiUnitP()) {
                 viewModel.isShowAbsHumiChart // 在湿度是百分比的情况下，有保存就展示保存数据，没有保存过就默认展示
            } else {
                 viewModel.isShowAbsHumiChart = true
                true // 湿度单位不是百分比，始终展示绝对湿度
            }
            absHumiChartView.setSwitchShow(isHumiP) {
                viewModel.isShowAbsHumiChart = it
            }

            dptChartView.setSwitchShow(viewModel.isShowDPTChart) {
                viewModel.isShowDPTChart = it
            }

            vpdChartView.setSwitchShow(viewModel.isShowVPDChart) {
                viewModel.isShowVPDChart = it
            }
        } else {
            val lightChartView = LinkProChartView(requireActivity()) { chartView ->
                LightChartHelper(chartView, dataHelper)
            }
            chartViewList.add(lightChartView)
        }

        // 添加到视图中
        val arrayList = arrayOf(binding.meterScrollView, binding.swipeRL).toList()
        chartViewList.forEach { chartView ->
            val layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = getDimen(com.tuya.ota.R.dimen.dp_10)
            layoutParams.marginEnd = getDimen(com.tuya.ota.R.dimen.dp_16)
            layoutParams.marginStart = getDimen(com.tuya.ota.R.dimen.dp_16)
            // Each chart receives the helpers of all the other charts, excluding its own, as
            // syncChartHelpList.
            val otherChartView = chartViewList.filter { it != chartView }
            chartView.syncChartHelpList = otherChartView.map { it.chartHelp }
            chartView.requestDisallowInterceptTouchEvent(arrayList)
            binding.llChart.addView(chartView, layoutParams)
        }
    }

    /**
     * 初始化时间范围Tab：日周月年
     */
    private fun initTabView(tabLayout: TabLayout) {
        // 创建并设置Tab
        tabLayout.addTab(tabLayout.newTab().also { tab ->
            tab.setCustomView(R.layout.tab_item_single_text)
            // Tab order must match getTabTimeType: position 0 is day, 1 week, 2 month and 3 year.
            tab.findTabCustomTextView()?.setText(R.string.day_abbr_general)
        })
        tabLayout.addTab(tabLayout.newTab().also { tab ->
            tab.setCustomView(R.layout.tab_item_single_text)
            tab.findTabCustomTextView()?.setText(R.string.week_abbr_general)
        })
        tabLayout.addTab(tabLayout.newTab().also { tab ->
            tab.setCustomView(R.layout.tab_item_single_text)
            tab.findTabCustomTextView()?.setText(R.string.mon_abbr_general)
        })
        tabLayout.addTab(tabLayout.newTab().also { tab ->
            tab.setCustomView(R.layout.tab_item_single_text)
            tab.findTabCustomTextView()?.setText(R.string.year_abbr_general)
        })
        with(tabLayout) {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.also {
                        val position = it.position
                        camEventDateView.closeDate()
                        tab.findTabCustomTextView()?.setTypeface(null, Typeface.BOLD)
                        val tabType = getTabTimeType(position)
                        // The first switch to the year tab starts loadMore when the view model
                        // reports the year data as not yet loaded.
                        if (tabType == TimeType.YEAR && !viewModel.isLoadedYear) {
                            // 年视图数据未加载时加载更多
                            loadMore()
                        }
                        chartViewList.forEach { chartView ->
                            val curVisibleLastTimestamp = chartView.chartHelp?.curVisibleLastTimestamp!!
                            chartView.chartHelp!!.timeType = tabType
                            chartView.chartHelp!!.setXRange()
                            chartView.chartHelp!!.setChartXVisibleRange()
                            val fullRangeMaxX = chartView.chartHelp!!.timeRange
                            // Non-year tabs keep the same right edge. With last visible timestamp
                            // T and range R, the chart moves to start T−R.
                            // getLastVisibleTimestampExceptYear takes priority, and the value from
                            // before the switch is used only when it returns −1. The year tab
                            // starts at the first data timestamp.
                            var start = -1L
                            if (tabType == TimeType.YEAR) {
                                start = chartView.chartHelp!!.firstDataTimestamp
                            } else {
                                val exceptYearVisibleLastTimestamp = chartView.chartHelp!!.getLastVisibleTimestampExceptYear()
                                start = if (exceptYearVisibleLastTimestamp != -1L) {
                                    exceptYearVisibleLastTimestamp - fullRangeMaxX
                                } else {
                                    curVisibleLastTimestamp - fullRangeMaxX
                                }
                            }
                            chartView.moveViewToX(start,false)
                            chartView.chartHelp!!.updateChartExtInfoDelay()
                            // The chart is redrawn once more 200 ms after the move, within
                            // lifecycleScope, so the coroutine is cancelled if the fragment is
                            // destroyed.
                            lifecycleScope.launch {
                                delay(200L)
                                chartView.invalidateChart()
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.findTabCustomTextView()?.setTypeface(null, Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab?.findTabCustomTextView()?.setTypeface(null, Typeface.BOLD)
                }
            })
        }
    }
    /**
     * Any position outside 0–3 falls back to DAY.
     */
    private fun getTabTimeType(position:Int):TimeType {
        return when(position) {
            0-> TimeType.DAY
            1-> TimeType.WEEK
            2-> TimeType.MONTH
            3-> TimeType.YEAR
            else->TimeType.DAY
        }
    }

    private fun showEmpty() {
        binding.emptyLayout.visibility = View.VISIBLE
        chartViewList.forEach {
           it.visibility = View.GONE
        }
        binding.btnSyncData.setTextColor(resIdToColor(R.color.c1))
        binding.btnExport.setTextColor(resIdToColor(R.color.c1))
        binding.btnClearData.setTextColor(resIdToColor(R.color.colorAccent30))
        // Keeps the text before the first ASCII or full-width colon and appends ':'. For example,
        // "Saved: 12" becomes "Saved:", which shows the label with no count.
        val countText = getString(R.string.text_meter_data_fragment_sample_saved_sub).split(
            ':',
            '：'
        )[0] + ":"
        binding.tvCount.text = countText
        binding.tvLastRecordTime.text = getString(R.string.string_meter_summary_date, "")
    }
    private fun showNotEmpty() {
        binding.emptyLayout.visibility = View.GONE
        chartViewList.forEach {
            it.visibility = View.VISIBLE
        }
        binding.btnSyncData.setTextColor(resIdToColor(R.color.cc4))
        binding.btnExport.setTextColor(resIdToColor(R.color.cc4))
        binding.btnClearData.setTextColor(resIdToColor(R.color.c1))

        // 调整所有的高度
        val visibleSwitchList = chartViewList.filter { it.chartHelp?.switchEnable == true || it.isShow }
        val switchList = chartViewList.filter { it.chartHelp?.switchEnable == true }
        if (visibleSwitchList.isNotEmpty() && switchList.isNotEmpty()) {
            val height = visibleSwitchList.first()
            height.post {
                switchList.forEach {
                    it.originHeight = height.getContentHeight()
                }
            }
        }

        // isTop makes the initial scroll happen only on the first non-empty display, so later data
        // updates do not move the user's scroll position.
        if (!isTop) {
            if (chartType == "temp") {
                binding.meterScrollView.scrollTo(0, 0)
            } else if (chartType == "humi") {
                val dtChartLabel = if (MeterUtil.isHumiUnitP()) {
                    resIdToString(R.string.text_humidity)
                } else {
                    resIdToString(R.string.io_sensor_abs_humidity)
                }
                // Finds the target chart by its dataset label, which follows the humidity unit. If
                // no label matches, no scroll happens but isTop is still set.
                val headerView = chartViewList.find { it.chartHelp?.dataSetLabel == dtChartLabel }
                if (headerView != null) {
                    headerView.post {
                        binding.meterScrollView.scrollTo(0,headerView.top)
                    }
                }
            }
            isTop = true
        }
    }

    private fun TabLayout.Tab.findTabCustomTextView(): TextView? {
        return customView?.findViewById(R.id.tab_text)
    }

    /**
     * Every chart helper is destroyed before the list is cleared. After this, chartViewList is
     * empty, so any later observer callback does nothing to the charts.
     */
    override fun onDestroy() {
        chartViewList.forEach {
            it.chartHelp?.destroy()
        }
        chartViewList.clear()
        super.onDestroy()
    }

    /**
     * Uses the cached marks when present. Otherwise it requests the month with the view model's
     * extra flag set, and the marks arrive through dateMarkLiveData.
     */
    private fun getCurMonthMark(year:Int,month:Int) {
        val mark = dateMarkMap.get("$year$month")
        if (mark != null) {
            camEventDateView.setMarkDate(mark)
        } else {
            viewModel.getExistData(year,month,true)
        }
    }

    /**
     * A stored count of zero forces the empty layout. Otherwise the count and last-record text
     * come from the first chart's helper, and a null pair leaves the current text unchanged.
     */
    private fun updateSummaryText() {
        val historyDataCount = viewModel.getDBDataCount()
        val mLatestDataTimestamp = viewModel.getLastRecordTime()
        if (historyDataCount == 0) {
            showEmpty()
        } else {
            val helper = chartViewList.firstOrNull()?.chartHelp
            helper?.let {
                val spanText = it.getSummaryText(requireContext(), historyDataCount, mLatestDataTimestamp)
                if (spanText != null) {
                    binding.tvCount.text = spanText.first
                    binding.tvLastRecordTime.text = spanText.second
                }
            }
        }
    }

    companion object {
        /**
         * Load-time values reported by loadDataTimeLiveData must exceed this constant before the
         * long-load progress view appears.
         */
        const val LOAD_THRESHOLD_TIME = 4320000

        /**
         * The bundle keys must match the ones setup reads. chartType is optional there and
         * defaults to "temp".
         */
        fun getInstant(deviceMac:String,dataType:String,chartType:String):LinkProChartFragment {
            val fragment = LinkProChartFragment()
            val bundle = Bundle().apply {
                putString("deviceMac",deviceMac)
                putString("dataType",dataType)
                putString("chartType",chartType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
