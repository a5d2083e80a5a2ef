/*
 * Runs one step of a four-step calibration for a pair of linked curtain motors, with one activity
 * instance per step. Setup reads the step, this device's side, the fine-tune flag and the partner
 * MAC from the intent. It then shows a guide naming the left or right device and sends the
 * calibration-mode command over BLE. The move buttons and Pause take turns: a successful move
 * locks moving and Confirm until a successful pause. Confirm starts the next step on the same
 * route and finishes, or after step 4 opens the check route; in fine-tune it only finishes.
 */
package com.valvodor.device.impl.curtain.ui.activity.initial.linkage

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainLinkageCalibrationBinding
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.activity.guide.CurtainSelectTrackActivity
import com.valvodor.device.impl.curtain.ui.activity.initial.CurtainInitialBaseActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ReplyParser
import com.valvodor.device.protocol.isSuccess

@Route(path = "/device/deviceCurtainLinkageCalibration")
class CurtainLinkageCalibrationActivity: CurtainInitialBaseActivity<ActivityCurtainLinkageCalibrationBinding>() {
    override fun binding() = ActivityCurtainLinkageCalibrationBinding.inflate(layoutInflater)

    private lateinit var slaveMac: String

    private var woCurtainDevice: WoCurtainDevice? = null
    /**
     * Expected range is 1 to 4. Modes 1 and 2 guide the left device (open, full close) and 3 and 4
     * the right device. Any other value gives no guide text, command parameters 1 to 1, no
     * animation resource and a Confirm that does nothing outside fine-tune.
     */
    private var calibrationMode = 1
    private var currentDeviceLeft = true
    /**
     * When true, Confirm and the top-bar back both just finish instead of moving to the next step.
     */
    private var isFineTune = false
    /**
     * Sent with the pause command: 0 when the current step belongs to this device's side,
     * otherwise 1.
     */
    private var pauseIndex = 0

    /**
     * Direction codes used only inside this class; curtainMove maps them to the protocol's values.
     */
    private final val LEFT = 1
    private final val RIGHT = 2

    override fun setup() {
        super.setup()

        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.curtain_calibration)
        titleView.visibility = View.VISIBLE
        // The title is limited to 60% of the screen width on one line, so a long string is cut
        // with an ellipsis.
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
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        // The right text stays hidden and has no action
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // A failure here is only printed, so setup goes on without the white bar.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar).leftImageView.setOnClickListener {
            // Outside fine-tune this goes back through goBack; in fine-tune the activity simply
            // finishes.
            if (!isFineTune) goBack() else finish()
        }

        // Throws if the base device is not a PhysicalDevice.
        woCurtainDevice = WoCurtainDevice(device as PhysicalDevice)
        calibrationMode = intent.getIntExtra("curtainCalibrationMode", 1)
        isFineTune = intent.getBooleanExtra("curtainCalibrationFineTune", false)//说明是调节限位
        currentDeviceLeft = intent.getBooleanExtra("curtainCurrentLeft", true)
        // The !! throws when the launching intent has no partner MAC.
        slaveMac = intent.getStringExtra("curtainSlaveDeviceMac")!!

        dialog = TipUtil.showLoading(this)

        // devLeft is this device when currentDeviceLeft, otherwise the partner, and devRight is
        // the other. The partner lookup may give null, so names are read null-safely.
        val (devLeft, devRight) =
            if (currentDeviceLeft) device to DeviceUtil.getDevice(slaveMac) else DeviceUtil.getDevice(slaveMac) to device
        // For example, mode 3 on a right-side device names devRight, which is this device itself.
        binding.tvGuide.text = when (calibrationMode) {
            1 -> getString(R.string.text_curtain_calibration_guide_group_open_left)
                .format(devLeft?.devName)
            2 -> getString(R.string.text_curtain_calibration_guide_group_full_close_left)
                .format(devLeft?.devName)
            3 -> getString(R.string.text_curtain_calibration_guide_group_open_right)
                .format(devRight?.devName)
            4 -> getString(R.string.text_curtain_calibration_guide_group_full_close_right)
                .format(devRight?.devName)
            else -> null
        }

        // Parameters for the calibration mode command, chosen by step and by which side this device is
        val (control, modeParam) = when (calibrationMode) {
            // modeParam is 1 for the open steps (1, 3) and 2 for the full-close steps (2, 4).
            // control is 1 when the step's side matches this device and 2 otherwise, so a left
            // device in mode 3 gets control 2, modeParam 1.
            1 -> if (currentDeviceLeft) 1 to 1 else 2 to 1
            2 -> if (currentDeviceLeft) 1 to 2 else 2 to 2
            3 -> if (currentDeviceLeft) 2 to 1 else 1 to 1
            4 -> if (currentDeviceLeft) 2 to 2 else 1 to 2
            else -> 1 to 1
        }

        // True exactly when the step's side matches this device's side, the same case in which
        // control is 1.
        fun checkCurtainMode(): Boolean {
            return (calibrationMode in arrayOf(1, 2) && currentDeviceLeft) ||
                    (calibrationMode in arrayOf(3, 4) && !currentDeviceLeft)
        }

        pauseIndex = if (checkCurtainMode()) 0 else 1

        // The arguments go in as (modeParam, control), the reverse of the pair's order above.
        DeviceController.sendBleCmd(
            device!!,
            CmdGenerator.curtainCalibrationMode(modeParam, control),
        ) {
            dialog?.dismiss()
            // A failed reply shows a toast and leaves through onActionError, so the user cannot
            // move an unconfigured motor.
            if (!ReplyParser.checkReplySuccess(it)) {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
                onActionError()
            }
        }

        playAnimation()

        binding.tvToLeft.setOnClickListener {
            curtainMove(LEFT)
        }
        binding.tvToRight.setOnClickListener {
            curtainMove(RIGHT)
        }
        binding.tvPause.setOnClickListener {
            // On success the state is the reverse of a successful move: both moves and Confirm on,
            // Pause off.
            DeviceController.sendBleCmd(device!!, CmdGenerator.curtainCalibrationPause(pauseIndex)) {
                if (it.isSuccess()) {
                    binding.tvToLeft.isEnabled = true
                    binding.tvToRight.isEnabled = true
                    binding.tvPause.isEnabled = false
                    binding.btnConfirm.isEnabled = true
                } else {
                    // If the reply's success flag is set but isSuccess() fails, the "try later"
                    // text is shown; otherwise the unable-to-connect text.
                    TipUtil.showToast(
                        this,
                        if (it.success) R.string.failed_connect_try_later else R.string.error_unable_connect
                    )
                    onActionError()
                }
            }
        }
        binding.btnConfirm.setOnClickListener {
            if (isFineTune) {
                finish()
            } else {
                // Each step relaunches this route with the next mode, the same side and the same
                // partner MAC. The fine-tune extra is not passed, so the next step runs as normal
                // calibration.
                when (calibrationMode) {
                    1 -> {
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceCurtainLinkageCalibration",
                            "deviceMac",
                            device!!.uniqueId(),
                            "curtainCalibrationMode",
                            2,
                            "curtainCurrentLeft",
                            currentDeviceLeft,
                            "curtainSlaveDeviceMac",
                            slaveMac,
                        )
                        // Finishing keeps one step on the back stack at a time.
                        finish()
                    }
                    2 -> {
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceCurtainLinkageCalibration",
                            "deviceMac",
                            device!!.uniqueId(),
                            "curtainCalibrationMode",
                            3,
                            "curtainCurrentLeft",
                            currentDeviceLeft,
                            "curtainSlaveDeviceMac",
                            slaveMac,
                        )
                        finish()
                    }
                    3 -> {
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceCurtainLinkageCalibration",
                            "deviceMac",
                            device!!.uniqueId(),
                            "curtainCalibrationMode",
                            4,
                            "curtainCurrentLeft",
                            currentDeviceLeft,
                            "curtainSlaveDeviceMac",
                            slaveMac,
                        )
                        finish()
                    }
                    // The last step hands over to the check route, which gets no mode extra.
                    4 -> {
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceCurtainLinkageCalibrationCheck",
                            "deviceMac",
                            device!!.uniqueId(),
                            "curtainCurrentLeft",
                            currentDeviceLeft,
                            "curtainSlaveDeviceMac",
                            slaveMac,
                        )
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 控制状态左右移动
     */
    private fun curtainMove(direction: Int) {
        // True when the step's side is opposite this device's, the inverse of checkCurtainMode for
        // modes 1 to 4. For example, a left device in mode 3 gives true, and the command's second
        // argument is 1.
        val calibrationLogic = when (currentDeviceLeft) {
            true -> calibrationMode != 1 && calibrationMode != 2
            false -> calibrationMode == 1 || calibrationMode == 2
        }
        val cmd =
            if (direction == LEFT) {
                CmdGenerator.curtainMove(
                    if (1 == calibrationMode || 2 == calibrationMode) 1 else 2,
                    if (calibrationLogic) 1 else 0
                )
            } else if (direction == RIGHT) {
                CmdGenerator.curtainMove(
                    if (1 == calibrationMode || 2 == calibrationMode) 2 else 1,
                    if (calibrationLogic) 1 else 0
                )
            } else byteArrayOf()

         DeviceController.sendBleCmd(device!!, cmd, false) {
            // On success both moves and Confirm stay locked until Pause succeeds, so only one
            // movement runs at a time.
            if (it.isSuccess()) {
                binding.tvToLeft.isEnabled = false
                binding.tvToRight.isEnabled = false
                binding.tvPause.isEnabled = true
                binding.btnConfirm.isEnabled = false
            } else {
                TipUtil.showToast(
                    this,
                    if (it.success) R.string.failed_connect_try_later else R.string.error_unable_connect
                )
                onActionError()
            }
        }
    }

    /**
     * Every failure path ends here. When CurtainSelectTrackActivity.alive is set, the main index
     * opens first; in both cases this activity finishes.
     */
    fun onActionError() {
        if (CurtainSelectTrackActivity.alive) {
            ARouterUtil.navigation("/app/mainIndex")
            finish()
        } else {
            finish()
        }
    }

    /**
     * Steps 1 and 3 use the left and right animations played backwards from the end (progress 1,
     * speed -1). Steps 2 and 4 play the same animations forward from the start.
     */
    private fun playAnimation() {
        when (calibrationMode) {
            1 -> {
                binding.lvCurtainAnimation.setAnimation(R.raw.curtain_initialize_group_left)
                binding.lvCurtainAnimation.progress = 1f
                binding.lvCurtainAnimation.speed = -1f
            }
            2 -> {
                binding.lvCurtainAnimation.setAnimation(R.raw.curtain_initialize_group_left)
            }
            3 -> {
                binding.lvCurtainAnimation.setAnimation(R.raw.curtain_initialize_group_right)
                binding.lvCurtainAnimation.progress = 1f
                binding.lvCurtainAnimation.speed = -1f
            }
            4 -> {
                binding.lvCurtainAnimation.setAnimation(R.raw.curtain_initialize_group_right)
            }
        }
        // For a mode outside 1 to 4 no animation resource is set before this call.
        binding.lvCurtainAnimation.playAnimation()
    }
}
