/*
 * Runs the scan step of adding a WoLinkMini or WoLinkMatter hub on top of the base scan activity,
 * after building the title bar by hand. The next button starts a scan and a countdown. The first
 * found device in pair mode ends scanning and receives sendBaseInfo. enterWifiConfig then routes
 * to a Wi-Fi setup page chosen by device type. The scaned flag lets only one device through per
 * attempt, and it is cleared on resume, on BLE error, on timeout and for an already-added device.
 */
package com.valvodor.device.impl.link.mini.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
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
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddHubMiniBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceAddHubMini)
class AddHubMiniActivity : AddDeviceScanActivity<ActivityAddHubMiniBinding>() {

    /**
     * Set only in onDeviceFounded; toSetupPage dereferences it with !!, so it relies on a device
     * having been found first.
     */
    private var device: IDevice? = null
    /**
     * True once a pair-mode device is accepted; while true, discovery callbacks and scan restarts
     * are ignored.
     */
    private var scaned = false
    /**
     * These two types go to the base scan activity; toSetupPage later tells them apart by devType.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoLinkMini, DeviceType.WoLinkMatter)
    }

    override fun binding(): ActivityAddHubMiniBinding {
        return ActivityAddHubMiniBinding.inflate(layoutInflater)
    }

    override fun setup() {
        var activity = this
        val topbarAddHubMini = binding.topbarAddHubMini
        // Title bar: centered bold title, back button on the left, hidden text on the right
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.title_add_hub_mini)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, so a 1080 px screen allows 648 px, with longer
        // text cut to one line with an ellipsis.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbarAddHubMini.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(
            dp2px(activity, 8),
            dp2px(activity, 8),
            dp2px(activity, 8),
            dp2px(activity, 8)
        )
        topbarAddHubMini.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbarAddHubMini.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the white background or translucent status bar throws, the trace is printed and setup
        // continues; light status bar mode below is still applied.
        try {
            topbarAddHubMini.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(
                activity,
                ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        // The question-icon lambda opens the FAQ URL from string resources through
        // CustomTabActivityHelper with a WebviewFallback.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbarAddHubMini)
            .replaceRightText2Image(this, R.mipmap.ic_question) {
                val url = getString(R.string.milebex_hubmini_add_faq)
                CustomTabActivityHelper.openCustomTab(
                    activity,
                    CustomTabsIntent.Builder().build(),
                    Uri.parse(url),
                    WebviewFallback()
                )
            }
        // Does nothing unless blePrepared() is true; otherwise it disables the button before
        // scanning, so repeated taps start no second scan until bleError or toSetupPage re-enables
        // it.
        binding.vNextButton.clNextPart.setOnClickListener {
            if (blePrepared()) {
                binding.vNextButton.pbNextButton.visibility = View.VISIBLE
                binding.vNextButton.clNextPart.isEnabled = false
                scanDevice()
                countDown()
            }
        }
    }

    /**
     * Coming back to this screen lets a new scan accept a device again.
     */
    override fun onResume() {
        super.onResume()
        scaned = false
    }

    /**
     * Restarts scanning after each finished round while no device has been accepted and BLE is
     * still prepared.
     */
    override fun onScanFinish() {
        if (!scaned && blePrepared()) {
            scanDevice()
        }
    }

    /**
     * Only a device whose WO_PAIR_MODE value is true is taken; setting scaned first turns later
     * callbacks into no-ops, then scanning stops and job is cancelled before sendBaseInfo.
     */
    override fun onDeviceFounded(device: IDevice) {
        if (!scaned && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            scaned = true
            stopScan()
            job?.cancel()
            this.device = device
            sendBaseInfo(device, true)
        }
    }

    override fun enterWifiConfig() {
        super.enterWifiConfig()
        toSetupPage()
    }

    /**
     * The dialog and next button are reset before any check, so the button works again whether the
     * flow navigates or stops here.
     */
    private fun toSetupPage() {
        dialog?.dismiss()
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true
        // An already-added device is not set up again; clearing scaned lets the next pair-mode
        // device be accepted.
        if (DeviceUtil.checkDeviceAdded(this, device!!.uniqueId())) {
            scaned = false
            return
        }
        // Matter devices go to the strip Wi-Fi route, others to the hub mini route; both get the
        // same mac and ssIdNameList extras.
        if (this.device!!.devType == DeviceType.WoLinkMatter.code) {
            ARouterUtil.navigation(this, "/device/deviceSetStripWifi") {
                it.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(this.device!!.uniqueId())
                )
                it.extras.putStringArrayList("wifiListData", ssIdNameList)
            }
        } else {
            ARouterUtil.navigation(this, "/device/deviceAddHubMiniSetupWifi") {
                it.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(this.device!!.uniqueId())
                )
                it.extras.putStringArrayList("wifiListData", ssIdNameList)
            }
        }

    }


    /**
     * After the base handling, clears scaned and restores the next button so the user can retry.
     */
    override fun bleError() {
        super.bleError()
        scaned = false
        binding.vNextButton.pbNextButton.visibility = View.GONE
        binding.vNextButton.clNextPart.isEnabled = true

    }

    /**
     * On timeout, shows the failure toast, then reuses bleError to reset state.
     */
    override fun countDownOut() {
        super.countDownOut()
        TipUtil.showToast(this, R.string.failed_connect_try_later)
        bleError()
    }

}
