/*
 * Runs the first stage of curtain calibration. The user confirms the curtain's install direction,
 * and for a curtain group also picks which motor sits on the left, before being handed to the
 * smart or manual calibration screen. setup reads the group, pre-group and smart-calibration flags
 * and then swaps page layouts into binding.flyContent. Devices without auto-calibration support
 * take a legacy path that sends BLE commands directly; the others go through CurtainCaliViewModel.
 * The allowBack and shouldStopShake flags, set as pages advance, decide what the back action does.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.direction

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
import com.airbnb.lottie.LottieDrawable
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainInstallDirectionBinding
import com.valvodor.device.databinding.LayoutCurtainInstallDirectCloseFullyBinding
import com.valvodor.device.databinding.LayoutCurtainInstallDirectConfirmMaster1Binding
import com.valvodor.device.databinding.LayoutCurtainInstallDirectionBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.activity.CurtainControlActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under RoutePath.deviceCurtainInstDirect; setup casts the base class's
 * device to PhysicalDevice, so opening it with any other device type throws.
 */
@Route(path = RoutePath.deviceCurtainInstDirect)
class CurtainInstallDirectionActivity :
    DeviceOperateActivity<ActivityCurtainInstallDirectionBinding>() {

    /**
     * Scoped to this activity; setup hands it the current curtain before any page calls
     * startConfirmMaster or sendConfirmMasterCmd.
     */
    private val mViewModel: CurtainCaliViewModel by viewModels()

    /**
     * Assigned in setup; reading it before setup runs throws UninitializedPropertyAccessException.
     */
    private lateinit var woCurtainDevice: WoCurtainDevice

    /**
     * True unless the device meta "isGroup" is exactly true, so a missing or non-boolean meta
     * counts as a single curtain; the pre-group path forces it to false.
     */
    private var mIsSingleCurtain = false
    /**
     * Read from the "isSmartCalibrate" intent extra, default false; selects the smart or manual
     * route and the step label on the confirm-master page.
     */
    private var mIsSmartCalibrate = false
    /**
     * Read from the device run data, default false; when true the direction and confirm-master
     * pages are skipped entirely.
     */
    private var mIsPreGroup = false
    /** 当前Master是否在左边 */
    private var mIsMasterLeft = false

    /**
     * super.setup runs first so that device is available to the casts below. For example,
     * pre-group with smart set shows the close-fully page, pre-group without smart jumps straight
     * to manual calibration and finishes, and anything else shows the default direction page.
     */
    override fun setup() {
        super.setup()
        observerLoadingStatus(this, mViewModel)
        woCurtainDevice = WoCurtainDevice(device as PhysicalDevice)
        mViewModel.setCurCaliCurtain(woCurtainDevice)
        // The != true comparison keeps a null result from the nullable meta lookup out of the
        // group case.
        mIsSingleCurtain = (device as PhysicalDevice).getMeta("isGroup", false) != true
        mIsSmartCalibrate = intent.getBooleanExtra("isSmartCalibrate", false)
        // A null device falls through to false.
        mIsPreGroup = device?.getRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP, false) ?: false

        if (mIsPreGroup) {
            setupCommonTopbar(R.string.device_auto_calibrate)
        } else {
            setupCommonTopbar(R.string.curtain_confirm_direction_title)
        }

        // Pre-group never shows the confirm-master page, so the group mode and a left-side master
        // are fixed here instead.
        if (mIsPreGroup) {
            mIsSingleCurtain = false
            mIsMasterLeft = true
        }
        if (mIsPreGroup) {
            if (mIsSmartCalibrate) {
                showPageCloseFully()
            } else {
                // toCalibratePageManual calls finish, so on this branch the activity closes while
                // still inside setup.
                toCalibratePageManual()
            }
        } else {
            showPageDefault()
        }
    }

    /** 初始化标题栏：居中标题、左侧返回按钮、隐藏的右侧文字 */
    private fun setupCommonTopbar(titleResId: Int) {
        val topbar = binding.topbar
        // Both sides are cleared first because showPageConfirmMaster calls this again to change
        // the title; without clearing, a second back button and right view would be stacked on.
        topbar.removeAllLeftViews()
        topbar.removeAllRightViews()
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(titleResId)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width, e.g. 1080 px gives 648 px, and is
            // cut to one line with a trailing ellipsis.
            setMaxWidth((getScreenWidth(context) * 0.6).toInt())
            ellipsize = TextUtils.TruncateAt.END
            setMaxLines(1)
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            // The arrow goes through onBackPressed, so the cancel-calibration dialog also applies
            // to it.
            setOnClickListener { onBackPressed() }
            setPadding(
                dp2px(context, 8),
                dp2px(context, 8),
                dp2px(context, 8),
                dp2px(context, 8)
            )
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        // The right text view is added hidden, with empty text and an empty click handler, and is
        // passed into QMUITopBarWrapper with the other views.
        rightText.visibility = View.GONE
        rightText.setPadding(
            QMUIDisplayHelper.dp2px(this, 8),
            0,
            QMUIDisplayHelper.dp2px(this, 8),
            0
        )
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // Failures while coloring the bar or making the status bar translucent are only printed,
        // so light status-bar mode below is still applied.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
    }

    private fun showPageDefault() {
        // Inflated straight into flyContent without clearing it first; only setup calls this,
        // before any other page has been added.
        LayoutCurtainInstallDirectionBinding.inflate(layoutInflater, binding.flyContent, true)
            .run {
                if (mIsSingleCurtain) {
                    ivPic.setImageResource(R.mipmap.curtain_calibration_direction_single)
                } else {
                    ivPic.setImageResource(R.mipmap.curtain_calibration_direction_group)
                }

                tvDesc.text = resIdToString(R.string.curtain_confirm_logo_direction)

                // Tapping the label toggles the checkbox, and the checkbox listener enables Next,
                // so Next is enabled only while the box is checked.
                tvConfirmFaceToIndoor.setOnClickListener {
                    cbConfirmFaceToIndoor.isChecked = !cbConfirmFaceToIndoor.isChecked
                }

                cbConfirmFaceToIndoor.setOnCheckedChangeListener { _, isChecked ->
                    btnNext.isEnabled = isChecked
                }

                btnNext.clickWithTrigger {
                    // When the device already has its calibration run flag set, the user must
                    // confirm recalibration; cancelling leaves the page unchanged.
                    if (device!!.getRunBoolValue(
                            RunDataType.WO_CURTAIN_CALIBRATION,
                            false
                        )
                    ) {
                        val tip = this@CurtainInstallDirectionActivity.getString(
                            R.string.curtain_already_calibrate_message
                        )
                        TipUtil.showConfirmDialog(
                            this@CurtainInstallDirectionActivity,
                            tip,
                            R.string.text_confirm,
                            R.string.action_cancel,
                            onConfirm = {
                                startCalibration()
                            },
                        )

                    } else {
                        startCalibration()
                    }


                }

            }


    }

    /**
     * Becomes false once startCalibration runs, from which point back asks for confirmation
     * instead of leaving.
     */
    private var allowBack = true
    /**
     * The local calibration flag is cleared first. Legacy devices get curtainCalibration(1) sent
     * synchronously under a loading dialog; success records the device as uncalibrated and
     * continues to the open-direction page or confirm-master, and failure only toasts while
     * allowBack stays false. Auto-calibration devices send nothing here.
     */
    fun startCalibration() {
        allowBack = false
        device!!.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
        if (!CurtainUtil.supportAutoCali(device!!)) {
            // launchWhenCreated suspends the block while the lifecycle is below CREATED;
            // sendBleCmdSync suspends until the device replies.
            lifecycleScope.launchWhenCreated {
                val dlg = TipUtil.showLoading(this@CurtainInstallDirectionActivity)
                val cmd = CmdGenerator.curtainCalibration(1)
                val rsp = DeviceController.sendBleCmdSync(device!!, cmd)
                dlg.dismiss()
                if (rsp.isSuccess()) {
                    CurtainUtil.updateCalibrate(device?.uniqueId().orEmpty(), false)
                    if (mIsSingleCurtain) {
                        toOperatePage("/device/deviceCurtainOpenDirection")
                    } else {
                        showPageConfirmMaster()
                    }
                } else {
                    TipUtil.showToast(
                        this@CurtainInstallDirectionActivity,
                        R.string.failed_connect_try_later
                    )
                }
            }
        } else {
            if (mIsSingleCurtain) {
                if (mIsSmartCalibrate) {
                    toCalibratePageSmart()
                } else {
                    toCalibratePageManual()
                }
            } else {
                showPageConfirmMaster()
            }
        }

    }

    /** 开始确认左右拆 */
    private fun showPageConfirmMaster() {
        // Rebuilding the top bar swaps the title; binding.flyContent is then cleared so the
        // direction page is replaced, not stacked.
        setupCommonTopbar(R.string.curtain_confirm_device_order)

        binding.flyContent.removeAllViews()
        LayoutCurtainInstallDirectConfirmMaster1Binding.inflate(
            layoutInflater,
            binding.flyContent,
            true
        ).run {
            // The Lottie animation reads its images from this assets folder and loops without end.
            ivPic.imageAssetsFolder = "curtain_cali_moving_images/"
            ivPic.setAnimation(R.raw.curtain_cali_moving)
            ivPic.repeatCount = LottieDrawable.INFINITE
            ivPic.playAnimation()

            // Legacy devices hide the description and step label, show the shake control, and send
            // each left or right choice to toLegacyGroupCalibration.
            if (!CurtainUtil.supportAutoCali(device!!)) {
                tvDesc.visibility = View.GONE
                clShakeDevice.visibility = View.VISIBLE
                tvPageIndex.visibility = View.GONE
                btnLeft.clickWithTrigger {
                    toLegacyGroupCalibration(true)
                }
                btnRight.clickWithTrigger {
                    toLegacyGroupCalibration(false)
                }
                clShakeDevice.clickWithTrigger {
                    shakeDevice()
                }
            } else {
                // Literal step label, "1/3" for smart and "1/5" for manual. shouldStopShake makes
                // a confirmed back send curtainCalibrationPause(0).
                tvPageIndex.text = if (mIsSmartCalibrate) "1/3" else "1/5"
                shouldStopShake = true
                clShakeDevice.visibility = View.GONE
                // The loading dialog is kept in the inherited dialog field and dismissed only on
                // SUCCESS or ERROR; other statuses leave it showing, and the left and right
                // buttons are wired either way.
                dialog = TipUtil.showLoading(
                    this@CurtainInstallDirectionActivity,
                    R.string.connecting_device
                )
                mViewModel.startConfirmMaster(mIsSmartCalibrate).observe(
                    this@CurtainInstallDirectionActivity
                ) {
                    if (it.status == Status.ERROR) {
                        dialog?.dismiss()
                        this@CurtainInstallDirectionActivity.showToast(
                            R.string.operation_failed_please_retry
                        )
                    }

                    if (it.status == Status.SUCCESS) {
                        dialog?.dismiss()

                    }
                }
                btnLeft.clickWithTrigger {
                    onConfirmMaster(true)
                }
                btnRight.clickWithTrigger {
                    onConfirmMaster(false)
                }
            }
        }
    }

    /**
     * The command is sent asynchronously; its callback dismisses the shared dialog field and
     * toasts only on failure.
     */
    private fun shakeDevice() {
        dialog = TipUtil.showLoading(this)
        DeviceController.sendBleCmd(device!!, CmdGenerator.curtainShake()) {
            dialog?.dismiss()
            if (!it.isSuccess()) {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    private var legacyShakeJob: Job? = null
    private fun toLegacyGroupCalibration(masterLeft: Boolean) {
        lifecycleScope.launchWhenCreated {
            // A running job in legacyShakeJob is cancelled and awaited before any command goes
            // out; when null the safe call skips it.
            legacyShakeJob?.cancelAndJoin()

            // The two choices mirror each other: master on the left gives master inverse true,
            // slave false and indices 0 and 1; master on the right gives the reverse of each.
            val (isMasterInverse, isSlaveInverse) = if (masterLeft) {
                true to false
            } else {
                false to true
            }

            val (masterIdx, slaveIdx) = if (masterLeft) {
                0 to 1
            } else {
                1 to 0
            }

            // The direction and inverse commands are sent one after the other; a failure of either
            // only shows a toast, and navigation to the linkage calibration page still follows
            // with the chosen side and the slave's MAC.
            run {
                //修正窗帘开关方向
                val cmd = CmdGenerator.setCurtainOpenDirection(
                    masterIdx,
                    slaveIdx,
                    3,
                )
                val rsp = DeviceController.sendBleCmdSync(device!!, cmd)
                if (!rsp.isSuccess()) {
                    TipUtil.showToast(
                        this@CurtainInstallDirectionActivity,
                        R.string.failed_connect_try_later
                    )
                }
            }

            run {
                //写入master curtain inverse slave curtain inverse
                val ret = CmdGenerator.curtainOpenInverse(
                    3,
                    isMasterInverse,
                    isSlaveInverse,
                )
                val rsp = DeviceController.sendBleCmdSync(device!!, ret)
                if (!rsp.isSuccess()) {
                    TipUtil.showToast(
                        this@CurtainInstallDirectionActivity,
                        R.string.failed_connect_try_later
                    )
                }
            }

            //下一页
            ARouterUtil.navigation(
                this@CurtainInstallDirectionActivity,
                "/device/deviceCurtainLinkageCalibration",
                "deviceMac", device!!.uniqueId(),
                "curtainCalibrationMode", 1,
                "curtainCurrentLeft", masterLeft,
                "curtainSlaveDeviceMac", CurtainUtil.getSlaveMac(device!!),
            )
        }
    }

    /** 确认左右拆 */
    private fun onConfirmMaster(
        isLeft: Boolean
    ) {
        // The chosen side is stored before the command so later navigation passes it as
        // curtainCalibrationMainLeft.
        mIsMasterLeft = isLeft

        // Each tap observes a fresh LiveData from the view model. SUCCESS moves to the close-fully
        // page for smart or to manual calibration, and ERROR toasts and stays on this page.
        mViewModel.sendConfirmMasterCmd(isLeft)
            .observe(this) {
                if (it.status == Status.SUCCESS) {
                    if (mIsSmartCalibrate) {
                        showPageCloseFully()
                    } else {
                        toCalibratePageManual()
                    }
                }

                if (it.status == Status.ERROR) {
                    showToast(R.string.failed_connect_try_later)
                }
            }


    }

    /** 智能校准 - 完全关闭页 */
    private fun showPageCloseFully() {
        // The previous page is removed before inflating; Next always leads to smart calibration.
        binding.flyContent.removeAllViews()
        LayoutCurtainInstallDirectCloseFullyBinding.inflate(
            layoutInflater,
            binding.flyContent,
            true
        )
            .run {
                btnNext.clickWithTrigger {
                    toCalibratePageSmart()
                }
                if (mIsPreGroup) {
                    // Only pre-group overrides the step label; otherwise the layout's own text is
                    // kept.
                    tvPageIndex.text = "1/2"
                }
            }
    }

    /**
     * Opens smart calibration at step 1 with the master side and pre-group flag, then finishes so
     * back on the next screen does not return here.
     */
    private fun toCalibratePageSmart() {
        ARouterUtil.navigation(
            this@CurtainInstallDirectionActivity,
            "/device/deviceCurtainAutoCali",
            "deviceMac", device!!.uniqueId(),
            "curtainCalibrationStep", 1, // 从第一页开始
            "curtainCalibrationMainLeft", mIsMasterLeft,
            "isCurtainPreGroup", mIsPreGroup
        )
        finish()
    }

    /**
     * Same as the smart route but with curtainIsSingle added; this activity also finishes.
     */
    private fun toCalibratePageManual() {
        ARouterUtil.navigation(
            this@CurtainInstallDirectionActivity,
            "/device/deviceCurtainManualCali",
            "deviceMac", device!!.uniqueId(),
            "curtainCalibrationStep", 1, // 从第一页开始
            "curtainCalibrationMainLeft", mIsMasterLeft,
            "curtainIsSingle", mIsSingleCurtain,
            "isCurtainPreGroup", mIsPreGroup
        )
        finish()
    }

    /**
     * Set only on the auto-calibration confirm-master page; read by onBackPressed.
     */
    private var shouldStopShake = false

    /**
     * While allowBack is false, back opens a confirm dialog. Confirming may send the pause command
     * without waiting for its result, then returns to CurtainControlActivity if it is in the
     * stack, otherwise to "/app/mainIndex"; cancelling does nothing. The pre-group path never
     * calls startCalibration, so there back leaves directly.
     */
    override fun onBackPressed() {
        if (!allowBack) {
            TipUtil.showConfirmDialog(
                this,
                getString(R.string.curtain_cali_cancel_tip),
                onConfirm = {
                    if (shouldStopShake) {
                        val pauseCmd = CmdGenerator.curtainCalibrationPause(0)
                        DeviceController.sendBleCmd(device!!, pauseCmd) {
                        }
                    }
                    if (ActivityUtils.isActivityExistsInStack(CurtainControlActivity::class.java)) {
                        AppUtil.finishToActivity(CurtainControlActivity::class.java.name, false)
                    } else {
                        ARouterUtil.navigation("/app/mainIndex")
                    }
                },
                onCancel = {

                },
            )
        } else {
            super.onBackPressed()
        }

    }

}
