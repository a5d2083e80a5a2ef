/*
 * Success screen shown after a device has been added, set up from intent extras that carry the
 * MAC, an optional title resource and the device type. setup() builds a custom top bar and then
 * adjusts the start button and the Skip link by device type. Most paths end in ok(), which routes
 * to the main screen and closes this one. For WoHand devices, the start button opens the bot
 * installation guide instead, and analytics events record the screen being shown and the buttons
 * being tapped.
 */
package com.valvodor.device.impl.common.add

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
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.databinding.ActivityAddDeviceSuccessBinding
import com.valvodor.device.impl.hand.event.BotEventTracker
import com.tuya.ota.R as UIR
import com.tuya.sdk.log.R as LogR

@Route(path = RoutePath.deviceAddSuccess)
class AddDeviceSuccessActivity : BaseActivity<ActivityAddDeviceSuccessBinding>() {

    private lateinit var deviceMac: String
    override fun binding(): ActivityAddDeviceSuccessBinding {
        return ActivityAddDeviceSuccessBinding.inflate(layoutInflater)
    }

    override fun setup() {
        // If the extra is missing, deviceMac becomes an empty string, so the lateinit field is
        // always set before any click handler reads it.
        deviceMac = intent.getStringExtra("deviceMac") ?: ""
        // -1 means no custom title was passed, and the title then falls back to the generic
        // add-device text.
        val addSuccessTitleId =
            intent.getIntExtra("addSuccessTitle", -1)
        val addSuccessTitle =
            if (addSuccessTitleId != -1) getString(
                addSuccessTitleId
            ) else getString(R.string.text_add_a_device)
        // deviceType may be null. Null matches neither branch below, so the default button text
        // and the ok() action apply.
        val deviceType = intent.getStringExtra("deviceType")

        binding.topbarAddDevSuccess.let {
            val titleTv = TextView(this).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(UIR.dimen.sp_16))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = addSuccessTitle
                maxWidth = (getScreenWidth() * 0.6).toInt()
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(ContextCompat.getColor(this@AddDeviceSuccessActivity, R.color.cc4))
            }
            it.setCenterView(titleTv)

            val leftImageView = QMUIAlphaImageButton(this).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    dp2px(this@AddDeviceSuccessActivity, 40), dp2px(
                        this@AddDeviceSuccessActivity, 40
                    )
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
                setImageResource(R.mipmap.common_back_black)
                // This back action is replaced later by the click listener set through
                // QMUITopBarWrapper.
                setOnClickListener {
                    onBackPressed()
                }
                setPadding(
                    dp2px(this@AddDeviceSuccessActivity, 8),
                    dp2px(this@AddDeviceSuccessActivity, 8),
                    dp2px(this@AddDeviceSuccessActivity, 8),
                    dp2px(this@AddDeviceSuccessActivity, 8)
                )
            }
            it.addLeftView(leftImageView, R.id.left_back_icon)

            // The right text view stays empty and hidden and only fills the top bar's right slot.
            val rightTextView = QMUIAlphaTextView(this).apply {
                setTextColor(ContextCompat.getColor(this@AddDeviceSuccessActivity, R.color.cc4))
                text = ""
                visibility = View.GONE
                setPadding(
                    QMUIDisplayHelper.dp2px(this@AddDeviceSuccessActivity, 8),
                    0,
                    QMUIDisplayHelper.dp2px(this@AddDeviceSuccessActivity, 8),
                    0
                )

                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER_VERTICAL
                setOnClickListener {
                }
            }
            it.addRightView(
                rightTextView,
                R.id.top_bar_right_text,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                })

            // A failure to set the white background or the translucent status bar is printed and
            // ignored. Light status bar mode is still applied.
            try {
                it.setBackgroundColor(ContextCompat.getColor(this, LogR.color.white))
                QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, LogR.color.white))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            QMUIStatusBarHelper.setStatusBarLightMode(this)

            // The click action on the wrapper's left image view is set to ok(), so the back icon
            // goes to the main screen rather than back through the add flow.
            QMUITopBarWrapper(
                leftImageView,
                titleTv,
                rightTextView,
                it
            ).leftImageView.setOnClickListener {
                ok()
            }
        }

        // Skip is hidden by default and shown only for WoHand. WoHub2 only gets a different button
        // label.
        binding.tvSkip.visibility = View.GONE
        if (deviceType == DeviceType.WoHand.code) {
            binding.tvSkip.visibility = View.VISIBLE
            binding.tvStartUseView.text = getString(R.string.bot_start_install)
            BotEventTracker.exposeEvent("bot_add_done_show")
        } else if (deviceType == DeviceType.WoHub2.code) {
            binding.tvStartUseView.text = getString(R.string.pan_tilt_use_now)
        }
        // For WoHand, the bot guide opens with the MAC and this screen stays in the back stack.
        // Every other type goes through ok().
        binding.tvStartUseView.setOnClickListener {
            if (deviceType == DeviceType.WoHand.code) {
                ARouterUtil.navigation(this, "/device/deviceBotGuideIndex", "deviceMac", deviceMac)
                BotEventTracker.clickEvent("bot_add_start_installation_click")
            } else {
                ok()
            }
        }
        // Skipping also calls ok() and records its own analytics event.
        binding.tvSkip.clickWithTrigger {
            ok()
            BotEventTracker.clickEvent("bot_add_skip_installation_click")
        }
    }

    /**
     * Opens the main screen and finishes this one, so the success screen is not left behind it.
     */
    fun ok() {
        ARouterUtil.navigation("/app/mainIndex")
        finish()
    }
}
