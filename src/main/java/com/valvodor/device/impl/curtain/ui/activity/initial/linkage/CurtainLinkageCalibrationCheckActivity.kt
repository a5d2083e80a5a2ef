/*
 * Runs the calibration check screen for a pair of linked curtain motors. The user runs full-open
 * and full-close tests on the current device over BLE, can jump to fine-tuning the open or close
 * position of either motor, then confirms with Next. setup builds the top bar, reads the
 * linked-device extras and wires the buttons. testAction sends a test command and polls until the
 * motor stops, then switchEnableStatus enables the next step. slaveMac and currentDeviceLeft are
 * filled in setup, so they must be set before selectDevice or goCalibration run.
 */
package com.valvodor.device.impl.curtain.ui.activity.initial.linkage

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
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.loadingbutton.presentation.State
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainLinkageCalibrationCheckBinding
import com.valvodor.device.impl.curtain.device.CalibrationAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.activity.CurtainSettingsActivity
import com.valvodor.device.impl.curtain.ui.activity.guide.CurtainSelectTrackActivity
import com.valvodor.device.impl.curtain.ui.activity.initial.CurtainInitialBaseActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.DeviceRepo
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainLinkageCalibrationCheck)
class CurtainLinkageCalibrationCheckActivity :
    CurtainInitialBaseActivity<ActivityCurtainLinkageCalibrationCheckBinding>() {
    /**
     * Screen states for switchEnableStatus. INIT leads to FULL_OPEN, which leads to FULL_CLOSE,
     * and FULL_CLOSE enables Full Open again, so the user can alternate the two tests.
     */
    private val STATE_INIT = 1
    private val STATE_FULL_OPEN = 2
    private val STATE_FULL_CLOSE = 3

    /**
     * Action codes passed to CmdGenerator.curtainCalibrationTest. testAction compares against
     * fullOpen afterwards to pick the next screen state.
     */
    private val fullOpen = 0x01
    private val fullClose = 0x02

    /**
     * MAC of the linked device, taken from a required extra in setup. As a lateinit, reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var slaveMac:String
    /**
     * Whether this device is the left one. It defaults to true when the extra is missing and
     * decides the position codes built in selectDevice.
     */
    private var currentDeviceLeft:Boolean = false


    override fun binding(): ActivityCurtainLinkageCalibrationCheckBinding {
        return ActivityCurtainLinkageCalibrationCheckBinding.inflate(layoutInflater)
    }

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_calibration)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, for example 1080 px gives 648 px, with longer
        // titles ellipsized on one line.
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
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right-side text is added hidden, with an empty click handler.
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener {
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status bar tinting is wrapped so that an exception is only printed and setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar).leftImageView.setOnClickListener {
            goBack()
        }
        // Starts in INIT, where only Full Open is enabled, so an open test must come first.
        switchEnableStatus(STATE_INIT)
        currentDeviceLeft = intent.getBooleanExtra("curtainCurrentLeft",true)
        // The !! throws NullPointerException if the linked-device MAC extra is absent.
        slaveMac = intent.getStringExtra("curtainSlaveDeviceMac")!!
        // Mode 1 means adjusting the open position and mode 2 the close position, as decoded in
        // selectDevice.
        binding.tvAdjustOpenPosition.setOnClickListener {
            selectDevice(1)
        }
        binding.tvAdjustClosePosition.setOnClickListener {
            selectDevice(2)
        }

        binding.tvFullOpen.setOnClickListener {
            testAction(fullOpen)
        }
        binding.tvFullClose.setOnClickListener {
            testAction(fullClose)
        }
        binding.btnNext.setOnClickListener {
            binding.btnNext.startAnimation()
            // The !! throws if the device wrapper returns no CalibrationAction. The Next button
            // shows progress until the callback reverts it.
            val action = WoCurtainDevice(device as PhysicalDevice).getAction(CalibrationAction::class.java)!!
            action.invoke(CmdConnectType.CMD_BLE, null, 0f, 2, false, "") { success, _ ->
                binding.btnNext.revertAnimation()
                if (success) {
                    // On success, marks calibration as done in the device's run data before
                    // leaving the screen.
                    device!!.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, true)
                    // If the curtain add flow is still alive, opens the add-success page and
                    // finishes. Otherwise it returns to CurtainSettingsActivity if that is in the
                    // stack, and falls back to the main index.
                    if (CurtainSelectTrackActivity.alive) {
                        ARouterUtil.navigation(
                            this@CurtainLinkageCalibrationCheckActivity,
                            "/device/deviceAddSuccess",
                            "addSuccessTitle", R.string.add_curtain
                        )
                        finish()
                    }else if (ActivityUtils.isActivityExistsInStack(
                            CurtainSettingsActivity::class.java
                        )
                    ) {
                        ActivityUtils.finishToActivity(
                            CurtainSettingsActivity::class.java,
                            false
                        )
                    } else {
                        ARouterUtil.navigation("/app/mainIndex")
                    }
                }else{
                    TipUtil.showToast(this@CurtainLinkageCalibrationCheckActivity, R.string.failed_connect_try_later)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops the button animation only while it is still in progress, for example when leaving
        // during the Next command.
        if(binding.btnNext.state == State.PROGRESS){
            binding.btnNext.stopAnimation()
        }
        super.onDestroy()
    }

    fun selectDevice(mode: Int){
        val devName =
            DeviceRepo.loadPhysicalDeviceWithMac(listOf(slaveMac)).let {
                if (it.isNotEmpty()) {
                    it[0].deviceName
                } else {
                    DeviceUtil.devDefName(DeviceType.WoCurtain, slaveMac)
                }
            }
        TipUtil.showBottomList(this,
            getString(R.string.curtain_selected_another),
            listOf(
                device!!.devName,
                devName
            ), null, true,{
                // Index 0 is this device and index 1 is the linked one. By this table, codes 1 and
                // 2 always address the left motor's open and close, and 3 and 4 the right motor's.
                // Example: with this device on the right, picking the linked device for mode 2
                // gives 2.
                val position = if(it == 0) {
                    if(mode == 1){
                        if(currentDeviceLeft) 1 else 3
                    }else{
                        if(currentDeviceLeft) 2 else 4
                    }
                }else{
                    if(mode == 1){
                        if(currentDeviceLeft) 3 else 1
                    }else{
                        if(currentDeviceLeft) 4 else 2
                    }
                }
                goCalibration(position)
            })
    }

    private fun goCalibration(mode: Int){
        // Forwards the position code with this device's id, its side and the linked MAC, with
        // fine-tune set to true.
        ARouterUtil.navigation(
            this,
            "/device/deviceCurtainLinkageCalibration",
            "deviceMac", device!!.uniqueId(),
            "curtainCalibrationMode", mode,
            "curtainCurrentLeft", currentDeviceLeft,
            "curtainSlaveDeviceMac", slaveMac,
            "curtainCalibrationFineTune", true
        )
    }

    private fun testAction(action: Int) {
        val loading = TipUtil.showLoading(this)
        loading.show()
        // launchWhenCreated suspends the block while the lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated {
            val errStringRes = R.string.failed_connect_try_later

            // A failed first reply ends the test. A transport failure (success false) shows the
            // unable-to-connect message, and any other failure shows the generic retry message.
            var result = DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainCalibrationTest(action))
            if (!result.isSuccess()) {
                loading.dismiss()
                TipUtil.showToast(this@CurtainLinkageCalibrationCheckActivity, if(!result.success) R.string.error_unable_connect else errStringRes )
                return@launchWhenCreated
            }
            // Poll the move info until the status byte reports 0
            while(true){
                result = DeviceController.sendBleCmdSync(device!!, CmdGenerator.readCurtainMoveInfo(0),false)
                if (!result.isSuccess()) {
                    loading.dismiss()
                    TipUtil.showToast(this@CurtainLinkageCalibrationCheckActivity, if(!result.success) R.string.error_unable_connect else errStringRes )
                    return@launchWhenCreated
                }
                // The status is read from byte index 1 of the move-info reply.
                val status = result.reply[1]
                if(status == 0x00.toByte()){
                    break
                }
            }
            loading.dismiss()

            // Any action other than fullOpen leads to the FULL_CLOSE state.
            if(action == fullOpen){
                switchEnableStatus(STATE_FULL_OPEN)
            }else{
                switchEnableStatus(STATE_FULL_CLOSE)
            }
        }
    }

    fun switchEnableStatus(state: Int){
        // Each call reloads the animation and plays it again. The speed sign sets the direction.
        binding.lvAnimation.setAnimation(R.raw.curtain_initialize_group_test)
        if(state == STATE_INIT){
            binding.tvAdjustOpenPosition.isEnabled = false
            binding.tvFullOpen.isEnabled = true
            binding.tvAdjustClosePosition.isEnabled = false
            binding.tvFullClose.isEnabled = false
            binding.lvAnimation.setSpeed(1f)
        }else if(state == STATE_FULL_OPEN){
            // Jumps to the end frame so the negative speed set below plays the animation backwards
            // from fully open.
            binding.lvAnimation.progress = 1f
            binding.tvAdjustOpenPosition.isEnabled = true
            binding.tvFullOpen.isEnabled = false
            binding.tvAdjustClosePosition.isEnabled = false
            binding.tvFullClose.isEnabled = true
            binding.lvAnimation.setSpeed(-1f)
        }else if(state == STATE_FULL_CLOSE){
            binding.tvAdjustOpenPosition.isEnabled = false
            binding.tvFullOpen.isEnabled = true
            binding.tvAdjustClosePosition.isEnabled = true
            binding.tvFullClose.isEnabled = false
            // Next is enabled only here and no branch disables it again, so after the first
            // completed close test it stays enabled.
            binding.btnNext.isEnabled = true
            binding.lvAnimation.setSpeed(1f)
        }
        binding.lvAnimation.playAnimation()
    }
}
