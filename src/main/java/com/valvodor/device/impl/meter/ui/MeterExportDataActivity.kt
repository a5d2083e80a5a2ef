/*
 * Shows a screen for exporting a meter device's data over a chosen time range at a chosen sampling
 * interval. setup builds the title bar, wraps the base class's device as a sensor or meter device
 * and hands it to the view model; only if that succeeds are the views wired and the LiveData
 * observed. The export button reads the checked radio label and the two date texts, lets the view
 * model validate them, then starts the export. The view model's state drives the loading dialog
 * and messages, and a non-empty exportDataUri is passed to the inherited exportData. Date picker
 * results come back through setDateTime, which stores the value in the view model and shows it
 * formatted.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityMeterDataExportBinding
import com.valvodor.device.impl.meter.MeterExportActivity
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoIOSensorDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.util.MeterChartUtil
import com.valvodor.device.impl.meter.vm.MeterExportViewModel

@Route(path = RoutePath.deviceMeterExport)
class MeterExportDataActivity : MeterExportActivity<ActivityMeterDataExportBinding>() {
    /**
     * Activity-scoped view model, so it keeps the chosen times and export state across
     * configuration changes.
     */
    private val viewModel by viewModels<MeterExportViewModel>()

    override fun setup() {
        super.setup()
        // Title bar: bold centered title, back button on the left, hidden text on the right
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        // The dimension resource is already resolved to pixels, so the unit is PX here, unlike the
        // right text, which uses 16 SP directly.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.meter_export_data_text)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 648 px on a 1080 px screen; longer
        // titles are cut to one line with a trailing ellipsis.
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
        // The right view is added empty and GONE, so it takes no space in the bar.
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
        // Color lookup and status bar tinting failures are only printed, so setup still continues
        // to light mode and the rest of the screen.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // Only a devType equal to the WoIOSensor code gets the sensor wrapper; every other type,
        // including a null devType, gets WoMeterDevice, and both cast device to PhysicalDevice.
        val meterDevice: MeterDevice =
            if (device?.devType == DeviceType.WoIOSensor.code) {
                WoIOSensorDevice(device as PhysicalDevice)
            } else {
                WoMeterDevice(device as PhysicalDevice)
            }
        // Returning right after finish skips initView and observerData, so no listeners or
        // observers are attached to a closing screen.
        if (!viewModel.initBasicData(meterDevice)) {
            showMessage(getString(R.string.list_empty))
            finish()
            return
        }
        initView()
        observerData()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        val radioGroup = binding.exportTimeGroup
        // The listener is set before check(), so the initial one_min selection also goes through
        // updateRadioButton.
        radioGroup.setOnCheckedChangeListener { _: RadioGroup, i: Int ->
            updateRadioButton(radioGroup, i)
        }
        radioGroup.check(R.id.one_min)
        binding.export.setOnClickListener {
            val checkedRadioButtonId = radioGroup.checkedRadioButtonId
            val radioButton: RadioButton = binding.root.findViewById(checkedRadioButtonId)
            // The interval is derived from the button's visible label, so the radio texts must
            // match what MeterChartUtil.getInterval recognises.
            val interval = MeterChartUtil.getInterval(this, radioButton.text.toString())
            val exportStartTime = getExportStartText()
            val exportEndTime = getExportEndText()
            // Validation works on the displayed date strings; when it fails the click just ends
            // here, with no export started.
            if (!viewModel.canExportData(exportStartTime, exportEndTime)) {
                return@setOnClickListener
            }
            viewModel.exportData(this, interval)
        }

        binding.meterExportStartTv.setOnClickListener {
            exportStartPicker.show()
        }
        binding.meterExportEndTv.setOnClickListener {
            exportEndPicker.show()
        }
    }

    private fun observerData() {
        // State values are string resource ids: the loading id opens the dialog, and any other id
        // first closes it, then success stays silent, an invalid file name needs confirming, and
        // everything else is shown as a message.
        viewModel.state.observe(this) {
            when (it) {
                com.tuya.sdk.log.R.string.loading -> TipUtil.showLoadingDialog(this)
                else -> {
                    dismissLoadingWindow()
                    when (it) {
                        com.tuya.ota.R.string.success -> {
                        }

                        R.string.meter_plug_export_invalid_filename -> {
                            TipUtil.showConfirmDialog(this, getString(it))
                        }

                        else -> {
                            showMessage(getString(it))
                        }
                    }
                }
            }
        }
        viewModel.exportDataUri.observe(this) { uri ->
            if (uri != Uri.EMPTY) {
                exportData(uri)
            }
        }
    }

    override fun updateExportStartText(text: String) {
        binding.meterExportStartTv.text = text
    }

    override fun updateExportEndText(text: String) {
        binding.meterExportEndTv.text = text
    }

    override fun getExportStartText(): String = binding.meterExportStartTv.text.toString()

    override fun getExportEndText(): String = binding.meterExportEndTv.text.toString()

    override fun updateCurrentDateTime() {
        viewModel.updateCurrentDateTime()
    }

    /**
     * Gives the base class the view model's current date and time parts, refreshed through
     * updateCurrentDateTime.
     */
    override fun getCurrentDateTime(): Array<String> = viewModel.curDataTime

    override fun setDateTime(type: Int, date: String) {
        // Any type other than typeStart is treated as the end time. The view model returns the
        // stored timestamp in seconds, and that value, formatted, is what the text shows, not the
        // raw picker string.
        if (type == typeStart) {
            val newTime = viewModel.setExportStartTimeStamp(date)
            updateExportStartText(DateUtils.getCommonDateTimeBySecond(newTime))
        } else {
            updateExportEndText(
                DateUtils.getCommonDateTimeBySecond(
                    viewModel.setExportEndTimeStamp(
                        date
                    )
                )
            )
        }
    }

    /**
     * Supplies the stored start or end parts to the picker so it opens on the current selection.
     */
    override fun getDateTime(type: Int): Array<String> =
        if (type == typeStart) viewModel.startDataTime else viewModel.endDataTime
}
