/*
 * Lets the user choose whether a curtain opens left-to-right or right-to-left, sends that choice
 * to the device over BLE, and then starts calibration. setup builds a white top bar with a title
 * and back button, then wires the two checkboxes and their rows into a two-way choice that enables
 * the next button. Pressing next runs three device steps in a fixed order inside a lifecycle
 * coroutine: set the open direction, set the inverse flag, then run the calibration action. A
 * failed step shows a toast and stops there. Only when all three succeed does it open the
 * calibration screen and close this one.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration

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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.device.CalibrationAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.databinding.ActivityCurtainSelectOpenDirectBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainOpenDirection)
class CurtainSelectOpenDirectActivity : DeviceOperateActivity<ActivityCurtainSelectOpenDirectBinding>() {

    override fun setup() {
        super.setup()
        // white title bar: centered title, back button, hidden right text
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_select_open_direction)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width on one line, ending in an ellipsis, so a 1080
        // px wide screen allows at most 648 px of title.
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

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If setting the white bar or the translucent status bar throws, the error is only
        // printed; light status bar mode at the next step is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)

        // Checking one box clears the other and mirrors the choice onto the two illustrations. The
        // next button is enabled as soon as either side is picked and nothing here disables it
        // again.
        binding.cbLTR.setOnClickListener {
            binding.cbLTR.isChecked = true
            binding.cbRTL.isChecked = false
            binding.ivLTR.isSelected = true
            binding.ivRTL.isSelected = false
            binding.btnNext.isEnabled = true
        }
        binding.cbRTL.setOnClickListener {
            binding.cbLTR.isChecked = false
            binding.cbRTL.isChecked = true
            binding.ivLTR.isSelected = false
            binding.ivRTL.isSelected = true
            binding.btnNext.isEnabled = true
        }
        // Tapping anywhere on a row forwards to its checkbox through performClick, so the row and
        // the box run the same handler.
        binding.clLeftToRight.setOnClickListener {
            binding.cbLTR.performClick()
        }
        binding.clRightToLeft.setOnClickListener {
            binding.cbRTL.performClick()
        }
        binding.btnNext.clickWithTrigger {
            val activity = this
            // Sends 1 for left-to-right and 0 otherwise. Because next stays disabled until a box
            // is checked, 0 here means right-to-left.
            val direction = when {
                binding.cbLTR.isChecked -> 1
                else -> 0
            }
            // launchWhenCreated keeps the block suspended while the activity is below the CREATED
            // state.
            lifecycleScope.launchWhenCreated {
                // Each BLE command waits for its reply. On a failed reply the coroutine toasts and
                // returns, so the later commands are never sent.
                var result = DeviceController.sendBleCmdSync(device!!, CmdGenerator.setCurtainOpenDirection(direction, direction, 1))
                if (!ReplyParser.checkReplySuccess(result)) {
                    TipUtil.showToast(activity, R.string.failed_connect_try_later)
                    return@launchWhenCreated
                }
                // The inverse flag is true exactly when right-to-left is checked.
                result = DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainOpenInverse(1, binding.cbRTL.isChecked))
                if (!ReplyParser.checkReplySuccess(result)) {
                    TipUtil.showToast(activity, R.string.failed_connect_try_later)
                    return@launchWhenCreated
                }
                // Wraps the device as a curtain device and runs its calibration action over BLE,
                // keeping only the success part of the result. The !! throws if the action lookup
                // returns null.
                val (success, _) = WoCurtainDevice(device as PhysicalDevice).getAction(CalibrationAction::class.java)!!.invokeSync(CmdConnectType.CMD_BLE, null, 0f, 1)
                if (success) {
                    // The direction passed on to the calibration screen uses a different encoding
                    // from the one sent to the device: 1 for left-to-right and 2 for
                    // right-to-left. For example, a right-to-left choice sends 0 to the device but
                    // passes 2 here.
                    ARouterUtil.navigation(activity, "/device/deviceCurtainCalibration", "deviceMac", device!!.uniqueId(), "curtainOpenDirection", (if (binding.cbLTR.isChecked) 1 else 2), "curtainCalibrationMode", 1)
                    // Finishing here removes this screen, so going back from calibration does not
                    // return to the direction choice.
                    finish()
                } else
                    TipUtil.showToast(activity, R.string.failed_connect_try_later)
            }
        }
    }

}
