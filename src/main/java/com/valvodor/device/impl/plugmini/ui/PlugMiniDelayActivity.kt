/*
 * Shows a live countdown for a delayed switch action that is pending on a plug device, and lets
 * the user cancel it. setup builds the top bar, wraps the device and reads the delay state from
 * the device. If a delay is active, startCountDownTime works out the total and remaining times
 * from run data and starts a PTwoCountDownTime, which refreshes the time text on each tick and
 * leaves the screen when it ends. Cancelling asks for confirmation, sends a set-delay action, then
 * hands over to the set-delay screen. downTime is shared between startCountDownTime and onDestroy.
 */
package com.valvodor.device.impl.plugmini.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityPlugminiDelayBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.plugmini.action.PlugMiniReadDelayAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSetDelayAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCountDownTime

@Route(path = RoutePath.devicePlugMiniDelay)
class PlugMiniDelayActivity : DeviceOperateActivity<ActivityPlugminiDelayBinding>() {


    /**
     * Assigned in setup before initDelayData runs; every later method reads device run data
     * through it.
     */
    lateinit var plugMini: WoPlugMiniDevice


    protected override fun setup() {
        super.setup()

        // Title bar: centered title, back button on the left and a hidden text button on the right
        val appbar = binding.appbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.ptwo_platform_delay)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width (648 px on a 1080 px screen) and ellipsizes it
        // at the end on a single line.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        appbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // If colouring the bar or status bar throws, the error is only printed and setup
        // continues.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, appbar)

        // The cast throws if device is not a PhysicalDevice. It must come before initDelayData,
        // which reads from plugMini.
        plugMini = WoPlugMiniDevice(device as PhysicalDevice)
        initDelayData()

        binding.cancelBto.onClick {
            showSureDialog()
        }

    }

    private fun showSureDialog() {
        // The title is empty, and only the confirm button leads to cancelDelay.
        TipUtil.showConfirmDialog(
            this,
            "",
            getString(R.string.ptwo_cancel_delay_tip),
            R.string.yes,
            onConfirm = {
                cancelDelay()
            }
        )
    }

    private fun initDelayData() {
        // The loading dialog stays up until the read callback dismisses it, whatever the result.
        dialog = TipUtil.showLoading(this)
        val delay = plugMini.getAction(PlugMiniReadDelayAction::class.java)!!
        delay.invoke { success: Boolean, t: Int ->
            dialog!!.dismiss()
            // The read must succeed and the has-delay flag must be set. Otherwise the screen
            // toasts and closes, so it never stays open without an active delay.
            if (success && plugMini.getRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY)) {
                startCountDownTime()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
                finish()
            }
        }
    }

    private fun startCountDownTime() {
        val setCountTime =
            plugMini.getRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_ACTION_TIME)

        val countTime = plugMini.getRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_SET_TIME)
        // Chooses whether the label says the plug turns on or turns off when the countdown ends.
        val opFlag = plugMini.getRunBoolValue(RunDataType.WO_PLUG_MINI_DELAY_OPEN_STATUS)
        binding.afterText.setText(
            getString(
                if (opFlag)
                    R.string.ptwo_delay_after_on
                else
                    R.string.ptwo_delay_after_off
            )
        )
        val currTimeTime = System.currentTimeMillis()
        Log.e("PTwoDelayActivity", "读取到都currTimeTime=$currTimeTime")


        // setCountTime holds the action time and countTime holds the set time. Both are in epoch
        // milliseconds, the same unit as currentTimeMillis. Example: set at 1,000,000 and action
        // at 1,600,000 gives durTime 600,000 (10 min). With now at 1,300,000, currDur is 300,000
        // (5 min left).
        val durTime = setCountTime - countTime
        val currDur = setCountTime - currTimeTime

        downTime = PTwoCountDownTime(durTime, currDur)

        downTime!!.setCountCallback(object : PTwoCountDownTime.CountCallback {
            // When the countdown ends, the screen closes through onBackPressed.
            override fun onFinish() {
                onBackPressed()
            }

            override fun surplusTime(surplusTime: Long) {
                // Example: 3,725,000 ms gives hour 1, min 2, second 5, shown as hours and minutes
                // with no seconds. Under an hour it shows minutes and seconds, and under a minute
                // it shows seconds only.
                val hour = (surplusTime / 3600000).toInt()
                val min = (surplusTime % 3600000 / 60000).toInt()
                val second = (surplusTime % 60000 / 1000).toInt()
                val surplusTimeStr = if (hour > 0) {
                    "$hour ${getString(R.string.bulb_time_hrs_unit)} $min ${getString(R.string.ptwo_time_mins_unit)}"
                } else if (min > 0) {
                    "$min ${getString(R.string.ptwo_time_mins_unit)} $second ${getString(R.string.home_security_mode_delay_seconds)}"
                } else {
                    "${second} ${getString(R.string.home_security_mode_delay_seconds)}"
                }
                binding.timeShowText.setText(surplusTimeStr)

            }
        })
        downTime!!.startCountDown()
    }


    private fun cancelDelay() {
        dialog = TipUtil.showLoading(this)
        val delay = plugMini.getAction(PlugMiniSetDelayAction::class.java)!!
        // Sends the inverse of the current switch status together with the string value "0".
        delay.invoke(
            boolValue = !(plugMini.getRunBoolValue(
                RunDataType.WO_PLUG_MINI_SWITCH_STATUS
            )),
            stringValue = "0"
        ) { success: Boolean, t: Int ->
            dialog!!.dismiss()
            // On failure the dialog is dismissed, and the screen stays open with no message.
            if (success) {
                // The refresh flag is set on the device's run data before this screen closes, so
                // it is in place when the control page reads it.
                plugMini.setRunBoolValue(RunDataType.WO_PLUG_MINI_CONTROL_PAGE_REFRESH, true)
                finish()
                // Opens the set-delay screen, passing the device's uniqueId under the deviceMac
                // key.
                ARouterUtil.navigation(this, "/device/devicePlugMiniSetDelay", "deviceMac", this.device!!.uniqueId())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call covers a read that failed or is still pending, where no countdown was
        // ever created.
        downTime?.cancelCountDown()
    }

    /**
     * Stays null until startCountDownTime creates it.
     */
    var downTime: PTwoCountDownTime? = null
}
