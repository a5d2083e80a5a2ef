/*
 * Builds the full-screen overlay for playing recorded video. It inflates a layout holding the
 * video surface, a timeline, top and bottom control bars and a load-status panel, and it passes
 * user actions to the hosting KvsSdPlayBackActivity. Button handlers call the activity's model or
 * the camera managers, then publish CamUpdateType events on the "LIVEDATA_KVS_SD_PLAY" bus
 * channel; the observer set up in initLiveData reads those events back and updates the buttons, so
 * the icons follow the published status rather than the click itself. One CancleAnimTask,
 * rescheduled on each interaction, hides the control bars. setLoadingState switches the overlay
 * between its status panels by integer code.
 */
package com.valvodor.device.impl.kvs.view

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.KvsShowLayoutBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.PlayBackManager
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamRateDialog
import com.valvodor.device.impl.kvs.manager.AudioMangerUtils
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.KvsSdPlayBackActivity
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout
import com.tuya.smart.activator.ui.kit.utils.getScreenHeight
import com.tuya.smart.activator.ui.kit.utils.getScreenWidth
import com.tuya.smart.android.camera.timeline.OnBarMoveListener
import com.tuya.smart.android.camera.timeline.TimelineUnitMode
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import org.webrtc.PeerConnection
import org.webrtc.SurfaceViewRenderer

/**
 * Must be created with a KvsSdPlayBackActivity as its context, because curActivity casts the
 * context at construction and that cast throws for any other host; the same context is also cast
 * to Activity for the storage permission checks.
 */
class KvsShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var TAG = KvsShowView::class.java.simpleName

    /**
     * Speed picker created in initRateDialog; CancleAnimTask also dismisses it when the bars
     * auto-hide.
     */
    private var camRateDialog: CamRateDialog? = null
    /**
     * Camera sent to setPlayBackSpeed; it stays empty until setCurCameraId is called, so call that
     * before the user can pick a speed.
     */
    private var cameraId = ""

    /**
     * Latest bounds reported by the timeline's selection listener; the selection area itself is
     * hidden in initView.
     */
    private var selectStartTime: Long = 0
    private var selectEndTime: Long = 0

    /**
     * Gates setMenuAnimShow: taps on the video toggle the bars only while this is true. Set it
     * through setIsFullMode, which also shows or hides the bars.
     */
    var isFullMode = false

    var curActivity: KvsSdPlayBackActivity = context as KvsSdPlayBackActivity

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding = KvsShowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var cancleAnimTask: CancleAnimTask? = null

    /**
     * Last code passed to setLoadingState; init sets it to -1, which matches no branch there, so
     * it marks that no state has been applied yet.
     */
    var curLoadStatus = 0


    /**
     * Runs after the property initializers above, so binding and curActivity already exist.
     * cancleAnimTask is still null when setShowMenu runs here, so that call only hides the bars
     * and schedules nothing; the task is created afterwards.
     */
    init {
        initView()
        initLiveData()
        initRateDialog()

        setShowMenu(false, false)

        cancleAnimTask = CancleAnimTask(this)

        curLoadStatus = -1
    }

    fun setCurCameraId(strId: String) {
        cameraId = strId
    }

    fun initView() {

        // The selection area is hidden, but its range and listener are still set up below; the
        // range uses 600, the same figure as the Mode_600 unit mode set later.
        binding.vFullTimeline.showSelectTimeArea(false)

        binding.vFullTimeline.setSelectTimeAreaRange(0, 600)

        binding.vFullTimeline.setOnSelectedTimeListener { startTime, endTime ->
            selectStartTime = startTime
            selectEndTime = endTime
        }


        binding.vFullTimeline.setOnBarMoveListener(object : OnBarMoveListener {
            override fun onBarActionDown() {

            }

            // Dragging the timeline counts as interaction and pushes back the auto-hide of the
            // control bars.
            override fun onBarMove(l: Long, l1: Long, l2: Long) {
                Logger.d(TAG, "kvs回放---------全屏onBarMove---------")
                resetMenuAnim()
            }

            // Only the final position is passed on, to the activity's barMoveFinish; intermediate
            // moves just reset the hide timer.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                curActivity.barMoveFinish(startTime, endTime, currentTime)
            }
        })

        binding.vFullTimeline.setUnitMode(TimelineUnitMode.Mode_600)
        binding.vFullTimeline.setShowShortMark(true)

        binding.ivFullBack.setOnClickListener {
            curActivity.setFullView()
        }


        // When checkClickTip returns true, the click stops before the hide timer is reset or
        // playback is toggled.
        binding.ivFullPause.clickWithTrigger {
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            resetMenuAnim()
            curActivity.setPlayOrPause()
        }

        // Selected is the state the observer sets from a type 5 status, and the click below
        // publishes status !isEnable, so selected goes with voice disabled.
        binding.ivFullCamMute.isSelected = true
        //声音播放与关闭按钮
        binding.ivFullCamMute.clickWithTrigger {
            if (ShareCamUtil.checkClickTip(1)) {
                return@clickWithTrigger
            }
            resetMenuAnim()

            // Toggles from the model's voice flag, not from the button. Example: voice off gives
            // isEnable true; on success the speaker is switched on and CamUpdateType(5, false)
            // deselects the button.
            val isEnable = !curActivity.getKvsModel().getVoiceEnable()
            val isSetSuccess = curActivity.getKvsModel().setVoiceEnable(isEnable)

            if (isSetSuccess) {
                AudioMangerUtils.setSpeakerPhoneOn(isEnable)
                LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY")
                    .value = CamUpdateType(5, !isEnable)
            } else {
                // On failure the button and the speaker setting are left unchanged.
                DeviceApp.instance.getString(R.string.operation_failed).showToast()
            }
        }


        // The button's selected state, set by the observer for type 4 events, decides whether this
        // click stops or starts recording; without storage permission nothing happens.
        binding.ivFullVideo.setOnClickListener {
            resetMenuAnim()

            if (ShareCamUtil.checkStoragePermission(context as Activity)) {
                if (binding.ivFullVideo.isSelected) {
                    curActivity.getKvsModel().stopRecorder()

                    // TyCamManager's status is set to 0 on stop and to 2 on start, next to the
                    // model call.
                    TyCamManager.setCurCamStatus(0)

                    //保存成功
                    DeviceApp.instance.getString(R.string.cam_save_success).showToast()
                    LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY")
                        .value = CamUpdateType(4, false)
                } else {
                    // Recording is tagged with the camera selected in TyCamManager, not with
                    // cameraId.
                    curActivity.getKvsModel().startRecorder(TyCamManager.getCurSelectCamId())

                    TyCamManager.setCurCamStatus(2)

                    LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY")
                        .value = CamUpdateType(4, true)
                }
            }
        }

        // The screenshot source depends on the pause button: when it is selected, the manager's
        // stored curVideoFrame goes to getTakePhoto; otherwise the frame is taken from the
        // renderer.
        binding.ivFullShortCut.setOnClickListener {
            if (ShareCamUtil.checkStoragePermission(context as Activity)) {
                val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                if (binding.ivFullPause.isSelected) {
                    kvsManager.getTakePhoto(
                        TyCamManager.getCurSelectCamId(), kvsManager.curVideoFrame
                    )
                } else {
                    // tcvCamera must be a SurfaceViewRenderer, or this cast throws.
                    kvsManager.takePhoto(
                        binding.tcvCamera as SurfaceViewRenderer, TyCamManager.getCurSelectCamId()
                    )
                }
            }
        }

        // Resets the stored ICE state to NEW before asking the activity to fetch data again.
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            val connectingState = PeerConnection.IceConnectionState.NEW
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
                .setCurIceState(connectingState)

            curActivity.reTryGetData()
        }

        // Single taps on the zoomable video layer toggle the control bars through setMenuAnimShow.
        binding.flKvsShow.setClickListener(object : ZoomableFrameLayout.ClickListener {
            override fun onSingleClick() {
                setMenuAnimShow()
            }
        })


    }

    /**
     * Both gradient ends use the same color resource, so the fill is uniform from 0 to
     * layoutHeight; CLAMP repeats the edge color beyond that.
     */
    fun setTimeLineColor(layoutHeight: Float) {
        val colorStart =
            DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val colorEnd = DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val linearGradient = LinearGradient(
            0f, 0f, 0f, layoutHeight, colorStart, colorEnd, Shader.TileMode.CLAMP
        )
        binding.vFullTimeline.setContentShader(linearGradient)
        binding.vFullTimeline.setMiddleCursorColor(
            DeviceApp.instance.resources.getColor(R.color.color_447eef)
        )
    }


    /**
     * The observer is bound to the activity's lifecycle. status is cast to Boolean for both
     * handled types, so a non-Boolean status throws; other update types are ignored.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY", CamUpdateType::class.java)
            .observe(curActivity as LifecycleOwner) { camUpdateType ->
                when (camUpdateType.updateType) {
                    4 -> {
                        binding.ivFullVideo.isSelected = camUpdateType.status as Boolean
                        if (camUpdateType.status as Boolean) {

                            Logger.d(TAG, "kvs回放--录像开始")

                            binding.ivFullVideo.setImageResource(R.mipmap.cam_video_stop)

                            // After recording starts, the button is dimmed and disabled for 3000
                            // ms; the delayed runnable is not cancelled, so it re-enables the
                            // button even if recording has stopped by then.
                            binding.ivFullVideo.alpha = 0.4f
                            binding.ivFullVideo.isEnabled = false

                            binding.ivFullVideo.postDelayed({
                                binding.ivFullVideo.alpha = 1f
                                binding.ivFullVideo.isEnabled = true

                            }, 3000)

                            // The timer appears without the automatic fade-out, since isNeedAnim
                            // is false.
                            showVideoTime(isShow = true, isNeedAnim = false)

                        } else {
                            Logger.d(TAG, "kvs回放--停止录制")

                            binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)

                            showVideoTime(isShow = false, isNeedAnim = false)
                        }

                    }
                    5 -> {
                        binding.ivFullCamMute.isSelected = camUpdateType.status as Boolean
                    }
                }
            }
    }


    /**
     * Cancels any pending auto-hide first, so repeated calls do not stack timers. Showing is
     * instant, and only with isNeedAnim does it schedule the 8000 ms auto-hide; hiding sets GONE
     * directly with no animation.
     */
    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        if (cancleAnimTask != null) {
            KvsShowView@ removeCallbacks(cancleAnimTask)
        }

        if (isShow) {
            binding.rlFullCamTop.visibility = View.VISIBLE
            binding.rlFullCamBottom.visibility = View.VISIBLE
            binding.ivFullBack.visibility = View.VISIBLE
            if (isNeedAnim && cancleAnimTask != null) {
                postDelayed(cancleAnimTask, 8000)
            }
        } else {
            binding.rlFullCamTop.visibility = View.GONE
            binding.rlFullCamBottom.visibility = View.GONE
            binding.ivFullBack.visibility = View.GONE
        }
    }

    /**
     * Uses the bottom bar's visibility as the state of both bars. Hiding cancels the timer;
     * showing cancels it and passes the 8000 ms reschedule as the completion callback of
     * startBottomInAnim.
     */
    fun setMenuAnimShow() {
        if (!isFullMode) {
            return
        }
        if (binding.rlFullCamBottom.visibility == View.VISIBLE) {
            cancleAnimTask?.let { removeCallbacks(it) }

            ShareCamUtil.startBottomOutAnim(binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(binding.rlFullCamTop)
        } else {
            cancleAnimTask?.let { removeCallbacks(it) }
            ShareCamUtil.startTopInAnim(binding.rlFullCamTop)
            ShareCamUtil.startBottomInAnim(binding.rlFullCamBottom) {
                postDelayed(cancleAnimTask, 8000)
            }
        }
    }

    /**
     * Entering full mode shows the bars and arms the 8000 ms hide; leaving hides them at once.
     */
    fun setIsFullMode(fullModel: Boolean) {
        isFullMode = fullModel
        setShowMenu(isFullMode, true)
    }

    /**
     * Fades animView out after leftTime ms; the runnable is not kept, so later calls cannot cancel
     * it.
     */
    fun startPlayAnim(animView: View, leftTime: Long) {
        this.postDelayed(object : Runnable {
            override fun run() {
                ShareCamUtil.startAlphaOutAnim(animView)
            }
        }, leftTime)
    }

    /**
     * Restarts the hide countdown at 6000 ms on each interaction, shorter than the 8000 ms used
     * when the bars first appear.
     */
    fun resetMenuAnim() {
        if (cancleAnimTask != null) {
            KvsShowView@ removeCallbacks(cancleAnimTask)
            KvsShowView@ postDelayed(cancleAnimTask, 6000)
        }
    }


    /**
     * The dialog's callback gets an integer speed code, which is sent unchanged to
     * PlayBackManager; the label changes only after success, and both outcomes hide the loading
     * indicator on the UI thread.
     */
    private fun initRateDialog() {
        camRateDialog = CamRateDialog(curActivity as Activity)
        camRateDialog?.setCallback { integer: Int ->
            camRateDialog?.dismiss()
            curActivity.showLoading(curActivity)

            PlayBackManager.setPlayBackSpeed(
                cameraId, integer, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        ktxRunOnUi {
                            // Example: code 3 shows "2.0x" and code 0 shows "0.5x"; code 1, 2 or
                            // any other value shows "1.0x".
                            if (integer == 0) {
                                binding.tvCamRate.text = "0.5x"
                            } else if (integer == 1) {
                                binding.tvCamRate.text = "1.0x"
                            } else if (integer == 3) {
                                binding.tvCamRate.text = "2.0x"
                            } else {
                                binding.tvCamRate.text = "1.0x"
                            }
                            curActivity.hideLoading()
                        }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        //设置失败
                        ktxRunOnUi {
                            curActivity.hideLoading()
                            DeviceApp.instance.getString(R.string.operation_failed_please_retry)
                                .showToast()

                        }
                    }
                })

        }

        // Initial label before any speed is chosen.
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {

                camRateDialog?.setMarginTop(binding.rlFullCamTop.getHeight())
                //x ，y 存放控件左上角在窗口中的位置
                val location = intArrayOf(0, 0)
                binding.tvCamRate.getLocationInWindow(location)
                // Screen height minus the label's right edge, plus its width, equals screen height
                // minus the label's x. Example: x 1800, width 120, height 2340 gives 2340 - 1920 +
                // 120 = 540. If the result is negative, the same sum is redone with the screen
                // width.
                var marginRight = getScreenHeight() - (location[0] + binding.tvCamRate.width)
                marginRight += binding.tvCamRate.width
                if (marginRight < 0) {
                    marginRight = getScreenWidth() - (location[0] + binding.tvCamRate.width)
                    marginRight += binding.tvCamRate.width
                }
                camRateDialog?.setMarginRight(marginRight)
                camRateDialog?.showDialog(true)
            }
        })

    }

    /**
     * Passes isCloudMode straight to the speed dialog created in init.
     */
    fun setRateMode(isCloudMode: Boolean) {
        camRateDialog?.setRateMode(isCloudMode)
    }


    /**
     * Showing resets the label to 00:00:00 before ShareCamUtil.setVideoTime drives it with the red
     * dot, then fades the block in. Hiding fades out and clears the dot's animation only if the
     * block is visible, so a second hide does nothing.
     */
    fun showVideoTime(isShow: Boolean, isNeedAnim: Boolean) {
        if (isShow) {
            binding.tvVideoTime.text = "00:00:00"

            ShareCamUtil.setVideoTime(
                curActivity as AppCompatActivity, binding.tvVideoTime, binding.ivRedCircle
            )

            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)

            if (isNeedAnim) {
                startPlayAnim(binding.clVideoPart, 3000)
            }
        } else {
            if (binding.clVideoPart.visibility == View.VISIBLE) {
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }


    /**
     * 为 true 时将暂停、静音和倍速按钮置为半透明
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        // Only alpha changes; the three controls stay enabled and clickable.
        binding.ivFullPause.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivFullCamMute.alpha = if (isVideoStatus) 0.4f else 1f
        binding.tvCamRate.alpha = if (isVideoStatus) 0.4f else 1f
    }


    /**
     * Each code sets the mask, the loading panel and its child views. Codes with no branch here
     * leave the views as they are but are still stored in curLoadStatus. Every handled code except
     * 2 also calls restoreSize on the video layer.
     */
    fun setLoadingState(status: Int) {
        curLoadStatus = status
        when (status) {
            // Loading: spinner and loading text shown, retry hidden.
            0 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE

                binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE

                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE

                binding.flKvsShow.restoreSize()
            }

            // Load failure: retry button and failure text replace the spinner; initView handles
            // the retry click.
            1 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE

                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE

                binding.flKvsShow.restoreSize()
            }

            // Hides only the mask and the loading panel, so the child views keep the states set by
            // the previous code until another code changes them.
            2 -> {
                binding.vKvsShowMask.visibility = View.GONE
                binding.vCamLoadTip.llCamLoading.visibility = View.GONE
            }

            // Mask with an empty panel: every child tip view is hidden.
            3 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE

                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }

            // Of the child views, only llPrivateTip is shown.
            4 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.VISIBLE

                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }

            // Codes 8, 9 and 7 share the offline panel layout and differ only in the tip text
            // resource.
            8 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE

                binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_playback_over)
                binding.vCamLoadTip.tvCamHelp.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }

            9 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE

                binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_no_playback_current)
                binding.vCamLoadTip.tvCamHelp.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }

            7 -> {
                binding.vKvsShowMask.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE

                binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_no_playback)
                binding.vCamLoadTip.tvCamHelp.visibility = View.GONE

                binding.flKvsShow.restoreSize()
            }
        }
    }


    /**
     * Restores the video layer's size whenever the view's width or height actually changes.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            binding.flKvsShow.restoreSize()
        }
    }

    /**
     * Holds a strong reference to the view and is always posted on that view, so removeCallbacks
     * on it cancels the task. When it runs, it animates both bars out and dismisses the speed
     * dialog.
     */
    class CancleAnimTask(var camShowView: KvsShowView) : Runnable {
        override fun run() {
            ShareCamUtil.startBottomOutAnim(camShowView.binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(camShowView.binding.rlFullCamTop)

            camShowView.camRateDialog?.dismiss()
        }
    }

}
