/*
 * Adds a meter or IO sensor over Bluetooth. It picks the logo, title and FAQ link from the
 * "ADD_TYPE" intent extra, then starts a scan when the user taps next. The first device found in
 * pair mode is taken, and the scaned flag makes every later find be ignored. A coroutine then
 * sends version and hardware-version commands. If either fails, the button and the flag are reset
 * so the user can retry. If both succeed, the replies are parsed and the device disconnected, and
 * then the screen either stays put for an already-added device or routes to base-info setup and
 * finishes.
 */
package com.valvodor.device.impl.meter.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddMeterBinding
import com.valvodor.device.delegate.DeviceOperateDelegate
import com.valvodor.device.delegate.IDeviceOperateDelegate
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * sendDeviceData used below comes from the IDeviceOperateDelegate interface, delegated to a
 * DeviceOperateDelegate instance.
 */
@Route(path = RoutePath.deviceAddMeter)
class AddMeterActivity : AddDeviceScanActivity<ActivityAddMeterBinding>(),
    IDeviceOperateDelegate by DeviceOperateDelegate() {
    /**
     * Set once a pair-mode device has been taken; while true, onScanFinish stops rescanning and
     * onDeviceFounded ignores further devices.
     */
    private var scaned = false
    /**
     * Holds the ADD_TYPE code; a missing extra leaves it empty, which falls to the plain meter
     * branch below.
     */
    private var type = ""
    override fun getDeviceTypes(): Array<DeviceType> = arrayOf(DeviceType.WoMeter, DeviceType.WoMeterPlus, DeviceType.WoIOSensor)
    override fun binding(): ActivityAddMeterBinding = ActivityAddMeterBinding.inflate(layoutInflater)

    override fun setup() {
        // The when returns a (title, FAQ) string pair. Its branches also set up the logo: a static
        // image for WoMeterPlus, a looping animation asset for WoIOSensor, and the layout defaults
        // otherwise.
        type = intent.getStringExtra("ADD_TYPE") ?: ""
        val (titleRes, faqRes) = when (type) {
            DeviceType.WoMeterPlus.code -> {
                binding.ivLogo.visibility = View.VISIBLE
                binding.clyLogo.visibility = View.GONE
                binding.ivLogo.setImageResource(R.mipmap.add_meter_plus_ico)
                R.string.add_meter_plus to R.string.meter_plus_add_faq
            }
            DeviceType.WoIOSensor.code -> {
                binding.ivLogo.visibility = View.GONE
                binding.clyLogo.visibility = View.VISIBLE
                binding.ivLogo2.setRepeatCount(-1)
                binding.ivLogo.setScaleType(ImageView.ScaleType.FIT_CENTER)
                binding.ivLogo2.path="assets://pag/add_io_meter_ico.pag"
                binding.ivLogo2.play()
                binding.text2Tv.setText(R.string.io_sensor_add_tips)
                R.string.io_sensor_add to R.string.outdoor_meter_add_faq
            }
            else -> {
                R.string.add_meter to R.string.meter_add_faq
            }
        }
        initTopbar(titleRes, faqRes)
        // Progress is shown and the button disabled so repeated taps cannot start parallel scans;
        // both are undone on failure or after the device is handled.
        binding.vNextButton.clNextPart.setOnClickListener {
            if (!blePrepared()) return@setOnClickListener
            binding.vNextButton.pbNextButton.visibility = View.VISIBLE
            binding.vNextButton.clNextPart.isEnabled = false
            scanDevice()
        }
    }

    /**
     * Keeps scanning in rounds until a pair-mode device is taken, but only while blePrepared still
     * passes.
     */
    override fun onScanFinish() {
        if (!scaned && blePrepared()) {
            scanDevice()
        }
    }

    override fun onDeviceFounded(device: IDevice) {
        // scaned is set before the coroutine starts, so devices reported during the asynchronous
        // command exchange are skipped.
        if (!scaned && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            scaned = true
            stopScan()
            // Tied to the activity's lifecycleScope, so the exchange is cancelled if the activity
            // is destroyed.
            lifecycleScope.launchWhenCreated {
                // The hardware command is only sent after the version command returns, because
                // both calls suspend in order.
                val versionCmdResult = sendDeviceData(CmdGenerator.versionCmd(), device)
                val getHardwareVersion = sendDeviceData(CmdGenerator.getHardwareVersion(), device)
                val baseInfoSuccess = versionCmdResult.isSuccess()
                val hardwareInfoSuccess = getHardwareVersion.isSuccess()
                // Either failure aborts the flow and clears scaned, so the next tap can start a
                // fresh scan.
                if (!baseInfoSuccess || !hardwareInfoSuccess) {
                    Logger.d("AddMeterActivity--baseInfoSuccess:${baseInfoSuccess}--hardwareInfoSuccess:${hardwareInfoSuccess}")
                    TipUtil.showToast(this@AddMeterActivity, R.string.failed_connect_try_later)
                    binding.vNextButton.pbNextButton.visibility = View.GONE
                    binding.vNextButton.clNextPart.isEnabled = true
                    scaned = false
                    return@launchWhenCreated
                }
                BleMsgParser.parseBaseInfo(device, versionCmdResult.reply)
                // The hardware version is the third reply byte, read only when the reply holds at
                // least three; for example, a reply of 1, 0, 5 gives 5.
                if(getHardwareVersion.reply.size >=3){
                    (device as PhysicalDevice).hardwareVersion = getHardwareVersion.reply[2].toInt()
                }
                IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device.uniqueId()))
                binding.vNextButton.pbNextButton.visibility = View.GONE
                binding.vNextButton.clNextPart.isEnabled = true
                // For an already-added device the flag is cleared and the screen stays open, so
                // the user can tap next again for another device.
                if (DeviceUtil.checkDeviceAdded(this@AddMeterActivity, device.uniqueId())) {
                    scaned = false
                } else {
                    ARouterUtil.navigation(
                        this@AddMeterActivity,
                        "/device/deviceSetMeterBaseInfo",
                        "deviceMac", DeviceController.revivificationMac(device.uniqueId())
                    )
                    finish()
                }
            }

        }
    }

    // Title bar: centered title, back button, and a FAQ icon in place of the hidden right text.
    private fun initTopbar(titleRes: Int, faqRes: Int) {
        val topbar = binding.topbar
        val titleView = TextView(this)
        // The title is sized from a dimension resource in pixels and capped at 60% of screen
        // width; on a 1080 px screen that is 648 px, cut to one line with an end ellipsis.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(titleRes)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Created empty and hidden because the wrapper at the end of this method swaps it for the
        // question-mark image.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Colours come from Tuya library resources; any exception is printed and ignored so that
        // light status bar mode is still applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // Clicking the question image goes through openHelpWebPage with this screen's FAQ string.
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
            .replaceRightText2Image(this, R.mipmap.ic_question) {
                openHelpWebPage(faqRes)
            }
    }

    /**
     * Asks for confirmation first; only the confirm action opens the URL held in the faqRes string
     * resource.
     */
    private fun openHelpWebPage(faqRes: Int) {
        TipUtil.showConfirmDialog(
            this, getString(R.string.faq_tip),
            R.string.view_faqs, com.tuya.sdk.log.R.string.cancel,
            {
                AppUtil.openUrl(this, getString(faqRes))
            }
        )
    }
}
