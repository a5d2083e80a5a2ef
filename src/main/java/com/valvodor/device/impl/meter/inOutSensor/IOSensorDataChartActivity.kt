/*
 * Shows the recorded history of a sensor device as the temperature, humidity, DPT, VPD and AbsHumi
 * line charts, with a live-value panel, a range tab bar and a month calendar. Only three device
 * types are accepted. setup builds the top bar and then must call initChartView first, because
 * initTabView, observeData and each chart's gesture listener copy ioSensorHelperSet into a local
 * at call time and would otherwise hold null. Data flows from OutdoorSensorChartDataViewModel's
 * LiveData into the shared IOSensorHelperSet, which updates all five charts together, while tab,
 * calendar and gesture events call back into that set to change range and position. Scanning and
 * the MQTT status listener run between onStart and onStop.
 */
package com.valvodor.device.impl.meter.inOutSensor

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.ext.click
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.setTextBold
import com.valvodor.common.ext.setTextNormal
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.color
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityOutdoorSensorChartsBinding
import com.valvodor.device.databinding.ItemOtsChartLayoutBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.view.CamEventDateView
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.meter.MeterDataRecoverManager
import com.valvodor.device.impl.meter.dialog.MeterBottomDescDialog
import com.valvodor.device.impl.meter.dto.TimeType
import com.valvodor.device.impl.meter.helper.AbsHumiChartHelper
import com.valvodor.device.impl.meter.helper.DPTChartHelper
import com.valvodor.device.impl.meter.helper.HumidityChartHelper
import com.valvodor.device.impl.meter.helper.IOSensorHelperSet
import com.valvodor.device.impl.meter.helper.MeterChartHelper
import com.valvodor.device.impl.meter.helper.MeterDataHelper
import com.valvodor.device.impl.meter.helper.TempChartHelper
import com.valvodor.device.impl.meter.helper.VPDChartHelper
import com.valvodor.device.impl.meter.inOutSensor.vm.OutdoorSensorChartDataViewModel
import com.valvodor.device.impl.meter.vm.MeterViewModelFactory
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.manager.DeviceStatusChangedListener
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.util.FirmwareUpgradeMessageUtil
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import kotlin.properties.Delegates

/**
 * Registered under the IOSensor data route so it can be opened by path; the device and view
 * binding come from DeviceOperateActivity, and MQTT device status pushes arrive through
 * DeviceStatusChangedListener while the screen is started.
 */
@Route(path = RoutePath.IOSensor.deviceIOSensorData)
class IOSensorDataChartActivity : DeviceOperateActivity<ActivityOutdoorSensorChartsBinding>(),
    IDeviceOperateDelegate,
    DeviceStatusChangedListener {
    /**
     * Prefix for every log line written here, so these entries can be filtered together.
     */
    val tag = "WoIOSensorLog"
    /**
     * Created lazily on first access, and the factory dereferences device with !!; setup rejects a
     * null device (its devType is then null and fails the type check) before touching viewModel,
     * so the first access happens only with a device present.
     */
    val viewModel by viewModels<OutdoorSensorChartDataViewModel> { MeterViewModelFactory(device!!) }
    /**
     * Receives the checkDisconnectHub calls, which this activity forwards unchanged.
     */
    private val delegate = DeviceOperateDelegate()
    /**
     * Records button taps by event name; each click handler calls it before its own guards, so
     * taps that are then ignored are still recorded.
     */
    private val tracker = IOSensorEventTracker

    /**
     * Null until initChartView assigns it; groups the five chart helpers so one call updates every
     * chart.
     */
    private var ioSensorHelperSet: IOSensorHelperSet<MeterData>? = null
    /**
     * Lateinit: assigned in setup and read in onResume to write the device name, so reading it
     * before setup assigns it throws.
     */
    private lateinit var wrapper: QMUITopBarWrapper
    /**
     * The last loading window shown from showLoading; dismissed on a false signal and in
     * onDestroy.
     */
    private var loadingDialog: LoadingWindow? = null
    /**
     * Timestamps of the points currently charted: replaced on each full or day load and extended
     * on appends; being a set, a repeated timestamp is held once.
     */
    private val cacheData = HashSet<Long>()

    /**
     * Validates the device type, builds a custom top bar, then wires charts, tabs, listeners,
     * observers and calendar before asking the view model for data.
     */
    override fun setup() {
        super.setup()
        val devType = device?.devType
        // Only the three listed device types are charted; any other type, including a null device,
        // shows an error and closes the screen before the view model is created.
        if (devType != DeviceType.WoIOSensor.code
            && devType != DeviceType.WoMeterPlus.code
            && devType != DeviceType.WoMeter.code
        ) {
            Logger.d("$tag setup err")
            showMessage(getString(R.string.error_please_try_again))
            finish()
            return
        }
        val deviceMac = viewModel.deviceMac
        val topbar = binding.topbar
        val deviceName = viewModel.deviceName
        val titleView = TextView(this)
        // The dimension is read in pixels, so it is applied with COMPLEX_UNIT_PX rather than as
        // sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // With no name the title is hidden instead of leaving an empty centered view.
        if (deviceName != null) {
            titleView.text = deviceName
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen, and long
        // names end in an ellipsis on one line.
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
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // Starts hidden with an empty click handler; replaceRightText2Image below turns this slot
        // into the settings icon.
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Colour setup is wrapped so that a failure only prints the stack trace and the screen
        // still opens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Keeps the three top bar views together; onResume writes the current device name into its
        // centerTextView.
        wrapper = QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // The settings action runs inside lifecycleScope, so the stopBleAndOpenSettings coroutine
        // is bound to this activity's lifecycle.
        wrapper.replaceRightText2Image(this, R.mipmap.icon_menu_setting) {
            lifecycleScope.launch {
                stopBleAndOpenSettings(deviceMac)
            }
        }

        // Order matters: initChartView creates ioSensorHelperSet, which initTabView and
        // observeData capture into locals; calling them earlier would leave their handlers with
        // null.
        initChartView()
        initTabView(binding.tabChartRange, deviceMac)
        initViewListener()
        // Starts in the empty state; the first fullMeterData result decides whether the charts
        // appear.
        showEmpty(true)
        observeData()
        initCalendarView()
        viewModel.loadData()
        // Scanning follows the Bluetooth state: true starts it, false stops it.
        BLEStateMonitor.observe(this) {
            if (it) viewModel.startScan() else viewModel.stopScan()
        }

        // The first-use notice is posted to the root view so it appears after layout;
        // saveFirstInit is called as soon as it is shown, so it appears once whichever button is
        // pressed.
        if (viewModel.isFirstInit) {
            binding.root.post {
                // Joins four tip strings with blank lines between them into one left-aligned
                // message.
                val content = getString(R.string.io_sensor_init_tip) + "\n\n" +
                        getString(R.string.io_sensor_unit_set_tip) + "\n\n" +
                        getString(R.string.io_sensor_to_setting_tip) + "\n\n" +
                        getString(R.string.io_sensor_unit_desc_tip)
                // Not cancelable, so the dialog is left through one of its two buttons.
                SBAlertDialog
                    .Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.bot_attention)
                    .setContent(content)
                    .setContentGravity(Gravity.START)
                    .setPositiveButton(
                        Button().apply {
                            text = (R.string.ok_i_know.resIdToString())
                            setTextColor(ContextCompat.getColor(this@IOSensorDataChartActivity, R.color.cc4))
                            setTextStyle(Typeface.BOLD)
                        }
                    )
                    .setNegativeButton(
                        Button().apply {
                            text = (R.string.device_common_to_settings.resIdToString())
                            setTextColor(ContextCompat.getColor(this@IOSensorDataChartActivity, R.color.cc4))
                            setTextStyle(Typeface.BOLD)
                            // Only the second button has its own action, opening the user
                            // preference screen by route; the first has no listener set here.
                            setOnClickListener { _, _ ->
                                ARouterUtil.navigation("/user/userPreference")
                            }
                        }
                    )
                    .show()
                viewModel.saveFirstInit()
            }
        }
    }

    /**
     * Builds five range tabs, reacts to a selection by switching the helper set's TimeType and
     * keeping the view near the same time, then restores the tab last saved for this mac.
     */
    private fun initTabView(
        tabLayout: TabLayout,
        mac: String
    ) {
        val helperSet = this.ioSensorHelperSet
        tabLayout.run {
            // Tab positions are matched against TimeType ordinals below, so these tabs must be
            // added in the same order as the HOUR, DAY, WEEK, MONTH and YEAR cases.
            val hour = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.hour_abbr_general)
            }
            val day = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.day_abbr_general)
            }
            val week = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.week_abbr_general)
            }
            val month = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.mon_abbr_general)
            }
            val year = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.year_abbr_general)
            }
            // 初始化 目前使用独立tab布局,需要在这里动态添加tab
            addTab(hour)
            addTab(day)
            addTab(week)
            addTab(month)
            addTab(year)
            // Bold marks the selected tab; the unselected and reselected callbacks keep the text
            // weight in step.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    findTabCustomTextView(tab)?.setTypeface(null, Typeface.BOLD)
                    // 切换前第一个图表可见区域的最后时间戳
                    val curVisibleLastTimestamp = helperSet?.helperList?.get(0)?.curVisibleLastTimestamp
                    // Positions 0 to 4 pick the matching TimeType; a position with no matching
                    // ordinal changes nothing.
                    when (tab.position) {
                        TimeType.HOUR.ordinal -> {
                            helperSet?.setTimeType(TimeType.HOUR)
                        }

                        TimeType.DAY.ordinal -> {
                            helperSet?.setTimeType(TimeType.DAY)
                        }

                        TimeType.WEEK.ordinal -> {
                            helperSet?.setTimeType(TimeType.WEEK)
                        }

                        TimeType.MONTH.ordinal -> {
                            helperSet?.setTimeType(TimeType.MONTH)
                        }

                        TimeType.YEAR.ordinal -> {
                            helperSet?.setTimeType(TimeType.YEAR)
                        }
                    }

                    // When a previous position is known the view is moved to keep context;
                    // helperSet cannot be null inside this branch, because the timestamp was read
                    // from it.
                    if (curVisibleLastTimestamp != null) {
                        val oldVisibleLastTimestamp = curVisibleLastTimestamp
                        // Runs before targetX is computed, so the helper values read below are
                        // read after the range change.
                        helperSet!!.setChartXRangeByTimeType()

                        // YEAR jumps to the first data point; HOUR jumps near the last cached
                        // point when the old view ended past it; other cases subtract timeRange
                        // from an end timestamp to get the window start, e.g. an end of 90000 and
                        // a timeRange of 3600 give 86400. A -1 from
                        // getLastVisibleTimestampExceptYear means no value, so the pre-switch
                        // timestamp is used.
                        val targetX = if (tab.position == TimeType.YEAR.ordinal) {
                            helperSet.helperList[0].firstDataTimestamp
                        } else if (tab.position == TimeType.HOUR.ordinal && oldVisibleLastTimestamp > helperSet.helperList[0].lastCacheDataTime()) {
                            helperSet.helperList[0].lastCacheDataTime() - helperSet.helperList[0].timeRange
                        } else {
                            val visibleRange = helperSet.helperList[0].timeRange
                            val lastVisibleTimestampExceptYear = helperSet.helperList[0].getLastVisibleTimestampExceptYear()
                            if (lastVisibleTimestampExceptYear != -1L) {
                                lastVisibleTimestampExceptYear - visibleRange
                            } else {
                                oldVisibleLastTimestamp - visibleRange
                            }
                        }
                        // After the move the delayed extra info is refreshed, the same call a
                        // finished chart gesture makes.
                        helperSet.moveViewToX(targetX)
                        helperSet.updateExtInfoDelay()
                    } else {
                        // With no known position, only the zoom range for the new type is applied.
                        helperSet?.setScaleRangeByTimeType()
                    }
                    // Label settings are updated in a coroutine bound to the activity lifecycle.
                    lifecycleScope.launch {
                        helperSet?.updateLabelSetting()
                    }
                    // Saves the choice per device mac, which getSelectedTabIndex reads back on the
                    // next visit.
                    viewModel.setSelectedTabIndex(tab.position, mac)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    findTabCustomTextView(tab)?.setTypeface(null, Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    findTabCustomTextView(tab)?.setTypeface(null, Typeface.BOLD)
                }
            })
            // An index with no tab, such as one past the fifth, falls back to hour. The first
            // addTab already selected hour before the listener was added, and selecting an already
            // selected tab reaches onTabReselected, not onTabSelected.
            val defaultSelected = viewModel.getSelectedTabIndex(mac)
            val tabAt = this.getTabAt(defaultSelected)
            if (tabAt != null) {
                selectTab(tabAt)
            } else {
                selectTab(hour)
            }
        }
    }

    /**
     * Returns null when the tab has no custom view or the layout lacks tab_text, so callers use
     * safe calls.
     */
    private fun findTabCustomTextView(tab: TabLayout.Tab): TextView? {
        return tab.customView?.findViewById(R.id.tab_text)
    }

    /**
     * Creates one helper per chart around a single MeterDataHelper, groups them in
     * ioSensorHelperSet, then binds each chart item's views and visibility switch.
     */
    private fun initChartView() {
        val tempLC = binding.tempChart.lineChart
        val humiLC = binding.humidityChart.lineChart
        val dptLC = binding.dptChart.lineChart
        val vpdLC = binding.vpdChart.lineChart
        val absHumiLC = binding.absHumiChart.lineChart

        // Shared by all five helpers, so every chart works from the same data helper instance.
        val meterDataHelper = MeterDataHelper()
        val tempChartHelper = TempChartHelper(tempLC, meterDataHelper)
        val humidityChartHelper = HumidityChartHelper(humiLC, meterDataHelper)
        val dptChartHelper = DPTChartHelper(dptLC, meterDataHelper)
        val vpdChartHelper = VPDChartHelper(vpdLC, meterDataHelper)
        val absHumiChartHelper = AbsHumiChartHelper(absHumiLC, meterDataHelper)
        // The scroll view and swipe-refresh layout are passed so that a drag on a chart is not
        // taken over by those parents.
        ioSensorHelperSet = IOSensorHelperSet(
            tempChartHelper,
            humidityChartHelper,
            dptChartHelper,
            vpdChartHelper,
            absHumiChartHelper
        ).apply {
            // 解决滑动冲突
            requestDisallowInterceptTouchEvent(
                listOf(
                    binding.meterScrollView,
                    binding.swipeRL
                )
            )
        }

        initSingleChart(binding.tempChart, tempChartHelper)
        initSingleChart(binding.humidityChart, humidityChartHelper)
        initSingleChart(binding.dptChart, dptChartHelper)
        initSingleChart(binding.vpdChart, vpdChartHelper)
        initSingleChart(binding.absHumiChart, absHumiChartHelper)

        // Only the DPT, VPD and AbsHumi charts get a show/hide switch, seeded from the view
        // model's saved state; temperature and humidity stay expanded.
        initChartSwitch(binding.dptChart, viewModel.isShowDPTChart)
        initChartSwitch(binding.vpdChart, viewModel.isShowVPDChart)
        initChartSwitch(binding.absHumiChart, viewModel.isShowAbsHumiChart)

        // Only the temperature helper drives the summary row; a true emission rebuilds it from the
        // view model, the pair's first part going to count and the second to lastRecordTime.
        tempChartHelper.totalCountChange.observe(this) {
            if (it) {
                val summaryText = tempChartHelper.getSummaryText(this, viewModel.totalCount(), viewModel.lastRecordTime())
                binding.count.text = summaryText.first
                binding.lastRecordTime.text = summaryText.second
            }
        }
    }

    /**
     * The parameter named binding shadows the activity's binding, so every binding here is the
     * single chart item. Fills labels and units, links the value group and marker to the helper,
     * and wires FAQ, gestures, range, min/max and average texts and marker callbacks.
     */
    private fun initSingleChart(binding: ItemOtsChartLayoutBinding, chartHelper: MeterChartHelper<MeterData>) {
        binding.chartTypeText.text = chartHelper.dataSetLabel
        binding.tvAvgValueUnit.text = chartHelper.unit
        binding.tvMaxValueUnit.text = chartHelper.unit
        binding.tvMinValueUnit.text = chartHelper.unit
        val groupChartValue = binding.groupChartValue
        val markerContent = binding.markerContent
        chartHelper.chartView = groupChartValue
        chartHelper.markerView = binding.markerContent

        // The FAQ icon shows only when faqContent is non-empty, which is what keeps the !! below
        // from meeting null through a visible icon.
        binding.chartFaq.isVisible = chartHelper.faqContent.isNullOrEmpty().not()
        binding.chartFaq.click {
            MeterBottomDescDialog(this).apply {
                updateInfo(chartHelper.dataSetLabel, chartHelper.faqContent!!, chartHelper.chartIcon)
            }.show()
        }

        // Titles are compared with localized strings, so the match follows the device language;
        // other labels keep the layout's colour.
        when (chartHelper.dataSetLabel) {
            R.string.text_temperature.resIdToString() -> {
                binding.chartTypeText.setTextColor(R.color.c5.resIdToColor())
            }
            R.string.text_humidity.resIdToString() -> {
                binding.chartTypeText.setTextColor(R.color.c5.resIdToColor())
            }

            else  -> {}
        }
        binding.chartTypeIcon.setImageResource(chartHelper.chartIcon)
        val lineChart = binding.lineChart
        val helperSet = this.ioSensorHelperSet
        // Only the end of a gesture is handled: once any drag, pinch or fling ends, the helper set
        // refreshes its delayed extra info; the other callbacks are left empty.
        lineChart.onChartGestureListener =
            object : OnChartGestureListener {

                override fun onChartGestureStart(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                }

                override fun onChartGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    helperSet?.updateExtInfoDelay()
                }

                override fun onChartLongPressed(me: MotionEvent) {

                }

                override fun onChartDoubleTapped(me: MotionEvent) {

                }

                override fun onChartSingleTapped(me: MotionEvent) {
                }

                override fun onChartFling(
                    me1: MotionEvent,
                    me2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ) {
                }

                override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                }

                override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {

                }
            }

        // Each LiveData gets its own updater writing into this item's texts, observed with this
        // activity as lifecycle owner.
        chartHelper.xMinMaxLiveData.observe(this, DateRangeTextUpdater(binding))
        chartHelper.yMinMaxLiveData.observe(this, MinMaxTextUpdater(binding))
        chartHelper.yAvgLiveData.observe(this, AvgTextUpdater(binding, this, chartHelper))

        // Marker texts take the dataset colour so they match the line they describe.
        val tvValue = markerContent.findViewById<TextView>(R.id.tvValue)
        val tvTime = markerContent.findViewById<TextView>(R.id.tvTime)
        val color = chartHelper.dataSetColor
        tvValue.setTextColor(color)
        tvTime.setTextColor(color)
        chartHelper.setOnMarkerValueCallback { value, time ->
            tvValue.text = value
            tvTime.text = time
        }
        // A null posX means no marker is shown, so the value group returns; any position swaps the
        // group for the marker content.
        chartHelper.setOnMarkerPosXCallback { posX ->
            // 显示标记时隐藏数值区域
            groupChartValue.isVisible = posX == null
            markerContent.isVisible = posX != null
        }
    }

    /**
     * Makes the switch visible, collapses the content to zero height when the chart starts hidden,
     * and animates the height on each toggle.
     */
    private fun initChartSwitch(itemBinding: ItemOtsChartLayoutBinding, show: Boolean) {
        itemBinding.chartSwitch.isVisible = true
        val t = itemBinding.chartTypeText
        val content = itemBinding.contentLy
        // Set at each toggle, not at setup, so the animation uses the height laid out at that
        // moment.
        var targetHeight = 0

        if (!show) {
            val marginParams = content.layoutParams
            marginParams.height = 0
            content.layoutParams = marginParams
        }
        setTitleText(t,show)
        // Runs 0 to 100 over 500 ms; each step sets the height to targetHeight times the fraction,
        // e.g. 600 px at step 50 gives 300 px, and reverse runs the same steps back toward 0.
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 500
        animator.addUpdateListener {
            val sub = it.animatedValue as Int
            val percent = sub / 100f
            Logger.d("$tag initChartSwitch animator percent:$percent")
            val marginParams = content.layoutParams
            marginParams.height = (targetHeight * percent).toInt()
            content.layoutParams = marginParams
        }
        // isChecked is set before the listener is attached, so the initial state does not start an
        // animation.
        itemBinding.chartSwitch.run {
            isChecked = show
            // Takes the temperature chart's content height as the height to expand to; that chart
            // has no switch, so its content stays laid out in full.
            setOnCheckedChangeListener { _, isShow ->
                targetHeight = binding.tempChart.contentLy.height
                setTitleText(t,isShow)
                if (isShow) {
                    animator.start()
                } else {
                    animator.reverse()

                }
            }
        }
    }

    /**
     * Title size in sp for a collapsed chart; textT2 is used when the chart is expanded.
     */
    private val textT1 = 16f

    private val textT2 = 14f
    /**
     * Shown charts get a normal 14 sp title in c5, hidden ones a bold 16 sp title in cc4; the
     * textSize property takes sp.
     */
    private fun setTitleText(title: TextView, isShow: Boolean) {
        if (isShow) {
            title.setTextColor(R.color.c5.resIdToColor())
            title.setTextNormal()
            title.textSize = textT2
        } else {
            title.setTextBold()
            title.setTextColor(R.color.cc4.resIdToColor())
            title.textSize = textT1
        }

    }

    /**
     * Wires clear, export, pull-to-refresh, recover, retry and FAQ actions. The data actions do
     * nothing while the view model is loading, and clear and export also do nothing when there is
     * no data.
     */
    private fun initViewListener() {
        binding.btnClearData.setOnClickListener {
            tracker.operate("io_sensor_clear")
            if (viewModel.isDataLoading) {
                return@setOnClickListener
            }
            if (viewModel.isEmptyData) {
                return@setOnClickListener
            }

            // The confirmation text depends on cloudServiceAble, choosing the cloud or Bluetooth
            // wording; clearData runs only on confirm.
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.meter_data_delete_alert_title),
                getString(
                    if (viewModel.cloudServiceAble) {
                        R.string.meter_data_clear_cloud_tips
                    } else {
                        R.string.meter_data_clear_ble_tips
                    }
                ),
                R.string.meter_clear,
                0,
                {
                    viewModel.clearData()
                }
            )
        }

        binding.btnExport.setOnClickListener {
            tracker.operate("io_sensor_export")
            if (viewModel.isDataLoading) {
                return@setOnClickListener
            }
            if (viewModel.isEmptyData) {
                return@setOnClickListener
            }
            // Opens the export screen by route, passing the device mac under the key deviceMac.
            ARouterUtil.navigation(this, "/device/deviceMeterExport", "deviceMac", viewModel.deviceMac)
        }

        binding.swipeRL.setOnRefreshListener {
            tracker.operate("io_sensor_refresh")
            // The swipe spinner is cleared at once, so progress is shown by pbLoading; it is
            // cleared even when the refresh is then ignored.
            binding.swipeRL.isRefreshing = false
            if (viewModel.isDataLoading) {
                return@setOnRefreshListener
            }
            // Resets the progress bar for the data source before the forced reload; the retry
            // listener below uses the same two steps.
            fixProgressStateStep()
            viewModel.loadData(true)
        }

        // Unlike clear and export, this does not check isEmptyData; it only waits for loading to
        // finish, then asks for confirmation.
        binding.btnRecoverData.setOnClickListener {
            tracker.operate("io_sensor_load_more")
            if (viewModel.isDataLoading) {
                return@setOnClickListener
            }
            TipUtil.showConfirmDialog(this, getString(R.string.meter_recover_cloud_data_tip), R.string.meter_load_data, 0, {
                viewModel.recoverData()
            })
        }
        binding.pbLoading.setRetryListener {
            fixProgressStateStep()
            viewModel.loadData(true)
        }
        // -1 is passed where the chart FAQ dialogs pass a chart icon.
        binding.infoLayout.faq.onClick {
            MeterBottomDescDialog(this).apply {
                updateInfo(getString(R.string.io_sensor_update_data), getString(R.string.io_sensor_update_tips), -1)
            }.show()
        }
    }

    /**
     * Swaps between the empty layout and the five chart areas and recolours the action buttons:
     * recover and export use c1 when empty and cc4 otherwise, clear uses colorAccent30 then c1.
     */
    private fun showEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            binding.run {
                this.btnRecoverData.setTextColor(color(R.color.c1))
                btnExport.setTextColor(color(R.color.c1))
                btnClearData.setTextColor(color(R.color.colorAccent30))
                // Keeps only the label before the first ASCII or full-width colon and adds an
                // ASCII colon, e.g. 'Samples: 120' becomes 'Samples:'.
                count.text = "${getString(R.string.text_meter_data_fragment_sample_saved_sub).split(':', '：')[0]}:"
                lastRecordTime.text = getString(R.string.string_meter_summary_date, "")
            }
        } else {
            binding.run {
                btnRecoverData.setTextColor(color(R.color.cc4))
                btnExport.setTextColor(color(R.color.cc4))
                btnClearData.setTextColor(color(R.color.c1))
            }
        }
        binding.emptyLayout.isVisible = isEmpty
        binding.tempChart.chartLy.isVisible = !isEmpty
        binding.humidityChart.chartLy.isVisible = !isEmpty
        binding.dptChart.chartLy.isVisible = !isEmpty
        binding.vpdChart.chartLy.isVisible = !isEmpty
        binding.absHumiChart.chartLy.isVisible = !isEmpty
    }

    /**
     * Connects every view model stream to the views; the helper set is copied into a local first,
     * so this must run after initChartView.
     */
    private fun observeData() {
        val ioSensorHelperSet = this.ioSensorHelperSet
        viewModel.msgResId.observe(this) {
            // A success message closes the screen after the toast; any other id only shows the
            // toast.
            if (it == com.tuya.ota.R.string.success) {
                TipUtil.showToast(this, it)
                finish()
            } else {
                TipUtil.showToast(this, it)
            }
            // These three failure ids also switch pbLoading to progress state 2.
            if (it == R.string.failed_connect_try_later || it == R.string.failed_load_try_later || it == R.string.meter_ble_data_download_alert_message) {
                binding.pbLoading.setProgressState(2)
            }
        }
        // The pair holds show-or-hide first and, second, whether to omit the text: false shows the
        // loading string, true shows the window without text.
        viewModel.showLoading.observe(this) {
            if (it.first) {
                if (it.second.not()) {
                    loadingDialog = TipUtil.showLoading(this, com.tuya.sdk.log.R.string.loading)
                } else {
                    loadingDialog = TipUtil.showLoading(this)
                }
            } else {
                loadingDialog?.dismiss()
            }
        }
        val pbLoading = binding.pbLoading
        viewModel.progressStep.observe(this, LoadingStepObserver(pbLoading))
        viewModel.progressPercent.observe(this, LoadingPercentObserver(pbLoading))

        // A full result replaces the charted timestamps; an empty list leaves the chart helpers
        // untouched and switches to the empty layout.
        viewModel.fullMeterData.observe(this) {
            cacheData.clear()
            if (it.isNotEmpty()) {
                cacheData.addAll(it.map { n -> n.timeStamp })
                ioSensorHelperSet?.updateData(it)
                this.ioSensorHelperSet?.setScaleRangeByTimeType()
            }
            showEmpty(it.isEmpty())
        }
        // Appended points extend the current data rather than replacing it; an empty batch is
        // ignored and does not change the empty state.
        viewModel.appendMeterData.observe(this) {
            if (it.isNotEmpty()) {
                showEmpty(false)
                cacheData.addAll(it.map { n -> n.timeStamp })
                ioSensorHelperSet?.appendData(it)
                if (!binding.emptyLayout.isVisible) {
                    this.ioSensorHelperSet?.setScaleRangeByTimeType()
                }
            }
        }
        // True shows the progress view with the loading text; false hides the whole row but leaves
        // recoverProgressView's own visibility as last set.
        viewModel.isRecovering.observe(this) {
            if (it) {
                binding.recoverProgressView.isVisible = it
                binding.recoverProgressText.setText(R.string.text_loading)
            }
            binding.recoverProgressLL.isVisible = it
        }
        // The time at which observing begins is handed to the observer together with this
        // activity.
        val timeMills = System.currentTimeMillis()
        MeterDataRecoverManager.recoverCompleted.observe(this, RecoverCompletedObserver(timeMills, this))
        // When the view model asks, the firmware check runs with the battery flag on, followed by
        // the hub check.
        viewModel.shouldCheckUpgrade.observe(this) {
            if (it) {
                checkUpgrade(showBattery = true)
                checkDisconnectHub(this, device)
            }
        }
        val infoLayout = binding.infoLayout
        viewModel.curMeterValue.observe(this) {
            // Temperature and DPT share one unit chosen by isUnitC; the values arrive as
            // ready-made strings.
            val unit = if (viewModel.isUnitC) "°C" else "°F"
            infoLayout.tempUnit.text = unit
            infoLayout.dpUnit.text = unit
            infoLayout.tempValue.text = it.temp
            infoLayout.dpValue.text = it.dpt
            infoLayout.humiValue.text = it.humidity
            infoLayout.absHumiValue.text = it.absHumi
            infoLayout.vpdValue.text = it.vpd
            infoLayout.updateTime.text = it.updateTime
        }
    }

    /**
     * Sets the shown month to today's, creates the month calendar and its callbacks, opens it from
     * the calendar icon, and applies marks and day data from the view model.
     */
    private fun initCalendarView() {
        val now = LocalDate.now()
        // curYear and curMonth use Delegates.notNull, so they must be set here before the
        // callbacks or getCalendarData read them.
        curYear = now.year
        curMonth = now.monthValue
        // For non-Bluetooth data the current month's marks are requested at once; Bluetooth data
        // loads marks when the calendar is opened.
        if (!viewModel.isBleDataType()) {
            viewModel.getExistData(curYear, curMonth, false)
        }
        camEventDateView = CamEventDateView(this).apply {
            setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack {

                // A month change loads that month's marks and checks its last day against the
                // two-year limit, which may show the limit dialog.
                override fun onMonthChange(
                    year: Int,
                    month: Int
                ) {
                    curYear = year
                    curMonth = month
                    getCurMonthMark(year, month)
                    val date = YearMonth.of(year, month).atEndOfMonth()
                    isTwoYearsAgo(date)
                }

                override fun onDateSelect(calendar: Calendar) {
                    // Only days with a scheme have data; other days show a no-data toast.
                    if (calendar.hasScheme()) {
                        // 选择日历日期
                        val date = LocalDate.of(calendar.year, calendar.month, calendar.day)
                        // Days older than the two-year cutoff keep the calendar open and load
                        // nothing.
                        if (!isTwoYearsAgo(date)) {
                            camEventDateView.closeDate()
                            // The yyyyMM key is looked up in monthDataCache, which is filled from
                            // each day result's dayKey; a hit moves the charts straight to the
                            // day, a miss requests the data and sets pbLoading to state 0.
                            val realMonth = date.format(DateTimeFormatter.ofPattern("yyyyMM"))
                            if (monthDataCache.contains(realMonth)) {
                                // Converts the local start of the day to epoch seconds, the same
                                // unit as the daySecond passed from dayChartLiveData.
                                val secondWithZoneOffset = date.atStartOfDay(ZoneId.systemDefault()).toInstant().epochSecond
                                setHelperByDayTime(secondWithZoneOffset)
                            } else {
                                viewModel.getDayChartData(realMonth, date, monthDataCache)
                                binding.pbLoading.setProgressState(0)
                            }
                        }
                    } else {
                        TipUtil.showToast(this@IOSensorDataChartActivity, R.string.meter_no_data)
                    }
                }

                override fun onShowListener() {
                    binding.ivCalendar.setImageResource(R.mipmap.icon_arrow_up_24)
                }

                override fun onDismissListener() {
                    binding.ivCalendar.setImageResource(R.mipmap.icon_chart_calendar)
                }
            })
            setToadyLyVisible(true)
            // The calendar's refresh reloads the shown month with isRefresh true.
            setRefreshListener { getCalendarData(curYear, curMonth, true) }
        }
        binding.ivCalendar.clickWithTrigger {
            // Opening is ignored while data loads; otherwise the page scrolls so the tabs sit at
            // the top, marks are loaded and the calendar opens below the tabs over the grey
            // background.
            if (viewModel.isDataLoading) {
                return@clickWithTrigger
            }
            binding.meterScrollView.scrollTo(0, binding.tabsContainer.top)
            getCurMonthMark(curYear, curMonth)
            camEventDateView.openDate(binding.tabsContainer, binding.vGrayBg, null)
        }
        viewModel.dateMarkLiveData.observe(this) {
            // Each mark result is cached under the year followed by the unpadded month, the key
            // getCurMonthMark builds; it is drawn only when it matches the month on screen, so a
            // late result for another month does not replace it.
            val key = it.year.toString() + "" + it.month
            dateMarkMap[key] = it
            if (curYear == it.year && curMonth == it.month) {
                camEventDateView.setMarkDate(it)
            }
        }
        // A day result replaces the charted data with that day's points and moves the view to the
        // day.
        viewModel.dayChartLiveData.observe(this) {
            showEmpty(false)
            monthDataCache.add(it.dayKey)
            cacheData.clear()
            cacheData.addAll(it.chartList.map { n -> n.timeStamp })
            ioSensorHelperSet?.updateData(it.chartList)
            setHelperByDayTime(it.daySecond)
        }
    }

    /**
     * Month marks keyed by year and unpadded month; cleared in onResume when the data type
     * changes.
     */
    private val dateMarkMap = HashMap<String, CamDateMarkInfo>()
    /**
     * Keys already fetched through getDayChartData, checked before a second request; also cleared
     * on a data type change.
     */
    private val monthDataCache = arrayListOf<String>()
    /**
     * The month shown in the calendar; Delegates.notNull throws if either is read before
     * initCalendarView sets it.
     */
    private var curYear: Int by Delegates.notNull()
    private var curMonth: Int by Delegates.notNull()
    /**
     * Lateinit, created in initCalendarView, so code using it must run after setup.
     */
    private lateinit var camEventDateView: CamEventDateView

    /**
     * Switches all charts to DAY with a second argument of 1, resets the x range for it, then
     * moves to the given time and refreshes labels and extra info, in that order so the move uses
     * the day range.
     */
    private fun setHelperByDayTime(timeStamp: Long) {
        ioSensorHelperSet?.run {
            setTimeType(TimeType.DAY, 1)
            setChartXRangeByTimeType()
            moveViewToX(timeStamp)
            updateLabelSetting()
            updateExtInfoDelay()
        }
    }

    /**
     * Compares the local start of localDate with a cutoff two years before now whose hour and
     * minute are zeroed, seconds and milliseconds kept. The result depends on the date alone; the
     * limit dialog also needs dataBeforeTwoYearsAgoCheck to report data before the cutoff.
     */
    private fun isTwoYearsAgo(localDate: LocalDate): Boolean {
        val calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.YEAR, calendar.get(java.util.Calendar.YEAR) - 2)
        calendar[java.util.Calendar.HOUR_OF_DAY] = 0
        calendar[java.util.Calendar.MINUTE] = 0
        val localDateTime = localDate.atStartOfDay()
        val currentDay = localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val twoYearsAgoDay = calendar.time.time

        // 是否早于2年前
        val before2Years = currentDay < twoYearsAgoDay
        val hasDataBefore2Years = viewModel.dataBeforeTwoYearsAgoCheck(twoYearsAgoDay)

        // The dialog casts device to PhysicalDevice to choose the cloud or non-cloud wording, and
        // its single button only dismisses it.
        if (before2Years && hasDataBefore2Years) {
            //弹出提示提示框
            SBAlertDialog
                .Builder(this)
                .setCancelable(false)
                .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
                .setTitle(R.string.meter_data_yearlimit_title.resIdToString())
                .setContent(
                    if ((device as PhysicalDevice).cloudServiceAble) {
                        R.string.meter_data_yearlimit_cloud_content.resIdToString()
                    } else {
                        R.string.meter_data_yearlimit_content.resIdToString()
                    }
                ).addButton(
                    Button().apply {
                        this.text = R.string.ok_i_know.resIdToString()
                        this.setTextColor(ContextCompat.getColor(this@IOSensorDataChartActivity, com.tuya.ota.R.color.blue))
                        this.setOnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                ).show()
        }
        return before2Years
    }

    /**
     * Uses the cached marks for the month when present; otherwise fetches them without forcing a
     * refresh, and dateMarkLiveData fills the cache when they arrive.
     */
    private fun getCurMonthMark(
        year: Int,
        month: Int
    ) {
        val key = year.toString() + "" + month
        val info = dateMarkMap[key]
        if (info != null) {
            camEventDateView.setMarkDate(info)
        } else {
            getCalendarData(year, month, false)
        }
    }

    /**
     * Bluetooth data reads marks through getCacheData; other data asks getExistData with its third
     * argument true, passing isRefresh through.
     */
    private fun getCalendarData(
        year: Int,
        month: Int,
        isRefresh: Boolean
    ) {
        if (viewModel.isBleDataType()) {
            viewModel.getCacheData(year, month, isRefresh)
        } else {
            viewModel.getExistData(year, month, true, isRefresh)
        }
    }

    /**
     * Runs on every return to the screen: rewrites the title, hides recover for Bluetooth data,
     * and when the data type changed drops cached marks and day keys and resets the calendar to
     * the current month.
     */
    override fun onResume() {
        super.onResume()
        wrapper.centerTextView.text = viewModel.deviceName
        binding.btnRecoverData.isVisible = !viewModel.isBleDataType()
        if (viewModel.checkDataTypeChanged()) {
            // 删除缓存
            monthDataCache.clear()
            dateMarkMap.clear()
            val now = LocalDate.now()
            curYear = now.year
            curMonth = now.monthValue
        }
    }

    /**
     * The clear button is tied to FamilyRole.ONWNER through visibleWithRole.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        binding.btnClearData.visibleWithRole(FamilyRole.ONWNER)
    }

    /**
     * A null device returns without calling onCheckUpgradeFinish. Otherwise every path ends there:
     * at once when checkBleConnect is set and the device is not scanned (after resetting the
     * flag), at once when no upgrade dialog is needed, or when the upgrade dialog is dismissed or
     * cancelled.
     */
    override fun checkUpgrade(
        path: String,
        checkBleConnect: Boolean,
        showBattery: Boolean
    ) {
        if (device == null) return
        if (checkBleConnect && !device!!.bleScanned) {
            viewModel.resetShouldCheckUpgrade()
            onCheckUpgradeFinish()
            return
        }
        if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(device!!)) {
            FirmwareUpgradeMessageUtil.createUpgradeDialog(this, device!!) {
                // Navigation waits until the lifecycle is at least created, via launchWhenCreated.
                lifecycleScope.launchWhenCreated {
                    navigateToFirmwareInfo(showBattery)
                }
            }.apply {
                setOnDismissListener {
                    onCheckUpgradeFinish()
                }
                setOnCancelListener {
                    onCheckUpgradeFinish()
                }
            }
        } else {
            onCheckUpgradeFinish()
        }
    }

    /**
     * Runs after the upgrade step, so any cloud alert comes after the upgrade dialog has closed;
     * the device is cast to PhysicalDevice.
     */
    override fun onCheckUpgradeFinish() {
        super.onCheckUpgradeFinish()
        DeviceUtil.showCloudAlertIfNeed(this, device as PhysicalDevice)
    }

    /**
     * Scanning and the MQTT status listener start here and are undone in onStop, so pushes only
     * arrive while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        viewModel.startScan()
        MqttDeviceStatusManager.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopScan()
        MqttDeviceStatusManager.removeListener(this)
        // Saves the three switch states to the view model, which initChartSwitch reads back as its
        // show argument.
        viewModel.isShowVPDChart = binding.vpdChart.chartSwitch.isChecked
        viewModel.isShowDPTChart = binding.dptChart.chartSwitch.isChecked
        viewModel.isShowAbsHumiChart = binding.absHumiChart.chartSwitch.isChecked
    }

    /**
     * Helpers and the loading window are released before super, and this activity's observers on
     * MeterDataRecoverManager.recoverCompleted are removed explicitly.
     */
    override fun onDestroy() {
        ioSensorHelperSet?.destroy()
        loadingDialog?.dismiss()
        loadingDialog = null
        MeterDataRecoverManager.recoverCompleted.removeObservers(this)
        super.onDestroy()
    }

    // 蓝牙数据为3，云端数据为1
    private fun getLoadingState(): Int {
        // Used by fixProgressStateStep to choose the pbLoading state for the current data source.
        return if (viewModel.isBleDataType()) 3 else 1
    }

    /**
     * MQTT updates are ignored while the device is seen over Bluetooth; otherwise, if the pushed
     * list holds an entry with this device's uniqueId, the current values are reformatted.
     */
    override fun onDeviceStatusChanged(deviceList: List<IDevice>) {
        val any = deviceList.firstOrNull { (it.uniqueId() == device?.uniqueId()) }
        if (device?.bleScanned == true) return
        if (any != null) {
            Logger.d("$tag---Iot update")
            viewModel.formatCurValueInfo()
        }
    }

    /**
     * Sets the trailing unit to 16 dip, e.g. '23.5°C' with '°C' spans indices 4 to 6. The start is
     * the first occurrence of unitText, so a unit that also appears earlier widens the span;
     * strings not ending with the unit come back unstyled.
     */
    fun resizeUnitText(rawString: String, unitText: String): SpannableString {
        val spannableString = SpannableString(rawString)

        if (rawString.endsWith(unitText)) {
            try {
                val startIndex = rawString.substringBefore(unitText).length
                val span = AbsoluteSizeSpan(16, true)
                spannableString.setSpan(span, startIndex, rawString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Throwable) {
                Logger.d("$tag--resizeUnitText err:${e.message}")
            }
        }

        return spannableString
    }

    /**
     * For state 1 the step is reset to 0 first, then the state is set on pbLoading; state 3 keeps
     * the current step.
     */
    private fun fixProgressStateStep() {
        val state = getLoadingState()
        if (state == 1) {
            binding.pbLoading.progressStep = 0
        }
        binding.pbLoading.setProgressState(state)
    }

    /**
     * Handled entirely by DeviceOperateDelegate.
     */
    override fun checkDisconnectHub(activity: AppCompatActivity, device: IDevice?) {
        delegate.checkDisconnectHub(activity, device)
    }
}
