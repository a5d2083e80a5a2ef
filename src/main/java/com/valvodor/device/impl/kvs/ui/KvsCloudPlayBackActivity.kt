/*
 * Plays a camera's cloud recordings one day at a time through an ExoPlayer HLS player. Around it
 * sit a timeline, an event list, a date picker and controls for speed, mute, screenshot, clip
 * recording and range download. setup wires the views, subscribes to the LIVEDATA_CAM_CLOUD bus,
 * observes the view model's event list and URL events, and creates the player before requesting
 * the day's list and the month's marks. A new event list picks a clip; playKvsCloud asks the view
 * model for its URL, and the URL event prepares the player and seeks to curInfo.curSeekTime.
 * Player states feed playBackStatus, which stores a status code in curInfo and enables or dims
 * controls, while a Handler loop keeps timelines and event highlight in step with playback.
 */
package com.valvodor.device.impl.kvs.ui

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.BarUtils
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.DownProgressDialog
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityKvsCloudPlayBackBinding
import com.valvodor.device.impl.camshare.bean.CamDateInfo
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamEventDateView
import com.valvodor.device.impl.camshare.view.CamRateDialog
import com.valvodor.device.impl.camshare.view.timeline.CusTimeBean
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineUnitMode
import com.valvodor.device.impl.camshare.view.timeline.OnCusBarMoveListener
import com.valvodor.device.impl.camshare.view.timeline.OnCusSelectedTimeListener
import com.valvodor.device.impl.kvs.adapter.KvsCloudEventAdapter
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.util.DownProgressUtil
import com.valvodor.device.impl.kvs.viewmodel.KvsCloudViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import java.util.TimeZone
import kotlin.math.abs
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Reached through the Kvs cloud playback route and registered as its own player's listener. It
 * reads the intent extra deviceMac and an optional playBackTime in milliseconds.
 */
@Route(path = RoutePath.Kvs.deviceKvsCloudPlayBack)
class KvsCloudPlayBackActivity : BaseActivity<ActivityKvsCloudPlayBackBinding>(), Player.Listener {
    private val TAG = KvsCloudPlayBackActivity::class.java.simpleName

    /**
     * Two-minute download timeout set by countDownTime. It is cancelled when a download result
     * arrives, when a new timeout replaces it, and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null //下载时间计时器
    /**
     * Spinner used only while a recorded clip is saved (startDownCam with downType false);
     * countDownTime's expiry and the download result both dismiss it.
     */
    private var loading: LoadingWindow? = null
    /**
     * Range-download dialog, replaced by showLoadingDialog for each download and driven by
     * DownProgressUtil's fake progress until the result handler sets 100 or 0.
     */
    private var loadingDialog: DownProgressDialog? = null
    /**
     * Created in initRateDialog; its callback dismisses it and passes the chosen rate code to
     * setPlayCloudSpeed.
     */
    private lateinit var camRateDialog: CamRateDialog //倍速弹框

    /**开始与结束选择时间*/
    private var selectStartTime: Long = 0
    /**
     * Written only by the timeline's selection drag and read by the download button. Unlike the
     * bar's current time in onBarMove, these values go to timeStampToHMS without dividing by 1000.
     */
    private var selectEndTime: Long = 0

    /**
     * Built with a string template, so a missing deviceMac extra becomes the text null. It keys
     * every view model request made here.
     */
    private lateinit var curCameraId: String
    private var playbackDateList = ArrayList<TimePieceBean>()
    private lateinit var camEventDateView: CamEventDateView //时间选择View

    /**
     * Clip whose URL was last requested; set only by playKvsCloud. It turns player position into
     * absolute time and locates the next clip when the player reaches STATE_ENDED.
     */
    private var curPlayInfo: CamImageInfo? = null //当前播放消息
    /**
     * Year, 1-based month and day behind the date menu label; filled by updateDateTime at start
     * and by changeDate on picks.
     */
    private var curDateTime = CamDateInfo()
    /**
     * Optional start instant in milliseconds. When non-zero, the first event-list result seeks to
     * it and then resets it to 0, so later lists start at their last clip.
     */
    private var playBackTime = 0L

    private var showTipStr = true //是否显示非wifi流量提示
    private var isFullScreen = false //是否全屏标识位

    /**
     * Created by initPlayer at the end of observerData and released in onDestroy. Most calls here
     * go through ?. so they do nothing once it is null.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Created in initData with the no-argument constructor, so it runs updateProgressAction on the
     * thread that called initData.
     */
    private var handler: Handler? = null

    /**
     * Created in initEventList. Its curSelectItem is the highlighted row, -1 when none, and
     * setEventListPosition compares against it before redrawing.
     */
    lateinit var kvsEventAdapter: KvsCloudEventAdapter

    /**
     * Activity-scoped through viewModels(); curInfo holds playStatus, progress, seek, record times
     * and background flags shared by most methods here.
     */
    val kvsCloudViewModel: KvsCloudViewModel by viewModels()

    /**
     * Day marks per year and month. getCurMonthMark answers from here once a month's result has
     * arrived, including months with no days.
     */
    private var dateMarkList = ArrayList<CamDateMarkInfo>()

    /**
     * Recording spans rebuilt on each event-list result, deduplicated by start and sorted
     * ascending. They feed the timeline, the gap check in onEventSelect and curHaveVideo's overlap
     * test.
     */
    val cusTimeLineList = arrayListOf<CusTimeBean>()
    /**
     * Order matters: views and listeners, then the bus observer, then the state observers and
     * player creation, and only then initData. Its requests produce results those observers and
     * the player must already be in place for.
     */
    override fun setup() {
        initView()
        initLiveData()
        observerData()
        initData()
    }

    /**
     * FLAG_FULLSCREEN stays on the window, but the bottom bar is hidden through StatusBarUtil,
     * which is repeated on every resume while full screen.
     */
    override fun onResume() {
        super.onResume()
        if (isFullScreen) {
            StatusBarUtil.hideBottomUIMenu(this)
        }
    }

    /**
     * Back first leaves full screen. Otherwise it is refused while curCamStatus is 2, which
     * dealRecord sets during recording, and the status is reset to 0 before leaving.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            setFullView()
        } else {
            if (TyCamManager.curCamStatus == 2) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_video_tip))
                return
            }
            TyCamManager.curCamStatus = 0
            super.onBackPressed()
        }
    }


    private fun initView() {
        // Only owners or higher see the subscribe button. Others get INVISIBLE rather than GONE,
        // so the title layout keeps its space.
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            binding.ivSubscribe.visibility = View.VISIBLE
            binding.ivSubscribe.onClick {
                // A true result from checkClickTip swallows the click; the same guard fronts most
                // buttons here. Playback is paused before the cloud page opens.
                if (ShareCamUtil.checkClickTip()) return@onClick
                player?.pause()
                kvsCloudViewModel.goToCloudPage(this@KvsCloudPlayBackActivity)
            }
        } else {
            binding.ivSubscribe.visibility = View.INVISIBLE
        }

        // Same recording guard as onBackPressed, but finish() runs without resetting curCamStatus
        // here; onDestroy resets it.
        binding.ivMenuBack.onClick {
            if (TyCamManager.curCamStatus == 2) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_video_tip))
                return@onClick
            }
            finish()
        }

        // Height 0 with a ratio lets ConstraintLayout derive the height from the full width. With
        // h,16:10 for WoCamKvs5mp and h,16:9 otherwise, a 1080 px wide screen gives 675 or about
        // 607 px. setFullView rebuilds the same layout on exit.
        val vKvsParams = binding.vKvsCloudCamera.layoutParams as ConstraintLayout.LayoutParams
        vKvsParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        vKvsParams.height = 0
        val curSelectType = TyCamManager.curSelectType
        if (curSelectType == DeviceType.WoCamKvs5mp.code) {
            vKvsParams.dimensionRatio = "h,16:10"
        } else {
            vKvsParams.dimensionRatio = "h,16:9"
        }
        binding.vKvsCloudCamera.layoutParams = vKvsParams

        curCameraId = "${intent.getStringExtra("deviceMac")}"

        // Starts with no recording and every control disabled; they become usable once
        // playBackStatus(1) runs on the first READY.
        TyCamManager.curCamStatus = 0
        setCamStatus(false, false)

        val activity = this
        // The selected icon means paused; setPlayOrPause reads that state, acts on the player and
        // flips it.
        binding.ivPlayPause.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            activity.setPlayOrPause()
        }

        // Screenshots need the storage check and API 24 or above; the frame comes from the
        // player's surface view through getVideoView.
        binding.ivShortCut.setOnClickListener {
            if (ShareCamUtil.checkStoragePermission(activity)) {
                if (Build.VERSION.SDK_INT >= 24) {
                    kvsCloudViewModel.screenshot(activity, curCameraId, getVideoView())
                }
            }
        }

        // dealRecord toggles between marking a start time and saving the marked range.
        binding.ivVideoBtn.setOnClickListener {
            activity.dealRecord()
        }
        // Starts selected to match the volume 0 that initPlayer sets.
        binding.ivPlayBackMute.isSelected = true
        binding.ivPlayBackMute.onClick {
            if (ShareCamUtil.checkClickTip()) return@onClick
            setPlayBackMute()
        }

        //时间轴控件初始化
        val kvsTimeZone = ShareCamUtil.getKvsTimeZone(DeviceUtil.getDevice(curCameraId))
        binding.vTimeline.setTimeZone(TimeZone.getTimeZone(kvsTimeZone))
        binding.vTimeline.showSelectTimeArea(false)
        // The selection area stays hidden until download mode; setDownStatus only shows or hides
        // it, and the range given here is not changed elsewhere in this class.
        binding.vTimeline.setSelectTimeAreaRange(0, 600L)

        binding.vTimeline.setOnSelectedTimeListener(object : OnCusSelectedTimeListener {
            override fun onDragging(startData: Long, endData: Long) {
                selectStartTime = startData
                selectEndTime = endData
                binding.tvDownStartTime.text = DateUtils.timeStampToHMS("" + selectStartTime, null)
                binding.tvDownEndTime.text = DateUtils.timeStampToHMS("" + selectEndTime, null)
            }
        })

        // Download mode can be toggled only after the click guard and the storage check pass.
        binding.ivDownBtn.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            if (ShareCamUtil.checkStoragePermission(activity)) {
                activity.setDownStatus()
            }
        }


        // Disabled until setDownStatus first enters download mode. It is never disabled again,
        // only hidden when the mode is left.
        binding.tvDownCam.isEnabled = false
        binding.tvDownCam.setOnClickListener {
            activity.startDownCam(activity.selectStartTime, activity.selectEndTime)
        }

        //时间轴监听
        binding.vTimeline.setOnBarMoveListener(object : OnCusBarMoveListener {
            // curTime is milliseconds, hence the division for display; the finish callbacks below
            // report seconds.
            override fun onBarMove(topTime: Long, bottomTime: Long, curTime: Long) {
                Logger.d(TAG, "setOnBarMoveListener=onBarMove")
                binding.tvCenterTime.text = DateUtils.timeStampToHMS("" + (curTime / 1000), null)
                ShareCamUtil.startAlphaIntAnim(binding.tvCenterTime)
            }

            // All playback decisions after a drag are made in barMoveFinish.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                Logger.d("kvs云存储--onBarMoveFinish-startTime=$startTime" + "-endTime=" + endTime)
                activity.barMoveFinish(startTime, endTime, currentTime)
            }

            override fun onBarActionDown() {
                Logger.d(TAG, "kvs云存储--onBarActionDown")
            }

            // Same label fade and query reset as barMoveFinish, but without choosing or starting a
            // clip.
            override fun onSelectTimeMoveFinish(currentTime: Long) {
                Logger.d(TAG, "kvs云存储--onSelectTimeMoveFinish--currentTime=$currentTime")
                if (currentTime != -1L) {
                    binding.tvCenterTime.text = DateUtils.timeStampToHMS("" + currentTime, null)
                }
                binding.tvCenterTime.postDelayed({
                    ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
                }, 3000L)
                // Both timelines are re-enabled for queries after every drag so either view can
                // load again.
                binding.vTimeline.setCanQueryData()
                binding.vTimeline.setQueryNewVideoData(false)
                binding.vKvsCloudCamera.binding.vFullTimeline.setCanQueryData()
                binding.vKvsCloudCamera.binding.vFullTimeline.setQueryNewVideoData(false)
            }
        })

        binding.vTimeline.setUnitMode(CusTimelineUnitMode.Mode_600)

        binding.vTimeline.setShowShortMark(true)
        binding.vTimeline.setMiddleCursorColor(DeviceApp.instance.resources.getColor(R.color.color_447eef))

        playbackDateList = arrayListOf<TimePieceBean>()

        // Month changes fetch or reuse day marks. A tapped day is loaded only when its calendar
        // entry has a scheme; other taps are ignored and the picker stays open.
        camEventDateView = CamEventDateView(this)
        camEventDateView.setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack {
            override fun onMonthChange(year: Int, month: Int) {
                getCurMonthMark(year, month)
            }

            override fun onDateSelect(calendar: Calendar) {
                if (calendar.hasScheme()) {
                    changeDate(calendar)
                }
            }
        })
        // The date text's selected state decides whether the picker closes or opens; openDate
        // receives the title, grey background and text views.
        binding.tvMenuDate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            if (binding.tvMenuDate.isSelected) {
                camEventDateView.closeDate()
            } else {
                camEventDateView.openDate(binding.clTitleMenu, binding.vGrayBg, binding.tvMenuDate)
            }
        }

        binding.ivFullView.setOnClickListener {
            setFullView()
        }
        // Closing the tip sets showTipStr to false, so playBackStatus(1) stops showing the
        // mobile-data tip for the rest of this activity.
        binding.ivTipClose.setOnClickListener {
            binding.clTipPart.visibility = View.GONE
            showTipStr = false
        }
        initRateDialog()
        initEventList()
    }

    /**
     * Switches to another day. It records the date, puts the player in loading status 0 and
     * requests that day's list, whose result restarts playback through observerData, then relabels
     * the menu.
     */
    private fun changeDate(calendar: Calendar) {
        camEventDateView.closeDate()
        curDateTime.year = calendar.year
        curDateTime.month = calendar.month
        curDateTime.day = calendar.day
        playBackStatus(0)
        getCurDayList(calendar.timeInMillis)
        if (DateUtils.isToday(java.util.Date(calendar.timeInMillis))) {
            binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
        } else {
            binding.tvMenuDate.text = "${curDateTime.year}/${curDateTime.month}/${curDateTime.day}"
        }
    }

    /**
     * Recording only marks a time range. Starting stores curTimeProgress in seconds as
     * recordStartTime, e.g. 90,500 ms gives 90. Stopping stores the end the same way and downloads
     * that range with downType false, skipping the overlap check. Bus type 5 then updates both
     * record buttons and the timer.
     */
    fun dealRecord() {
        if (ShareCamUtil.checkStoragePermission(this)) {
            if (binding.ivVideoBtn.isSelected) {
                kvsCloudViewModel.curInfo.recordEndTime = kvsCloudViewModel.curInfo.curTimeProgress / 1000
                startDownCam(kvsCloudViewModel.curInfo.recordStartTime, kvsCloudViewModel.curInfo.recordEndTime, false)
                TyCamManager.curCamStatus = 0
                LiveDataBus.get().with("LIVEDATA_CAM_CLOUD").value =
                    CamUpdateType(5, false)
            } else {
                // A paused player is resumed before recording starts, so the marked range covers
                // playing video.
                if (binding.ivPlayPause.isSelected) {
                    setPlayOrPause()
                }
                kvsCloudViewModel.curInfo.recordStartTime = kvsCloudViewModel.curInfo.curTimeProgress / 1000
                //告知底层开始录制时间
                TyCamManager.curCamStatus = 2
                LiveDataBus.get().with("LIVEDATA_CAM_CLOUD").value =
                    CamUpdateType(5, true)
            }
        }
    }

    /**
     * Keeps the portrait and full-screen mute icons in one state; type 0 on the bus lets every
     * observer follow, including initLiveData here.
     */
    fun setPlayBackMute() {
        binding.ivPlayBackMute.isSelected = !binding.ivPlayBackMute.isSelected
        binding.vKvsCloudCamera.binding.ivFullCamMute.isSelected = binding.ivPlayBackMute.isSelected
        if (binding.ivPlayBackMute.isSelected) {
            player?.setVolume(0f)
        } else {
            player?.setVolume(1f)
        }
        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD")
            .value = CamUpdateType(0, binding.ivPlayBackMute.isSelected)
    }

    /**
     * Driven by the icon: selected (paused) plays, unselected pauses, then the icon is inverted.
     * Callers wanting a set result first call updatePauseView; updatePauseView(false) followed by
     * this call always ends paused.
     */
    fun setPlayOrPause() {
        val curPlayStatus = binding.ivPlayPause.isSelected
        if (curPlayStatus) {
            player?.play()
        } else {
            player?.pause()
        }
        updatePauseView(!curPlayStatus)
    }

    private fun initEventList() {
        binding.rvCamEventList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCamEventList.itemAnimator = DefaultItemAnimator()
        kvsEventAdapter = KvsCloudEventAdapter()
        kvsEventAdapter.loadState = 1005
        binding.rvCamEventList.adapter = kvsEventAdapter
        kvsEventAdapter.setEventSelectListener(object : KvsCloudEventAdapter.EventSelectListener {
            // Event times are seconds. getMessageToVideClipIndex looks up time * 1000 among the
            // timeline spans; -1 means no recording covers the event, so playback pauses, status 6
            // shows and only the timelines move. Otherwise the tapped event's clip plays from its
            // start.
            override fun onEventSelect(dateBean: CamImageInfo, position: Int) {
                val kvsIndex = kvsCloudViewModel.getMessageToVideClipIndex(dateBean.time * 1000, cusTimeLineList)
                if (kvsIndex == -1) {
                    updatePauseView(false)
                    setPlayOrPause()
                    playBackStatus(6)
                    setCurrentProgress(dateBean.time * 1000)
                } else {
                    playBackStatus(0)
                    setCurrentProgress(dateBean.time * 1000)
                    playKvsCloud(dateBean, 0)
                }

            }
        })
        binding.rvCamEventList.setEmptyView(binding.tvEventEmpty)
    }

    /**
     * Keeps the portrait and full-screen timelines on the same instant in milliseconds.
     */
    private fun setCurrentProgress(timeStamp: Long) {
        binding.vTimeline.setCurrentTimeInMillisecond(timeStamp)
        binding.vKvsCloudCamera.binding.vFullTimeline.setCurrentTimeInMillisecond(timeStamp)
    }

    /**
     * Times are seconds from the timeline. With both bounds valid and download mode off, the clip
     * holding currentTime plays, seeking by currentTime - startTime; e.g. 1000 and 1042 seek
     * 42,000 ms. All bounds -1 but a current time means a gap: pause, status 6, clear the
     * highlight. Anything else, including any drag in download mode, sets status 2.
     */
    fun barMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
        Logger.d(TAG, "时间轴=onBarMoveFinish-startTime=$startTime" + "-endTime=" + endTime)
        if (currentTime != -1L) {
            binding.tvCenterTime.text = DateUtils.timeStampToHMS("" + currentTime, null)
        }
        binding.tvCenterTime.postDelayed({
            ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
        }, 3000L)
        binding.vTimeline.setCanQueryData()
        binding.vTimeline.setQueryNewVideoData(false)
        binding.vKvsCloudCamera.binding.vFullTimeline.setCanQueryData()
        binding.vKvsCloudCamera.binding.vFullTimeline.setQueryNewVideoData(false)
        if (startTime != -1L && endTime != -1L && !binding.ivDownBtn.isSelected) {
            playBackStatus(0)
            kvsCloudViewModel.curInfo.curTimeProgress = 1000 * currentTime
            val kvsIndex = getCurPlayBackIndex(currentTime * 1000)
            playKvsCloud(mesList[kvsIndex], (currentTime - startTime) * 1000)
        } else if (startTime == -1L && endTime == -1L && currentTime != -1L) {
            updatePauseView(false)
            setPlayOrPause()
            playBackStatus(6)
            kvsCloudViewModel.clearEventSelect(this)
        } else {
            playBackStatus(2)
        }
    }

    /**
     * Returns the first message whose [start, end) in ms contains time. Otherwise, with
     * needCloseTime, it returns the one whose start is nearest: starts 10 s and 40 s with time
     * 30,000 give index 1 (10,000 vs 20,000 away). Ties keep the earlier index. An empty list, or
     * no match with needCloseTime false, returns 0.
     */
    private fun getCurPlayBackIndex(time: Long, needCloseTime: Boolean = true): Int {
        if (mesList.isNotEmpty()) {
            var closeIndex = 0
            var closeTime = Long.MAX_VALUE
            mesList.forEachIndexed { index, timePieceBean: CamImageInfo ->
                if (time in timePieceBean.getStartTimestamp() * 1000 until timePieceBean.getEndTimestamp() * 1000) {
                    return index
                } else {
                    if (needCloseTime) {
                        val curCloseTime = abs((timePieceBean.getStartTimestamp() * 1000) - time)
                        if (curCloseTime < closeTime) {
                            closeTime = curCloseTime
                            closeIndex = index
                        }
                    }
                }
            }
            return closeIndex
        }
        return 0
    }

    /**
     * 设置下载状态
     * */
    private fun setDownStatus() {
        // Toggles download mode. Entering shows the range selector and download button, dims
        // controls except download, disables date and list, and pauses (updatePauseView(false)
        // then setPlayOrPause). Leaving restores them, resumes and sets playStatus 1 so the
        // progress loop moves the timeline again.
        binding.ivDownBtn.isSelected = !binding.ivDownBtn.isSelected
        val isDownSelect = binding.ivDownBtn.isSelected
        binding.tvDownCam.visibility = if (isDownSelect) View.VISIBLE else View.GONE
        binding.clDownTime.visibility = if (isDownSelect) View.VISIBLE else View.GONE
        binding.vTimeline.showSelectTimeArea(isDownSelect)
        binding.vKvsCloudCamera.binding.ivFullPause.isSelected = false
        setCamStatus(!isDownSelect, true)
        if (isDownSelect) {
            binding.tvMenuDate.isEnabled = false
            binding.tvMenuDate.alpha = 0.4f
            binding.rvCamEventList.visibility = View.INVISIBLE
            binding.rvCamEventList.checkIfEmpty()
        } else {
            binding.tvMenuDate.isEnabled = true
            binding.tvMenuDate.alpha = 1f
            binding.rvCamEventList.visibility = View.VISIBLE
            binding.rvCamEventList.checkIfEmpty()
        }
        updatePauseView(!isDownSelect)
        if (isDownSelect) {
            setPlayOrPause()
            binding.tvDownCam.isEnabled = true
        } else {
            setPlayOrPause()
            kvsCloudViewModel.curInfo.playStatus = 1
        }
    }

    /**
     * Read from the view model on every access; indexes used in this class refer to this list as
     * it stands after dealCamMessage runs in observerData.
     */
    private val mesList: List<CamImageInfo> get() = kvsCloudViewModel.camMessageList

    /**
     * Without playBackTime, today's list and month marks are requested; with it, those of that
     * instant. Calendar.MONTH is 0-based, hence + 1 for the 1-based months getCurMonthMark
     * expects. The handler is created once; later calls only clear its pending callbacks.
     */
    private fun initData() {
        binding.vKvsCloudCamera.setLoadingState(0)
        playBackTime = intent.getLongExtra("playBackTime", 0)
        if (playBackTime == 0L) {
            getCurDayList(System.currentTimeMillis())
            val cal = java.util.Calendar.getInstance()
            getCurMonthMark(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1)
            updateDateTime(System.currentTimeMillis())
        } else {
            getCurDayList(playBackTime)
            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = playBackTime
            getCurMonthMark(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1)
            updateDateTime(playBackTime)
        }

        if (handler == null) {
            handler = Handler()
        } else {
            handler?.removeCallbacksAndMessages(null)
        }
    }

    private fun observerData() {
        // Each new event list hides the spinner and picks a clip. With no playBackTime the last
        // message plays from its start. Otherwise the message at or nearest playBackTime plays
        // from its offset: 100,500 ms and clip time 90 give (100 - 90) * 1000 = 10,000 ms. A
        // negative offset becomes 0.
        kvsCloudViewModel.observeState(this, KvsCloudViewModel.State::eventList) {
            it?.let {
                binding.pbEventLoading.visibility = View.GONE
                binding.rvCamEventList.visibility = View.VISIBLE
                val dataList = kvsCloudViewModel.dealCamMessage(it)
                if (mesList.isNotEmpty()) {
                    var curPlayInfo = mesList.last()
                    if (playBackTime == 0L) {
                        playKvsCloud(curPlayInfo, 0)
                    } else {
                        kvsCloudViewModel.curInfo.curTimeProgress = playBackTime
                        val playIndex = getCurPlayBackIndex(playBackTime)
                        curPlayInfo = mesList[playIndex]
                        var seekTime = ((playBackTime / 1000) - (curPlayInfo.time))
                        if (seekTime < 0) {
                            seekTime = 0
                        }
                        playKvsCloud(curPlayInfo, seekTime * 1000)
                        playBackTime = 0L
                    }
                    // Entries sharing a startTime are kept once, the first one winning, then
                    // sorted by start. Both timelines, the event list and its highlight are
                    // rebuilt around the chosen clip's start.
                    runOnUiThread {
                        val sliceMesList = dataList.distinctBy {
                            it.startTime
                        }.sortedWith { o1, o2 ->
                            o1.startTime.compareTo(o2.startTime)
                        }
                        cusTimeLineList.clear()
                        sliceMesList.forEach {
                            val timeBean = CusTimeBean()
                            timeBean.startTime = it.startTime
                            timeBean.endTime = it.endTime
                            cusTimeLineList.add(timeBean)
                        }
                        kvsCloudViewModel.setTimeLine(binding.vTimeline,cusTimeLineList, curPlayInfo.startTimestamp)
                        kvsCloudViewModel.setFullTimeLine(binding.vKvsCloudCamera.binding.vFullTimeline,sliceMesList, curPlayInfo.startTimestamp)
                        binding.vKvsCloudCamera.setTimeLineColor(binding.vTimeline.height.toFloat())
                        kvsEventAdapter.setData(mesList)
                        setEventListPosition(curPlayInfo.time)
                    }
                } else {
                    // An empty day shows status 3 and clears the list through setData with the
                    // empty messages.
                    playBackStatus(3)
                    kvsEventAdapter.setData(mesList)
                }
            }
        }
        // Event 0 answers playKvsCloud's URL request, and only its first entry is used. An empty
        // response sets status 4; a non-empty URL is prepared as HLS and seeks to curSeekTime in
        // window 0. A blank URL shows loading state 9.
        kvsCloudViewModel.observeEvent(this) { event, data ->
            when (event) {
                0 -> {
                    Logger.d(TAG, "kvs云存储--playCloudList1")
                    val resp = data as KvsCloudResp
                    if (resp.isEmpty()) {
                        playBackStatus(4)
                    } else if (resp[0].url?.isNotEmpty() == true) {
                        Logger.d(TAG, "kvs云存储--playCloudList2")
                        val factory = DefaultHttpDataSourceFactory("userAgent")
                        val mediaSource: MediaSource =
                            HlsMediaSource.Factory(factory).createMediaSource(Uri.parse(resp[0].url))
                        player!!.prepare(mediaSource)
                        player!!.seekTo(0, kvsCloudViewModel.curInfo.curSeekTime)
                        player!!.play()
                    } else {
                        Logger.d(TAG, "kvs云存储--playCloudList3")
                        binding.vKvsCloudCamera.setLoadingState(9)
                    }
                }
            }
        }
        // Created after the observers exist and before setup calls initData, so the player is
        // there before any request is issued.
        initPlayer()
    }

    /**
     * On devices whose name contains xperia or Fire, ignoring case, the codec selector always
     * passes false for the tunneling argument; others use defaults. Every player starts muted,
     * plays when ready, reports to this activity and crops video to fill the view.
     */
    fun initPlayer() {
        if (PhoneUtils.getPhoneName().contains("xperia", true) || PhoneUtils.getPhoneName().contains("Fire", true)) {
            player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this)
                .setMediaCodecSelector { mimeType, requiresSecureDecoder, requiresTunnelingDecoder ->
                    MediaCodecUtil.getDecoderInfos(
                        mimeType,
                        requiresSecureDecoder,
                        false
                    )
                }).build()
        } else {
            player = SimpleExoPlayer.Builder(this).build()
        }
        binding.vKvsCloudCamera.binding.vKvsCamera.setPlayer(player)
        binding.vKvsCloudCamera.binding.vKvsCamera.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        player!!.playWhenReady = true
        player!!.addListener(this)
        player!!.setVolume(0f)
    }

    /**
     * Releases the player and drops it; called from onDestroy, after which the ?. calls in this
     * class do nothing.
     */
    fun releasePlayer() {
        if (player != null) {
            player!!.release()
            player!!.removeListener(this)
            player = null
        }
    }

    /**
     * READY while visible sets status 1 and starts the progress loop after 500 ms. READY while
     * hidden stores status 5 and pauses, so onRestart can resume. ENDED plays the next message
     * from its start, or sets status 2 after the last. If curPlayInfo is not in the list, indexOf
     * gives -1 and message 0 plays.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                Logger.d(TAG, "kvs云存储--STATE_IDLE")
            }
            Player.STATE_BUFFERING -> {
                Logger.d(TAG, "kvs云存储--STATE_BUFFERING")
            }
            Player.STATE_READY -> {
                Logger.d(TAG, "kvs云存储--STATE_READY")
                if (isActivityVisible()) {
                    playBackStatus(1)
                    handler!!.postDelayed(updateProgressAction, 500L)
                } else {
                    playBackStatus(5)
                    player?.pause()
                }

            }
            Player.STATE_ENDED -> {
                Logger.d(TAG, "kvs云存储--STATE_ENDED")
                val curIndex = mesList.indexOf(curPlayInfo)
                val nextIndex = curIndex + 1
                if (nextIndex in mesList.indices) {
                    playBackStatus(0)
                    playKvsCloud(mesList[nextIndex], 0)
                } else {
                    Logger.d(TAG, "kvs云存储--回放结束--curIndex=$curIndex--allList=${mesList.size}")
                    playBackStatus(2)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Status 4 is set for HTTP source failures, renderer failures wrapping an
     * ExoPlaybackException, or an exception while inspecting the error; other errors are only
     * logged.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        Logger.d(TAG, "kvs云存储--onPlayerError--$error")
        try {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                if (error.sourceException is HttpDataSource.HttpDataSourceException) {
                    playBackStatus(4)
                }
            } else if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                if (error.rendererException is ExoPlaybackException) {
                    playBackStatus(4)
                }
            }
        } catch (e: Exception) {
            Logger.d(TAG, "kvs云存储--onPlayerError--报错--${e.message}")
            e.printStackTrace()
            playBackStatus(4)
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Logger.d(TAG, "kvs云存储timeline")
    }

    private val updateProgressAction = Runnable {
        updateProgressBar()
    }

    /**
     * Self-rescheduling loop; it first removes queued copies of itself so only one tick stays
     * pending. While the player is neither idle nor ended, absolute time is position plus the clip
     * start in seconds times 1000: start 3600 s and position 12,345 ms give 3,612,345 ms.
     */
    private fun updateProgressBar() {
        val curStartTime = if (player == null) 0L else player!!.currentPosition
        Logger.d(TAG, "kvs云存储--播放当前进度=$curStartTime")
        handler?.removeCallbacks(updateProgressAction)
        val playbackState = if (player == null) Player.STATE_IDLE else player!!.playbackState
        if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            if (curPlayInfo != null) {
                val curTime = curStartTime + curPlayInfo!!.startTimestamp * 1000
                kvsCloudViewModel.curInfo.curTimeProgress = curTime
                if (binding.vTimeline.visibility == View.VISIBLE) {
                    Logger.d(TAG, "kvs云存储--播放总当前进度=$curTime")
                    // Timelines and the highlight move only in status 1, so loading, gap or
                    // download states keep the cursor where the user left it.
                    if (kvsCloudViewModel.curInfo.playStatus == 1) {
                        binding.vTimeline.setCurrentTimeInMillisecond(curTime)
                        setEventListPosition(curTime / 1000)
                    }
                    // A running player in any other status is put back to status 1; this check
                    // runs only while the portrait timeline is visible.
                    if (player!!.playWhenReady && player!!.isPlaying && kvsCloudViewModel.curInfo.playStatus != 1) {
                        playBackStatus(1)
                    }
                }
                if (binding.vKvsCloudCamera.binding.vFullTimeline.visibility == View.VISIBLE) {
                    if (kvsCloudViewModel.curInfo.playStatus == 1) {
                        binding.vKvsCloudCamera.binding.vFullTimeline.setCurrentTimeInMillisecond(curTime)
                    }
                }
            }
            // Ticks align with the next whole second of playback, and one under 200 ms away is
            // pushed a second further: 12,850 gives 150 then 1,150 ms, 12,300 gives 700 ms.
            // Otherwise it polls each second. Idle or ended stops the loop until READY or
            // onRestart posts it again.
            var delayMs: Long = 1000
            if (player!!.playWhenReady && playbackState == Player.STATE_READY) {
                delayMs = 1000 - curStartTime % 1000
                if (delayMs < 200L) {
                    delayMs += 1000
                }
            }
            handler?.postDelayed(updateProgressAction, delayMs)
        }
    }

    /**
     * One bus observer keeps icons in line with CamUpdateType posts from whoever sends them: type
     * 0 mute, 2 pause icon, 5 recording, 24 speed label.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD", CamUpdateType::class.java)
            .observe(this, { it ->
                when (it.updateType) {
                    0 -> {
                        binding.ivPlayBackMute.isSelected = it.status as Boolean
                    }
                    2 -> {
                        binding.ivPlayPause.isSelected = it.status as Boolean
                    }
                    // Starting a recording switches both record buttons to the stop image and dims
                    // and disables them for 3 s; it also starts the record timer. Stopping
                    // restores the icons and hides the timer. The other controls are dimmed or
                    // restored only while playStatus is not 2.
                    5 -> {
                        binding.ivVideoBtn.isSelected = it.status as Boolean
                        binding.vKvsCloudCamera.binding.ivFullVideo.isSelected = it.status as Boolean
                        if (it.status as Boolean) {
                            binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_stop)
                            binding.ivVideoBtn.alpha = 0.4f
                            binding.ivVideoBtn.isEnabled = false
                            binding.ivVideoBtn.postDelayed({
                                binding.ivVideoBtn.alpha = 1f
                                binding.ivVideoBtn.isEnabled = true
                            }, 3000)

                            binding.vKvsCloudCamera.binding.ivFullVideo.setImageResource(R.mipmap.cam_video_stop)
                            binding.vKvsCloudCamera.binding.ivFullVideo.alpha = 0.4f
                            binding.vKvsCloudCamera.binding.ivFullVideo.isEnabled = false
                            binding.vKvsCloudCamera.binding.ivFullVideo.postDelayed({
                                binding.vKvsCloudCamera.binding.ivFullVideo.alpha = 1f
                                binding.vKvsCloudCamera.binding.ivFullVideo.isEnabled = true
                            }, 3000)
                            kvsCloudViewModel.showVideoTime(
                                true,
                                binding.vKvsCloudCamera.binding.tvVideoTime,
                                binding.vKvsCloudCamera.binding.ivRedCircle,
                                binding.vKvsCloudCamera.binding.clVideoPart
                            )
                        } else {
                            binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                            binding.vKvsCloudCamera.binding.ivFullVideo.setImageResource(R.mipmap.cam_video_white)
                            kvsCloudViewModel.showVideoTime(
                                false,
                                binding.vKvsCloudCamera.binding.tvVideoTime,
                                binding.vKvsCloudCamera.binding.ivRedCircle,
                                binding.vKvsCloudCamera.binding.clVideoPart
                            )
                        }
                        if (kvsCloudViewModel.curInfo.playStatus != 2) {
                            updateVideoStatus(it.status as Boolean)
                            binding.vKvsCloudCamera.updateVideoStatus(it.status as Boolean)
                        }
                    }
                    // Rate codes map to labels 0 to 0.5x, 1 to 1.0x and 3 to 2.0x; any other code
                    // shows 1.0x.
                    24 -> {
                        when (it.status as Int) {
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
                }
            })
    }


    /**
     * Month is 1-based. A cached month is copied into a fresh CamDateMarkInfo and shown without a
     * request. Otherwise the days of every response entry are merged, shown and cached, even when
     * empty, so that month is not asked again once answered.
     */
    private fun getCurMonthMark(year: Int, month: Int) {
        //记录当前日期标记
        val curDateListInfo = CamDateMarkInfo()
        curDateListInfo.year = year
        curDateListInfo.month = month
        var canFindData = false
        dateMarkList.forEachIndexed { index, dateMarkListInfo ->
            if (dateMarkListInfo.year == year && dateMarkListInfo.month == month) {
                curDateListInfo.dayList.addAll(dateMarkList[index].dayList)
                camEventDateView.setMarkDate(curDateListInfo)
                canFindData = true
            }
        }
        if (canFindData) return
        kvsCloudViewModel.getEventDaysByMonth(curCameraId, year, month).observe(
            this
        ) {
            if (it.isNotEmpty()) {
                for (resp in it) {
                    curDateListInfo.dayList.addAll(resp.days)
                }
            }
            camEventDateView.setMarkDate(curDateListInfo)
            dateMarkList.add(curDateListInfo)
        }
    }

    /**
     * Month is stored 1-based. The label is the today string when the day-of-year matches the
     * current one, otherwise year/month/day without zero padding.
     */
    private fun updateDateTime(dateTimeLong: Long) {
        val cal = java.util.Calendar.getInstance()
        cal.timeInMillis = dateTimeLong
        curDateTime.year = cal.get(java.util.Calendar.YEAR)
        curDateTime.month = cal[java.util.Calendar.MONTH] + 1
        curDateTime.day = cal[java.util.Calendar.DATE]
        val todayIndex = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)
        if (todayIndex == cal.get(java.util.Calendar.DAY_OF_YEAR)) {
            binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
        } else {
            binding.tvMenuDate.text = "${curDateTime.year}/${curDateTime.month}/${curDateTime.day}"
        }
    }

    /**
     * 获取当天录像时间片段
     */
    fun getCurDayList(startTimeMills: Long) {
        // Shows the spinner and hides the list; the eventList state in observerData undoes both
        // when the day's result arrives.
        binding.pbEventLoading.visibility = View.VISIBLE
        binding.rvCamEventList.visibility = View.INVISIBLE
        kvsCloudViewModel.getOneDayCloudList(curCameraId, startTimeMills)
    }

    /**
     * Records the clip and a seek offset in milliseconds, then requests its URL by eventId. The
     * answer arrives as event 0 in observerData, which prepares and seeks the player. The
     * highlight follows the clip's time in seconds.
     */
    fun playKvsCloud(playInfo: CamImageInfo, curSeekTime: Long) {
        curPlayInfo = playInfo
        kvsCloudViewModel.curInfo.curSeekTime = curSeekTime
        kvsCloudViewModel.playKvsCloud(curCameraId, playInfo.eventId)
        setEventListPosition(curPlayInfo!!.time)
    }

    /**
     * Skipped while the user scrolls. getCloseMessageIndex picks the row for a time in seconds,
     * and an unchanged row returns early. Otherwise every check is cleared; on the next frame the
     * new row is checked, old and new redrawn, and the new row offset by half the list height
     * minus half the first row minus centerDp. An 800 px list with 120 px rows gives 340 minus
     * centerDp; -1 only clears.
     */
    private fun setEventListPosition(timeStamp: Long) {
        if (binding.rvCamEventList.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val camMessageList = kvsEventAdapter.getEventList()
            if (camMessageList.isNotEmpty()) {
                val newSelectPosition = kvsCloudViewModel.getCloseMessageIndex(timeStamp)
                if (kvsEventAdapter.curSelectItem == newSelectPosition) {
                    return
                }
                camMessageList.forEach { it.setHasChecked(false) }
                binding.rvCamEventList.post {
                    if (newSelectPosition == -1) {
                        kvsEventAdapter.notifyItemChanged(kvsEventAdapter.curSelectItem)
                        kvsEventAdapter.curSelectItem = newSelectPosition
                    } else {
                        camMessageList[newSelectPosition].setHasChecked(true)
                        if (kvsEventAdapter.curSelectItem >= 0) {
                            kvsEventAdapter.notifyItemChanged(kvsEventAdapter.curSelectItem)
                        }
                        kvsEventAdapter.notifyItemChanged(newSelectPosition)
                        kvsEventAdapter.curSelectItem = newSelectPosition
                        val linearLayoutManager = binding.rvCamEventList.layoutManager as LinearLayoutManager
                        val firstChildView =
                            linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())
                        val firstChildHeight = if (firstChildView == null) 0 else (firstChildView.height / 2)
                        val selectItemCenter = ((binding.rvCamEventList.height / 2) - firstChildHeight)
                        linearLayoutManager.scrollToPositionWithOffset(
                            newSelectPosition,
                            selectItemCenter - CamConstants.centerDp
                        )
                    }
                }
            }
        }
    }

    private fun initRateDialog() {
        camRateDialog = CamRateDialog(this)
        camRateDialog.setRateMode(true)
        // Rate mode is set on both the dialog and the camera view so their choices match.
        binding.vKvsCloudCamera.setRateMode(true)
        camRateDialog.setCallback { rateInfo ->

            camRateDialog.dismiss()
            setPlayCloudSpeed(rateInfo)
        }
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // Places the dialog just below the status bar and both title bars, measured at each
            // tap.
            camRateDialog.setMarginTop(
                BarUtils.getStatusBarHeight() + binding.clTitleMenu.height + binding.clTitlePart.height
            )
            camRateDialog.showDialog()
        }
    }

    private var curRate = 1

    /**
     * Code 3 sets 2x speed with normal pitch; every other code restores default parameters. Type
     * 24 on the bus updates the label.
     */
    fun setPlayCloudSpeed(curRate: Int) {
        this.curRate = curRate
        if (curRate == 3) {
            val rate2x = PlaybackParameters(2f, 1f)
            this.player?.playbackParameters = rate2x
        } else {
            this.player?.playbackParameters = PlaybackParameters.DEFAULT
        }
        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD").value = CamUpdateType(24, curRate)
    }

    /**
     * 下载录像文件
     */
    private fun startDownCam(selectStartTime: Long, selectEndTime: Long, downType: Boolean = true) {
        // downType true is the user's range download. It needs a timeline span overlapping the
        // range, shows the progress dialog and sets the icons to paused without touching the
        // player. false saves a recorded clip behind a spinner. Both start the two-minute timeout.
        if (downType) {
            if (!curHaveVideo(selectStartTime, selectEndTime)) {
                showToast(DeviceApp.instance.getString(R.string.osc2k_event_download_no_tip))
                return
            }
            showLoadingDialog()
            updatePauseView(true)
        } else {
            loading = TipUtil.showLoading(this, R.string.group_saving)
        }
        countDownTime(downType)
        kvsCloudViewModel.downKvsCloud(curCameraId, selectStartTime, selectEndTime)
            .observe(this) { downResultPath ->
                runOnUiThread {
                    loading?.dismiss()
                    countDownTimer?.cancel()
                    // The result is an empty path on failure, the literal
                    // ResourceNotFoundException when nothing exists for the range, or a file path
                    // that is added to the album as video/mp4.
                    if (downResultPath.isNotEmpty()) {
                        if (downResultPath == "ResourceNotFoundException") {
                            DownProgressUtil.cancelAnim()
                            loadingDialog?.setLoadingValue(0)
                            loadingDialog?.dismiss()
                            if (downType) {
                                showToast(DeviceApp.instance.getString(R.string.osc2k_event_download_no_tip))
                            } else {
                                showToast(getString(R.string.cam_save_pic))
                            }
                        } else {
                            Logger.d(TAG, "kvs云存储--startDownCam-下载完成")
                            if (downType) {
                                DownProgressUtil.cancelAnim()
                                loadingDialog?.setLoadingValue(100)
                                loadingDialog?.setSuccess()
                                // A successful range download leaves download mode through
                                // setDownStatus, which also resumes playback.
                                setDownStatus()
                            } else {
                                showToast(getString(R.string.cam_save_success))
                            }
                            AlbumScannerUtil(this).notifyAlbum(downResultPath, "video/mp4", true)
                        }
                    } else {
                        if (downType) {
                            DownProgressUtil.cancelAnim()
                            loadingDialog?.setLoadingValue(0)
                            loadingDialog?.setFail()
                        } else {
                            showToast(getString(R.string.cam_save_pic))
                        }
                    }
                }
            }
    }

    /**
     * Closed-interval overlap test against the timeline spans: a selection [s, e] hits a span [a,
     * b] when s <= b and e >= a. So 50–70 overlaps 60–90, while 95–99 does not. An empty list
     * returns false.
     */
    private fun curHaveVideo(selectStartTime: Long, selectEndTime: Long): Boolean {
        cusTimeLineList.forEach {
            if ((selectStartTime <= it.endTime) && (selectEndTime >= it.startTime)) {
                return true
            }
        }
        return false
    }

    /*
    开启计时器，类似倒计时
    * **/
    private fun countDownTime(downType: Boolean = true) {
        // Cancelling first leaves only the latest download able to time out.
        countDownTimer?.cancel()
        // Two-minute timeout with ticks ignored. When it expires, it reports failure only if the
        // download dialog or the loading window is still showing.
        countDownTimer = object : CountDownTimer(2 * 60 * 1000L, 1 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (downType) {
                    if (loadingDialog?.isShowing() == true) {
                        DownProgressUtil.cancelAnim()
                        loadingDialog?.setLoadingValue(0)
                        loadingDialog?.setFail()
                    }
                } else if (loading?.isShowing() == true) {
                    loading?.dismiss()
                    showToast(getString(R.string.cam_save_pic))
                }
            }
        }.start()
    }


    /*
    重试
    * **/
    fun reTryPlay() {
        // Restarts at the message holding or nearest the last progress, from that message's start
        // rather than the exact position.
        playBackStatus(0)
        val playIndex = getCurPlayBackIndex(kvsCloudViewModel.curInfo.curTimeProgress)
        playKvsCloud(mesList[playIndex], 0)
    }

    /*
   下载弹框等待
   * **/
    fun showLoadingDialog() {
        // Any previous dialog is dismissed and replaced. Closing asks for confirmation; confirming
        // stops the fake progress and hides the dialog, and nothing else is cancelled here.
        // Exceptions while building or showing it are only printed.
        try {
            loadingDialog?.dismiss()
            loadingDialog = DownProgressDialog(this)
            loadingDialog?.setLoadingValue(0)
            loadingDialog?.setLoadingCallBack(object : DownProgressDialog.LoadingCallBack {
                override fun closeDialog() {
                    IosTipDialog.Builder(this@KvsCloudPlayBackActivity)
                        .setMessage(getString(R.string.cam_cancle_down_tip))
                        .setCanCancelOutside(false)
                        .setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                        .setEnsureText(DeviceApp.instance.getString(R.string.str_ok)).setCancelCickListener {
                            it.dismiss()
                        }
                        .setEnsureClickListener {
                            it.dismiss()
                            DownProgressUtil.cancelAnim()
                            loadingDialog?.setLoadingValue(0)
                            loadingDialog?.dismiss()
                        }.build()!!
                        .show()
                }
            })
            loadingDialog?.show()
            // Displayed progress comes from DownProgressUtil's timer, not from the transfer
            // itself.
            DownProgressUtil.startFakeProgress {
                loadingDialog?.setLoadingValue(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Entering full screen adds FLAG_FULLSCREEN, forces landscape, hides the system bars and every
     * panel but the player, and lets ShareCamUtil fit it. Leaving clears the fullscreen and
     * no-limits flags, forces portrait and rebuilds initView's width-bound ratio layout.
     */
    fun setFullView() {
        if (!isFullScreen) {
            isFullScreen = true
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val thisActivity = this
            StatusBarUtil.hideBottomUIMenu(thisActivity)
            ShareCamUtil.padFullFit(thisActivity, binding.vKvsCloudCamera)
            binding.clTitleMenu.visibility = View.GONE
            binding.clTitlePart.visibility = View.GONE
            // The tip is not restored on exit; playBackStatus(1) decides it the next time playback
            // becomes ready.
            binding.clTipPart.visibility = View.GONE
            binding.clMenuPart.visibility = View.GONE
            binding.vKvsCloudCamera.setIsFullMode(true)
            binding.vKvsCloudCamera.requestView()
        } else {
            isFullScreen = false
            val attrs = window.attributes
            // Clears only the FLAG_FULLSCREEN bit and keeps every other window flag.
            attrs.flags = (attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv())
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            StatusBarUtil.showBottomUIMenu(this)
            val vKvsCloudCamera = binding.vKvsCloudCamera
            val vKvsCloudCameraLayoutParams = vKvsCloudCamera.layoutParams
            val vCloudCamera = vKvsCloudCameraLayoutParams as ConstraintLayout.LayoutParams
            vCloudCamera.width = ViewGroup.LayoutParams.MATCH_PARENT
            vCloudCamera.height = 0
            if (DeviceType.WoCamKvs5mp.code == TyCamManager.curSelectType) {
                vCloudCamera.dimensionRatio = "h,16:10"
            } else {
                vCloudCamera.dimensionRatio = "h,16:9"
            }
            vKvsCloudCamera.layoutParams = vCloudCamera
            binding.clTitlePart.visibility = View.VISIBLE
            binding.clTitleMenu.visibility = View.VISIBLE
            binding.clMenuPart.visibility = View.VISIBLE
            vKvsCloudCamera.setIsFullMode(false)
        }
    }

    /*
   控制camera操作UI
   * @param isCloudSelect 操作按钮是否可用
   * @param downStatus 是否有下载状态
   * **/
    private fun setCamStatus(isCloudSelect: Boolean, downStatus: Boolean) {
        // isCloudSelect enables all six playback controls at alpha 1, or disables them at 0.4. The
        // download button follows downStatus, except that in download mode it stays enabled so the
        // mode can be left.
        if (isCloudSelect) {
            binding.ivPlayPause.isEnabled = true
            binding.ivShortCut.isEnabled = true
            binding.ivVideoBtn.isEnabled = true
            binding.ivFullView.isEnabled = true
            binding.ivPlayBackMute.isEnabled = true
            binding.tvCamRate.isEnabled = true
            binding.ivPlayPause.alpha = 1f
            binding.ivShortCut.alpha = 1f
            binding.ivVideoBtn.alpha = 1f
            binding.ivFullView.alpha = 1f
            binding.ivPlayBackMute.alpha = 1f
            binding.tvCamRate.alpha = 1f
        } else {
            binding.ivPlayPause.isEnabled = false
            binding.ivShortCut.isEnabled = false
            binding.ivVideoBtn.isEnabled = false
            binding.ivFullView.isEnabled = false
            binding.ivPlayBackMute.isEnabled = false
            binding.tvCamRate.isEnabled = false
            binding.ivPlayPause.alpha = 0.4f
            binding.ivShortCut.alpha = 0.4f
            binding.ivVideoBtn.alpha = 0.4f
            binding.ivFullView.alpha = 0.4f
            binding.ivPlayBackMute.alpha = 0.4f
            binding.tvCamRate.alpha = 0.4f
        }
        if (binding.ivDownBtn.isSelected) {
            binding.ivDownBtn.isEnabled = true
            binding.ivDownBtn.alpha = 1f
        } else {
            binding.ivDownBtn.isEnabled = downStatus
            if (downStatus) {
                binding.ivDownBtn.alpha = 1f
            } else {
                binding.ivDownBtn.alpha = 0.4f
            }
        }
    }

    /**
     * 云存储视频播放状态
     * */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        // Only alpha changes; enabled states stay as setCamStatus left them. It is called with
        // true while recording and with the bus status when recording stops.
        binding.ivPlayPause.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivDownBtn.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivPlayBackMute.alpha = if (isVideoStatus) 0.4f else 1f
        binding.tvMenuDate.alpha = if (isVideoStatus) 0.4f else 1f
        binding.tvCamRate.alpha = if (isVideoStatus) 0.4f else 1f
    }


    /**
     * 回放状态
     * @param isShowLoading 是否显示加载状态
     * */
    private fun playBackStatus(status: Int, isShowLoading: Boolean = true) {
        // Each status is stored in curInfo.playStatus first, where the progress loop, onRestart
        // and setDownStatus read it. isPlayReady is true only for 1 and 5, and onStop checks it.
        // Status 2 also ends an active recording through dealRecord. Status 6, not in the list
        // below, marks a cursor or event that no recording covers.
        Logger.d(TAG, "kvs云存储--回放状态--$status")
        kvsCloudViewModel.curInfo.playStatus = status
        //0-开始加载播放状态 1-准备好播放状态 2-云存储回放结束 3-查不到当天数据 4-播放失败
        // 5-准备好播放状态被切后台
        if (kvsCloudViewModel.curInfo.playStatus == 0) {
            if (isShowLoading) {
                binding.vKvsCloudCamera.setLoadingState(0)
            }
            player?.pause()
            setCamStatus(false, false)
            kvsCloudViewModel.curInfo.isPlayReady = false
        } else if (kvsCloudViewModel.curInfo.playStatus == 1) {
            binding.vKvsCloudCamera.setLoadingState(2)
            setCamStatus(true, true)
            updatePauseView(false)
            // The mobile-data tip appears only off Wi-Fi, when not dismissed and not in full
            // screen.
            if (!NetUtils.isWifi(this) && showTipStr && !isFullScreen) {
                binding.clTipPart.visibility = View.VISIBLE
            } else {
                binding.clTipPart.visibility = View.GONE
            }
            if (TyCamManager.curCamStatus == 2) {
                updateVideoStatus(true)
            }
            kvsCloudViewModel.curInfo.isPlayReady = true
        } else if (kvsCloudViewModel.curInfo.playStatus == 2) {
            binding.vKvsCloudCamera.setLoadingState(8)
            setCamStatus(false, false)
            kvsCloudViewModel.curInfo.isPlayReady = false
            if (binding.ivVideoBtn.isSelected) {
                dealRecord()
            }
        } else if (kvsCloudViewModel.curInfo.playStatus == 3) {
            binding.vKvsCloudCamera.setLoadingState(7)
            setCamStatus(false, false)
            kvsCloudViewModel.curInfo.isPlayReady = false
        } else if (kvsCloudViewModel.curInfo.playStatus == 4) {
            binding.vKvsCloudCamera.setLoadingState(1)
            setCamStatus(false, false)
            kvsCloudViewModel.curInfo.isPlayReady = false
        } else if (kvsCloudViewModel.curInfo.playStatus == 5) {
            setCamStatus(true, false)
            updatePauseView(true)
            kvsCloudViewModel.curInfo.isPlayReady = true
        } else if (kvsCloudViewModel.curInfo.playStatus == 6) {
            binding.vKvsCloudCamera.setLoadingState(9)
            setCamStatus(false, false)
            kvsCloudViewModel.curInfo.isPlayReady = false
        }
    }

    /**
     * Surface the screenshot button reads frames from.
     */
    fun getVideoView() = binding.vKvsCloudCamera.binding.vKvsCamera.videoSurfaceView

    override fun onRestart() {
        super.onRestart()
        // If onStop paused a playing player, status goes back to loading, the progress loop
        // restarts and the player resumes; READY then sets status 1.
        val isPlay = binding.ivPlayPause.isSelected
        Logger.d(TAG, "kvs云存储----onRestart=$isPlay--isBackGround=${kvsCloudViewModel.curInfo.isBackGround}")
        if (!isPlay) {
            if (kvsCloudViewModel.curInfo.isBackGround) {
                Logger.d(TAG, "kvs云存储----onRestart")
                kvsCloudViewModel.curInfo.isBackGround = false
                playBackStatus(0)
                setCamStatus(false, false)
                handler!!.postDelayed(updateProgressAction, 500L)
                player?.play()
            }
        }
        // Status 5 means the clip became ready while hidden, so it is promoted to 1 and resumed
        // directly.
        if (kvsCloudViewModel.curInfo.playStatus == 5) {
            playBackStatus(1)
            handler!!.postDelayed(updateProgressAction, 500L)
            player?.play()
        }

    }

    override fun onStop() {
        super.onStop()
        // Only a playing, ready player is paused and flagged as backgrounded; a user-paused player
        // is left alone, so onRestart will not resume it.
        val isPlay = binding.ivPlayPause.isSelected
        if (!isPlay && kvsCloudViewModel.curInfo.isPlayReady) {
            Logger.d(TAG, "kvs云存储----onStop")
            playBackStatus(0)
            kvsCloudViewModel.curInfo.isBackGround = true
            player?.pause()
        }
    }

    /**
     * Changes icons only; selected means paused. setPlayOrPause reads this state to decide its
     * action.
     */
    fun updatePauseView(isPause: Boolean) {
        binding.ivPlayPause.isSelected = isPause
        binding.vKvsCloudCamera.binding.ivFullPause.isSelected = isPause
    }

    /**
     * Resets the recording flag in TyCamManager, stops the download timeout and releases the
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        TyCamManager.curCamStatus = 0
        countDownTimer?.cancel()
        releasePlayer()
    }

}
