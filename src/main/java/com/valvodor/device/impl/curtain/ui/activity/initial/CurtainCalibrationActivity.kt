/*
 * Runs one step of a curtain motor's calibration. On start it reads the open direction,
 * calibration mode and fine-tune flag from the intent, sends a BLE command that puts the device
 * into that mode, and plays an animation matched to the direction. The user jogs the curtain with
 * ContinueMoveAction and stops it with CalibrationAction. Each successful reply switches which
 * buttons are enabled, so only pause works while the curtain moves. Confirm either closes the page
 * (fine tune) or moves from mode 1 to mode 2 and then to the check page, and any failed reply
 * exits through onActionError.
 */
package com.valvodor.device.impl.curtain.ui.activity.initial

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
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainCalibrationBinding
import com.valvodor.device.impl.curtain.device.CalibrationAction
import com.valvodor.device.impl.curtain.device.ContinueMoveAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.activity.guide.CurtainSelectTrackActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainCalibration)
class CurtainCalibrationActivity : CurtainInitialBaseActivity<ActivityCurtainCalibrationBinding>() {
    /**
     * Open direction from the intent, 1 by default: 1 picks the left-to-right animation and 2 the
     * right-to-left one, and the value also decides which move value each arrow button sends.
     */
    private var openMode = 0
    private lateinit var woCurtainDevice: WoCurtainDevice
    /**
     * Calibration step, 1 or 2. Step 1 shows the full-open tip and any other value shows the
     * full-close tip.
     */
    private var calibrationMode = 1
    /**
     * When true, confirm and the top bar back button only close this page instead of advancing or
     * going back.
     */
    private var isFineTune = false

    override fun binding(): ActivityCurtainCalibrationBinding {
        return ActivityCurtainCalibrationBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        // Title bar: centered title, back button and a hidden right text
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_calibration)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, then ellipsizes
        // it.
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
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Back in fine tune mode only closes this page
        QMUITopBarWrapper(backButton, titleView, rightText, topbar).leftImageView.setOnClickListener {
            if (!isFineTune) {
                goBack()
            } else {
                finish()
            }
        }
        // Casts the base activity's device. A device that is not a PhysicalDevice throws here.
        woCurtainDevice = WoCurtainDevice(device as PhysicalDevice)
        openMode = intent.getIntExtra("curtainOpenDirection", 1)
        calibrationMode = intent.getIntExtra("curtainCalibrationMode", 1)
        isFineTune = intent.getBooleanExtra("curtainCalibrationFineTune", false)
        binding.tvGuide.setText(if (calibrationMode == 1) R.string.curtain_move_to_full_open_tip else R.string.curtain_move_to_full_close_tip)
        val loadingPopupView = TipUtil.showLoading(this)
        // The loading popup is dismissed whether or not the reply succeeds. A failed reply leaves
        // the page through onActionError.
        DeviceController.sendBleCmd(device!!, CmdGenerator.curtainCalibrationMode(calibrationMode, 1)) { result ->
            loadingPopupView.dismiss()
            if (!ReplyParser.checkReplySuccess(result)) {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
                onActionError()
            }
        }
        // Must run after the intent extras are read, because both the animation file and its
        // playback direction depend on openMode and calibrationMode.
        playAnimation()
        binding.tvToLeft.setOnClickListener {
            // The two arrow buttons always send opposite values, and the mapping swaps with
            // openMode. With openMode 2 this button sends 1 and the right button sends 2. With any
            // other openMode it sends 2 and the right button sends 1.
            val direction = if (openMode == 2) //right to left
                1
            else  //left to right
                2
            invokeAction(ContinueMoveAction::class.java, direction)
        }

        binding.tvToRight.setOnClickListener {
            //right to left
            val direction = if (openMode == 2) 2 else 1
            invokeAction(ContinueMoveAction::class.java, direction)
        }

        binding.tvPause.setOnClickListener {
            // Pause stops the curtain with CalibrationAction and value 3. On success it re-enables
            // the arrows and confirm.
            invokeAction(CalibrationAction::class.java, 3)
        }

        binding.btnConfirm.setOnClickListener {
            if (isFineTune) {
                finish()
                return@setOnClickListener
            }
            // Step 1 goes on to the same flow with mode 2, passing the device id and open
            // direction. Step 2 goes to the check page. Any other mode leaves the page open.
            if (calibrationMode == 1) {
                ARouterUtil.navigation(this, "/device/deviceCurtainCalibration", "deviceMac", device!!.uniqueId(), "curtainOpenDirection", openMode, "curtainCalibrationMode", 2)
                finish()
            } else if (calibrationMode == 2) {
                ARouterUtil.navigation(this, "/device/deviceCurtainCalibrationCheck", "deviceMac", device!!.uniqueId(), "curtainOpenDirection", openMode)
                finish()
            }
        }
    }

    /**
     * Looks up the action on the device wrapper. If getAction returns null, no command is sent and
     * the button states stay unchanged. On success a move leaves only pause enabled, so the user
     * cannot start a second move or confirm mid-motion, and a calibration action restores the
     * opposite state. The move distance passed to the callback is not used.
     */
    private fun invokeAction(action: Class<out IAction?>, params: Int) {
        val continueMoveAction = woCurtainDevice.getAction(action)
        continueMoveAction?.invoke(CmdConnectType.CMD_BLE, intValue = params) { isSuccess, moveDistance ->
            if (isSuccess) {
                if (action == ContinueMoveAction::class.java) {
                    binding.tvToLeft.isEnabled = false
                    binding.tvToRight.isEnabled = false
                    binding.tvPause.isEnabled = true
                    binding.btnConfirm.isEnabled = false
                } else if (action == CalibrationAction::class.java) {
                    binding.tvToLeft.isEnabled = true
                    binding.tvToRight.isEnabled = true
                    binding.tvPause.isEnabled = false
                    binding.btnConfirm.isEnabled = true
                }
            } else {
                onActionError()
            }
        }
    }

    /**
     * Shows the failure toast and closes the page. While CurtainSelectTrackActivity.alive is true,
     * it first routes to the main index so the user leaves the setup flow instead of returning
     * into it.
     */
    fun onActionError() {
        TipUtil.showToast(this, R.string.failed_connect_try_later)
        if (CurtainSelectTrackActivity.alive) {
            ARouterUtil.navigation("/app/mainIndex")
            finish()
        } else {
            finish()
        }
    }

    private fun playAnimation() {
        // An openMode other than 1 or 2 sets no animation file before playAnimation is called.
        if (openMode == 1) {
            binding.lvCurtainAnimation.setAnimation(R.raw.curtain_calibration_left_to_right)
        } else if (openMode == 2) {
            binding.lvCurtainAnimation.setAnimation(R.raw.curtain_calibration_right_to_left)
        }
        // Step 2 starts the animation at its end and plays it at speed -1, so the same file runs
        // in reverse to show closing.
        if (calibrationMode == 2) {
            binding.lvCurtainAnimation.progress = 1f
            binding.lvCurtainAnimation.speed = -1f
        }
        binding.lvCurtainAnimation.playAnimation()
    }

}
