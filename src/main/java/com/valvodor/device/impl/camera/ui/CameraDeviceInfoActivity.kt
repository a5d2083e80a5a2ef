/*
 * Shows a camera's details under a title bar built in code: its id, the signed-in email, Wi-Fi
 * signal, IP address and time zone. setup fills the static values once. onResume asks the device
 * for its Wi-Fi strength each time the screen returns to the foreground and writes the percentage
 * on the UI thread. Both skip the signal row for WoPanTiltCam3MP and oscCameras types, so the row
 * is hidden exactly when no request is made. Tapping the device id area copies the id to the
 * clipboard.
 */
package com.valvodor.device.impl.camera.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityCameraDeviceInfoBinding
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.sdk.api.WifiSignalListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCameraInfo)
class CameraDeviceInfoActivity : TuyaCameraBaseActivity<ActivityCameraDeviceInfoBinding>() {

    override var TAG = CameraDeviceInfoActivity::class.java.simpleName

    override fun setup() {
        super.setup()
        // Title bar: centered title, back button and a hidden right text view
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.device_setting_info)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width, for example 648 px on a 1080 px screen,
        // and longer text ends in an ellipsis on one line.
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
        // The right text view is kept GONE, with empty text and a no-op click, so it takes no
        // space in the bar.
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Colour and status-bar setup run in a try, so a failing resource lookup only logs. Light
        // mode then gives dark status-bar icons against the white background.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        binding.tvDeviceId.setValue(cameraId)
        binding.tvOwner.setValue(UserUtil.loginEmail)
        binding.tvWifiSignal.setValue("0%")
        // This check mirrors the one in onResume. These types never get a signal request, so their
        // row, otherwise left at the 0% placeholder, is hidden.
        if (this.device?.devType == DeviceType.WoPanTiltCam3MP.code || DeviceType.oscCameras.contains(
                this.device?.devType
            )
        ) {
            binding.tvWifiSignal.visibility = View.GONE
        }
        binding.clDevicePart.setOnClickListener {
            copyDeviceId()
        }
        binding.tvDeviceId.rootCardView.setOnClickListener {
            copyDeviceId()
        }
        // The bean may be null, in which case null is passed for both IP and time zone.
        val deviceBean = ShareCamUtil.getDeviceBean(cameraId)
        binding.tvIpAddress.setValue(deviceBean?.ip)
        binding.tvTimeZone.setValue(deviceBean?.timezoneId)
    }


    override fun onResume() {
        super.onResume()
        if (this.device?.devType != DeviceType.WoPanTiltCam3MP.code &&
            !DeviceType.oscCameras.contains(this.device?.devType)
        ) {
            try {
                // Loading is shown only when a device handle exists, since otherwise no callback
                // would arrive to hide it.
                if (tuyaDevice != null) showLoading(this)
                // Both callbacks post to the UI thread before touching views. Each hides the
                // loading indicator, and an error shows an unknown-value label instead of a
                // percentage.
                tuyaDevice?.requestWifiSignal(object : WifiSignalListener {
                    override fun onSignalValueFind(signal: String) {
                        runOnUiThread {
                            Logger.d(
                                TAG,
                                "requestWifiSignal$signal"
                            )
                            hideLoading()
                            binding.tvWifiSignal.setValue(signal + "%")
                        }
                    }

                    override fun onError(errorCode: String, errorMsg: String) {
                        runOnUiThread {
                            Logger.d(
                                TAG,
                                "requestWifiSignal$errorMsg"
                            )
                            hideLoading()
                            binding.tvWifiSignal.setValue(getString(R.string.exo_track_unknown))
                        }
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the displayed id text, not cameraId. runCatching swallows a missing clipboard service
     * or a failing setPrimaryClip, and then no toast appears.
     */
    private fun copyDeviceId() {
        runCatching {
            val text = binding.tvDeviceId.value
            val systemService = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            systemService.setPrimaryClip(ClipData.newPlainText("Label", text))
            showToast(R.string.copy_text_tip)
        }
    }

    override fun needGetHomeDetail(): Boolean {
        return false
    }
}
