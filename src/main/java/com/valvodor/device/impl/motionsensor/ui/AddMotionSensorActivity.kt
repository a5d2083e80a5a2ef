/*
 * Scans over BLE for a motion sensor that reports pairing mode, reads its version info, and opens
 * the sensor's base-info setup page unless the device was already added. A click on the next
 * button checks BLE readiness, then starts a scan and a countdown together. Each finished scan
 * pass starts another until a device is accepted or the countdown runs out. The flags scaned and
 * scanTimedOut, with the inherited dialog and job, carry state between these callbacks and decide
 * when scanning stops.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddMotionsensorBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ble.BleMsgParser

/**
 * The router registers this screen under this path, so it is opened by path lookup, not by an
 * explicit intent.
 */
@Route(path = RoutePath.deviceAddMotionSensor)
class AddMotionSensorActivity : AddDeviceScanActivity<ActivityAddMotionsensorBinding>() {

    /**
     * True once a pairing-mode device has been accepted. It blocks other accepts and scan
     * restarts, and is reset in toSetupPage, in countDownOut, or when the device turns out to be
     * already added.
     */
    private var scaned = false;
    // Set when the countdown runs out, so no further scan windows start; cleared on the next click.
    @Volatile
    private var scanTimedOut = false

    /**
     * Used as the key when registering with ActivityListManager; setup asserts it non-null.
     */
    private var TAG = AddMotionSensorActivity::class.simpleName

    /**
     * Restricts the inherited scan to this single device type.
     */
    override fun getDeviceTypes() = arrayOf(DeviceType.WoPresence)

    override fun binding(): ActivityAddMotionsensorBinding {
        return ActivityAddMotionsensorBinding.inflate(layoutInflater)
    }

    override fun setup() {
        val topbar: QMUITopBarLayout = binding.topbar

        // centered, bold, single-line title limited to 60% of the screen width
        val titleView = TextView(this)
        // The dimension resource resolves to pixels, so the unit must be COMPLEX_UNIT_PX rather
        // than SP to avoid scaling twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        titleView.text = getString(R.string.add_motion_sensor_title)
        titleView.visibility = View.VISIBLE
        // For example, a 1080 px wide screen caps the title at 648 px, and longer text ends in an
        // ellipsis.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setMaxLines(1)
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        // A 40 dp square with 8 dp padding on each side leaves a 24 dp area for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden right-side text action, no click behaviour
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If the colour lookup or translucency call throws, the error is only printed, and light
        // status bar mode is still applied below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper is built from the four views, and its result is not kept.
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        binding.vNextButton.clNextPart.setOnClickListener {
            // If BLE is not ready, the click does nothing and the button stays enabled.
            if(!blePrepared()){
                return@setOnClickListener
            }
            binding.vNextButton.pbNextButton.visibility = View.VISIBLE
            // Disabling the button stops a second click from starting overlapping scans and
            // countdowns. It is re-enabled when a device is accepted, when the countdown ends, or
            // in toSetupPage.
            binding.vNextButton.clNextPart.setEnabled(false);
            scanTimedOut = false
            scanDevice();
            // The countdown starts after the scan, and countDownOut is the callback that ends it.
            countDown();
        }
        ActivityListManager.addDestoryActivity(this,TAG!!);

    }

    override fun onScanFinish() {
        // Scanning restarts after each pass until a device is accepted, the countdown runs out or
        // BLE stops being ready.
        if (!scaned && !scanTimedOut && blePrepared()) {
            scanDevice()
        }
    }

    override fun onDeviceFounded(device: IDevice) {
        // Only the first device reporting WO_PAIR_MODE true is taken. Other devices are ignored
        // while scanning continues.
        if (!scaned && !scanTimedOut && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            scaned = true
            stopScan()
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.setEnabled(true)
            job?.cancel()
            dialog = TipUtil.showLoading(this)
            // The version reply is parsed into the device before the duplicate check, which uses
            // uniqueId. If the device was already added, scanning has already stopped and the
            // button is re-enabled, so the user must click again.
            lifecycleScope.launchWhenCreated {
                val baseInfo: CmdResult = sendDeviceData(CmdGenerator.versionCmd(), device)
                BleMsgParser.parseBaseInfo(device, baseInfo.reply);
                if (DeviceUtil.checkDeviceAdded(this@AddMotionSensorActivity, device.uniqueId())) {
                    dialog?.dismiss()
                    scaned = false;
                    return@launchWhenCreated
                }
                toSetupPage(device)
            }

        }
    }


    /**
     * The flag is set before stopScan, so that the onScanFinish call after stopping does not start
     * a new pass. UI changes go through runOnUiThread because this callback may run off the main
     * thread.
     */
    override fun countDownOut() {
        scanTimedOut = true
        stopScan()
        runOnUiThread {
            dialog?.dismiss()
            scaned = false
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.setEnabled(true)
            TipUtil.showToast(
                this@AddMotionSensorActivity,
                R.string.config_nearby_alert_no_device
            )
        }

    }

    /**
     * UI state is reset on the UI thread, while navigation is called directly on the calling
     * thread.
     */
    private fun toSetupPage(device: IDevice) {
        runOnUiThread {
            dialog?.dismiss()
            scaned = false
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.setEnabled(true)
        }

        // The extras array pairs the key "deviceMac" with the MAC that revivificationMac derives
        // from the device's uniqueId.
        ARouterUtil.navigation(
            this,
            "/device/deviceSetMotionSensorBaseInfo", arrayOf(
                "deviceMac",
                DeviceController.revivificationMac(device.uniqueId())
            )
        )
    }
}
