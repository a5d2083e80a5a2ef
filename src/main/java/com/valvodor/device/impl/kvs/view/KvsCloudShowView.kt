/*
 * Hosts the full-screen cloud playback screen: a video frame you can zoom, a timeline, top and
 * bottom menu bars, a speed picker dialog and an overlay that shows the loading state. Button
 * taps, timeline drags and speed choices go to the hosting KvsCloudPlayBackActivity. Playback
 * state comes back through the "LIVEDATA_CAM_CLOUD" LiveDataBus channel and through calls such as
 * setLoadingState and updateVideoStatus. One CancelAnimTask instance hides the menus after 8000
 * ms. Each button press cancels it and posts it again, so the menus stay up while in use. The view
 * must be inflated with that activity as its context, because the constructor casts the context to
 * it.
 */
package com.valvodor.device.impl.kvs.view

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.KvsCloudShowLayoutBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamRateDialog
import com.valvodor.device.impl.kvs.ui.KvsCloudPlayBackActivity
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout
import com.tuya.smart.activator.ui.kit.utils.screenHeight
import com.tuya.smart.activator.ui.kit.utils.screenWidth
import com.tuya.smart.android.camera.timeline.OnBarMoveListener
import com.tuya.smart.android.camera.timeline.TimelineUnitMode

class KvsCloudShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Cast at construction, so any other context type throws ClassCastException when the view is
     * created.
     */
    private var curActivity: KvsCloudPlayBackActivity = context as KvsCloudPlayBackActivity
    private var cameraId: String = ""
    private var selectStartTime: Long = 0
    private var selectEndTime: Long = 0
    private var camRateDialog: CamRateDialog? = null

    /**
     * Declared before the init block, so the layout is inflated and attached before initView and
     * the other init steps touch its children.
     */
    val binding: KvsCloudShowLayoutBinding =
        KvsCloudShowLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var cancleAnimTask: CancelAnimTask? = null
    /**
     * cancleAnimTask is still null while setShowMenu(false, false) runs here, so that call only
     * hides the bars and neither removes nor posts a task. The task exists only after the last
     * line of this block.
     */
    init {
        initView()
        initLiveData()
        initRateDialog()
        setShowMenu(false, false)
        cancleAnimTask = CancelAnimTask(this)
    }

    /**
     * Declared after the init block, so its initializer runs after init. Nothing in init sets it,
     * so it starts false and setMenuAnimShow does nothing until setIsFullMode(true).
     */
    var isFullMode = false

    /**
     * Entering full mode shows the bars and starts the 8000 ms auto-hide. Leaving it hides them at
     * once, with no animation.
     */
    fun setIsFullMode(isFullMode: Boolean) {
        this.isFullMode = isFullMode
        setShowMenu(isFullMode, true)
    }

    /**
     * Holds the last value passed to setLoadingState; -1 until the first call.
     */
    var curCamStatus: Int = -1

    fun setCurCameraId(cameraId: String) {
        this.cameraId = cameraId
    }

    fun initView() {
        binding.vFullTimeline.showSelectTimeArea(false)
        // The selectable area spans 0 to 10 * 60 = 600 timeline units and stays hidden until
        // showSelectTimeArea is turned on.
        binding.vFullTimeline.setSelectTimeAreaRange(0, 10 * 60)
        // The selected range is only stored in selectStartTime/selectEndTime; nothing else in this
        // view reads it.
        binding.vFullTimeline.setOnSelectedTimeListener { startTime: Long, endTime: Long ->
            selectStartTime = startTime
            selectEndTime = endTime
        }
        binding.vFullTimeline.setOnBarMoveListener(object : OnBarMoveListener {
            override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {

            }

            // The activity gets only the final bar position. Intermediate moves and touch-down are
            // ignored, so seeking happens once per drag.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                curActivity.barMoveFinish(startTime, endTime, currentTime)
            }

            override fun onBarActionDown() {

            }
        })
        binding.vFullTimeline.setUnitMode(TimelineUnitMode.Mode_600);
        binding.vFullTimeline.setShowShortMark(true);

        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            curActivity.reTryPlay()
        }
        binding.ivFullBack.setOnClickListener {
            curActivity.setFullView()
        }
        binding.ivFullPause.setOnClickListener {
            // checkClickTip returning true swallows the tap, and then the auto-hide timer is not
            // restarted either.
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            resetMenuAnim()
            curActivity.setPlayOrPause()
        }
        // The mute button starts selected; updates of type 0 from the LiveDataBus change it
        // afterwards.
        binding.ivFullCamMute.setSelected(true)
        binding.ivFullCamMute.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            resetMenuAnim()
            curActivity.setPlayBackMute()
        }
        binding.ivFullVideo.setOnClickListener {
            resetMenuAnim()
            curActivity.dealRecord()
        }
        binding.ivFullShortCut.setOnClickListener {
            // A screenshot is taken only when the storage permission check passes and the device
            // runs API 24 (Build.VERSION_CODES.N) or higher. It targets the camera id from
            // TyCamManager, not the cameraId field, and this button does not restart the auto-hide
            // timer.
            if (ShareCamUtil.checkStoragePermission(context as Activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                curActivity.kvsCloudViewModel.screenshot(
                    curActivity as Activity,
                    TyCamManager.getCurSelectCamId(),
                    curActivity.getVideoView())
            }
        }
        binding.flKvsShow.setClickListener(object : ZoomableFrameLayout.ClickListener {

            // A single tap on the video toggles the menu bars; setMenuAnimShow ignores it outside
            // full mode.
            override fun onSingleClick() {
                setMenuAnimShow()
            }
        })
    }

    fun initLiveData() {
        // Observing with the activity as lifecycle owner stops updates once the activity is
        // destroyed. The status is cast to Boolean for types 0 and 2 and to Int for type 24; any
        // other type is ignored, and a status of the wrong type throws ClassCastException.
        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD", CamUpdateType::class.java).observe(curActivity) { getType ->
            when (getType.updateType) {
                // 静音状态
                0 -> {
                    binding.ivFullCamMute.setSelected((getType.status as Boolean))
                }
                // 暂停状态
                2 -> {
                    binding.ivFullPause.setSelected((getType.status as Boolean))
                }
                // 倍速
                24 -> {
                    // Maps status codes to the speed label: 0 gives "0.5x", 1 gives "1.0x", 3
                    // gives "2.0x", and anything else, including 2, falls back to "1.0x".
                    when (getType.status as Int) {
                        0 -> {
                            binding.tvCamRate.setText("0.5x")
                        }
                        1 -> {
                            binding.tvCamRate.setText("1.0x")
                        }
                        3 -> {
                            binding.tvCamRate.setText("2.0x")
                        }
                        else -> {
                            binding.tvCamRate.setText("1.0x")
                        }
                    }
                }
            }
        }
    }

    /**
     * Any pending hide is removed first, so calling this twice never leaves two hide tasks queued.
     * Only a show with isNeedAnim schedules a new one.
     */
    fun setShowMenu(isShow: Boolean, isNeedAnim: Boolean) {
        cancleAnimTask?.let { removeCallbacks(it) }
        if (isShow) {
            binding.rlFullCamTop.visibility = View.VISIBLE
            binding.rlFullCamBottom.visibility = View.VISIBLE
            binding.ivFullBack.visibility = View.VISIBLE
            if (isNeedAnim) {
                // postDelayed takes milliseconds, so 8 * 1000 hides the bars 8 seconds after they
                // are shown.
                cancleAnimTask?.let { postDelayed(it, 8 * 1000) }
            }
        } else {
            binding.rlFullCamTop.visibility = View.GONE
            binding.rlFullCamBottom.visibility = View.GONE
            binding.ivFullBack.visibility = View.GONE
        }
    }

    fun setMenuAnimShow() {
        if (!isFullMode) {
            return
        }
        // The bottom bar's visibility is the toggle state; the top bar is assumed to match it.
        if (binding.rlFullCamBottom.visibility == View.VISIBLE) { //顶部和底部已显示时，取消自动隐藏任务并退出
            cancleAnimTask?.let { this.removeCallbacks(it) }
            ShareCamUtil.startBottomOutAnim(binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(binding.rlFullCamTop)
        } else {  //显示顶部和底部界面
            cancleAnimTask?.let { this.removeCallbacks(it) }
            ShareCamUtil.startTopInAnim(binding.rlFullCamTop)
            // Here the 8000 ms hide is posted from the callback passed to startBottomInAnim, not
            // directly as in setShowMenu.
            ShareCamUtil.startBottomInAnim(binding.rlFullCamBottom) {
                this.postDelayed(cancleAnimTask, 8 * 1000)
            }
        }
    }

    /**
     * The posted lambda is not stored, so it cannot be removed later; the fade runs even if the
     * state changes before delayMillis passes.
     */
    fun startPlayAnim(animView: View, delayMillis: Long) {
        this.postDelayed({
            ShareCamUtil.startAlphaOutAnim(animView)
        }, delayMillis)
    }

    /**
     * Keeps a strong reference to the view so it can reach the bars and the dialog.
     * removeCallbacks matches this exact instance, which is why one instance is created and
     * reused.
     */
    class CancelAnimTask(var camShowView: KvsCloudShowView) : Runnable {
        override fun run() {
            ShareCamUtil.startBottomOutAnim(camShowView.binding.rlFullCamBottom)
            ShareCamUtil.startTopOutAnim(camShowView.binding.rlFullCamTop)
            // Closing the speed dialog together with the bars keeps it from floating over a hidden
            // menu.
            camShowView.camRateDialog?.dismiss()
        }
    }

    /**
     * Restarts the 8000 ms countdown on each button use. It posts even when the bars are already
     * hidden, and the task then plays the out animations again.
     */
    fun resetMenuAnim() {
        if (cancleAnimTask != null) {
            this.removeCallbacks(cancleAnimTask)
            this.postDelayed(cancleAnimTask, 8 * 1000)
        }
    }

    private fun initRateDialog() {
        camRateDialog = CamRateDialog(curActivity)
        // The dialog starts in rate mode true; setRateMode can switch it later.
        camRateDialog?.setRateMode(true)
        // Picking a speed closes the dialog before handing the value to the activity. The label is
        // updated only when a type-24 update comes back on the LiveDataBus.
        camRateDialog?.setCallback {
            camRateDialog?.dismiss()
            curActivity.setPlayCloudSpeed(it)
        }
        binding.tvCamRate.setText("1.0x")
        binding.tvCamRate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            // Placing the dialog below the top bar's current height keeps it from covering the
            // bar.
            camRateDialog?.setMarginTop(binding.rlFullCamTop.height)
            val location = IntArray(2)
            binding.tvCamRate.getLocationInWindow(location)
            // 获取TextView右边缘的位置
            val textViewRightEdge = location[0] + binding.tvCamRate.width
            // 计算Dialog的右边距
            val dialogMarginRight = screenHeight - textViewRightEdge + binding.tvCamRate.width
            // When the height-based margin comes out negative, the same formula is recomputed with
            // screenWidth.
            if (dialogMarginRight < 0) {
                camRateDialog?.setMarginRight(screenWidth - textViewRightEdge + binding.tvCamRate.width)
            } else {
                camRateDialog?.setMarginRight(dialogMarginRight)
            }
            camRateDialog?.showDialog(true)
        }
    }

    fun setRateMode(isCloudMode: Boolean) {
        camRateDialog?.setRateMode(isCloudMode)
    }

    /**
     * Dims pause, mute and speed to 40% opacity while isVideoStatus is true, and restores full
     * opacity otherwise.
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        binding.ivFullPause.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.ivFullCamMute.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.tvCamRate.alpha = if (isVideoStatus) 0.4f else 1.0f
    }

    /**
     * Builds a vertical gradient from y = 0 to timeLineHeight, with CLAMP repeating the edge color
     * beyond it. Both ends read the same color resource, so the fill comes out uniform.
     */
    fun setTimeLineColor(timeLineHeight: Float) {
        val startColor = DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val endColor = DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            timeLineHeight,
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        binding.vFullTimeline.setContentShader(
            linearGradient
        )
        binding.vFullTimeline.setMiddleCursorColor(DeviceApp.instance.resources.getColor(R.color.color_447eef))
    }

    /**
     * Every branch except 2 sets the visibility of each overlay child, so no child keeps a stale
     * state from the one before. Branch 2 only shows the video and hides the whole overlay
     * container. Codes with no branch update curCamStatus and change nothing on screen.
     */
    fun setLoadingState(loadState: Int) {
        curCamStatus = loadState
        when (loadState) {
            // 加载中
            0 -> {
                binding.vKvsCamera.visibility = View.INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
                binding.vCamLoadTip.tvLoadingTip.text =
                    DeviceApp.instance.getText(R.string.camera_status_loading)
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
                // Resets any pinch zoom while the video is hidden, so playback starts again at
                // normal size.
                binding.flKvsShow.restoreSize()
            }
            // 加载失败
            1 -> {
                binding.vKvsCamera.visibility = View.INVISIBLE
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
            // 加载成功
            2 -> {
                binding.vKvsCamera.visibility = View.VISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.GONE
            }
            // 回放结束
            8 -> {
                binding.vKvsCamera.visibility = View.INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
                // Codes 8, 9 and 7 share the same icon and layout and differ only in the message
                // string.
                binding.vCamLoadTip.ivCamTip.setImageResource(R.mipmap.icon_no_cam)
                binding.vCamLoadTip.tvCamTip.text =
                    DeviceApp.instance.getString(R.string.cam_playback_over)
                binding.vCamLoadTip.tvCamHelp.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }
            // 连接中
            3 -> {
                // Code 3 shows the overlay container with every child hidden, so the overlay is
                // empty.
                binding.vKvsCamera.visibility = View.INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }
            // 当前无回放
            9 -> {
                binding.vKvsCamera.visibility = View.INVISIBLE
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
            // 无回放
            7 -> {
                binding.vKvsCamera.visibility = View.INVISIBLE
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
            // 隐私提示
            4 -> {
                binding.vKvsCamera.visibility = View.INVISIBLE
                binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
                binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
                binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
                binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
                // Code 4 is the only state that shows llPrivateTip.
                binding.vCamLoadTip.llPrivateTip.visibility = View.VISIBLE
                binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
                binding.flKvsShow.restoreSize()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Resets zoom only on a real size change, such as switching into or out of full mode, so
        // that a layout pass with the same size keeps the user's zoom.
        if (w != oldw || h != oldh) {
            binding.flKvsShow.restoreSize()
        }
    }

    fun requestView() {
        binding.vKvsCamera.setResizeMode(3)
    }
}
