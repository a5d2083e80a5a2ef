/*
 * Full-screen cloud playback controls for a camera, drawn as a ConstraintLayout that inflates its
 * own binding and must be hosted by a CamCloudPlayBackActivity. Timeline and button clicks go out
 * to that activity and to CamCloudPlayManager. Playback events come back through LiveDataBus and
 * update the button states, rate label and recording timer. One CancleAnimTask is posted on this
 * view with an 8000 ms delay to hide the top and bottom bars, and each interaction removes and
 * reposts it to restart the countdown. setLoadingState turns an integer state into the visibility
 * of the video view and the overlay parts.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.CamShowLayoutBinding
import com.valvodor.device.impl.camshare.activity.CamCloudPlayBackActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.CamCloudPlayManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.activator.ui.kit.utils.getScreenHeight
import com.tuya.smart.activator.ui.kit.utils.getScreenWidth
import com.tuya.smart.android.camera.timeline.OnBarMoveListener
import com.tuya.smart.android.camera.timeline.OnSelectedTimeListener
import com.tuya.smart.android.camera.timeline.TimelineUnitMode

class CamCloudShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToParent true, so the layout's children become children of this view;
     * CancleAnimTask reaches the bars through this reference.
     */
    val binding: CamShowLayoutBinding
    /**
     * Built in initRateDialog; dismissed by its own selection callback and by CancleAnimTask when
     * the menus auto-hide.
     */
    private var camRateDialog: CamRateDialog? = null
    /**
     * The single hide runnable shared by every show, toggle and reset path; it stays null until
     * the last steps of init, which is why callers check it for null.
     */
    var cancleAnimTask: CancleAnimTask? = null
    /**
     * Only setMenuAnimShow reads this, and it ignores taps unless it is true.
     */
    var isFullMode = false
    /**
     * Holds the last rate sent to CamCloudPlayManager; init sets it to 1, matching the initial
     * "1.0x" label.
     */
    private var curRate = 0
    /**
     * Starts at -1, a value setLoadingState never uses, and afterwards holds the last state passed
     * to setLoadingState.
     */
    var curCamStatus = 0
    /**
     * This and selectStartTime are filled only by the timeline's onDragging callback.
     */
    private var selectEndTime = 0L
    private var selectStartTime = 0L
    /**
     * Sent with the mute, record and snapshot calls; it stays empty until setCurCameraId is
     * called.
     */
    private var cameraId = ""

    private var curActivity: CamCloudPlayBackActivity
    fun setCurCameraId(cameraId: String) {
        this.cameraId = cameraId
    }

    init {
        // Throws ClassCastException if the view is inflated under any other context, such as a
        // different activity or a wrapped context.
        curActivity = (context as CamCloudPlayBackActivity)
        cameraId = ""
        binding = CamShowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
        initLiveData()
        initRateDialog()
        // Runs before cancleAnimTask is created, so the null checks inside setShowMenu skip
        // removeCallbacks and the bars just start hidden.
        setShowMenu(false, false)
        cancleAnimTask = CancleAnimTask(this)
        curRate = 1
        curCamStatus = -1
    }

    fun initView() {
        // The selection area gets a range of 0 to 600 but is hidden; the drag callback still
        // records whatever range it reports.
        binding.vFullTimeline.showSelectTimeArea(false)
        binding.vFullTimeline.setSelectTimeAreaRange(0, 600)
        binding.vFullTimeline.setOnSelectedTimeListener(object : OnSelectedTimeListener {
            override fun onDragging(startTime: Long, endTime: Long) {
                selectStartTime = startTime
                selectEndTime = endTime
            }
        })
        binding.vFullTimeline.setOnBarMoveListener(object : OnBarMoveListener {
            override fun onBarActionDown() {}
            override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {}
            // A start or end of -1 means the bar stopped where nothing can be played, so only
            // querying is re-enabled; otherwise the loading spinner (state 0) is shown before the
            // activity is asked to play that range, narrowed to Int.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                // 时间轴移动结束，激活时间轴滑动数据查询
                binding.vFullTimeline.setCanQueryData()
                binding.vFullTimeline.setQueryNewVideoData(false)
                if (startTime != -1L && endTime != -1L) {
                    setLoadingState(0)
                    curActivity.playCloudVideo(startTime.toInt(), endTime.toInt())
                }
            }
        })
        binding.vFullTimeline.setUnitMode(TimelineUnitMode.Mode_600)
        binding.vFullTimeline.setShowShortMark(true)
        binding.ivFullBack.setOnClickListener { curActivity.setFullView() }
        binding.ivFullPause.setOnClickListener {
            // A true result from checkClickTip cancels the click before the hide timer is touched.
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            resetMenuAnim()
            // The button's current selected state goes to the manager; the icon changes later,
            // when a type 2 event arrives from initLiveData.
            CamCloudPlayManager.playBackStartOrPause(
                binding.ivFullPause.isSelected, binding.ivFullPause
            )
        }
        // 默认为静音状态
        binding.ivFullCamMute.isSelected = true
        binding.ivFullCamMute.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            resetMenuAnim()
            // Selected means muted, so a muted button sends 0 and an unmuted one sends 1; the icon
            // is updated by the type 0 event, not here.
            CamCloudPlayManager.muteClick(
                cameraId, if (!binding.ivFullCamMute.isSelected) 1 else 0
            )
        }
        binding.ivFullVideo.setOnClickListener {
            // The hide timer restarts before the storage permission check, so it restarts even if
            // permission is missing.
            resetMenuAnim()
            if (!ShareCamUtil.checkStoragePermission(context as Activity)) return@setOnClickListener
            CamCloudPlayManager.setVideoRecord(
                curActivity, cameraId, binding.ivFullVideo.isSelected, binding.ivFullVideo
            )
        }
        // Unlike the other buttons, this one neither checks the click tip nor restarts the hide
        // timer.
        binding.ivFullShortCut.setOnClickListener {
            if (!ShareCamUtil.checkStoragePermission(context as Activity)) return@setOnClickListener
            CamCloudPlayManager.setShortCut(cameraId)
        }
        binding.clCamClickItem.setOnClickListener { setMenuAnimShow() }
    }

    fun initLiveData() {
        // The observer is bound to the activity's lifecycle, and updateType picks the widget.
        // Types 2, 0 and 5 need a Boolean status and 24 an Int, or the cast throws; other types
        // are ignored.
        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD", CamUpdateType::class.java)
            .observe(curActivity) { type ->
                when (type.updateType) {
                    2 -> {
                        binding.ivFullPause.isSelected = type.status as Boolean
                    }

                    24 -> {
                        // Rate codes map 0 to "0.5x", 1 to "1.0x" and 3 to "2.0x"; any other code,
                        // such as 2, falls back to "1.0x".
                        when (type.status as Int) {
                            0 -> {
                                binding.tvCamRate.text = "0.5x"
                            }

                            1 -> {
                                binding.tvCamRate.text = "1.0x"
                            }

                            3 -> {
                                binding.tvCamRate.text = "2.0x"
                            }

                            else -> {
                                binding.tvCamRate.text = "1.0x"
                            }
                        }
                    }

                    0 -> {
                        binding.ivFullCamMute.isSelected = type.status as Boolean
                    }

                    5 -> {
                        binding.ivFullVideo.isSelected = type.status as Boolean
                        // When recording starts, the button is dimmed to 0.4 and disabled, and a
                        // delayed post restores it after 3000 ms.
                        if (type.status as Boolean) {
                            binding.ivFullVideo.setImageResource(R.mipmap.cam_video_stop)
                            binding.ivFullVideo.alpha = 0.4f
                            binding.ivFullVideo.isEnabled = false
                            // 开始录制后3秒内不可点击
                            binding.ivFullVideo.postDelayed({
                                binding.ivFullVideo.alpha = 1.0f
                                binding.ivFullVideo.isEnabled = true
                            }, 3000)
                            // Passing false for showAnim keeps the timer on screen instead of
                            // fading it after 3 seconds.
                            showVideoTime(true, false)
                        } else {
                            binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)
                            showVideoTime(false, false)
                        }

                    }
                }
            }
    }

    /**
     * 全屏界面时菜单动画
     */
    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        // Any pending hide is removed first, so an old countdown cannot hide bars that were just
        // shown.
        if (cancleAnimTask != null) removeCallbacks(cancleAnimTask)
        if (isShow) {
            binding.rlFullCamTop.visibility = VISIBLE
            binding.rlFullCamBottom.visibility = VISIBLE
            binding.ivFullBack.visibility = VISIBLE
            // Only an animated show starts the 8 second auto-hide; a plain show keeps the bars
            // until something else hides them.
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
     * 全屏界面点击Item时菜单显示/隐藏动画
     */
    fun setMenuAnimShow() {
        if (!isFullMode) return
        // The bottom bar's visibility stands for the whole menu state when deciding whether to
        // toggle in or out.
        if (binding.rlFullCamBottom.visibility == VISIBLE) {
            if (cancleAnimTask != null) removeCallbacks(cancleAnimTask)
            ShareCamUtil.startBottomOutAnim(binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(binding.rlFullCamTop)
        } else {
            if (cancleAnimTask != null) removeCallbacks(cancleAnimTask)
            ShareCamUtil.startTopInAnim(binding.rlFullCamTop)
            // The hide is posted from the bottom bar's completion callback, so the 8 seconds count
            // from the end of the entrance animation.
            ShareCamUtil.startBottomInAnim(binding.rlFullCamBottom) {
                postDelayed(cancleAnimTask, 8000)
            }
        }
    }

    /**
     * Entering full mode shows the bars with the auto-hide timer; leaving it hides them at once
     * without animation.
     */
    fun setIsFullMode(isFullMode: Boolean) {
        this.isFullMode = isFullMode
        setShowMenu(isFullMode, true)
    }

    /**
     * 透明度渐变动画消失
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        // This runnable is anonymous, so removeCallbacks(cancleAnimTask) never cancels it; once
        // posted, the fade always runs.
        postDelayed({ ShareCamUtil.startAlphaOutAnim(animView) }, delayMillis)
    }

    /**
     * A nested class rather than inner, so it holds the view through an explicit reference; run
     * animates both bars out and closes the rate dialog.
     */
    class CancleAnimTask(camShowView: CamCloudShowView) : Runnable {
        var camShowView: CamCloudShowView

        init {
            this.camShowView = camShowView
        }

        override fun run() {
            ShareCamUtil.startBottomOutAnim(camShowView.binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(camShowView.binding.rlFullCamTop)
            camShowView.camRateDialog?.dismiss()
        }
    }

    /**
     * Restarts the 8 second countdown whether or not the bars are visible at the moment.
     */
    fun resetMenuAnim() {
        if (cancleAnimTask != null) {
            removeCallbacks(cancleAnimTask)
            postDelayed(cancleAnimTask, 8000)
        }
    }

    /**
     * 初始化播放速率选择Dialog
     */
    private fun initRateDialog() {
        camRateDialog = CamRateDialog(curActivity as Activity).apply {
            // Selecting a rate closes the dialog and forwards the chosen code; the label text
            // changes only when the type 24 event comes back.
            setCallback { int ->
                camRateDialog?.dismiss()
                setPlayCloudSpeed(int)
            }
        }
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // The top margin equals the top bar's height, so the dialog opens just below the bar.
            camRateDialog?.setMarginTop(binding.rlFullCamTop.height)
            // 播放倍数左边地址
            val location = intArrayOf(0, 0)
            binding.tvCamRate.getLocationInWindow(location)
            // The right margin is measured to the label's left edge: with screen height 2340, x
            // 2000 and width 100, it is 2340 − 2100 + 100 = 340. The screen width is used instead
            // only when that result is negative.
            var marginRight = getScreenHeight() - (location[0] + binding.tvCamRate.width)
            marginRight += binding.tvCamRate.width
            if (marginRight < 0) {
                marginRight = getScreenWidth() - (location[0] + binding.tvCamRate.width)
                marginRight += binding.tvCamRate.width
            }
            camRateDialog?.setMarginRight(marginRight)
            camRateDialog?.showDialog(true)
        }
    }

    /**
     * The code is stored and sent to the manager without any range check.
     */
    private fun setPlayCloudSpeed(curRate: Int) {
        this.curRate = curRate
        CamCloudPlayManager.setCloudSpeed(curRate)
    }

    fun setRateMode(isCloudMode: Boolean) {
        camRateDialog?.setRateMode(isCloudMode)
    }

    /**
     * 开始录制时，显示录制时计时
     */
    fun showVideoTime(isShow: Boolean, showAnim: Boolean) {
        // The text is reset to zero before ShareCamUtil starts the timer, then the panel fades in;
        // with showAnim it fades out again after 3000 ms.
        if (isShow) {
            binding.tvVideoTime.text = "00:00:00"
            ShareCamUtil.setVideoTime(
                curActivity as AppCompatActivity, binding.tvVideoTime, binding.ivRedCircle
            )
            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)
            if (showAnim) startPlayAnim(binding.clVideoPart, 3000)
        } else {
            // The panel is hidden only if it is visible, and the red dot's running animation is
            // cleared with it.
            if (binding.clVideoPart.visibility == VISIBLE) {
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }

    /**
     * 是否显示云视频播放倍数
     */
    fun setCamRateView(isShow: Boolean) {
        // The divider and the rate label are always shown or hidden together.
        binding.vCamRateLine.visibility = if (isShow) VISIBLE else GONE
        binding.tvCamRate.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 正在录制时按钮置灰
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        // Only alpha changes here; the click listeners stay active while the buttons are dimmed.
        binding.ivFullPause.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.ivFullCamMute.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.tvCamRate.alpha = if (isVideoStatus) 0.4f else 1.0f
    }

    /**
     * 时间轴背景渐变色
     */
    fun setTimeLineColor(timeLineHeight: Float) {
        // The start and end colours use the same resource, so the gradient from y 0 to
        // timeLineHeight is a flat fill, clamped past the ends.
        val contentColor = DeviceApp.getInstance().resources.getColor(R.color.color_66447eef)
        val colorStart = DeviceApp.getInstance().resources.getColor(R.color.color_66447eef)
        val shader = LinearGradient(
            0f, 0f, 0f, timeLineHeight, contentColor, colorStart, Shader.TileMode.CLAMP
        )
        binding.vFullTimeline.setContentShader(shader)
        binding.vFullTimeline.setMiddleCursorColor(
            DeviceApp.getInstance().resources.getColor(R.color.color_447eef)
        )
    }

    /**
     * 展示云视频播放状态
     */
    fun setLoadingState(loadState: Int) {
        // The state is stored before the switch, so a value with no branch still updates
        // curCamStatus and leaves the UI unchanged. States 7, 8 and 9 share the offline panel and
        // differ only in their message.
        curCamStatus = loadState
        when (loadState) {
            1 -> {
                // State 1 shows the failure text with the retry icon and no spinner.
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.getInstance().getString(R.string.cam_load_fail)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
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
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.getInstance().getString(R.string.cam_no_playback)
                binding.vCamLoadTip.tvCamHelp.visibility = GONE
            }

            2 -> {
                // State 2 shows the video and hides the whole overlay; the children inside it keep
                // whatever visibility the previous state gave them.
                binding.tcvCamera.visibility = VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = GONE
            }

            3 -> {
                // State 3 shows the overlay container with all of its parts hidden.
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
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
                    DeviceApp.getInstance().getString(R.string.cam_no_playback_current)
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
                    DeviceApp.getInstance().getString(R.string.cam_playback_over)
                binding.vCamLoadTip.tvCamHelp.visibility = GONE
            }

            4 -> {
                // State 4 shows only the private tip inside the overlay.
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = GONE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = GONE
                binding.vCamLoadTip.llPrivateTip.visibility = VISIBLE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }

            0 -> {
                // State 0 is the loading state, with the spinner and the loading text; the
                // timeline handler sets it before asking for playback.
                binding.tcvCamera.visibility = INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.getInstance().getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = GONE
                binding.vCamLoadTip.llOfflineTip.visibility = GONE
            }
        }
    }
}
