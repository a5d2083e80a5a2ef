/*
 * Drives the add-fan flow on top of AddDeviceScanActivity, limiting the scan to WoFan devices.
 * setup builds a custom white top bar with a title, a back button and a hidden right text, and
 * wires the next button to start a scan plus a countdown. A found device is accepted only when it
 * reports pair mode; this stops the scan, cancels the base job, stores the device and re-enables
 * the button. enterWifiConfig then drops the BLE link and routes to the Wi-Fi setup screen with
 * the SSID list and MAC. Errors and timeouts restore the button so the user can retry.
 */
package com.valvodor.device.impl.fan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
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
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityFanStepBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil

import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceAddFan)
class AddFanStepActivity : AddDeviceScanActivity<ActivityFanStepBinding>() {
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoFan)
    }

    override fun binding(): ActivityFanStepBinding {
        return ActivityFanStepBinding.inflate(layoutInflater)
    }

    override fun setup() {
        val activity: Activity = this
        val topBar: QMUITopBarLayout = binding.topBar

        // Title in the center of the top bar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.title_add_fan)
        titleView.visibility = View.VISIBLE
        // Capped at 60% of screen width on one ellipsized line; on a 1080 px wide screen maxWidth
        // is 648 px.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topBar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(activity)
        // A 40dp square with 8dp padding on every side leaves 24dp for the icon.
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden text on the right
        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        // Empty, GONE and with a no-op click listener, yet it is still added and passed to
        // QMUITopBarWrapper with the other two views.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topBar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // A failure here is only printed, so the status-bar calls below still run.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topBar)
        StatusBarUtil.setStatusBarColor(activity, resources.getColor(com.tuya.sdk.log.R.color.white))
        StatusBarUtil.changeStatusBarTextImgColor(activity, true)

        binding.vNextButton.clNextPart.setOnClickListener {
            // The progress bar shows and the button stays disabled until onDeviceFounded or
            // bleError re-enables it, which blocks overlapping scans; countDownOut leads to
            // bleError when the timer expires.
            binding.vNextButton.pbNextButton.visibility = View.VISIBLE
            binding.vNextButton.clNextPart.isEnabled = false
            scanDevice()
            countDown()
        }
    }
    private var scaned: Boolean = false
    /**
     * Set only in onDeviceFounded; reading it before a pair-mode device is found throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device: IDevice

    override fun onDeviceFounded(device: IDevice) {
        // Devices not in WO_PAIR_MODE are ignored, and the scan keeps running.
        if (!device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) return
        stopScan()
        job?.cancel()
        this.device = device
        sendBaseInfo(device, true)
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true
    }

    override fun enterWifiConfig() {
        super.enterWifiConfig()
        // super runs first; if DeviceUtil.checkDeviceAdded reports the device as already added, no
        // disconnect or navigation happens here.
        if (DeviceUtil.checkDeviceAdded(this, device.uniqueId())) return

        lifecycleScope.launch {
            // Launched in lifecycleScope, so the disconnect coroutine is bound to this activity's
            // lifecycle.
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device.uniqueId()))
        }
        // Duplicate SSID names are removed, and the result is copied into an ArrayList before
        // being stored under the key "ssIdNameList".
        val list = ssIdNameList.distinct()
        ARouterUtil.putMemData("ssIdNameList", ArrayList(list))
        // The MAC passed as "deviceMac" is derived from the device's uniqueId by
        // revivificationMac, the same value used for the disconnect.
        ARouterUtil.navigation(this, "/device/deviceSetWifiSetupBaseInfo", "deviceMac", DeviceController.revivificationMac(device.uniqueId()))
    }

    override fun bleError() {
        super.bleError()
        // The button is restored without restarting the scan; the user taps again to retry.
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true
    }

    override fun countDownOut() {
        super.countDownOut()
        // A timeout reuses bleError, so super.bleError also runs after super.countDownOut, and the
        // button is reset.
        bleError()
    }


}
