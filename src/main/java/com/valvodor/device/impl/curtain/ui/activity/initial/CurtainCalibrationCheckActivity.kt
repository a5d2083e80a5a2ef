/*
 * Guides the user through checking a curtain motor's calibrated limits. It sends a full-open or
 * full-close test command over BLE, polls the motor's move info until it reports zero, and then
 * moves the screen to the next state. switchEnableStatus is the one place that decides which
 * buttons are enabled and which animation plays. Open must come before close, and only the
 * full-close state enables Next. Next sends calibration value 2, stores the calibration run flag
 * on success, and picks a destination from the activities that are still open.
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
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.loadingbutton.presentation.State
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainCalibrationCheckBinding
import com.valvodor.device.impl.curtain.device.CalibrationAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity
import com.valvodor.device.impl.curtain.ui.activity.guide.CurtainSelectTrackActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.isSuccess
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainCalibrationCheck)
class CurtainCalibrationCheckActivity : CurtainInitialBaseActivity<ActivityCurtainCalibrationCheckBinding>() {

    /**
     * Filled from the "curtainOpenDirection" extra in setup. A value of 1 selects the
     * left-to-right animation and any other value selects right-to-left. The value is passed
     * unchanged to the fine-tune screen.
     */
    private var openMode = 0

    /**
     * Plain int states that only switchEnableStatus reads. A value that matches none of them
     * changes no button, but the current animation still restarts.
     */
    private val STATE_INIT = 1
    private val STATE_FULL_OPEN = 2
    private val STATE_FULL_CLOSE = 3

    /**
     * Codes passed to CmdGenerator.curtainCalibrationTest. In testAction, any code other than
     * fullOpen leads to STATE_FULL_CLOSE.
     */
    private val fullOpen = 0x01
    private val fullClose = 0x02

    override fun binding(): ActivityCurtainCalibrationCheckBinding {
        return ActivityCurtainCalibrationCheckBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        // COMPLEX_UNIT_PX makes the resolved dimension count as raw pixels. Combined with the 0.6
        // factor below, a 1080 px wide screen caps the title at 648 px before it is ellipsized.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_calibration)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden right-side text slot, no action on click
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        // Padding is converted from 8 dp through QMUIDisplayHelper, while the text size is set
        // directly in sp.
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Both colours come from another library's resources. A failure here is only printed, so
        // setup still continues and light status-bar mode is applied afterwards.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The wrapper is built from the back button, title and right text created above. goBack()
        // is attached to the wrapper's left image view.
        QMUITopBarWrapper(backButton, titleView, rightText, topbar).leftImageView.setOnClickListener {
            goBack()
        }

        // Falls back to 1, left-to-right, when the caller supplies no direction.
        openMode = intent.getIntExtra("curtainOpenDirection", 1)
        // In the initial state only Full Open is enabled, which forces the open test to run first.
        switchEnableStatus(STATE_INIT)

        // Opens the calibration screen in fine-tune mode with mode 1 for the open limit. device!!
        // throws if no device was resolved.
        binding.tvAdjustOpenPosition.setOnClickListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainCalibration",
                "deviceMac", device!!.uniqueId(),
                "curtainOpenDirection", openMode,
                "curtainCalibrationMode", 1,
                "curtainCalibrationFineTune", true
            )
        }
        // Same route as the open fine-tune, but with mode 2 for the close limit.
        binding.tvAdjustClosePosition.setOnClickListener {
            ARouterUtil.navigation(
                this,
                "/device/deviceCurtainCalibration",
                "deviceMac", device!!.uniqueId(),
                "curtainOpenDirection", openMode,
                "curtainCalibrationMode", 2,
                "curtainCalibrationFineTune", true
            )
        }

        binding.tvFullOpen.setOnClickListener {
            testAction(fullOpen)
        }
        binding.tvFullClose.setOnClickListener {
            testAction(fullClose)
        }

        binding.btnNext.setOnClickListener {
            binding.btnNext.startAnimation()
            // The calibration end command (2) is sent over BLE. The run flag is stored
            // only after the device reports success.
            WoCurtainDevice(device as PhysicalDevice).getAction(CalibrationAction::class.java)!!
                .invoke(CmdConnectType.CMD_BLE, intValue = 2) { success, _ ->
                    binding.btnNext.revertAnimation()
                    // On success the destination depends on context. While
                    // CurtainSelectTrackActivity is alive, the add-success screen opens and this
                    // screen finishes. Otherwise, if CurtainSettingsActivity is on the stack,
                    // everything above it is finished. If neither applies, the main index opens.
                    if (success) {
                        device!!.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, true)
                        if (CurtainSelectTrackActivity.alive) {
                            ARouterUtil.navigation(
                                this@CurtainCalibrationCheckActivity,
                                "/device/deviceAddSuccess",
                                "addSuccessTitle", R.string.add_curtain
                            )
                            finish()
                        } else if (ActivityUtils.isActivityExistsInStack(CurtainSettingsActivity::class.java)) {
                            ActivityUtils.finishToActivity(CurtainSettingsActivity::class.java, false)
                        } else {
                            ARouterUtil.navigation("/app/mainIndex")
                        }
                    } else {
                        // On failure the button has already been reverted, so the user stays here
                        // and can tap Next again.
                        TipUtil.showToast(this@CurtainCalibrationCheckActivity, R.string.failed_connect_try_later)
                    }
                }
        }
    }

    /**
     * Stops the loading button's progress animation if a Next request is still pending when the
     * screen is destroyed.
     */
    override fun onDestroy() {
        if (binding.btnNext.state == State.PROGRESS) {
            binding.btnNext.stopAnimation()
        }
        super.onDestroy()
    }

    /**
     * Shows a blocking loading dialog and runs the BLE exchange in a lifecycle-bound coroutine. It
     * sends the test command first, then polls the move info until the motor reports zero. Only
     * after that does it advance the state.
     */
    fun testAction(action: Int) {
        val mLoadingDialog = TipUtil.showLoading(this)
        mLoadingDialog.show()
        lifecycleScope.launchWhenCreated {
            val cmdResult = DeviceController.sendBleCmdSync(
                device!!, CmdGenerator.curtainCalibrationTest(action)
            )
            // A failure of the test command ends the screen. A transport failure, where success is
            // false, shows "unable to connect". A reply the device rejects shows the "try later"
            // message.
            if (!cmdResult.isSuccess()) {
                mLoadingDialog.dismiss()
                TipUtil.showToast(
                    this@CurtainCalibrationCheckActivity,
                    if (!cmdResult.success) R.string.error_unable_connect else R.string.failed_connect_try_later
                )
                finish()
                return@launchWhenCreated
            }
            // Keep reading the move info until reply[1] reports 0
            while (true) {
                val readResponse = DeviceController.sendBleCmdSync(
                    device!!,
                    CmdGenerator.readCurtainMoveInfo(0x00)
                )
                // A failed poll dismisses the dialog and shows a toast but does not finish the
                // screen. The state stays unchanged, so the same test button remains enabled for a
                // retry.
                if (!ReplyParser.checkReplySuccess(readResponse)) {
                    mLoadingDialog.dismiss()
                    TipUtil.showToast(
                        this@CurtainCalibrationCheckActivity,
                        if (!readResponse.success) R.string.error_unable_connect else R.string.failed_connect_try_later
                    )
                    return@launchWhenCreated
                }
                // For example, a reply whose second byte is 3 sends another read, and a reply
                // whose second byte is 0 leaves the loop.
                if (readResponse.reply[1].toInt() == 0) {
                    break
                }
            }
            // The dialog is dismissed before the state changes, so the newly enabled buttons can
            // be tapped at once.
            mLoadingDialog.dismiss()
            if (action == fullOpen) {
                switchEnableStatus(STATE_FULL_OPEN)
            } else {
                switchEnableStatus(STATE_FULL_CLOSE)
            }
        }
    }

    /**
     * In STATE_INIT only Full Open is enabled. STATE_FULL_OPEN enables open fine-tune and Full
     * Close. STATE_FULL_CLOSE enables Full Open, close fine-tune and Next, so the open test can be
     * repeated. Every state loads the animation that matches openMode.
     */
    fun switchEnableStatus(state: Int) {
        if (state == STATE_INIT) {
            binding.tvAdjustOpenPosition.isEnabled = false
            binding.tvFullOpen.isEnabled = true
            binding.tvAdjustClosePosition.isEnabled = false
            binding.tvFullClose.isEnabled = false
            if (openMode == 1) {
                binding.lvAnimation.setAnimation(R.raw.curtain_calibration_left_to_right)
            } else {
                binding.lvAnimation.setAnimation(R.raw.curtain_calibration_right_to_left)
            }
            binding.lvAnimation.speed = 1f
        } else if (state == STATE_FULL_OPEN) {
            binding.tvAdjustOpenPosition.isEnabled = true
            binding.tvFullOpen.isEnabled = false
            binding.tvAdjustClosePosition.isEnabled = false
            binding.tvFullClose.isEnabled = true
            if (openMode == 1) {
                binding.lvAnimation.setAnimation(R.raw.curtain_calibration_left_to_right)
            } else {
                binding.lvAnimation.setAnimation(R.raw.curtain_calibration_right_to_left)
            }
            // A speed of -1 plays the same animation in reverse, showing the curtain moving back
            // from the opened end.
            binding.lvAnimation.speed = -1f
        } else if (state == STATE_FULL_CLOSE) {
            binding.tvAdjustOpenPosition.isEnabled = false
            binding.tvFullOpen.isEnabled = true
            binding.tvAdjustClosePosition.isEnabled = true
            binding.tvFullClose.isEnabled = false
            binding.btnNext.isEnabled = true
            if (openMode == 1) {
                binding.lvAnimation.setAnimation(R.raw.curtain_calibration_left_to_right)
            } else {
                binding.lvAnimation.setAnimation(R.raw.curtain_calibration_right_to_left)
            }
            binding.lvAnimation.speed = 1f
        }
        // Runs after every call, even for an unknown state, so the animation restarts each time.
        binding.lvAnimation.playAnimation()
    }
}
