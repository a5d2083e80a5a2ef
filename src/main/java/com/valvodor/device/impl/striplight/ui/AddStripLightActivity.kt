/*
 * Adds a strip light by scanning for nearby devices. Tapping the next button shows a spinner,
 * disables the button, and starts both a scan and a countdown from the base class. The first
 * device found in pair mode stops the scan and is stored, the button is restored, and base info is
 * sent to it. If the countdown runs out first, the UI is reset and a toast reports that no device
 * was found. enterWifiConfig resets the UI and, unless the device was already added, opens the
 * strip Wi-Fi setup route with the device's MAC and the SSID list.
 */
package com.valvodor.device.impl.striplight.ui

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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddStriplightBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceAddStripLight)
class AddStripLightActivity : AddDeviceScanActivity<ActivityAddStriplightBinding>() {

    /**
     * Assigned only in stripBaseInfo; being lateinit, reading it in enterWifiConfig before any
     * match throws UninitializedPropertyAccessException.
     */
    private lateinit var device: IDevice
    private var TAG : String ?= AddStripLightActivity::class.simpleName
    /**
     * Makes sure only the first pair-mode device is handled; it is cleared on timeout and on
     * entering Wi-Fi config so that a later scan can accept a device again.
     */
    private var scaned = false

    /**
     * Limits the base class scan to WoStrip devices.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoStrip)
    }

    override fun binding(): ActivityAddStriplightBinding {
        return ActivityAddStriplightBinding.inflate(layoutInflater)
    }

    override fun setup() {
        val topbar = binding.topbar

        // Centered, bold, single-line title
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.add_strip_light_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so on a 1080px screen anything wider than
        // 648px is cut with an ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(this)
        // A 40dp square with 8dp padding on each side leaves a 24dp area for the back icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden, empty text on the right
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If tinting the top bar or status bar fails, the error is only printed and light status
        // bar mode is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // Disabling the button keeps a second tap from starting another scan and countdown while
        // one is running.
        binding.vNextButton.clNextPart.setOnClickListener {
            binding.vNextButton.pbNextButton.visibility = View.VISIBLE
            binding.vNextButton.clNextPart.isEnabled = false
            scanDevice()
            countDown()
        }

        // Registers this activity with ActivityListManager under its simple class name.
        ActivityListManager.addDestoryActivity(this, TAG!!)
    }

    override fun onDeviceFounded(device: IDevice) {
        if(!scaned ){
            // Devices that are not in pair mode are skipped and the scan keeps going.
            if(device.getRunBoolValue(RunDataType.WO_PAIR_MODE)){//配网模式
                Logger.d("添加灯带：扫描发现设备,设备id=${device.uniqueId()}")
                scaned = true
                stopScan()
                stripBaseInfo(device)
            }
        }
    }

    private fun stripBaseInfo(device: IDevice) {
        // Cancels the job, if there is one, before storing the matched device.
        job?.cancel()
        this.device = device
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true
        sendBaseInfo(device)
    }

    override fun countDownOut() {
        // Wrapped in runOnUiThread because it changes views and the loading window.
        runOnUiThread {
            dismissLoadingWindow()
            scaned = false
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.isEnabled = true
            TipUtil.showToast(this,R.string.config_nearby_alert_no_device)
        }

    }

    override fun enterWifiConfig() {
        runOnUiThread {
            scaned =false
            dismissLoadingWindow()
            binding.vNextButton.pbNextButton.visibility = View.GONE
            binding.vNextButton.clNextPart.isEnabled = true
        }

        // This check runs right away and does not wait for the UI reset posted above. An
        // already-added device ends the flow here without navigating.
        if (DeviceUtil.checkDeviceAdded(this, device.uniqueId())) return
        ARouterUtil.navigation(this, "/device/deviceSetStripWifi") {
            // The MAC is passed through revivificationMac on the unique id. extras!! throws if the
            // postcard has no bundle.
            it.extras!!.putString("deviceMac", DeviceController.revivificationMac(device.uniqueId()))
            it.extras!!.putStringArrayList("wifiListData", ssIdNameList)
        }
    }
}
