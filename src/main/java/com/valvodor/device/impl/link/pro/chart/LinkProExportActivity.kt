/*
 * Lets the user export a device's chart data as a CSV file for a chosen time window and sampling
 * interval, then offers the file to other apps through a share chooser. setup reads the device and
 * data type from the intent, primes the view model, builds the top bar, and loads the first and
 * last stored chart timestamps before wiring the views and observers. Two lazily built time
 * pickers write the chosen start and end times, in seconds, into shared fields. The export button
 * checks those fields in canExportData before asking the view model to export, and the view
 * model's URI output then drives the share step.
 */
package com.valvodor.device.impl.link.pro.chart

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setDefaultConfiguration
import com.valvodor.common.util.setTitleBg
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityMeterDataExportBinding
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.repo.ExtraDataRepo
import java.util.Calendar

@Route(path = RoutePath.Hub2.exportData)
class LinkProExportActivity : BaseActivity<ActivityMeterDataExportBinding>() {

    /**
     * The view model is keyed by initState in setup, which runs before any export or count request
     * can reach it.
     */
    private val viewModel by viewModels<LinkProChartVM>()
    /**
     * These two constants tell createPicker whether a picker writes the start fields or the end
     * fields.
     */
    private val typeStart = 0
    private val typeEnd = 1
    /**
     * Each picker is built on its first tap, so it captures firstDataTime and lastDataTime as they
     * are at that moment, not at construction.
     */
    private val exportStartPicker by lazy { createPicker(typeStart) }
    private val exportEndPicker by lazy { createPicker(typeEnd) }
    private var mac: String? = null
    private var dataType: String? = null

    /**
     * Both stay null until the user confirms the matching picker, and canExportData rejects a null
     * value.
     */
    private var exportStartTime: Long? = null
    private var exportEndTime: Long? = null

    private var firstDataTime: Long = 0
    private var lastDataTime: Long = 0

    override fun setup() {
        // If the deviceMac extra is missing, setup returns at once, leaving no top bar, listeners
        // or observers; a missing dataType falls back to "temHumidity".
        mac = intent.getStringExtra("deviceMac") ?: return
        dataType = intent.getStringExtra("dataType") ?: "temHumidity"

        viewModel.initState(mac!!, dataType!!)

        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.meter_export_data_text)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized, e.g. a 1080 px wide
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

        // Right text stays hidden and does nothing on click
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
        // A failure while colouring the bar or the status bar is only printed, so light status bar
        // mode is still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // When the repo has no chart data for this device and type, the timestamps are 0. Both
        // timestamps are in seconds, and they must be set before either picker is first built.
        val firstChartData = ExtraDataRepo.getFirstChartData(mac!!, dataType!!)
        firstDataTime = firstChartData?.timeStamp ?: 0L
        val lastChartData = ExtraDataRepo.getLastChartData(mac!!, dataType!!)
        lastDataTime = lastChartData?.timeStamp ?: 0L
        initView()
        observerData()
    }

    private fun observerData() {
        observerLoadingStatus(this, viewModel)
        // Every state emission is shown to the user as a toast of its message.
        viewModel.stateLiveData.observe(this) {
            TipUtil.showToast(this, it.msg)
        }
        viewModel.exportDataUri.observe(this) {
            // Uri.EMPTY means there is no file to share, so only a real URI triggers the success
            // toast and the share chooser.
            if (it != Uri.EMPTY) {
                TipUtil.showToast(this, com.tuya.ota.R.string.success)
                exportData(it)
            }
        }
    }

    /**
     * The read-permission flag lets whichever app the user picks read the CSV behind the URI,
     * which this activity passes as the stream extra.
     */
    fun exportData(uri: Uri) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.setType("text/csv")
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(com.tuya.ota.R.string.select_more)
            )
        )
    }

    private fun initView() {
        binding.apply {
            val self = this@LinkProExportActivity
            exportTimeGroup.setOnCheckedChangeListener { _, checked ->
                updateRadioButton(exportTimeGroup, checked)
            }

            // The listener is set before this call, so checking the default button runs
            // updateRadioButton and styles the initial selection.
            exportTimeGroup.check(R.id.one_min)
            export.setOnClickListener {
                val checkedIdRb = exportTimeGroup.getCheckedRadioButtonId()
                val timeRadioButton =
                    root.findViewById<RadioButton>(checkedIdRb)
                // The interval is derived from the checked button's visible label, so changing
                // those label strings changes what MeterChartUtil.getInterval receives.
                val interval =
                    MeterChartUtil.getInterval(this@LinkProExportActivity, timeRadioButton.text.toString())
               // The non-null assertions rely on canExportData, which returns true only when both
               // times are set.
               if (canExportData()) viewModel.exportData(
                   self,
                   exportStartTime!!,
                   exportEndTime!!,
                   interval
               )
            }

            meterExportStartTv.setOnClickListener {
                // The picker opens on the current selection, or on the present time if nothing has
                // been chosen yet.
                setPickerCurDate(exportStartPicker, exportStartTime)
                exportStartPicker.show()
            }

            meterExportEndTv.setOnClickListener {
                setPickerCurDate(exportEndPicker, exportEndTime)
                exportEndPicker.show()
            }
        }
    }

    private fun setPickerCurDate(timePickerView: TimePickerView, time: Long?) {
        val curDate = Calendar.getInstance()
        // Stored times are seconds, so they are scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        curDate.timeInMillis = if(time == null) System.currentTimeMillis() else time * 1000
        timePickerView.setDate(curDate)
    }

    /**
     * The checks run in order and the first failure shows its toast and returns false. Example: a
     * start of 100 and an end of 200 with firstDataTime 300 pass the null, order and equality
     * checks but fail the overlap test, because the window ends before the first stored point.
     * Only a window that overlaps the stored range is passed to getExportCount, and a count of
     * zero or less is rejected with the same message.
     */
    private fun canExportData(): Boolean {
        with(binding) {
            var startTime = exportStartTime
            var endTime = exportEndTime

            if (startTime == null) {
                TipUtil.showToast(this@LinkProExportActivity, R.string.start_time_cannot_be_empty)
            } else if (endTime == null) {
                TipUtil.showToast(this@LinkProExportActivity, R.string.end_time_cannot_be_empty)
            } else if (startTime > endTime) {
                TipUtil.showToast(this@LinkProExportActivity, R.string.start_cannot_later_than_end)
            } else if (startTime == endTime) {
                TipUtil.showToast(this@LinkProExportActivity, R.string.start_cannot_same_as_end)
            } else if (endTime < firstDataTime || startTime > lastDataTime) {
                TipUtil.showToast(this@LinkProExportActivity, R.string.no_data_within_this_period)
            } else if (viewModel.getExportCount(startTime, endTime) <= 0) {
                TipUtil.showToast(this@LinkProExportActivity, R.string.no_data_within_this_period)
            } else {
                return true
            }
            return false
        }
    }

    /**
     * 切换选择 1 分钟 5 分钟等 切换样式
     */
    private fun updateRadioButton(radioGroup: RadioGroup, checked: Int) {
        val self = this@LinkProExportActivity
        val chil_count = radioGroup.childCount
        for (i in 0..chil_count - 1) {
            val child = radioGroup.getChildAt(i)
            if (child is RadioButton) {
                if (child.id == checked) {
                    child.setTextColor(ContextCompat.getColor(self, R.color.c1))
                    child.setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    child.setTextColor(ContextCompat.getColor(self, R.color.cc4))
                    child.setTypeface(Typeface.DEFAULT)
                }
            }
        }
    }

    /**
     * The selectable range runs from the first to the last stored data point, converted from
     * seconds to milliseconds, so the user cannot pick a time outside the stored data through the
     * wheel.
     */
    private fun createPicker(type: Int): TimePickerView {
        val pickerTitle: String = if (type == typeStart) {
            getString(com.qihoo.sweeper_map.R.string.start_time)
        } else {
            getString(com.qihoo.sweeper_map.R.string.end_time)
        }
        val startDate = Calendar.getInstance()

        startDate.timeInMillis = firstDataTime * 1000
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = lastDataTime * 1000

        // The confirmed Date is cut down to whole seconds and stored in the start or end field,
        // and its label is refreshed from that stored value.
        return TimePickerBuilder(this) { date, _ ->
            if (type == typeStart) {
                exportStartTime = date.time / 1000
                binding.meterExportStartTv.text =
                    DateUtils.getCommonDateTimeBySecond(exportStartTime!!)
            } else {
                exportEndTime = date.time / 1000
                binding.meterExportEndTv.text =
                    DateUtils.getCommonDateTimeBySecond(exportEndTime!!)
            }
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDefaultConfiguration()
            .setTitleText(pickerTitle)
            .setItemVisibleCount(7)
            .isAlphaGradient(true)
            .setContentTextSize(22)
            .setLabel("", "", "", "", "", "")
            .setLineSpacingMultiplier(2.5f)
            .setRangDate(startDate, endDate)
            .build().apply {
                // 设置标题背景
                setTitleBg(R.drawable.picker_view_topbar_bg)
            }
    }
}
