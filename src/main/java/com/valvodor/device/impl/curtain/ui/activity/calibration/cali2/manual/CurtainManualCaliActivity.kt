/*
 * Runs one screen of a multi-screen manual curtain calibration over BLE, where each screen handles
 * one direction code from a list (1 left open, 2 left close, 3 right open, 4 right close), picked
 * by an index passed in the intent. setup reads the intent extras, works out which curtain is
 * addressed and whether it is the master, draws the step, and then calls sendStartCmd. That call
 * either enters fine-tune mode or sends the start and index commands, and the arrow and next
 * buttons are wired only after those succeed. Each arrow toggles between moving and pausing
 * through the view model, which polls block status while the motor runs. The next button either
 * relaunches this screen with the index advanced and finishes the current one, or sends completion
 * after an optional distance check. Backing out sends an end-of-calibration command.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.manual

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getInnerBoldText
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainManualCalibrationBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.dialog.CurtainCaliDistanceShortDialog
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainManualCali)
class CurtainManualCaliActivity : DeviceOperateActivity<ActivityCurtainManualCalibrationBinding>() {
    val mViewModel: CurtainManualViewModel by viewModels()

    /**
     * Calibration step, 1 or 2, read from the intent. In step 1 the next button moves on without
     * reading the distance. In step 2 it reads the distance first. Every screen launched from here
     * is started with step 2.
     */
    private var calibrationStep = 1
    /**
     * When true, the screen enters tiny-adjust mode instead of starting calibration. Back then
     * stops and ends without a confirm dialog, and completion simply finishes instead of opening
     * the success page.
     */
    private var isFineTune = false

    /**
     * Position in mCaliDirection handled by this screen. Each following screen is launched with
     * this value plus one.
     */
    var mCurCaliIndex = 0
    /**
     * Ordered direction codes to calibrate, one per screen, carried unchanged from screen to
     * screen.
     */
    var mCaliDirection: List<Int> = arrayListOf()
    var mIsSingleCurtain = true
    /**
     * Pre-group mode forces double-curtain handling and numbers the pages out of 4.
     */
    var mIsPreGroup = false

    var mIsMasterLeft = true // 设备配对时，主窗帘对应的是左窗帘，该字段为true，否则为false
    private var isMaster = false // 设备读取标定状态时，是否通知哪个窗帘读取，单个窗帘状态下，为true
    private var isCurDeviceLeft = false // 当前设备是否是左窗帘

    var tinyAdjustLeftOpen = true // 微调时，是否选择了开合为左为开
    /**
     * Set in setup from the inherited device cast to PhysicalDevice, so the cast throws if the
     * device is of another type. It is handed to the view model.
     */
    private lateinit var woCurtainDevice: WoCurtainDevice

    /**
     * The order of steps matters: mIsSingleCurtain is overridden for pre-group before isMaster,
     * initViews and the view model read it. sendStartCmd runs last, so the views exist before any
     * command callback touches them.
     */
    override fun setup() {
        super.setup()
        onSetTopBarWrapper(getString(R.string.device_manual_calibration))
        woCurtainDevice = WoCurtainDevice(device as PhysicalDevice)
        calibrationStep = intent.getIntExtra("curtainCalibrationStep", 1)
        mIsSingleCurtain = intent.getBooleanExtra("curtainIsSingle", true)
        // A null list means the caller passed no directions, and the default below then depends on
        // the single/double flag.
        val tempCaliDirections = intent.getIntegerArrayListExtra("curtainCalibrationDirection")
        // 方向：1 左开，2 左关，3 右开，4 右关
        mCaliDirection = tempCaliDirections ?: if (mIsSingleCurtain) {
            arrayListOf(1, 2)
        } else {
            arrayListOf(1, 2, 3, 4)
        }
        // The index defaults to 0. An index outside mCaliDirection makes the lookup below throw.
        mCurCaliIndex = intent.getIntExtra("curtainCaliIndex", 0)
        mIsMasterLeft = intent.getBooleanExtra("curtainCalibrationMainLeft", true)
        mIsPreGroup = intent.getBooleanExtra("isCurtainPreGroup", false)
        isFineTune = intent.getBooleanExtra("curtainCalibrationFineTune", false)

        if(isFineTune) {
            Logger.d("进入微调界面")
        }
        // Computed before the pre-group override, so it depends only on the direction code. For
        // example, direction 2 gives true and direction 3 gives false.
        isCurDeviceLeft = mCaliDirection[mCurCaliIndex] in arrayOf(1, 2)
        // 预分组时按双窗帘处理
        if (mIsPreGroup) {
            mIsSingleCurtain = false
        }
        // Example: double curtain, direction 3 (so isCurDeviceLeft is false) and mIsMasterLeft
        // true gives (false && true) || (true && false) = false, so the sub curtain is addressed.
        // The same direction with mIsMasterLeft false gives true.
        isMaster = mIsSingleCurtain || (isCurDeviceLeft && mIsMasterLeft) || (!isCurDeviceLeft && !mIsMasterLeft)
        initViews(mCaliDirection[mCurCaliIndex])
        animatePic(mCaliDirection[mCurCaliIndex])
        mViewModel.setCurCaliCurtain(woCurtainDevice, mIsSingleCurtain, calibrationStep, mIsPreGroup)
        sendStartCmd()

    }

    // 标题栏：居中标题、返回按钮、隐藏的右侧文字
    private fun onSetTopBarWrapper(title: String?) {
        // Builds the top bar by hand: a bold centred title capped at 60% of the screen width and
        // ellipsized to one line, a 40dp back button, and an empty hidden right text view.
        // initViews calls it again in fine-tune mode to show a different title.
        val activity: Activity = this
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // A null title leaves the centre view empty and gone, but it stays in the bar.
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        // The back button goes through onBackPressed, so it follows the same stop/confirm path as
        // the system back key.
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(activity)
        rightText.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception from setting the bar colour or the translucent status bar is only printed,
        // so the screen still opens.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
    }

    /**
     * Chooses how the screen becomes interactive. Fine-tune sends tiny-adjust, then reads which
     * side opens. Otherwise it sends the calibration start (only on the first screen of a single
     * or pre-group run) and then the index. A failed start shows a toast and closes the screen.
     */
    fun sendStartCmd(){
        if(isFineTune){
            mViewModel.setCurtainTinyAdjust().observe(this) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        val data = result.data
                        val msg = result.message
                        mViewModel.getCurtainDirection().observe(this) { leftOpen ->
                            tinyAdjustLeftOpen = leftOpen.data == true
                            initClickEvent()
                        }
                    }
                    Status.ERROR -> {
                        val msg = result.message
                        val code = result.code
                        val data = result.data
                        showToast(R.string.operation_failed_please_retry)
                        finish()
                    }
                    else -> {}
                }
            }
        }
        else {
            // Example: a double curtain that is not pre-grouped, at index 0, skips the start
            // command and goes straight to setCalibrateIndex. A pre-grouped run at index 0 sends
            // start first.
            if (mCurCaliIndex == 0 && (mIsSingleCurtain || mIsPreGroup)) {
                mViewModel.sendCMDStartCali().observe(this) { result ->
                    when (result.status) {
                        Status.SUCCESS -> {
                            val data = result.data
                            val msg = result.message
                            setCalibrateIndex()
                        }
                        Status.ERROR -> {
                            val msg = result.message
                            val code = result.code
                            val data = result.data
                            showToast(R.string.operation_failed_please_retry)
                            finish()
                        }
                        else -> {}
                    }
                }
            } else {
                setCalibrateIndex()
            }
        }
    }

    // region 双窗帘 发送校准index，初始化一些组状态
    fun initGroupStatus() {
        if (mIsMasterLeft) {
            // 以第一个校准方向作为初始值
            when (mCaliDirection[0]) {
                1 -> {
                    mCurCaliIndex = 0
                    isMaster = true
                    isCurDeviceLeft = true
                }
                2 -> {
                    mCurCaliIndex = 1
                    isMaster = true
                    isCurDeviceLeft = true
                }
                3 -> {
                    mCurCaliIndex = 2
                    isMaster = false
                    isCurDeviceLeft = false
                }
                4 -> {
                    mCurCaliIndex = 3
                    isMaster = false
                    isCurDeviceLeft = false
                }
            }
        } else {
            when (mCaliDirection[0]) {
                1 -> {
                    mCurCaliIndex = 0
                    isMaster = false
                    isCurDeviceLeft = true
                }
                2 -> {
                    mCurCaliIndex = 1
                    isMaster = false
                    isCurDeviceLeft = true
                }
                3 -> {
                    mCurCaliIndex = 2
                    isMaster = true
                    isCurDeviceLeft = false
                }
                4 -> {
                    mCurCaliIndex = 3
                    isMaster = true
                    isCurDeviceLeft = false
                }
            }
        }
    }

    /**
     * Tells the device which calibration slot this screen covers, keyed on mCurCaliIndex rather
     * than on the direction code. The second argument is 1 for even indices and 2 for odd ones.
     * For a double curtain the first argument swaps with mIsMasterLeft. Example: mIsMasterLeft
     * false at index 2 sends curtainCalibrateIndex(1, 1).
     */
    fun setCalibrateIndex() {
        // The block waits until the lifecycle is at least CREATED, and each sendBleCmdSync
        // suspends until the device answers.
        this.lifecycleScope.launchWhenCreated {
            val cmdResult = if (mIsSingleCurtain) {
                when (mCurCaliIndex) {
                    0 -> DeviceController.sendBleCmdSync(
                        device!!,
                        CmdGenerator.curtainCalibrateIndex(1, 1)
                    )
                    1 -> DeviceController.sendBleCmdSync(
                        device!!,
                        CmdGenerator.curtainCalibrateIndex(1, 2)
                    )
                    else -> null
                }
            } else {
                when (mCurCaliIndex) {
                    0 -> DeviceController.sendBleCmdSync(
                        device!!,
                        CmdGenerator.curtainCalibrateIndex(if (mIsMasterLeft) 1 else 2, 1)
                    )
                    1 -> DeviceController.sendBleCmdSync(
                        device!!,
                        CmdGenerator.curtainCalibrateIndex(if (mIsMasterLeft) 1 else 2, 2)
                    )
                    2 -> DeviceController.sendBleCmdSync(
                        device!!,
                        CmdGenerator.curtainCalibrateIndex(if (mIsMasterLeft) 2 else 1, 1)
                    )
                    3 -> DeviceController.sendBleCmdSync(
                        device!!,
                        CmdGenerator.curtainCalibrateIndex(if (mIsMasterLeft) 2 else 1, 2)
                    )
                    else -> null
                }
            }
            // An index with no mapping gives null, which is handled like a failed command: toast,
            // then close. Only success wires the buttons.
            if (cmdResult == null || !cmdResult.isSuccess()) {
                showToast(R.string.operation_failed_please_retry)
                finish()
            } else {
                initClickEvent()
            }
        }
    }

    // endregion

// region 电机控制，开始移动，结束移动

    fun readMoveStatus() {
        // Watches block status for the addressed curtain. A SUCCESS result restores the idle
        // button state, and other statuses are ignored. sendCmdPause stops this polling before it
        // stops the motor.
        mViewModel.readBlockStatus(isMaster).observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val data = result.data
                    val msg = result.message
                    onMovingPause()
                }
                else -> {}
            }
        }

    }

    /**
     * Each arrow doubles as a stop button. While one direction is moving, the opposite arrow is
     * disabled, so an enabled opposite arrow means idle and the tap starts a move, otherwise it
     * pauses. Taps closer together than 200 ms are not acted on.
     */
    private fun initClickEvent() {
        binding.ivToLeft.clickWithTrigger(200) {
            if (binding.ivToRight.isEnabled) {
                sendCmdMoving(true)
            } else {
                sendCmdPause()
            }
        }
        binding.ivToRight.clickWithTrigger(200) {
            if (binding.ivToLeft.isEnabled) {
                sendCmdMoving(false)
            } else {
                sendCmdPause()
            }
        }
        // Step 1 with more than one direction opens the next screen without a distance check, and
        // a single direction completes at once. In step 2, for example with list [1,2,3,4] at
        // index 3, 3 >= 3 completes. At index 1 it opens index 2 instead. A single curtain always
        // completes in step 2.
        binding.btnNext.clickWithTrigger {
            if (calibrationStep == 1) {
                if (mCaliDirection.size > 1) {
                    // The whole calibration state is forwarded through extras, because the next
                    // screen rebuilds everything in setup from its intent.
                    ARouterUtil.navigation(
                        this,
                        "/device/deviceCurtainManualCali",
                        "deviceMac",
                        device!!.uniqueId(),
                        "curtainCalibrationStep",
                        2,
                        "curtainCalibrationDirection",
                        mCaliDirection,
                        "curtainIsSingle",
                        mIsSingleCurtain,
                        "curtainCaliIndex",
                        mCurCaliIndex + 1,
                        "curtainCalibrationMainLeft",
                        mIsMasterLeft,
                        "isCurtainPreGroup",
                        mIsPreGroup
                    )
                    // This screen is finished so that back from the next one does not return to a
                    // completed step.
                    finish()
                } else {
                    sendCmdComplete()
                }
            } else if (calibrationStep == 2) {
                if (mIsSingleCurtain || mCurCaliIndex >= mCaliDirection.size - 1) {
                    readDistance {
                        sendCmdComplete()
                    }
                } else {
                    readDistance {
                        ARouterUtil.navigation(
                            this,
                            "/device/deviceCurtainManualCali",
                            "deviceMac",
                            device!!.uniqueId(),
                            "curtainCalibrationStep",
                            2,
                            "curtainCalibrationDirection",
                            mCaliDirection,
                            "curtainIsSingle",
                            mIsSingleCurtain,
                            "curtainCaliIndex",
                            mCurCaliIndex + 1,
                            "curtainCalibrationMainLeft",
                            mIsMasterLeft,
                            "isCurtainPreGroup",
                            mIsPreGroup
                        )
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Sets the step label, the description with bold parts and, in fine-tune mode, the title for
     * the direction code. A single curtain (codes 1 and 2) hides the step label and uses plain
     * text. An unknown code changes none of these, but the button and page label below are still
     * set.
     */
    private fun initViews(direction: Int) {
        when (direction) {
            3 -> {
                if(isFineTune) {
                    onSetTopBarWrapper(getString(R.string.curtain_calibration_back_to_open))
                }
                binding.tvCurrentStep.visibility = View.VISIBLE
                binding.tvCurrentStep.setText(R.string.sw_curtain_cali_confirm_right_open)
                binding.tvDesc.text = getInnerBoldText(resIdToString(R.string.curtain_cali_move_right_to_full_open),
                    resIdToString(R.string.sw_curtain_cali_right),
                    resIdToString(R.string.sw_curtain_cali_open_fully))
            }
            4 -> {
                if(isFineTune) {
                    onSetTopBarWrapper(getString(R.string.curtain_calibration_back_to_close))
                }
                binding.tvCurrentStep.visibility = View.VISIBLE
                binding.tvCurrentStep.setText(R.string.sw_curtain_cali_confirm_right_close)
                binding.tvDesc.text = getInnerBoldText(resIdToString(R.string.curtain_cali_move_right_to_full_close),
                    resIdToString(R.string.sw_curtain_cali_right),
                    resIdToString(R.string.sw_curtain_cali_close_fully))
            }
            1 -> {
                if(isFineTune) {
                    onSetTopBarWrapper(getString(R.string.curtain_calibration_back_to_open))
                }
                if(mIsSingleCurtain) {
                    binding.tvCurrentStep.visibility = View.GONE
                    binding.tvDesc.text = resIdToString(R.string.curtain_cali_move_to_full_open)
                }else{
                    binding.tvCurrentStep.visibility = View.VISIBLE
                    binding.tvCurrentStep.setText(R.string.sw_curtain_cali_confirm_left_open)
                    binding.tvDesc.text = getInnerBoldText(resIdToString(R.string.curtain_cali_move_left_to_full_open),
                        resIdToString(R.string.sw_curtain_cali_left),
                        resIdToString(R.string.sw_curtain_cali_open_fully))
                }
            }
            2 -> {
                if(isFineTune) {
                    onSetTopBarWrapper(getString(R.string.curtain_calibration_back_to_close))
                }
                if(mIsSingleCurtain) {
                    binding.tvCurrentStep.visibility = View.GONE
                    binding.tvDesc.text = resIdToString(R.string.curtain_cali_move_to_full_close)
                } else {
                    binding.tvCurrentStep.visibility = View.VISIBLE
                    binding.tvCurrentStep.setText(R.string.sw_curtain_cali_confirm_left_close)
                    binding.tvDesc.text = getInnerBoldText(resIdToString(R.string.curtain_cali_move_left_to_full_close),
                        resIdToString(R.string.sw_curtain_cali_left),
                        resIdToString(R.string.sw_curtain_cali_close_fully))
                }
            }
        }

        // The button reads Done on the last direction, otherwise Next.
        if (mCaliDirection.size == 1 || mCurCaliIndex == (mCaliDirection.lastIndex)) {
            binding.btnNext.setText(resIdToString(R.string.text_done))
        } else {

            binding.btnNext.setText(resIdToString(R.string.text_next))
        }

        // Example: not pre-grouped with 4 directions, index 0 shows "2/5" and index 3 shows "5/5".
        // Pre-grouped, index 0 shows "1/4". A single-direction list hides the label but keeps its
        // space.
        if (mCaliDirection.size == 1) {
            binding.tvPage.visibility = View.INVISIBLE
        } else {
            binding.tvPage.visibility = View.VISIBLE
            if (mIsPreGroup) {
                binding.tvPage.text = "${mCurCaliIndex + 1}/4"
            } else {
                binding.tvPage.text = "${mCurCaliIndex + 2}/${mCaliDirection.size + 1}"
            }
        }

        // The link is always shown and opens a dialog that can end calibration.
        findViewById<TextView>(R.id.tvReInstall).let {
            it.visibility = View.VISIBLE
            it.clickWithTrigger {
                goReInstallGuidePage()
            }
        }
    }

    /**
     * In fine-tune mode it sends stop(3) and then calibration end, and goes back only after both
     * commands return, whatever their results. Otherwise it asks for confirmation first. Confirm
     * ends calibration and finishes, and cancel does nothing.
     */
    override fun onBackPressed() {
        if(isFineTune){
            lifecycleScope.launch {
                DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainStop(3))
                DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
                super.onBackPressed()
            }
        } else {
            TipUtil.showConfirmDialog(
                this, getString(R.string.curtain_cali_cancel_tip),
                onConfirm = {
                    lifecycleScope.launch {
                        DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
                        finish()
                    }
                },
                onCancel = {}
            )
        }
    }
// endregion

    private fun animatePic(direction: Int) {
        // Single-curtain codes 1 and 2 use the full-curtain pictures, and the others use side
        // pictures. Any unknown code falls back to the opened picture.
        val picRes = when (direction) {
            1 ->
                if (mIsSingleCurtain) R.mipmap.curtain_calibration_pic_opened else R.mipmap.curtain_calibration_pic_left_opened
            2 ->
                if (mIsSingleCurtain) R.mipmap.curtain_calibration_pic_closed else R.mipmap.curtain_calibration_pic_left_closed
            3 -> R.mipmap.curtain_calibration_pic_right_opened
            4 -> R.mipmap.curtain_calibration_pic_right_closed
            else -> R.mipmap.curtain_calibration_pic_opened
        }
        binding.ivPic.setImageResource(picRes)
    }

    /**
     * Turns the tapped arrow into the motor direction sent to the device. Example: double curtain,
     * right curtain, right arrow tapped gives (false && false) || (true && true) = true, so the
     * move is sent as left. In fine-tune mode with a single curtain where the right side opens,
     * the left arrow sends false.
     */
    private fun sendCmdMoving(isMovingLeft: Boolean) {
        val realMoveLeft = if (mIsSingleCurtain) {
            if (isFineTune) {
                // if(Main - Sub)开合为左为开, 【左开合】 向左走 | 【右开合】 向右走
                // if(Main - Sub)开合为右为开, 【左开合】 向右走 | 【右开合】 向左走
                (tinyAdjustLeftOpen && isMovingLeft) || (!tinyAdjustLeftOpen && !isMovingLeft)
            } else {
                isMovingLeft
            }
        } else {
            (isMovingLeft && isCurDeviceLeft) || (!isMovingLeft && !isCurDeviceLeft)
        }
        // The button feedback follows the tapped arrow (isMovingLeft), not realMoveLeft, so the
        // arrow the user pressed turns into the stop button.
        mViewModel.sendCmdMove(realMoveLeft, isMaster).observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    if (isMovingLeft) {
                        onMovingLeft()
                    } else {
                        onMovingRight()
                    }
                    // Polling starts only after the move command succeeded. A failed move leaves
                    // the buttons idle.
                    readMoveStatus()
                }
                Status.ERROR -> {
                    showToast(R.string.operation_failed_please_retry)
                }
                else -> {}
            }
        }
    }

    private fun sendCmdPause() {
        // Polling is stopped before the stop command, so a late status result cannot reset the
        // buttons at the same time.
        mViewModel.stopReadBlockStatus()
        mViewModel.sendCmdStopMove(isMaster).observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val data = result.data
                    // If the stop reply is not true, the buttons stay in the moving state, so the
                    // user can tap stop again.
                    if (data == true) {
                        onMovingPause()
                    } else {
                        showToast(R.string.operation_failed_please_retry)
                    }
                    val msg = result.message
                }
                Status.ERROR -> {
                    val msg = result.message
                    val code = result.code
                    val data = result.data

                    showToast(R.string.operation_failed_please_retry)
                }
                else -> {}
            }
        }
    }

    fun sendCmdComplete() {
        // Only a successful result marks calibration as done and leaves the screen. A failure
        // shows a toast.
        mViewModel.sendCmdComplete().observe(this) { status ->
            if (status.status == Status.ERROR) {
                showToast(R.string.operation_failed_please_retry)
            }
            // Loading and other non-final statuses are ignored, so this runs only once the result
            // is final.
            if (status.status != Status.SUCCESS) return@observe
            // The calibrated flag is stored on the device before leaving, whichever mode is
            // active.
            device!!.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, true)
            if (isFineTune) {
                finish()
            } else {
                // The success page is opened on top of this screen, which is not finished here.
                // The tracking event is sent after the navigation call.
                ARouterUtil.navigation(
                    this,
                    "/device/deviceCurtainCaliSuccess",
                    "deviceMac",
                    device!!.uniqueId(),
                    "addSuccessTitle",
                    getString(R.string.device_manual_calibration)
                )
                CurtainEventTracker.trackCalibrate(
                    "curtain_calibrate_complete",
                    "manual"
                )
            }
        }
    }

    /**
     * Returns every control to idle: all buttons enabled and both arrows showing their move icon
     * and text again.
     */
    private fun onMovingPause() {
        binding.btnNext.isEnabled = true
        binding.ivToLeft.isEnabled = true
        binding.ivToRight.isEnabled = true
        binding.ivToLeft.setBackgroundResource(R.drawable.device_logo_bg_circle)
        binding.ivToRight.setBackgroundResource(R.drawable.device_logo_bg_circle)
        binding.ivToLeft.setImageResource(R.drawable.curtain_cali_move_to_left)
        binding.ivToRight.setImageResource(R.drawable.curtain_cali_move_to_right)
        binding.tvToLeft.setTextColor(resources.getColor(R.color.cc4))
        binding.tvToLeft.setText(R.string.curtain_calibration_move_to_left)
        binding.tvToRight.setTextColor(resources.getColor(R.color.cc4))
        binding.tvToRight.setText(R.string.curtain_calibration_move_to_right)
    }

    /**
     * Left stays enabled as the stop button while the right arrow and next are disabled.
     * initClickEvent reads those enabled flags to tell a move from a pause.
     */
    fun onMovingLeft() {
        binding.btnNext.isEnabled = false
        binding.ivToRight.isEnabled = false
        binding.ivToLeft.setBackgroundResource(R.drawable.red_circle)
        binding.ivToLeft.setImageResource(R.mipmap.icon_curtain_calibration_stop)
        binding.tvToLeft.setTextColor(resources.getColor(R.color.c1))
        binding.tvToLeft.setText(R.string.curtain_calibration_move_pause)
    }

    /**
     * Mirror of onMovingLeft: right stays enabled as stop, while left and next are disabled.
     */
    fun onMovingRight() {
        binding.btnNext.isEnabled = false
        binding.ivToLeft.isEnabled = false
        binding.ivToRight.setBackgroundResource(R.drawable.red_circle)
        binding.ivToRight.setImageResource(R.mipmap.icon_curtain_calibration_stop)
        binding.tvToRight.setTextColor(resources.getColor(R.color.c1))
        binding.tvToRight.setText(R.string.curtain_calibration_move_pause)
    }

    /**
     * Reads the calibrated distance on channel 2 for a single curtain, channel 0 for the master or
     * 1 for the sub. The listener runs on every final result. A true result shows the dialog first
     * and continues from its callback, and an error is logged and continues anyway.
     */
    private fun readDistance(listener: () -> Unit) {
        val channel = if (mIsSingleCurtain) 2 else {
            if (isMaster) 0 else 1
        }
        mViewModel.readDistance(channel).observe(this) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    val data = result.data
                    val msg = result.message
                    if (data == true) {
                        Logger.e("校准距离不足10cm")
                        //距离小于10cm,弹出提示
                        CurtainCaliDistanceShortDialog(this)
                            .show { listener() }
                    } else {
                        listener()
                    }
                }
                Status.ERROR -> {
                    val msg = result.message
                    val code = result.code
                    val data = result.data
                    Logger.e("获取校准距离失败!!!")
                    listener()
                }
                else -> {}
            }
        }
    }

    /**
     * Confirming sends calibration end and finishes this screen. Cancel leaves the screen as it
     * is.
     */
    private fun goReInstallGuidePage() {
        TipUtil.showConfirmDialog(
            this, getString(R.string.manual_error_guide),
            onConfirm = {
                lifecycleScope.launchWhenCreated {
                    DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
                    finish()
                }
            },
            onCancel = {}
        )
    }
}
