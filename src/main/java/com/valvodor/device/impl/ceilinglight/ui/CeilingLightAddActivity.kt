/*
 * Runs the ceiling light pairing screen. It builds a custom top bar, shows one of two pairing
 * guides, and scans for a ceiling light that reports pairing mode before handing off to Wi-Fi
 * setup. Which guide is showing is known only from the bottom text label: both onBackPressed and
 * the bottom-text click compare that label to decide whether to switch guides, leave the screen or
 * open the FAQ. Tapping next disables the controls and starts the scan and the countdown. A
 * timeout, a BLE error or the Wi-Fi handoff turns the controls back on. enterWifiConfig reads the
 * device that onDeviceFounded stored, so a device must be found first.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.load
import com.valvodor.common.util.loadAssetGif
import com.valvodor.common.widget.QMUITopBarNewImageValue
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCeilingLightAddBinding
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess

@Route(path = RoutePath.deviceAddCeilingLight)
class CeilingLightAddActivity : AddDeviceScanActivity<ActivityCeilingLightAddBinding>() {

    /**
     * Set only in onDeviceFounded; enterWifiConfig dereferences it with !!, so it must be non-null
     * by then.
     */
    private var device: IDevice? = null
    /**
     * Used as the key when registering this screen with ActivityListManager in setup.
     */
    private var TAG: String? = CeilingLightAddActivity::class.simpleName
    lateinit var titleBar: QMUITopBarWrapper
    /**
     * Read from the "ADD_TYPE" extra and compared with WoCeilingPro's code to choose the Pro or
     * plain title.
     */
    private lateinit var deviceType: String

    /**
     * Limits the base class scan to the two ceiling light types.
     */
    override fun getDeviceTypes(): Array<DeviceType> =
        arrayOf(DeviceType.WoCeilingPro, DeviceType.WoCeiling)

    override fun setup() {
        ActivityListManager.addDestoryActivity(this, TAG!!)
        // Extras and a String "ADD_TYPE" are required; if either is missing, the !! or the cast
        // throws and setup stops.
        val bundle = intent.extras!!
        deviceType = bundle.get("ADD_TYPE") as String
        val appbar = binding.appbar

        val centerText = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            text =
                if (deviceType == DeviceType.WoCeilingPro.code) getString(R.string.ceiling_light_add_pro) else getString(R.string.ceiling_light_add)
            visibility = View.VISIBLE
            // Caps the title at 60% of screen width, e.g. 648 px on a 1080 px wide screen, and
            // longer titles end in an ellipsis.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cc4
                )
            )
        }
        appbar.setCenterView(centerText)

        val leftButton = QMUIAlphaImageButton(this).apply {
            val topBarParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
            topBarParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams = topBarParams
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        appbar.addLeftView(leftButton, R.id.left_back_icon)

        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Starts with empty text and hidden with GONE, and its click listener does nothing.
        val rightText = QMUIAlphaTextView(this).apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cc4
                )
            )
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
            }
        }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // A failure while applying the white bar and status bar colour is printed, and setup
        // continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this@CeilingLightAddActivity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this@CeilingLightAddActivity,
                ContextCompat.getColor(this@CeilingLightAddActivity, com.tuya.sdk.log.R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this@CeilingLightAddActivity)
        titleBar = QMUITopBarWrapper(leftButton, centerText, rightText, appbar)

        titleBar.leftImageView.onClick {
            onBackPressed()
        }
        // The right slot becomes a single icon that opens the FAQ in a custom tab.
        titleBar.replaceRightView2Images(
            this,
            listOf(
                QMUITopBarNewImageValue(
                    R.id.top_bar_right_icon, drawable = getDrawable(R.mipmap.ptwo_elec_sync_icon)
                ) {
                    toFaq()
                }
            )
        )
        initLinstener()
        // Starting on the default guide sets the bottom text to the switch label, which the back
        // and bottom-text checks depend on.
        changeWayGuide(false)
    }

    private fun initLinstener() {
        // Shows progress and disables next and the bottom text so a second scan cannot start.
        // countDownOut, bleError and enterWifiConfig turn them back on.
        binding.nextLayout.onClick {
            binding.progressBar.visibility = View.VISIBLE
            binding.nextLayout.isEnabled = false
            binding.bottomText.isEnabled = false
            scanDevice()
            countDown()
        }

        binding.bottomText.onClick {
            // the bottom text doubles as a switch to the alternative guide or a link to the FAQ
            if (binding.bottomText.text == getString(R.string.ceiling_light_other_way)) {
                changeWayGuide(true)
            }else {
                toFaq()
            }
        }
    }

    override fun onBackPressed() {
        // from the alternative guide, back returns to the default guide first
        if (binding.bottomText.text == getString(R.string.ceiling_light_other_way)) {
            super.onBackPressed()
        } else {
            changeWayGuide(false)
        }
    }

    /**
     * Opens the FAQ address from a string resource in a custom tab, passing WebviewFallback to the
     * helper as the fallback.
     */
    private fun toFaq() {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        CustomTabActivityHelper.openCustomTab(
            this@CeilingLightAddActivity, customTabsIntent,
            Uri.parse(getString(R.string.milebex_ceiling_add_guide_faq)), WebviewFallback()
        )
    }

    /**
     * true shows the animated asset with a tip that has two bold phrases, turns the bottom text
     * into the FAQ link and hides the note. false restores the still image, a tip with one bold
     * phrase, the switch label and the note.
     */
    private fun changeWayGuide(isOtherWay: Boolean) {
        if (isOtherWay) {
            binding.guideImg.loadAssetGif("ceiling_add_guide_gif.gif")
            binding.tipText.text = handlerSpanText(getString(R.string.ceiling_light_add_other_tip), getString(R.string.ceiling_light_other_bold_content1),
                getString(R.string.ceiling_light_other_bold_content2))
            binding.bottomText.text = getString(R.string.ceiling_light_other_faq)
            binding.noteText.visibility = View.GONE
        } else {
            binding.guideImg.load(R.mipmap.ceiling_add_guide)
            binding.tipText.text = handlerSpanText(getString(R.string.ceiling_light_add_tip), getString(R.string.ceiling_light_tip_bold_content))
            binding.bottomText.text = getString(R.string.ceiling_light_other_way)
            binding.noteText.visibility = View.VISIBLE
        }
    }

    // makes every occurrence of matchStr in string bold
    private fun handlerSpanText(string: String, vararg matchStr : String): SpannableStringBuilder {
        // Each phrase's span runs from its first case-insensitive index to that index plus its
        // length. For "Press and hold" with "hold", the span covers indices 10 to 14.
        val builder = SpannableStringBuilder(string)
        matchStr.forEach {
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                string.indexOf(it, ignoreCase = true),
                string.indexOf(it, ignoreCase = true) + it.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

    /**
     * On timeout, shows a toast and returns the controls to their idle state so the user can
     * retry.
     */
    override fun countDownOut() {
        TipUtil.showToast(this, R.string.curtain_cali_time_out)
        binding.progressBar.visibility = View.GONE
        binding.nextLayout.isEnabled = true
        binding.bottomText.isEnabled = true
    }

    override fun onDeviceFounded(device: IDevice) {
        // Devices that do not report pairing mode are ignored, and the scan keeps running.
        if (!device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            return
        }
        // Stops the scan and cancels job, then keeps the device for enterWifiConfig and sends it
        // base info.
        stopScan()
        job?.cancel()
        this.device = device
        sendBaseInfo(device, true)
    }

    /**
     * After the base class error handling, hides the progress and turns the controls back on.
     */
    override fun bleError() {
        super.bleError()
        binding.progressBar.visibility = View.GONE
        binding.nextLayout.isEnabled = true
        binding.bottomText.isEnabled = true
    }

    override fun enterWifiConfig() {
        super.enterWifiConfig()
        binding.progressBar.visibility = View.GONE
        binding.nextLayout.isEnabled = true
        binding.bottomText.isEnabled = true
        // A device whose uniqueId is already added does not reach the fold query or the Wi-Fi
        // navigation.
        if (DeviceUtil.checkDeviceAdded(this, device!!.uniqueId())) {
            return
        }
        // The fold query runs in a coroutine, so navigation below does not wait for it. On
        // success, reply byte 2 is stored as WO_CEILING_FOLD, and on failure 0 is stored.
        lifecycleScope.launchWhenCreated {
            val cfmCmd = CeilingCmdGenerator.getFoldCmd()
            var dataD = sendDeviceData(cfmCmd, device!!)
            device!!.setRunIntValue(RunDataType.WO_CEILING_FOLD, if (dataD.isSuccess()) dataD.reply[2].toInt() else 0)
        }
        // Passes the MAC rebuilt from the device's uniqueId and the scanned SSID list to the Wi-Fi
        // setup screen.
        ARouterUtil.navigation(this, "/device/deviceSetStripWifi") {
            it.extras.putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            it.extras.putStringArrayList("wifiListData", ssIdNameList)
        }
    }
}
