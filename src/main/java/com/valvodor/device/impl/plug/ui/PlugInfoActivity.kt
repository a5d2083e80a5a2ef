/*
 * Shows a plug's network details (IP address, MAC, online state and Wi-Fi SSID) for the device
 * whose MAC arrives in the "deviceMac" intent extra. setup builds the top bar, looks the device up
 * through DeviceUtil and then calls loadSsid. loadSsid asks the plug for its SSID over MQTT inside
 * a coroutine and, on a successful reply, stores the SSID as device run data and calls updateUI to
 * fill the rows. The edit row opens the plug setup step in Wi-Fi edit mode, and currentFamilyRole
 * limits that row to a family role.
 */
package com.valvodor.device.impl.plug.ui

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
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.service.MqttService
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityPlugInfoSettingBinding
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.protocol.DeviceUtil

import kotlinx.coroutines.launch

@Route(path = RoutePath.plugInfo)
class PlugInfoActivity : BaseActivity<ActivityPlugInfoSettingBinding>() {

    /**
     * Set in setup from the "deviceMac" extra; when the lookup finds nothing it stays unassigned
     * and loadSsid never runs.
     */
    lateinit var device: IDevice
    /**
     * Assigned only inside loadSsid, and only when MQTT is connected, just before the request goes
     * out.
     */
    lateinit var loadDialog: LoadingWindow

    override fun setup() {
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.device_setting_info)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and cut with an ellipsis on one line; for
        // example, a 1080 px wide screen gives a 648 px limit.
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
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right slot is added hidden, with empty text and a click handler that does nothing,
        // so the bar has the same three parts as the other screens.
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
        // Failures while setting the white bar and status-bar colour are only printed, so the rest
        // of setup still runs.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        val mac = intent.getStringExtra("deviceMac")
        try {
            // The !! turns a missing device into a NullPointerException, which the catch below
            // handles.
            device = DeviceUtil.getDevice(mac)!!
        } catch (e: NullPointerException) {
            Logger.e("严重错误，设备信息丢失.设备Mac:$mac   缓存设备列表:${
                DeviceUtil.cacheDevices.keys.joinToString(",", "[", "]")
            }")
            // Returning here skips loadSsid and the edit listener, so the rows stay empty.
            return
        }
        loadSsid()
        // Opens the add-step route with "plugWifiEditKey" set to true.
        binding.editView.setOnSettingItemListener {
            ARouterUtil.navigation(
                this, "/device/plugAddStep",
                "plugWifiEditKey",
                true
            )
        }
    }

    private fun loadSsid() {
        // With MQTT disconnected no request is made and updateUI never runs, so the rows keep
        // their layout defaults.
        if (MqttService.isConnected()) {
            loadDialog = TipUtil.showLoading(this)
            lifecycleScope.launch {
                val randomSeq = HexUtil.getRandomBase62Bytes()
                val cmdStr = PlugDataUtils.formatTcpCommand(
                    MqttService.getSessionID(),
                    randomSeq,
                    "get",
                    "ssid"
                )
                val resp = DeviceController.sendMqttCmdSync(
                    device,
                    cmdStr!!.toByteArray(),
                    randomSeq
                )
                // The loading window is dismissed before the result is checked, so it also closes
                // when the request fails.
                loadDialog.dismiss()
                if (resp.success) {
                    val sRespSplit =
                        String(resp.reply).split(" ".toRegex(), limit = 7).toTypedArray()
                    // For example, the reply `a b c d e 1 "Home Net"` splits into six short tokens
                    // plus `"Home Net"`; index 5 is 1, so the stored SSID is Home Net. Any other
                    // value at index 5 stores nothing.
                    if (sRespSplit[5].toInt() == 1) {
                        // Drop the first and last character around the SSID
                        device.setRunStringValue(
                            RunDataType.WO_PLUG_SSID,
                            sRespSplit[6].substring(1, sRespSplit[6].length - 1)
                        )
                    }
                    // Runs on every successful reply, so when nothing new was stored it shows
                    // whatever SSID the device already held.
                    updateUI()
                }
            }
        }
    }

    /**
     * Fills every row from the device's run data and MAC; it is only called after a successful
     * SSID reply.
     */
    private fun updateUI() {
        binding.ipView.value = device.getRunStringValue(RunDataType.WO_PLUG_NET_ADDRESS)
        binding.wifiMacView.value = DeviceController.revivificationMac(device.uniqueId())
        binding.onLineStatusView.value = getString(
            if (device.getRunStringValue(RunDataType.WO_PLUG_SSID).isEmpty()) {
                if ((device as PhysicalDevice).getMeta("netConfigAble", false) == true) R.string.text_no else R.string.text_yes
            } else {
                R.string.text_yes
            }
        )
        var ssid = device.getRunStringValue(RunDataType.WO_PLUG_SSID)
        // This exact SSID string is displayed as "N/A" instead of the stored value.
        if (ssid == "wocao_factory_test") {
            ssid = "N/A"
        }
        binding.ssidView.value = ssid
    }

    /**
     * After the base handling, the edit row's visibility follows FamilyRole.ONWNER through
     * visibleWithRole.
     */
    override fun currentFamilyRole() {
        super.currentFamilyRole()
        arrayListOf(
            binding.editView
        ).visibleWithRole(FamilyRole.ONWNER)
    }
}
