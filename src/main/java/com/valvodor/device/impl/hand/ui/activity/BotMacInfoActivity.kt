/*
 * Device info screen for a Bot, showing its Bluetooth MAC in a settings row under a top bar built
 * in code. setup first runs the parent setup and then fills the top bar with a centered title, a
 * back button and a hidden right text view. It then makes the status bar white and translucent and
 * sets light mode. The MAC row is then filled from the current device. Tapping that row five times
 * reveals a hidden delete section whose switch only logs its state. If there is no device, setup
 * returns before any click or switch listener is set.
 */
package com.valvodor.device.impl.hand.ui.activity

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityBotMacInfoBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.tool.WoUtils

@Route(path = RoutePath.deviceBotMacInfo)
class BotMacInfoActivity : DeviceOperateActivity<ActivityBotMacInfoBinding>() {
    /**
     * Counts taps on the MAC row and is never reset; it only grows while this screen is alive.
     */
    private var clickTimes = 0

    override fun setup() {
        super.setup()

        val activity: Activity = this
        binding.topbarDeviceInfo.apply {
            // 居中标题
            val titleView = TextView(activity)
            // The dimension from resources is passed with COMPLEX_UNIT_PX, so it is treated as a
            // pixel value.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.text = activity.getString(R.string.device_setting_info)
            titleView.visibility = View.VISIBLE
            // A long title is held to one line at 60% of screen width and ends with an ellipsis;
            // for example, a 1080 px screen gives 648 px.
            titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.maxLines = 1
            titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            setCenterView(titleView)

            val backButton = QMUIAlphaImageButton(activity)
            // The back button is a 40dp square with 8dp padding on every side, which leaves 24dp
            // for the icon.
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
            addLeftView(backButton, R.id.left_back_icon)

            val rightView = QMUIAlphaTextView(activity)
            rightView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
            rightView.text = ""
            // The right view starts hidden, with empty text and a click handler that does nothing,
            // so the top bar has all three slots filled.
            rightView.visibility = View.GONE
            rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
            rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val rightParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
            rightView.gravity = Gravity.CENTER_VERTICAL
            rightView.setOnClickListener { }
            addRightView(rightView, R.id.top_bar_right_text, rightParams)

            // 设置透明状态栏
            try {
                // If setting the colors throws, the error is printed and setup goes on to set
                // light mode and wrap the bar.
                setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
                QMUIStatusBarHelper.translucent(
                    activity,
                    ContextCompat.getColor(
                        activity,
                        com.tuya.sdk.log.R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
            QMUITopBarWrapper(backButton, titleView, rightView, this)
        }

        // also returns the device itself, so setup goes on when the device is present; if it is
        // null, the elvis return skips the listeners below.
        device?.also {
            binding.sivBleMac.setEndText(DeviceController.revivificationMac(it.uniqueId()))
        } ?: return

        binding.sivBleMac.setOnClickListener {
            // The pre-increment makes the fifth tap reach 5, and any later tap keeps the section
            // visible.
            if (++clickTimes >= 5) {
                binding.deleteView.visibility = View.VISIBLE
            }
        }

        // The switch state is only logged through WoUtils; nothing else here acts on it.
        binding.deleteSwitch.setOnCheckedChangeListener { _, b ->
            WoUtils.logInstalBugAndFirebase("是否隐藏bot：$b")
        }
    }
}
