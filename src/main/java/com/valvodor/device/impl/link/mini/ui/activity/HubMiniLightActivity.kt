/*
 * Lets the user switch a device's light and its standby light on or off over MQTT. Setup builds a
 * custom top bar, then reads the current light settings only if the MQTT service is connected;
 * otherwise it shows a toast and closes. The reply is parsed into the device's run data, and the
 * two switches are set from it. Each switch listener combines a mode byte in bits 24–31 with the
 * 24-bit color held in lightColor and sends the result as a color command. The enabled state of
 * the standby switch follows the enable switch.
 */
package com.valvodor.device.impl.link.mini.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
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
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.toHex
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityHubMiniLightBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.tuya.ota.R as OtaR
import com.tuya.sdk.log.R as LogR

@Route(path = RoutePath.deviceHubMiniLight)
class HubMiniLightActivity : DeviceOperateActivity<ActivityHubMiniLightBinding>() {

    val TAG = HubMiniLightActivity::class.simpleName
    /**
     * Only the low 24 bits of this value reach the device. Both listeners mask it before adding
     * the mode byte, and nothing on this screen updates it from the device reply.
     */
    private var lightColor: Long = 4292524698L

    override fun binding() = ActivityHubMiniLightBinding.inflate(layoutInflater)

    override fun setup() {
        super.setup()
        val activity = this
        val topbar = binding.topbar

        val titleView = TextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, OtaR.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = activity.getString(R.string.lightSetting)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width and cut with an ellipsis. For
            // example, on a 1080 px wide screen the title is at most 648 px wide.
            maxWidth = (activity.getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity).apply {
            // The back button is a 40dp square centered vertically, with 8dp of padding on every
            // side around its icon.
            layoutParams = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                activity.onBackPressed()
            }
            setPadding(activity.dp2px(8), activity.dp2px(8), activity.dp2px(8), activity.dp2px(8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(activity).apply {
            setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            // no action for the right text
            setOnClickListener {
            }
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If the colour lookup or the translucent status bar call throws, the error is only
        // printed and setup continues with the top bar as it is.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, LogR.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, LogR.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // The loading dialog stays up until the reply callback dismisses it.
        if (MqttService.isConnected()){
            dialog = TipUtil.showLoading(this, R.string.net_requesting)
            // The same random id is passed both into the request built by MqttCmdGenerator and as
            // the id argument of sendMqttCmd.
            val mid = HexUtil.getRandomBase62Bytes()
            DeviceController.sendMqttCmd(device!!,MqttCmdGenerator.hubMiniLight(mid),mid){
                dialog?.dismiss()
                Log.d(TAG, "获取灯光设置：${it.reply.toHex()}")
                // An empty parse result counts as a failure, so the screen shows a toast and
                // closes instead of showing switches without known values.
                if (with(MqttMsgParser) { device!!.parseHubMiniLightSettings(it) }.isEmpty()){
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                    finish()
                }else{
                    binding.sivLightEnable.setRightSwitchCheckedNoEvent(device!!.getRunBoolValue(
                        RunDataType.WO_HUB_MINI_LIGHT_ENABLE))
                    binding.sivLightOnStandBy.setRightSwitchCheckedNoEvent(device!!.getRunBoolValue(
                        RunDataType.WO_HUB_MINI_LIGHT_STANDBY_ENABLE))
                    // Standby can only be changed while the light is enabled, matching the enable
                    // listener.
                    binding.sivLightOnStandBy.isEnabled = binding.sivLightEnable.getSwitchChecked()
                }
            }
        }else{
            TipUtil.showToast(this, R.string.error_please_try_again)
            finish()
        }


        binding.sivLightEnable.setOnCheckedChangeListener { _, isChecked ->
            binding.sivLightOnStandBy.isEnabled = isChecked
            // Turning the light off also unchecks standby, without triggering the standby
            // listener's own command.
            if (!isChecked) {
                binding.sivLightOnStandBy.setRightSwitchCheckedNoEvent(isChecked)
            }

            // keep only the RGB part, the top byte carries the light mode
            lightColor = lightColor and 0xFFFFFFL
            // This picks the mode byte. Enabled with standby gives 0xFF, enabled without standby
            // gives 0xC0, and disabled gives 0. For example, if the low 24 bits were 0x123456,
            // enabled with standby would send 0xFF123456. In that case toInt() wraps the value to
            // a negative Int but keeps the same bit pattern.
            val lightMode = when {
                isChecked && binding.sivLightOnStandBy.getSwitchChecked() -> 0xFF000000L
                isChecked && !binding.sivLightOnStandBy.getSwitchChecked() -> 0xC0000000L
                else -> 0L
            }

            val cmd = MqttCmdGenerator.colorCommand((lightMode or lightColor).toInt())
            DeviceController.sendMqttCmd(device!!, cmd, HexUtil.getRandomBase62Bytes()) {
                Log.d(TAG, "设置灯光启用：${it.reply.toHex()}")
            }
        }
        binding.sivLightOnStandBy.setOnCheckedChangeListener { _, isChecked ->
            lightColor = lightColor and 0xFFFFFFL
            // This listener only ever sends one of the two enabled mode bytes and never 0. It
            // relies on the switch being enabled only while the light is on.
            val lightMode = if (isChecked) 0xFF000000L else 0xC0000000L
            val newLightColor = (lightColor or lightMode )
            val cmd = MqttCmdGenerator.colorCommand(newLightColor.toInt())
            DeviceController.sendMqttCmd(device!!, cmd, HexUtil.getRandomBase62Bytes()) {
                Log.d(TAG, "设置灯光常亮：${it.reply.toHex()}")
            }
        }
    }
}
