/*
 * Full-screen playback overlay for one camera, usable only inside CamPlayBackActivity because the
 * constructor casts its context to that type. Button taps and timeline drags are sent to
 * PlayBackManager or to the activity. The resulting state comes back through two LiveDataBus
 * channels, which set the buttons' selected flags. The top and bottom bars hide themselves through
 * one shared CancleAnimTask, which is re-posted with an 8 second delay on each interaction.
 * setCurCameraId must be called before any button is used, since every PlayBackManager call passes
 * cameraId and it starts empty.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.CamShowLayoutBinding
import com.valvodor.device.impl.camshare.activity.CamPlayBackActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.PlayBackManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.activator.ui.kit.utils.getScreenHeight
import com.tuya.smart.activator.ui.kit.utils.getScreenWidth
import com.tuya.smart.android.camera.timeline.OnBarMoveListener
import com.tuya.smart.android.camera.timeline.OnSelectedTimeListener
import com.tuya.smart.android.camera.timeline.TimelineUnitMode
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

/**
 * Custom ConstraintLayout that inflates CamShowLayoutBinding into itself and drives the timeline,
 * the control bars, the speed dialog and the loading overlay.
 */
class CamShowView : ConstraintLayout {
    val binding: CamShowLayoutBinding

    //显示的cam
    private var cameraId = ""
    /**
     * Cast from the context in the constructor, so inflating this view in any other activity
     * throws ClassCastException.
     */
    private var curActivity: CamPlayBackActivity

    /**
     * One reused instance, so removeCallbacks can cancel the hide that is pending. Each path that
     * shows the bars posts it 8000 ms ahead.
     */
    var cancleAnimTask: CancleAnimTask? = null
    /**
     * Gate for setMenuAnimShow. Taps on the content area do nothing while this is false.
     */
    var isFullMode = false

    /**
     * Slides both bars out and dismisses the speed dialog, so the dialog does not stay open over
     * hidden bars. It reaches camRateDialog, a private field of the outer class.
     */
    class CancleAnimTask(var camShowView: CamShowView) : Runnable {
        override fun run() {
            ShareCamUtil.startBottomOutAnim(camShowView.binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(camShowView.binding.rlFullCamTop)
            if (camShowView.camRateDialog != null) {
                camShowView.camRateDialog!!.dismiss()
            }
        }
    }

    /**
     * The shorter constructors all chain down to the four-argument one, which does the setup.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        // The order matters here. curActivity and binding must exist before initView, initLiveData
        // and initRateDialog use them.
        curActivity = context as CamPlayBackActivity
        cameraId = ""
        binding = CamShowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initLiveData()
        initRateDialog()
        // cancleAnimTask is still null at this point, so this call only hides the bars and posts
        // nothing.
        setShowMenu(false, false)
        cancleAnimTask = CancleAnimTask(this)
    }

    fun setCurCameraId(cameraId: String) {
        this.cameraId = cameraId
    }

    fun initView() {
        binding.vFullTimeline.showSelectTimeArea(false)
        binding.vFullTimeline.setSelectTimeAreaRange(0L, 600L)
        binding.vFullTimeline.setOnSelectedTimeListener(object : OnSelectedTimeListener {
            override fun onDragging(startTime: Long, endTime: Long) {
                // Keeps the latest dragged selection bounds in the fields declared below
                // initLiveData.
                selectStartTime = startTime
                selectEndTime = endTime
            }
        })
        binding.vFullTimeline.setOnBarMoveListener(object : OnBarMoveListener {
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                // After a drag ends, the timeline is allowed to query data again. Playback starts
                // only when neither bound is -1.
                binding.vFullTimeline.setCanQueryData()
                binding.vFullTimeline.setQueryNewVideoData(false)
                if (startTime != -1L && endTime != -1L) {
                    // State 0 shows the spinner overlay until the activity reports a new state.
                    // The Long times are narrowed to Int for playbackVideo.
                    setLoadingState(0)
                    curActivity.playbackVideo(
                        startTime.toInt(),
                        endTime.toInt(),
                        currentTime.toInt()
                    )
                }
            }

            override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {}
            override fun onBarActionDown() {
            }
        })
        binding.vFullTimeline.setUnitMode(TimelineUnitMode.Mode_600)
        binding.vFullTimeline.setShowShortMark(true)
        binding.ivFullBack.setOnClickListener { curActivity.setFullView() }
        // Passes the button's current selected flag and the button itself to PlayBackManager. The
        // flag is later set by type 2 on LIVEDATA_CAM_PLAYBACK, not by this handler.
        binding.ivFullPause.setOnClickListener { v: View? ->
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // Restarts the 8 second hide countdown so the bars stay up while the user presses
            // controls.
            resetMenuAnim()
            val play = binding.ivFullPause.isSelected
            PlayBackManager.playBackStartOrPause(cameraId, play, binding.ivFullPause)
        }
        // Starts selected. Type 0 on LIVEDATA_CAM_UPDATE then keeps it in step.
        binding.ivFullCamMute.setSelected(true)
        binding.ivFullCamMute.setOnClickListener { v: View? ->
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            resetMenuAnim()
            PlayBackManager.muteClick(cameraId)
        }
        binding.ivFullVideo.setOnClickListener { v: View? ->
            resetMenuAnim()
            // Recording goes ahead only when ShareCamUtil reports storage permission. The selected
            // flag tells the manager whether recording is already on.
            if (ShareCamUtil.checkStoragePermission(context as Activity)) {
                val start = binding.ivFullVideo.isSelected
                PlayBackManager.setVideoRecord(
                    context, cameraId, start,
                    binding.ivFullVideo
                )
            }
        }
        // Like recording, the snapshot needs storage permission. Unlike the other buttons, it does
        // not reset the hide countdown.
        binding.ivFullShortCut.setOnClickListener { v: View? ->
            if (ShareCamUtil.checkStoragePermission(context as Activity)) {
                PlayBackManager.setShortCut(cameraId)
            }
        }
        binding.vCamLoadTip.ivCamRetry.setOnClickListener { v: View? ->
            curActivity.reTryGetData()
        }
        // A tap on the video area toggles the bars, but only in full mode.
        binding.clCamClickItem.setOnClickListener { v: View? ->
            setMenuAnimShow()
        }
    }

    /**
     * Builds a vertical gradient from y 0 to timeLineHeight. Both ends use the same colour
     * resource, so the fill is uniform. The middle cursor gets its own colour.
     */
    fun setTimeLineColor(timeLineHeight: Float) {
        val startColor =
            DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val endColor = DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val shader: Shader = LinearGradient(
            0F,
            0F,
            0F,
            timeLineHeight,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        binding.vFullTimeline.setContentShader(shader)
        binding.vFullTimeline.setMiddleCursorColor(
            DeviceApp.instance.resources
                .getColor(R.color.color_447eef)
        )
    }

    private var selectStartTime: Long = 0
    private var selectEndTime: Long = 0
    /**
     * Both observers are bound to the activity's lifecycle. status is cast to Boolean, so a
     * non-Boolean payload for a handled type throws. Types not matched by the when are ignored.
     */
    fun initLiveData() {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_PLAYBACK", CamUpdateType::class.java)
            .observe(curActivity) { camUpdateType ->
                when (camUpdateType.updateType) {
                    // Type 2 mirrors the play or pause state onto the pause button.
                    2 -> {
                        binding.ivFullPause.isSelected = (camUpdateType.status as Boolean)
                    }
                }
            }
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(curActivity) { camUpdateType ->
                when (camUpdateType.updateType) {
                    // Type 0 mirrors the mute state.
                    0 -> binding.ivFullCamMute.isSelected =
                        (camUpdateType.status as Boolean)
                    // Type 5 reports whether recording is on. It swaps the icon and shows or hides
                    // the elapsed-time counter.
                    5 -> {
                        binding.ivFullVideo.isSelected = (camUpdateType.status as Boolean)
                        if (camUpdateType.status as Boolean) {
                            //设置录制icon
                            binding.ivFullVideo
                                .setImageResource(R.mipmap.cam_video_stop)
                            // Right after recording starts, the button is dimmed and disabled for
                            // 3000 ms, then restored, so it cannot be stopped again at once.
                            binding.ivFullVideo.alpha = 0.4f
                            binding.ivFullVideo.isEnabled = false
                            binding.ivFullVideo.postDelayed(Runnable {
                                binding.ivFullVideo.alpha = 1f
                                binding.ivFullVideo.isEnabled = true
                            }, 3 * 1000)
                            // showAnim is false, so the counter stays visible while recording
                            // instead of fading after 3 seconds.
                            showVideoTime(true, false)
                        } else {
                            binding.ivFullVideo
                                .setImageResource(R.mipmap.cam_video_white)
                            showVideoTime(false, false)
                        }
                    }
                }
            }
    }

    /**
     * 设置显示或隐藏全屏内容
     */
    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        // Any pending hide is cancelled first, so at most one is ever scheduled.
        if (cancleAnimTask != null) {
            removeCallbacks(cancleAnimTask)
        }
        if (isShow) {
            binding.rlFullCamTop.visibility = VISIBLE
            binding.rlFullCamBottom.visibility = VISIBLE
            binding.ivFullBack.visibility = VISIBLE
            // Only an animated show schedules the automatic hide. A hide, or a show without
            // animation, leaves nothing posted.
            if (isNeedAnim && cancleAnimTask != null) {
                postDelayed(cancleAnimTask, 8000)
            }
        } else {
            binding.rlFullCamTop.visibility = GONE
            binding.rlFullCamBottom.visibility = GONE
            binding.ivFullBack.visibility = GONE
        }
    }

    /**
     * The bottom bar's visibility stands for both bars. If it is VISIBLE, both slide out;
     * otherwise both slide in.
     */
    fun setMenuAnimShow() {
        if (!isFullMode) return
        if (binding.rlFullCamBottom.visibility == VISIBLE) { //隐藏
            if (cancleAnimTask != null) {
                removeCallbacks(cancleAnimTask)
            }
            ShareCamUtil.startBottomOutAnim(binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(binding.rlFullCamTop)
        } else { // 显示
            if (cancleAnimTask != null) {
                removeCallbacks(cancleAnimTask)
            }
            ShareCamUtil.startTopInAnim(binding.rlFullCamTop)
            // The 8 second countdown starts in the completion callback of the bottom-in animation,
            // not when the tap happens.
            ShareCamUtil.startBottomInAnim(binding.rlFullCamBottom) { postDelayed(cancleAnimTask, 8 * 1000) }
        }
    }

    /**
     * Entering full mode shows the bars with auto-hide. Leaving it hides them and cancels the
     * pending hide.
     */
    fun setIsFullMode(isFullMode: Boolean) {
        this.isFullMode = isFullMode
        setShowMenu(isFullMode, true)
    }

    /**
     * Fades animView out after delayMillis. The runnable is not kept, so it cannot be cancelled
     * later.
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        postDelayed(Runnable {
            ShareCamUtil.startAlphaOutAnim(
                animView
            )
        }, delayMillis)
    }

    /**
     * Restarts the countdown by removing and re-posting the same task. It posts even when the bars
     * are already hidden.
     */
    fun resetMenuAnim() {
        if (cancleAnimTask != null) {
            removeCallbacks(cancleAnimTask)
            postDelayed(cancleAnimTask, 8 * 1000)
        }
    }

    private var camRateDialog: CamRateDialog? = null
    /**
     * Builds the speed dialog once. Choosing a speed closes the dialog, shows the activity's
     * loading indicator and sends the speed to PlayBackManager.
     */
    private fun initRateDialog() {
        camRateDialog = CamRateDialog(curActivity)
        camRateDialog!!.setCallback { curRate ->
            if (camRateDialog != null) {
                camRateDialog!!.dismiss()
            }
            curActivity.showLoading(curActivity)
            PlayBackManager.setPlayBackSpeed(cameraId, curRate, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    // On success, the label and the activity are both updated to the new rate. On
                    // failure, the label keeps the previous value and a retry toast is shown. Both
                    // branches run their UI work through ktxRunOnUi.
                    ktxRunOnUi {
                        setCamRate(curRate)
                        curActivity.setCamRate(curRate)
                        curActivity.hideLoading()
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        curActivity.hideLoading()
                        DeviceApp.instance.getString(R.string.operation_failed_please_retry)
                            .showToast()
                    }
                }
            })
        }
        // Matches the default case of setCamRate before any speed is chosen.
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (ShareCamUtil.checkClickTip()) return
                if (camRateDialog != null) {
                    // Places the dialog just below the top bar by using that bar's current height
                    // as the top margin.
                    camRateDialog!!.setMarginTop(binding.rlFullCamTop.height)
                }
                // The right margin aims to line the dialog up with the label. right = left x +
                // width, and the margin is screenHeight - right + width. Example: left 1800, width
                // 100, screen height 2000 gives 2000 - 1900 + 100 = 200.
                var rateMargin = 0
                val location = IntArray(2)
                binding.tvCamRate.getLocationInWindow(location)
                val finalDrawXPosition = location[0] + binding.tvCamRate.width
                rateMargin = getScreenHeight() - finalDrawXPosition + binding.tvCamRate.width
                // If the height-based margin is negative, screen width is used instead. Example:
                // height 1080 gives -720, so width 2340 gives 2340 - 1900 + 100 = 540.
                if (rateMargin < 0) {
                    rateMargin = getScreenWidth() - finalDrawXPosition + binding.tvCamRate.width
                }
                if (camRateDialog != null) {
                    camRateDialog!!.setMarginRight(rateMargin)
                }
                if (camRateDialog != null) {
                    camRateDialog!!.showDialog(true)
                }
            }
        })
    }

    /**
     * Maps the rate code to a label: 0 gives 0.5x, 1 gives 1.0x, 3 gives 2.0x. Any other code,
     * including 2, falls back to 1.0x.
     */
    fun setCamRate(curRate: Int) {
        when (curRate) {
            0 -> binding.tvCamRate.text = "0.5x"
            1 -> binding.tvCamRate.text = "1.0x"
            3 -> binding.tvCamRate.text = "2.0x"
            else -> binding.tvCamRate.text = "1.0x"
        }
    }

    /**
     * Forwards the cloud or local mode to the dialog, if it exists.
     */
    fun setRateMode(isCloudMode: Boolean) {
        if (camRateDialog != null) {
            camRateDialog!!.setRateMode(isCloudMode)
        }
    }

    /**
     * Showing resets the text to 00:00:00, hands the text and red dot to
     * ShareCamUtil.setVideoTime, and fades the group in. When showAnim is true, it fades back out
     * after 3000 ms.
     */
    fun showVideoTime(isShow: Boolean, showAnim: Boolean) {
        if (isShow) {
            binding.tvVideoTime.text = "00:00:00"
            ShareCamUtil.setVideoTime(
                curActivity,
                binding.tvVideoTime, binding.ivRedCircle
            )
            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)
            if (showAnim) {
                startPlayAnim(binding.clVideoPart, 3000)
            }
        } else {
            // Hiding fades the group out only if it is visible, and stops the red dot's animation.
            if (binding.clVideoPart.visibility == VISIBLE) {
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }

    /**
     * Shows or hides the speed label together with its divider line.
     */
    fun setCamRateView(isShow: Boolean) {
        binding.vCamRateLine.visibility = if (isShow) VISIBLE else GONE
        binding.tvCamRate.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * Dims pause, mute and speed to 0.4 alpha while isVideoStatus is true. Only alpha changes, so
     * their click handlers stay active.
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        binding.ivFullPause.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.ivFullCamMute.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.tvCamRate.alpha = if (isVideoStatus) 0.4f else 1.0f
    }

    /**
     * Switches the overlay on a numeric state. 0 shows the spinner and loading text, and 1 shows
     * the failure text with the retry icon. 2 shows the video, and 4 shows the private tip. 7, 8
     * and 9 use the no-camera layout with a different message each. Any other value leaves every
     * view as it was.
     */
    fun setLoadingState(loadingState: Int) {
        when (loadingState) {
            0 -> {
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
            1 -> {
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
            2 -> {
                // State 2 touches only the video and the overlay container. The overlay's children
                // keep their previous visibility and are hidden along with their parent.
                binding.tcvCamera.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = GONE
            }
            4 -> {
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = VISIBLE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
            7 -> {
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = VISIBLE
                // The no-camera image and hidden help text are set again in each of 7, 8 and 9,
                // because whichever state ran last may have changed the shared tip views.
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_no_playback)
                binding.vCamLoadTip.tvCamHelp.visibility = GONE
            }
            9 -> {
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = VISIBLE
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_no_playback_current)
                binding.vCamLoadTip.tvCamHelp.visibility = GONE
            }
            8 -> {
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = VISIBLE
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_playback_over)
                binding.vCamLoadTip.tvCamHelp.visibility = GONE
            }
        }
    }

}
