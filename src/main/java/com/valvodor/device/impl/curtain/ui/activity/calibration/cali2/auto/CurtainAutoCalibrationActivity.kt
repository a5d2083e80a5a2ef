/*
 * Runs a curtain's automatic calibration as a small stage machine. Setup reads the launch flags
 * and works out single or double track, then setStage puts exactly one inflated page into
 * flContent. The default page starts auto calibration. A single track then asks whether the
 * curtain is fully open or closed before the moving page sends the reset command, while a double
 * track reads the distance and goes straight to moving. Each device step is observed through the
 * view model: success moves to the next stage, and an error leads to a timeout or fail page unless
 * a cancel is under way. Back cancels the view model's job and sends stop and end commands before
 * leaving.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.auto

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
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
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.BottomSheetBuilder
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityCurtainAutoCalibrationBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.ui.dialog.CurtainCaliDistanceShortDialog
import com.valvodor.device.impl.curtain.util.CurtainEventTracker
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Reached through the router path; reads "curtainCalibrationMainLeft",
 * "curtainCalibrationFineTune" and "isCurtainPreGroup" from the intent, and works on the device
 * supplied by DeviceOperateActivity.
 */
@Route(path = RoutePath.deviceCurtainAutoCali)
class CurtainAutoCalibrationActivity : DeviceOperateActivity<ActivityCurtainAutoCalibrationBinding>() {

    /**
     * Set in setup before the first setStage call; every page method inflates through it, so no
     * page may be shown before setup has run.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * Wraps the base activity's device as a PhysicalDevice and is passed to the view model, which
     * sends every calibration command.
     */
    private lateinit var woCurtainDevice: WoCurtainDevice

    val mViewModel: CurtainAutoCaliViewModel by viewModels()

    /**
     * 是否是左帘杆为主的模式
     */
    private var mIsMasterLeft = false

    /**
     * 是否是细调界面进入的
     */
    private var isFineTune = false

    /**
     * 是否是预分组
     */
    var mIsPreGroup = false

    /**
     * 是否是单轨道的窗帘
     */
    private var mIsSingleCurtain = true


    /**
     * 初始阶段
     */
    private val STAGE_INIT = 0

    /**
     * 选择开始校准的阶段
     */
    private val STAGE_SELECT = 1

    /**
     * 校准运行中阶段
     */
    private val STAGE_MOVING = 2

    /**
     * 自动校准完成阶段
     */
    private val STAGE_AUTO_TEST_COMPLETE = 4

    /**
     * 分组过程超时
     */
    private val STAGE_GROUP_TIMEOUT = 5

    /**
     * 分组过程失败
     */
    private val STAGE_GROUP_FAIL = 6

    /**
     * 当前进度阶段
     */
    private var currentStage = -1

    /**
     * 是否全开模式
     */
    private var mIsFullOpenMode = true

    /**
     * 是否正在取消校准
     */
    var canceling: Boolean = false

    /**
     * The order matters: the flags must be read and the inflater created before setStage shows the
     * first page.
     */
    override fun setup() {
        super.setup()
        initTopBar(getString(R.string.device_auto_calibrate))
        // Requires device to be a PhysicalDevice, otherwise this cast fails and the activity
        // cannot start.
        woCurtainDevice = WoCurtainDevice(device as PhysicalDevice)
        // Defaults to true when the extra is absent, so the left rod is the master unless the
        // caller says otherwise.
        mIsMasterLeft = intent.getBooleanExtra("curtainCalibrationMainLeft", true)
        isFineTune = intent.getBooleanExtra("curtainCalibrationFineTune", false)
        mIsPreGroup = intent.getBooleanExtra("isCurtainPreGroup", false)
        val slaveMac = CurtainUtil.getSlaveMac(device!!) // 不为空就是双轨
        // An empty or all-zero slave MAC is treated as a single track; any other value means a
        // second rod is paired.
        mIsSingleCurtain = slaveMac.isEmpty() || slaveMac == "00:00:00:00:00:00"
        // The view model receives the track flag as computed from the MAC, before the pre-group
        // override below changes the activity's own copy.
        mViewModel.setCurCaliCurtain(
            woCurtainDevice,
            mIsSingleCurtain,
            mIsMasterLeft,
            isPreGroup = mIsPreGroup
        )
        inflater = LayoutInflater.from(this)

        // From here on a pre-group counts as double track for this activity, so page indexes,
        // bottom sheets and manual direction lists use their double-track variants.
        if (mIsPreGroup) {
            mIsSingleCurtain = false
        }
        // The fine-tune entry skips the automatic run and opens the completed page directly, under
        // the manual calibration title.
        if (isFineTune) {
            initTopBar(getString(R.string.curtain_calibration))
            setStage(STAGE_AUTO_TEST_COMPLETE)
        } else {
            setStage(STAGE_INIT)
        }
    }

    /**
     * 初始化标题栏
     *
     * @param title
     */
    private fun initTopBar(title: String) {
        // Builds the top bar by hand: a bold, single-line centre title, a back button and a
        // hidden, empty right text view.
        val topbar: QMUITopBarLayout = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = title
        titleView.visibility = View.VISIBLE
        // Long titles are cut with an ellipsis at 60% of screen width; on a 1080 px wide screen,
        // for example, that is 648 px.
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
        // Routes through this class's onBackPressed override, so the on-screen back button goes
        // through the same cancel confirmation and stop commands as system back.
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception from the colour or translucent status bar setup is only printed, so the
        // bar still gets light mode below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
    }

    /**
     * Removes the previous page before inflating the next one. Page methods look views up on the
     * whole activity, so this clearing keeps ids such as qevLoading resolving to the current page.
     * pageIndex is passed on only to the timeout and fail stages.
     */
    private fun setStage(stage: Int, pageIndex: String = "") {
        currentStage = stage
        binding.flContent.removeAllViews()
        if (currentStage == STAGE_INIT) {
            showPageDefault()
        } else if (currentStage == STAGE_SELECT) {
            showPageSelect()
        } else if (currentStage == STAGE_MOVING) {
            showPageMoving()
        } else if (currentStage == STAGE_AUTO_TEST_COMPLETE) {
            showPageAutoTestComplete()
        } else if (currentStage == STAGE_GROUP_TIMEOUT) {
            showPageGroupTimeout(pageIndex)
        } else if (currentStage == STAGE_GROUP_FAIL) {
            showPageGroupFail(pageIndex)
        }
    }

    /**
     * 显示 发送命令报错 的提示
     *
     * @param result
     */
    fun onActionError(result: CmdResult? = null) {
        // With no result a generic retry toast is shown. With a result, success == false shows the
        // unable-to-connect message, and success == true still shows the generic retry message.
        if (result == null) {
            showToast(this@CurtainAutoCalibrationActivity, R.string.error_please_try_again)
        } else {
            showToast(
                this@CurtainAutoCalibrationActivity,
                if (!result.success) R.string.error_unable_connect else R.string.error_please_try_again
            )
        }
    }

    /**
     * 默认页面
     */
    private fun showPageDefault() {
        // Inflates into flContent and then looks views up on the activity; this works because
        // setStage has just emptied the container.
        inflater.inflate(R.layout.layout_curtain_auto_calibrate_init, binding.flContent)
        val lavAnimate = findViewById<LottieAnimationView>(R.id.lavAnimate)
        val tvPageIndex = findViewById<TextView>(R.id.tvPageIndex)
        val qevLoading = findViewById<LottieAnimationView>(R.id.qevLoading)
        // The index is chosen in order: pre-group shows "2/2" with the animation, single track
        // shows "1/3" with the loading view, and any other double track shows "3/3" with the
        // animation. The text is reused as the index of a later error page.
        tvPageIndex.text = when {
            mIsPreGroup -> {
                qevLoading.visibility = View.GONE
                lavAnimate.visibility = View.VISIBLE
                "2/2"
            }
            mIsSingleCurtain -> {
                qevLoading.visibility = View.VISIBLE
                lavAnimate.visibility = View.GONE
                "1/3"
            }
            else -> {
                qevLoading.visibility = View.GONE
                lavAnimate.visibility = View.VISIBLE
                "3/3"
            }
        }

        lavAnimate.repeatMode = ValueAnimator.REVERSE
        val tvReInstall = findViewById<TextView>(R.id.tvReInstall)
        tvReInstall.visibility = View.VISIBLE
        // Re-install goes to the guide without a confirmation; launchWhenCreated runs the block
        // only while the activity is at least CREATED.
        tvReInstall.clickWithTrigger {
            lifecycleScope.launchWhenCreated {
                // 重新安装
                goReInstallGuideStop(this@CurtainAutoCalibrationActivity) { super.onBackPressed() }
            }
        }
        // Automatic calibration starts as soon as this page is shown. SUCCESS leads to the select
        // page for a single track; a double track first checks the distance and then moves.
        mViewModel.sendAutoCalibrate().observe(this@CurtainAutoCalibrationActivity) {
            if (it.status == Status.SUCCESS) {
                if (mIsSingleCurtain) { // 单轨
                    setStage(STAGE_SELECT)
                } else { // 双轨 需要获取两个帘杆的校准距离
                    readDistance {
                        setStage(STAGE_MOVING)
                    }
                }
            }
            if (it.status == Status.ERROR) {
                // An ERROR whose result reports success opens the timeout page; a null or
                // unsuccessful result opens the fail page. Both are suppressed while canceling is
                // set, so a job cancelled from onBackPressed does not open an error page.
                val result = it.data as CmdResult?
                if (!canceling) {
                    if (result != null && result.success) {
                        setStage(STAGE_GROUP_TIMEOUT, tvPageIndex.text.toString())
                    } else {
                        setStage(STAGE_GROUP_FAIL, tvPageIndex.text.toString())
                    }
                }
            }
        }
    }

    /**
     * 选择打开还是关闭
     */
    private fun showPageSelect() {
        // Either choice stores the open or closed mode both here and in the view model before
        // starting the moving stage, which reads the field again.
        val pageView = inflater.inflate(R.layout.layout_curtain_auto_calibrate_select, binding.flContent)
        pageView.findViewById<View>(R.id.sivOpened).clickWithTrigger {
            mIsFullOpenMode = true
            mViewModel.setIsFullOpenMode(mIsFullOpenMode)
            setStage(STAGE_MOVING)
        }
        pageView.findViewById<View>(R.id.sivClosed).clickWithTrigger {
            mIsFullOpenMode = false
            mViewModel.setIsFullOpenMode(mIsFullOpenMode)
            setStage(STAGE_MOVING)
        }
        // Help asks for confirmation before leaving for the re-install guide.
        pageView.findViewById<TextView>(R.id.tvHelp).setOnClickListener {
            goReInstallGuidePage()
        }
    }


    /**
     * 开关自动校准中
     */
    private fun showPageMoving() {
        // Shows the running state: the action tip is cleared, the test button hidden, the
        // animation started and the loading text set.
        val pageView = inflater.inflate(R.layout.layout_curtain_auto_calibrate_moving, binding.flContent)
        val tvActionTip = pageView.findViewById<TextView>(R.id.tvActionTip)
        val btnTest = pageView.findViewById<TextView>(R.id.btnTest)

        pageView.findViewById<TextView>(R.id.tvHelp).clickWithTrigger {
            goReInstallGuidePage()
        }
        tvActionTip.text = ""
        btnTest.visibility = View.GONE

        // The animation starts from the opposite end. For example, full-open mode gives
        // isStartOpen = false, so a single track plays the close animation.
        val isStartOpen = !mIsFullOpenMode

        animateCurtainView(pageView, isStartOpen)

        // Has to run after the inflate above, because showPageLoading looks the loading views up
        // on the activity.
        showPageLoading(resIdToString(R.string.curtain_calibration_moving))

        // The reset command receives the inverse of the open mode; full-open sends false. On
        // success the distance check runs and then the completed page is shown.
        mViewModel.sendResetCmd(!mIsFullOpenMode).observe(this@CurtainAutoCalibrationActivity) {
            if (it.status == Status.SUCCESS) {
                readDistance {
                    setStage(STAGE_AUTO_TEST_COMPLETE)
                }
            }
            if (it.status == Status.ERROR) {
                val result = it.data as CmdResult?
                if (!canceling) {
                    if (result != null && result.success)
                        // The error pages always get "3/3" here, unlike the default page, which
                        // passes on its own index.
                        setStage(STAGE_GROUP_TIMEOUT, "3/3")
                    else
                        setStage(STAGE_GROUP_FAIL, "3/3")
                }
            }
        }
    }


    /**
     * 模拟窗帘开关
     *
     * @param pageView
     * @param isStartOpen
     */
    private fun animateCurtainView(
        pageView: View,
        isStartOpen: Boolean,
        isCaliLeft: Boolean = false,
        isNeedReverse: Boolean = false
    ) {
        // The moving layout's loading animation is hidden and the picture animation is chosen by
        // track type and start state.
        val lavAnimate = pageView.findViewById<LottieAnimationView>(R.id.ivPic1)
        val qevLoading = pageView.findViewById<LottieAnimationView>(R.id.qevLoading)
        qevLoading.visibility = View.INVISIBLE

        // A single track switches between the open and close asset sets and loops forever,
        // restarting each cycle unless isNeedReverse asks for back-and-forth.
        if (mIsSingleCurtain) { // 单轨
            if (isStartOpen) { // 开帘打开状态
                lavAnimate.imageAssetsFolder = "curtain_cali_open_images/"
                lavAnimate.setAnimation(R.raw.curtain_cali_open)
            } else {
                lavAnimate.imageAssetsFolder = "curtain_cali_close_images/"
                lavAnimate.setAnimation(R.raw.curtain_cali_close)
            }
            lavAnimate.repeatCount = LottieDrawable.INFINITE
            if (!isNeedReverse) lavAnimate.repeatMode = ValueAnimator.RESTART
            else lavAnimate.repeatMode = ValueAnimator.REVERSE
        } else { // 双轨
            lavAnimate.imageAssetsFolder = "curtain2_cali_full_open_images/"
            lavAnimate.setAnimation(R.raw.curtain2_cali_full_open)
            lavAnimate.repeatCount = LottieDrawable.INFINITE

            // A double track loads the full-open asset and plays it only when isCaliLeft is true.
            // With the defaults used by showPageMoving, the animation is loaded but paused.
            if (isCaliLeft) lavAnimate.playAnimation()
            else lavAnimate.pauseAnimation()
            // A negative speed plays the same full-open animation backwards, giving the closing
            // motion.
            if (isStartOpen) lavAnimate.speed = 1.0f
            else lavAnimate.speed = -1.0f

            if (!isNeedReverse) lavAnimate.repeatMode = ValueAnimator.RESTART
            else lavAnimate.repeatMode = ValueAnimator.REVERSE
        }
    }

    /**
     * 显示loading 提示文字
     *
     * @param loadingText
     */
    private fun showPageLoading(loadingText: String = "") {
        // Both lookups may be null on pages that lack these ids; the text is set only when both
        // views exist, and nothing happens otherwise.
        val qevLoading = findViewById<LottieAnimationView?>(R.id.qevLoading)
        val qevLoadingTip = findViewById<TextView?>(R.id.qevLoadingTip)
        if (qevLoading != null && qevLoadingTip != null) {
            qevLoadingTip.visibility = View.VISIBLE
            qevLoadingTip.text = loadingText
        }
    }

    /**
     * 校准完成
     */
    private fun showPageAutoTestComplete() {
        // The two buttons re-run one end point through manual calibration with fine tune on, so
        // the curtain first drives to that end.
        val pageView = inflater.inflate(R.layout.layout_curtain_auto_calibrate_complete, binding.flContent)
        val rbExchange1 = pageView.findViewById<View>(R.id.sivOpened)
        val rbExchange2 = pageView.findViewById<View>(R.id.sivClosed)
        val btnNext = pageView.findViewById<TextView>(R.id.btnNext)
        // Direction codes: a single track uses 1 for open. On a double track the sheet lists left
        // first, so position 0 sends 1 and position 1 sends 3.
        rbExchange1.clickWithTrigger {
            if (mIsSingleCurtain) {
                CurtainEventTracker.trackCalibrate("curtain_redo_calibrate", "open")
                toPageManualCalibrate(arrayListOf(1), true)
            } else {
                BottomSheetBuilder<String>(this@CurtainAutoCalibrationActivity)
                    .title(getString(R.string.curtain_calibration_back_to_open))
                    .data(
                        listOf(
                            getString(R.string.curtain_left_fully_open),
                            getString(R.string.curtain_right_fully_open)
                        )
                    )
                    .showCancel(true)
                    .itemClickListener { _, position ->
                        toPageManualCalibrate(arrayListOf(if (position == 0) 1 else 3), true)
                    }
                    .build().show()
            }
        }
        // Closed mirrors open: a single track sends 2, and a double track sends 2 for left or 4
        // for right.
        rbExchange2.clickWithTrigger {
            if (mIsSingleCurtain) {
                CurtainEventTracker.trackCalibrate("curtain_redo_calibrate", "close")
                toPageManualCalibrate(arrayListOf(2), true)
            } else {
                BottomSheetBuilder<String>(this@CurtainAutoCalibrationActivity)
                    .title(getString(R.string.curtain_calibration_back_to_close))
                    .data(
                        listOf(
                            getString(R.string.curtain_left_fully_close),
                            getString(R.string.curtain_right_fully_close)
                        )
                    )
                    .showCancel(true)
                    .itemClickListener { _, position ->
                        toPageManualCalibrate(arrayListOf(if (position == 0) 2 else 4), true)
                    }
                    .build().show()
            }
        }

        // 从细调入口进入时
        if (isFineTune) {
            // On fine-tune entry the page says the curtain is already calibrated, and the main
            // button leaves for the calibration-type selection page instead of finishing.
            pageView.findViewById<TextView>(R.id.tvFineTuneDesc).visibility = View.VISIBLE
            pageView.findViewById<TextView>(R.id.tvDesc).setText(R.string.curtain_already_calibrated)
            btnNext.setText(R.string.curtain_redo_calibrate)
            // Tracks the redo event and then opens the calibration-type selection page.
            btnNext.clickWithTrigger {
                CurtainEventTracker.trackCalibrate("curtain_redo_calibrate", "redo")
                toOperatePage("/device/deviceCurtainSelectCaliType")
            }
        } else {
            // After a fresh automatic run the description joins the completion text and the
            // fine-tune hint with a newline.
            pageView.findViewById<TextView>(R.id.tvDesc).text =
                getString(R.string.curtain_calibration_test_complete) +
                        "\n" + getString(R.string.curtain_calibration_fine_tune_des)
            btnNext.setText(R.string.finish)
            btnNext.clickWithTrigger {
                // Open the success page and finish only when the completed command succeeds. If
                // the command fails, an error is shown and this page stays.
                mViewModel.sendCompletedCmd().observe(this@CurtainAutoCalibrationActivity) {
                    // The success page receives the device's unique id and the auto calibration
                    // title.
                    if (it.status == Status.SUCCESS) {
                        ARouterUtil.navigation(
                            this@CurtainAutoCalibrationActivity,
                            "/device/deviceCurtainCaliSuccess",
                            "deviceMac", device!!.uniqueId(),
                            "addSuccessTitle",
                            getString(R.string.device_auto_calibrate)
                        )
                        finish()
                    }
                    if (it.status == Status.ERROR) {
                        // Failure keeps the user here with a toast chosen by onActionError.
                        onActionError(it.data as CmdResult?)
                    }
                }
            }
            // The auto-complete event is tracked every time this page is shown after an automatic
            // run, not when Finish is pressed.
            CurtainEventTracker.trackCalibrate("curtain_calibrate_complete", "auto")
        }
    }

    /**
     * 个别阶段超时失败 设备连接超时
     *
     */
    private fun showPageGroupTimeout(pageIndex: String = "") {
        // Retry restarts from calibration-type selection. The error tip offers full manual
        // calibration after confirmation, without fine tune, so no end-point move is sent first.
        val pageView = inflater.inflate(R.layout.layout_curtain_cali_timeout, binding.flContent)
        val btnRetry = pageView.findViewById<TextView>(R.id.btnRetry)
        val tvErrorTip = pageView.findViewById<TextView>(R.id.tvErrorTip)
        btnRetry.clickWithTrigger {
            // 重试
            toOperatePage("/device/deviceCurtainSelectCaliType")
        }
        tvErrorTip.clickWithTrigger {
            // 需要手动校准
            val toCaliList = if (mIsSingleCurtain) {
                // A single track needs open and close (1, 2); a double track needs both ends of
                // both rods (1 to 4).
                arrayListOf(1, 2)
            } else {
                arrayListOf(1, 2, 3, 4)
            }
            TipUtil.showConfirmDialog(
                this@CurtainAutoCalibrationActivity,
                getString(R.string.curtain_confirm_manual_calibration),
                R.string.text_confirm, R.string.action_cancel,
                { toPageManualCalibrate(toCaliList, false) }
            )
        }
    }


    /**
     * 个别阶段超时失败 非设备连接超时
     *
     */
    private fun showPageGroupFail(pageIndex: String = "") {
        // Behaves the same as the timeout page, with a different layout; it is reached when the
        // failed result is null or reports no success.
        val pageView = inflater.inflate(R.layout.layout_curtain_cali_operate_fail, binding.flContent)
        val btnRetry = pageView.findViewById<TextView>(R.id.btnRetry)
        val tvErrorTip = pageView.findViewById<TextView>(R.id.tvErrorTip)
        btnRetry.clickWithTrigger {
            // 重试
            toOperatePage("/device/deviceCurtainSelectCaliType")
        }
        tvErrorTip.clickWithTrigger {
            // 需要手动校准
            val toCaliList = if (mIsSingleCurtain) {
                arrayListOf(1, 2)
            } else {
                arrayListOf(1, 2, 3, 4)
            }
            TipUtil.showConfirmDialog(
                this@CurtainAutoCalibrationActivity,
                getString(R.string.curtain_confirm_manual_calibration),
                R.string.text_confirm, R.string.action_cancel,
                { toPageManualCalibrate(toCaliList, false) }
            )
        }
    }


    /**
     * 选择方向
     *
     * @param fineTune
     */
    fun toPageManualCalibrate(
        directions: List<Int>,
        fineTune: Boolean
    ) {
        // 细调时先运行到端点位置
        if (fineTune) {
            // Only the first direction is driven to before navigating, so directions must not be
            // empty when fineTune is true. A loading dialog covers the move and is dismissed on
            // either outcome.
            mViewModel.curtainMoveTo(mIsSingleCurtain, directions[0]).observe(this@CurtainAutoCalibrationActivity) {
                if (it.status == Status.LOADING_START) {
                    dialog = TipUtil.showLoading(this@CurtainAutoCalibrationActivity, R.string.connecting_device)
                }
                if (it.status == Status.SUCCESS) {
                    dialog?.dismiss()
                    // The manual page opens only after the move succeeds; on error the user stays
                    // here with a retry toast.
                    toManualCalibrate(directions, fineTune)
                }
                if (it.status == Status.ERROR) {
                    dialog?.dismiss()
                    showToast(this@CurtainAutoCalibrationActivity, R.string.error_please_try_again)
                }
            }
        } else {
            toManualCalibrate(directions, fineTune)
        }
    }

    private fun toManualCalibrate(
        directions: List<Int>,
        fineTune: Boolean
    ) {
        // Manual calibration always starts at step 1 and receives the direction list, the
        // activity's current track flag, the fine-tune flag and the pre-group flag.
        ARouterUtil.navigation(
            this@CurtainAutoCalibrationActivity,
            "/device/deviceCurtainManualCali",
            "deviceMac", device!!.uniqueId(),
            "curtainCalibrationStep", 1,
            "curtainCalibrationDirection", directions,
            "curtainIsSingle", mIsSingleCurtain,
            "curtainCalibrationFineTune", fineTune,
            "isCurtainPreGroup", mIsPreGroup
        )
    }

    override fun onBackPressed() {
        // The fine-tune entry leaves without confirmation; an automatic run asks first and does
        // nothing if the user cancels.
        if (isFineTune) {
            lifecycleScope.launch {
                // canceling is set before the job is cancelled, so any ERROR the observers get
                // during cancellation is ignored instead of opening an error page.
                canceling = true
                // 走到这里 继续发送 stop 指令
                mViewModel.workJob?.cancelAndJoin()
                // cancelAndJoin has already waited for the running work to finish, so stop and
                // then calibration end are sent in sequence with no calibration command between
                // them.
                DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainStop(3))
                DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
                super.onBackPressed()
            }
        } else {
            TipUtil.showConfirmDialog(this@CurtainAutoCalibrationActivity,
                getString(R.string.curtain_cali_cancel_tip),
                confirm = {
                    lifecycleScope.launch {
                        canceling = true
                        mViewModel.workJob?.cancelAndJoin()
                        // Same sequence as the fine-tune branch: cancel and join the job, send
                        // stop, then send calibration end, and only then close the page.
                        DeviceController.sendBleCmdSync(device!!, CmdGenerator.curtainStop(3))
                        DeviceController.sendBleCmdSync(device!!, CmdGenerator.calibrationEnd())
                        super.onBackPressed()
                    }
                },
                cancel = { }
            )
        }
    }


    /**
     * 获取校准距离并对于情况进行处理
     *
     * @param cmdCallback
     */
    private fun readDistance(cmdCallback: () -> Unit) {
        // Whatever the result, cmdCallback runs exactly once. A true result (short distance) first
        // shows a dialog and continues from its callback; false or any non-true value continues at
        // once.
        mViewModel.readDistance().observe(this@CurtainAutoCalibrationActivity) {
            if (it.status == Status.SUCCESS) {
                if (it.data == true) { // 短距离
                    CurtainCaliDistanceShortDialog(this@CurtainAutoCalibrationActivity)
                        .show { cmdCallback.invoke() }
                } else { // 长距离
                    cmdCallback.invoke()
                }
            }
            if (it.status == Status.ERROR) {
                Logger.e("获取校准距离失败!!!")
                // A failed distance read is only logged, and the flow continues as if the distance
                // were long.
                cmdCallback.invoke()
            }
        }
    }

    /**
     * Asks for confirmation and then opens the re-install guide. The lambda calls
     * super.onBackPressed, which bypasses this class's override and its cancel dialog and stop
     * commands.
     */
    fun goReInstallGuidePage() {
        TipUtil.showConfirmDialog(this@CurtainAutoCalibrationActivity,
            getString(R.string.curtain_auto_cali_cancel_tip),
            confirm = {
                lifecycleScope.launchWhenCreated {
                    // 重新安装
                    goReInstallGuideStop(this@CurtainAutoCalibrationActivity) { super.onBackPressed() }
                }
            },
            cancel = { }
        )
    }


}
