/*
 * Shows a screen with one switch that turns the plug's light on or off. It builds a top bar with a
 * title and back button, wraps the current device as a WoPlugMiniDevice, and reads the light state
 * under a loading dialog. The switch listener is attached only once that read succeeds, and is
 * detached while the read result is applied. Each later switch change sends a set action, again
 * under a loading dialog. setup must assign plugMini before initLedStatus runs, since both actions
 * are fetched from it.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityPlugminiLightSettingBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.action.PlugMiniLightReadAction
import com.valvodor.device.impl.plugmini.action.PlugMiniLightSetAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice

@Route(path = RoutePath.devicePlugMiniSetLight)
class PlugMiniLightSettingActivity: DeviceOperateActivity<ActivityPlugminiLightSettingBinding>() {
    /**
     * Assigned in setup before any action call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var plugMini: WoPlugMiniDevice
    override fun setup() {
        super.setup()
        val appbar = binding.appbar
        // title bar: centered title, back button on the left, hidden text button on the right
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.lightSetting)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, so a 1080 px screen allows 648 px before
            // the text ends in an ellipsis.
            maxWidth = (getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@PlugMiniLightSettingActivity, R.color.cc4))
        }
        appbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        appbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@PlugMiniLightSettingActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@PlugMiniLightSettingActivity, 8), 0,
                QMUIDisplayHelper.dp2px(this@PlugMiniLightSettingActivity, 8), 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {

        }
        appbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Any exception from the colour lookup or the translucent status bar call is printed, and
        // setup carries on with the rest of the bar.
        try {
            appbar.setBackgroundColor(
                ContextCompat.getColor(
                    this@PlugMiniLightSettingActivity, com.tuya.sdk.log.R.color.white
                )
            )
            QMUIStatusBarHelper.translucent(
                this@PlugMiniLightSettingActivity,
                ContextCompat.getColor(
                    this@PlugMiniLightSettingActivity, com.tuya.sdk.log.R.color.white
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Light mode gives dark status bar icons, which stay readable on the white bar set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this@PlugMiniLightSettingActivity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)

        // The cast throws if the device is not a PhysicalDevice, and setup stops before the light
        // state is read.
        plugMini = WoPlugMiniDevice(device as PhysicalDevice)
        // The read runs before the listener is attached here, and the listener is attached again
        // once the read result is shown.
        initLedStatus()
        initListener()
    }


    private fun initListener() {
        binding.lightSwitch.setOnCheckedChangeListener { _, isChecked ->
            setLedStatus(isChecked)

        }
    }

    private fun initLedStatus() {
        dialog = TipUtil.showLoading(this@PlugMiniLightSettingActivity)
        // The !! throws if the device has no read action. On failure the screen shows a toast and
        // closes, because there is no known state to display.
        plugMini.getAction(PlugMiniLightReadAction::class.java)!!.invoke { s, code ->
            dialog!!.dismiss()
            if (!s) {
                TipUtil.showToast(this, R.string.error_try_again)
                finish()
                return@invoke
            }
            // Without clearing the listener first, setting isChecked would call setLedStatus and
            // send the value just read back to the device.
            binding.lightSwitch.setOnCheckedChangeListener(null)
            // Takes the light state that the read action left in the device's run data.
            binding.lightSwitch.isChecked = plugMini.getRunBoolValue(RunDataType.WO_PLUG_MINI_LIGHT_OPEN)
            initListener()

        }
    }
    /**
     * Shows a loading dialog that covers the write and is dismissed in the callback whether or not
     * the write succeeds.
     */
    private fun setLedStatus(open : Boolean) {
        dialog = TipUtil.showLoading(this@PlugMiniLightSettingActivity)
        plugMini.getAction(PlugMiniLightSetAction::class.java)!!.invoke(boolValue = open) { s, code ->
            dialog!!.dismiss()
            if (!s) {
                TipUtil.showToast(this, R.string.error_try_again)
                return@invoke
            }
            // The user's toggle has already set this value, so CompoundButton sees no change and
            // the listener does not fire again.
            binding.lightSwitch.isChecked = open
        }
    }

}
