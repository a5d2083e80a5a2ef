/*
 * Runs the add-device flow for one hub type on top of the shared BLE scan activity. It builds a
 * custom top bar, then starts a BLE scan and a countdown when the user taps next. When a device
 * reporting pairing mode is found, it stops the scan, cancels `job`, gets or creates a
 * `WoLinkProDevice` proxy cached on the device, and queries the region over BLE; base info is sent
 * only if that query succeeds. The `scaned` flag lets only the first suitable device through and
 * is cleared on resume, on BLE error, on timeout and when the device is already added.
 * `enterWifiConfig` then routes to the Wi-Fi setup screen with the MAC and the SSID list.
 */
package com.valvodor.device.impl.link.pro.add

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
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityListManager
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
import com.valvodor.device.databinding.ActivityAddLinkProBinding
import com.valvodor.device.impl.common.add.AddDeviceScanActivity
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.util.getInt

@Route(path = RoutePath.Hub2.deviceAdd)
class AddLinkProActivity : AddDeviceScanActivity<ActivityAddLinkProBinding>() {

    private val TAG = AddLinkProActivity::class.simpleName
    /**
     * Set once a pairing-mode device is accepted; while true, later scan results and scan-finish
     * callbacks are ignored.
     */
    private var scaned = false
    /**
     * Holds the accepted device; `enterWifiConfig` dereferences it with `!!`, so it relies on
     * `onDeviceFounded` having run first.
     */
    private var device: IDevice? = null

    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoHub2)
    }

    override fun setup() {
        val activity = this@AddLinkProActivity
        binding.topbar.run {
            // set center view
            val text = TextView(activity)
            text.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                com.tuya.ota.R.dimen.sp_16.resIdToDimens().toFloat()
            )
            text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text.text = activity.getString(R.string.add_link_pro)
            text.visibility = View.VISIBLE
            // The title is capped at 60% of the screen width and kept to one line ending in an
            // ellipsis, e.g. a 1080 px wide screen gives a 648 px limit.
            text.maxWidth = (activity.getScreenWidth() * 0.6).toInt()
            text.ellipsize = TextUtils.TruncateAt.END
            text.maxLines = 1
            text.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            setCenterView(text)

            // set left view
            val leftBackImage = QMUIAlphaImageButton(activity)
            leftBackImage.layoutParams = RelativeLayout.LayoutParams(
                dp2px(activity, 40),
                dp2px(activity, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            leftBackImage.setImageResource(R.mipmap.common_back_black)
            leftBackImage.setOnClickListener { activity.onBackPressed() }
            leftBackImage.setPadding(
                dp2px(activity, 8), dp2px(
                    activity,
                    8
                ), dp2px(activity, 8), dp2px(activity, 8)
            )
            addLeftView(leftBackImage, R.id.left_back_icon)

            // set right view
            val rightText = QMUIAlphaTextView(activity)
            rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            // The right text starts empty and gone; the wrapper call at the end of this block
            // replaces it with the question icon.
            rightText.text = ""
            rightText.visibility = View.GONE
            rightText.setPadding(
                QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(
                    activity,
                    8
                ), 0
            )
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            val rightTextParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightText.gravity = Gravity.CENTER_VERTICAL
            rightText.setOnClickListener { }
            addRightView(rightText, R.id.top_bar_right_text, rightTextParams)

            // set un translucence
            try {
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
                QMUIStatusBarHelper.translucent(
                    activity,
                    ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            //view the status bar content let it changes into black
            QMUIStatusBarHelper.setStatusBarLightMode(activity)

            // The question icon opens the FAQ page through `toFaq`.
            QMUITopBarWrapper(leftBackImage, text, rightText, this)
                .replaceRightText2Image(activity, R.mipmap.ic_question) { toFaq() }
        }
        // Loading, scan and countdown start together; if no device completes the flow in time,
        // `countDownOut` ends it.
        binding.tvNext.clickWithTrigger {

            TipUtil.showLoading(this)
            //搜索设备
            scanDevice()

            countDown()
        }
        binding.ivLogo.setRepeatCount(-1)
        binding.ivLogo.setPath("assets://pag/gif_add_link_pro.pag")
        binding.ivLogo.play()
        // `TAG!!` does not throw here, because `simpleName` is non-null for a named class like
        // this one.
        ActivityListManager.addDestoryActivity(activity, TAG!!)
    }

    /**
     * Opens the FAQ address from a string resource in a Custom Tab, passing `WebviewFallback` as
     * the fallback handler.
     */
    private fun toFaq() {
        val webViewUrl = getString(R.string.milebex_link_pro_add_guide_faq)
        val toUri = Uri.parse(webViewUrl)
        val customTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, toUri, WebviewFallback())
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on every resume lets a fresh scan accept a device after the user
        // returns from another screen.
        resetState()
    }


    //扫描完成并且未发现合适设备
    override fun onScanFinish() {
        // A new scan starts only while nothing has been accepted and `blePrepared()` is true, so
        // scanning repeats until a match or the timeout.
        if (!scaned) {
            if (blePrepared())
                scanDevice()
        }
    }

    //发现设备
    override fun onDeviceFounded(device: IDevice) {
        // Only the first device whose pair-mode flag is true is taken; the flag is set before any
        // async work so duplicate callbacks are dropped.
        if (!scaned && device.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
            scaned = true
            stopScan()
            job?.cancel()
            this.device = device
            lifecycleScope.launchWhenCreated {
                // Reuses a proxy cached under `WO_DEVICE_PROXY`, otherwise builds one through its
                // `PhysicalDevice` constructor and caches it, so later lookups get the same
                // instance. The cast throws if the device is not a `PhysicalDevice`.
                val device1 = (device as PhysicalDevice).let {
                    val tag = RunDataType.WO_DEVICE_PROXY
                    val device1: Any? = it.getRunAnyValue(tag)
                    if (device1 is WoLinkProDevice)
                        device1
                    else
                        (WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(it) as WoLinkProDevice)
                            .also { proxy ->
                                it.setRunAnyValue(tag, proxy)
                            }
                }
                // On a failed region query, `bleError` clears the flag and a toast is shown; the
                // coroutine returns before base info is sent.
                if (!getMeterRegion(device1 as MeterDevice)) {
                    bleError()
                    TipUtil.showToast(
                        this@AddLinkProActivity,
                        R.string.failed_connect_try_later
                    )
                    return@launchWhenCreated
                }
                // Base info goes to the original device, not the proxy.
                sendBaseInfo(device, true)
            }

        }
    }

    /**
     * Sends a fixed three-byte command synchronously through `device_2`. On success it stores the
     * value that `getInt(1, 3)` reads from the reply as the region and returns true. Otherwise it
     * returns false and leaves the region unchanged.
     */
    suspend fun getMeterRegion(meterDevice: MeterDevice): Boolean {
        val cmd = byteArrayOf(0x57, 0x00, 0x19)
        val ret = DeviceController.sendBleCmdSync(meterDevice.device_2 as IDevice, cmd)
        if (ret.isSuccess()) {
            meterDevice.setRegion(ret.reply.getInt(1, 3))
            return true
        }
        return false
    }

    //开始配网
    override fun enterWifiConfig() {
        // If the device is already added, the flag is cleared and navigation is skipped, so the
        // user stays here and can scan again.
        if (DeviceUtil.checkDeviceAdded(this@AddLinkProActivity, device!!.uniqueId())) {
            resetState()
            return
        }
        ARouterUtil.navigation(this@AddLinkProActivity, "/device/deviceSetStripWifi") {
            // The MAC is derived from the unique id by `revivificationMac`; the SSID list comes
            // from the base class.
            it.extras.putString("deviceMac", DeviceController.revivificationMac(device!!.uniqueId()))
            it.extras.putStringArrayList("wifiListData", ssIdNameList)
        }
    }

    /**
     * BLE 错误产生
     */
    override fun bleError() {
        // Base error handling runs first, then the flag is cleared so a later scan can accept a
        // device again.
        super.bleError()
        resetState()
    }

    /**
     * 开始配网超时
     */
    override fun countDownOut() {
        // On timeout the loading window is closed, a failure toast is shown and the flag is
        // cleared so the next tap can start over.
        dismissLoadingWindow()
        TipUtil.showToast(this@AddLinkProActivity, R.string.failed_connect_try_later)
        resetState()
    }


    private fun resetState() {
        scaned = false
    }
}
