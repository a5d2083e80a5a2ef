/*
 * Scans over BLE for a contact sensor, or a water detector when the intent asks for one, and moves
 * to the base-info page once a device in pairing mode is found. Tapping next starts a scan and a
 * countdown. Each time a scan window ends, onScanFinish starts another, until a device is taken,
 * the countdown runs out or BLE is no longer ready. The first device that reports WO_PAIR_MODE
 * stops the scan. The page then sends it a version command, parses the reply into the device and
 * navigates with its MAC unless the device is already added. The flags scaned and scanTimedOut are
 * shared between these callbacks and decide whether scanning goes on.
 */
package com.valvodor.device.impl.contactsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddContactsensorBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser

@Route(path = RoutePath.deviceAddContactSensor)
class AddContactSensorActivity : AddDeviceScanActivity<ActivityAddContactsensorBinding>() {
    /**
     * Becomes true when a pairing-mode device is taken, which blocks further finds and restarts;
     * it is set back to false on the UI thread after a timeout or once the device has been handed
     * on.
     */
    private var scaned = false
    /** Set when the countdown runs out, so no further scan windows start; cleared on the next click. */
    @Volatile
    private var scanTimedOut = false
    // The catalogue opens this flow for the water detector too, naming it in "deviceType".
    override fun getDeviceTypes() = arrayOf(
        if (intent.getStringExtra("deviceType") == DeviceType.WoWaterDetector.code) DeviceType.WoWaterDetector else DeviceType.WoContact
    )

    override fun binding(): ActivityAddContactsensorBinding =
        ActivityAddContactsensorBinding.inflate(layoutInflater)

    override fun setup() {
        val activity: Activity = this
        val topBar = binding.topBar

        // Title in the center of the top bar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.add_contact_sensor_title)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topBar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden text action on the right
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topBar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar)

        binding.vNextButton.clNextPart.setOnClickListener {
            // If BLE is not ready, the tap does nothing and the button stays enabled.
            if (!blePrepared()) return@setOnClickListener
            binding.vNextButton.pbNextButton.visibility = View.VISIBLE
            // Disabling the button stops a second tap from starting another scan and countdown
            // while one is running.
            binding.vNextButton.clNextPart.isEnabled = false
            // Clears the timeout left by an earlier attempt; otherwise onScanFinish would never
            // start the next window.
            scanTimedOut = false
            scanDevice()
            countDown()
        }
    }

    override fun onScanFinish() {
        // Starts another scan window after each one ends, until a device is taken, the countdown
        // runs out or BLE stops being ready.
        if (!scaned && !scanTimedOut && blePrepared()) scanDevice()
    }

    override fun onDeviceFounded(device: IDevice) {
        // Devices that are not in pairing mode are ignored, and the scan keeps going.
        if (!scaned && !scanTimedOut && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            scaned = true
            stopScan()
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.isEnabled = true
            job?.cancel()
            // The loading dialog is kept in dialog, so toSetupPage or countDownOut can dismiss it
            // later.
            dialog = TipUtil.showLoading(this)
            lifecycleScope.launchWhenCreated {
                // The reply to the version command is parsed into the device's base info before
                // the setup page opens.
                val bs = CmdGenerator.versionCmd()
                val result = sendDeviceData(bs, device)
                BleMsgParser.parseBaseInfo(device, result.reply)
                toSetupPage(device)
            }
        }
    }

    override fun countDownOut() {
        // Set before stopScan, so a scan-finish callback that follows the stop sees the flag and
        // starts no new window.
        scanTimedOut = true
        stopScan()
        runOnUiThread {
            dialog?.dismiss()
            // Resetting scaned here, together with re-enabling the button, lets the next tap start
            // a fresh attempt.
            scaned = false
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.isEnabled = true
            TipUtil.showToast(this, R.string.config_nearby_alert_no_device)
        }
    }

    private fun toSetupPage(device: IDevice) {
        // The reset is posted to the UI thread, and the code below goes on without waiting for it
        // to run.
        runOnUiThread {
            dialog?.dismiss()
            scaned = false
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.isEnabled = true
        }
        // A device whose unique id is already added goes no further; the button has still been
        // re-enabled above.
        if (DeviceUtil.checkDeviceAdded(this, device.uniqueId())) {
            return
        }
        // Passes the value of DeviceController.revivificationMac for the device's unique id under
        // the key "deviceMac".
        ARouterUtil.navigation(
            this,
            "/device/deviceSetContactSensorBaseInfo",
            "deviceMac",
            DeviceController.revivificationMac(device.uniqueId())
        )
    }
}
