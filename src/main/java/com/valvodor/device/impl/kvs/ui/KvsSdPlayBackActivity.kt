/*
 * Plays back video recorded on a camera's SD card, driving the stream through commands pushed to
 * the device and the KVS peer client. setup() builds the views and observers and loads state. It
 * then asks for the day's clip list and the marked record days and starts the peer connection.
 * catchMqttMsg routes each reply by type to a handler that ignores replies carrying another
 * client's identifier. The clip list fills allSdPlayBackList and both timelines. kvsSdPlay sends a
 * "read" request for one clip at an offset, and curSdPlayBackInfo holds the shared playback
 * position. The progress timer advances that position once per tick and requests the next clip or
 * a fresh stream when needed. playBackStatus maps each status code to the overlay and to which
 * controls are enabled.
 */
package com.valvodor.device.impl.kvs.ui

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetStateChangeObserver
import com.valvodor.common.net.NetworkStatusCallback
import com.valvodor.common.net.NetworkType
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.activity.BarUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.gson
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityKvsSdPlaybackBinding
import com.valvodor.device.impl.camshare.bean.CamDateInfo
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.CamEventDateView
import com.valvodor.device.impl.camshare.view.CamRateDialog
import com.valvodor.device.impl.camshare.view.timeline.CusTimeBean
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineUnitMode
import com.valvodor.device.impl.camshare.view.timeline.OnCusBarMoveListener
import com.valvodor.device.impl.camshare.view.timeline.OnCusSelectedTimeListener
import com.valvodor.device.impl.kvs.adapter.KvsSdEventAdapter
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.playback.CurSdPlayBackInfo
import com.valvodor.device.impl.kvs.dto.playback.PlayBackFileInfo
import com.valvodor.device.impl.kvs.dto.playback.PlayBackListResp
import com.valvodor.device.impl.kvs.dto.playback.ReadPlayBackResp
import com.valvodor.device.impl.kvs.dto.playback.StartPlayBackResp
import com.valvodor.device.impl.kvs.manager.AudioMangerUtils
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.widget.WoChronometer
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.impl.kvs.viewmodel.KvsSdPlayViewModel
import com.valvodor.switchbotwebrtc.bean.playback.PlayBackDayInfo
import com.valvodor.switchbotwebrtc.bean.playback.PlayBackDayResp
import com.valvodor.switchbotwebrtc.bean.playback.PlayBackInfo
import com.valvodor.switchbotwebrtc.bean.playback.PlayBackListInfo
import com.valvodor.switchbotwebrtc.bean.playback.PlayBackPauseInfo
import com.valvodor.switchbotwebrtc.repo.ChannelChatRepo
import com.tuya.smart.android.camera.timeline.TimeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.webrtc.PeerConnection
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * SD回放
 */
@Route(path = RoutePath.Kvs.deviceKvsSdPlayBack)
class KvsSdPlayBackActivity : KvsCameraBaseActivity<ActivityKvsSdPlaybackBinding>(),
    NetStateChangeObserver {
    /**
     * Log tag; the base class declares it abstract so that its own logging uses this class name.
     */
    override val TAG = KvsSdPlayBackActivity::class.java.name
    private lateinit var appbar: QMUITopBarWrapper
    /**
     * Selected day as a date string. It is sent with every "requestVideoList" and "read" command,
     * so initState must set it before initSdStatus or kvsSdPlay run.
     */
    private lateinit var curSelectDateTime: String
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Event list adapter, created in initCamEvent; its curSelectItem tracks which event row is
     * highlighted.
     */
    lateinit var kvsEventAdapter: KvsSdEventAdapter
    private lateinit var camEventDateView: CamEventDateView
    private lateinit var camRateDialog: CamRateDialog
    private val kvsSdPlayViewModel: KvsSdPlayViewModel by viewModels()
    /**
     * Ticking timer that moves the playback position forward; it is created in initState and its
     * listener is attached in beginProgressTimer.
     */
    private lateinit var progressTimer: WoChronometer
    /**
     * Clips of the selected day; begin and end are in seconds, while positions in
     * curSdPlayBackInfo are in milliseconds. It is replaced by a new list when another day is
     * picked.
     */
    private var allSdPlayBackList: ArrayList<PlayBackFileInfo> = ArrayList()
    private val videoFileUnit = ".mp4"
    /**
     * Cache of months whose record days have already arrived, so getCurMonthMark can skip asking
     * the device again.
     */
    private var dateMarkList: MutableList<CamDateMarkInfo> = ArrayList()
    /**
     * Toggled only by setFullView; onResume and onBackPressed read it.
     */
    private var isFullScreen = false
    /**
     * Turns false when the user closes the mobile-data tip, and no shown code sets it back, so the
     * tip stays hidden for the rest of the activity.
     */
    private var showTipStr = true
    /**
     * Shared playback state: current clip and its index, progress in ms, clip start, readiness and
     * status. The timer, the handler tasks, the reply handlers and kvsSdPlay all read and write
     * it.
     */
    internal var curSdPlayBackInfo = CurSdPlayBackInfo()
    /**
     * Target play time in ms: now, or the intent's playBackTime. getCurPlayBackIndex may move it
     * to the nearest clip's start, and dealPlayBackList backs it off by 5 s.
     */
    private var currentTime: Long = 0
    /**
     * Time in ms from the "playBackTime" intent extra; 0 means no target. It is reset to 0 after
     * the first clip list is handled, so later lists use nearest-clip logic.
     */
    private var playBackTime: Long = 0
    /**
     * Midnight of the chosen day in ms as computed by the view model or DateUtils; it is sent in
     * seconds with "requestVideoList".
     */
    private var utcZoneTimestamp: Long = 0
    private lateinit var calender: Calendar
    /**
     * Year, month and day picked in the calendar; only onDateSelect writes it, and it is used to
     * label the date button.
     */
    var curDateTime: CamDateInfo = CamDateInfo()
    /**
     * Start and end of the download selection, written while dragging the timeline selection area.
     */
    private var selectStartTime = 0L
    private var selectEndTime = 0L
    /**
     * Client id from ChannelChatRepo, sent with every command. Replies whose identifier is
     * non-empty and different are ignored. It is empty until initState runs.
     */
    private var identifier = ""

    /**
     * Order matters: initView creates the views, observerData attaches listeners, initState fills
     * identifier, curSelectDateTime and calender, and only then can initSdStatus send commands
     * that use them.
     */
    override fun setup() {
        super.setup()
        initView()
        observerData()
        initState()
        initSdStatus()
        NetworkStatusCallback.registerObserver(this)
    }


    /**
     * Android may show the navigation bar again after the app goes to the background and comes
     * back, so it is hidden again while in full screen.
     */
    override fun onResume() {
        super.onResume()
        if (isFullScreen) {
            StatusBarUtil.hideBottomUIMenu(this@KvsSdPlayBackActivity)
        }
    }

    /**
     * Either starts loading playback or shows the "no SD card" panel, depending on the cached SD
     * status for this device.
     */
    private fun initSdStatus() {
        // Requires device to be non-null; the !! throws otherwise.
        if (KvsCamUtils.getKvsSdStatus(device?.uniqueId()!!)) {
            binding.clSdNotExit.visibility = View.GONE
            // The three commands resume any paused playback, ask for the selected day's clip list
            // (currentTime converted to seconds), and ask for record days of the current month
            // (Calendar.MONTH is zero-based, hence +1).
            pushMultipleCommand(
                1000,
                PlayBackPauseInfo("cancelPause", identifier),
                PlayBackListInfo(
                    "requestVideoList",
                    curSelectDateTime,
                    identifier,
                    currentTime / 1000
                ),
                PlayBackDayInfo(
                    "getRecordDays",
                    calender.get(Calendar.YEAR),
                    calender.get(Calendar.MONTH) + 1,
                    identifier,
                )

            )
            // The loading indicator stays until a clip-list, read or start reply calls
            // hideLoading.
            showLoading(this@KvsSdPlayBackActivity)
            connectKvs()
        } else {
            // With no SD card no command is sent, so the timeline and event list never receive
            // playback data.
            binding.clSdNotExit.visibility = View.VISIBLE
            binding.tvSdContent.text = getString(R.string.cam_sd_use_tip2)
        }
    }

    /**
     * Puts the screen into loading state, then starts the peer client that renders into the camera
     * view; the trailing 1 is passed to startPeerClient unchanged.
     */
    private fun connectKvs() {
        playBackStatus(0)
        KvsCamManager.getKvsManager(deviceMac).startPeerClient(
            DeviceController.simplifyMac(deviceMac),
            binding.vKvsSdShowView.binding.tcvCamera,
            1
        )
    }

    /**
     * Public retry entry that repeats the same steps as connectKvs.
     */
    fun reTryGetData() {
        playBackStatus(0)
        KvsCamManager.getKvsManager(deviceMac).startPeerClient(
            DeviceController.simplifyMac(deviceMac),
            binding.vKvsSdShowView.binding.tcvCamera,
            1
        )
    }

    /**
     * Builds the custom title bar, sizes the video view and wires every control and timeline
     * listener; it ends by creating the rate dialog and the event list.
     */
    private fun initView() {
        //标题栏
        val qblTitle = binding.qblTitle
        val title: String? = getString(R.string.cam_playback_sd)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, so long titles end in an ellipsis on one
        // line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        qblTitle.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        qblTitle.addLeftView(backButton, R.id.left_back_icon)
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        qblTitle.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status-bar colouring can throw on some systems; the error is only printed, so the screen
        // still opens.
        try {
            qblTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        appbar = QMUITopBarWrapper(backButton, titleView, rightText, qblTitle)
        //画面比例
        val showViewParams =
            binding.vKvsSdShowView.layoutParams as ConstraintLayout.LayoutParams
        showViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height 0 plus an "h," ratio makes ConstraintLayout derive the height from the width. For
        // example, a width of 1080 px gives 675 px at 16:10 and about 607 px at 16:9.
        showViewParams.height = 0
        if (device?.devType == DeviceType.WoCamKvs5mp.code) {
            showViewParams.dimensionRatio = "h,16:10"
        } else {
            showViewParams.dimensionRatio = "h,16:9"
        }
        binding.vKvsSdShowView.layoutParams = showViewParams
        // Leaving is blocked while cam status is 2, the value updateVideoRecord sets when
        // recording starts. Otherwise playback is stopped and the ICE state is reset to NEW before
        // finishing.
        appbar.leftImageView.setOnClickListener {
            if (TyCamManager.getCurCamStatus() == 2) {
                this@KvsSdPlayBackActivity.showToast(
                    DeviceApp.instance.getString(R.string.cam_stop_video_tip)
                )
                return@setOnClickListener
            }
            TyCamManager.setStopPlayCam(true)
            val manager = KvsCamManager.getKvsManager(deviceMac)
            manager.stopPlay(true)
            manager.setCurIceState(PeerConnection.IceConnectionState.NEW)
            finish()
        }
        // Clears any recording status left by another screen.
        TyCamManager.setCurCamStatus(0)
        // When ShareCamUtil.checkClickTip() returns true the tap is ignored.
        binding.ivPlayPause.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            setPlayOrPause()
        }
        // A selected play/pause button means paused (see updatePauseView). In that state the
        // snapshot comes from the manager's last frame; otherwise it is taken from the live view.
        binding.ivShortCut.setOnClickListener {
            val manager = KvsCamManager.getKvsManager(deviceMac)
            if (ShareCamUtil.checkStoragePermission(this@KvsSdPlayBackActivity)) {
                if (binding.ivPlayPause.isSelected) {
                    manager.getTakePhoto(
                        TyCamManager.getCurSelectCamId(),
                        manager.curVideoFrame
                    )
                } else {
                    manager.takePhoto(
                        binding.vKvsSdShowView.binding.tcvCamera,
                        TyCamManager.getCurSelectCamId()
                    )
                }
            }
        }
        // Playback is resumed first if paused, and then recording is toggled.
        binding.ivVideoBtn.setOnClickListener {
            if (ShareCamUtil.checkStoragePermission(this@KvsSdPlayBackActivity)) {
                if (binding.ivPlayPause.isSelected) {
                    setPlayOrPause()
                }
                updateVideoRecord()
            }
        }
        // Selected means muted, so the screen starts muted. The broadcast below sets selected to
        // the previous enable value, which is the new muted state.
        binding.ivPlayBackMute.isSelected = true
        binding.ivPlayBackMute.clickWithTrigger {
            if (ShareCamUtil.checkClickTip()) {
                return@clickWithTrigger
            }
            val enable = kvsSdPlayViewModel.getVoiceEnable()
            // setVoiceEnable reports success; only then are the audio track, speaker, mute flag
            // and button updated. A failure shows a toast and leaves everything unchanged.
            if (kvsSdPlayViewModel.setVoiceEnable(!enable)) {
                val manager = KvsCamManager.getKvsManager(deviceMac)
                KvsCamUtils.setAudioTrack(manager.kvsDeviceId, !enable, false)
                AudioMangerUtils.setSpeakerPhoneOn(!enable)
                // Mute flag 1 when sound was on before this tap, so it is now off.
                TyCamManager.getCamStatus(deviceMac).setMute(if (enable) 1 else 0)
                LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY")
                    .setValue(CamUpdateType(updateType = 5, status = enable))
            } else {
                this@KvsSdPlayBackActivity.showToast(
                    DeviceApp.instance.getString(R.string.operation_failed)
                )
            }
        }
        // The timeline uses the device's time zone, so hours drawn match the device's recording
        // times rather than the phone's.
        binding.vTimeline.setTimeZone(TimeZone.getTimeZone(ShareCamUtil.getKvsTimeZone(device)))
        binding.vTimeline.showSelectTimeArea(false)
        binding.vTimeline.setSelectTimeAreaRange(0, 600)
        // Selection bounds arrive as raw values and are passed straight to timeStampToHMS for the
        // download labels.
        binding.vTimeline.setOnSelectedTimeListener(object : OnCusSelectedTimeListener {
            override fun onDragging(startTime: Long, endTime: Long) {
                selectStartTime = startTime
                selectEndTime = endTime
                binding.tvDownStartTime.text =
                    DateUtils.timeStampToHMS("$selectStartTime", null)
                binding.tvDownEndTime.text =
                    DateUtils.timeStampToHMS("$selectEndTime", null)
            }
        })
        binding.vTimeline.setOnBarMoveListener(object : OnCusBarMoveListener {
            override fun onBarActionDown() {
            }

            // curTime here is in ms, hence /1000 before formatting; barMoveFinish receives its
            // time already in seconds.
            override fun onBarMove(topTime: Long, bottomTime: Long, curTime: Long) {
                Logger.d(TAG, "setOnBarMoveListener=onBarMove")
                binding.tvCenterTime.text = DateUtils.timeStampToHMS("${curTime / 1000}", null)
                ShareCamUtil.startAlphaIntAnim(binding.tvCenterTime)
            }

            override fun onSelectTimeMoveFinish(currentTime: Long) {
            }

            // Called when dragging stops; all playback decisions happen in barMoveFinish.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                Logger.d(
                    TAG,
                    "kvs回放---startTime=${startTime}-endTime=${endTime}--currentTime=${currentTime}"
                )
                barMoveFinish(startTime, endTime, currentTime)
            }

        })
        binding.vTimeline.setUnitMode(CusTimelineUnitMode.Mode_600)
        binding.vTimeline.setShowShortMark(true)
        binding.vTimeline.setMiddleCursorColor(
            DeviceApp.instance.resources.getColor(
                R.color.color_447eef
            )
        )
        // The date button's selected state tracks whether the calendar dropdown is open, so each
        // tap opens or closes it.
        binding.tvMenuDate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            if (binding.tvMenuDate.isSelected) {
                camEventDateView.closeDate()
            } else {
                camEventDateView.openDate(
                    binding.clTitleMenu,
                    binding.vGrayBg,
                    binding.tvMenuDate
                )
            }
        }
        binding.ivFullView.setOnClickListener {
            setFullView()
        }
        // Closing the tip also clears showTipStr, so playBackStatus and setFullView will not show
        // it again.
        binding.ivTipClose.setOnClickListener {
            binding.clTipPart.visibility = View.GONE
            showTipStr = false
        }
        // Called again in dealPlayBackList once clips have been drawn on the timeline.
        binding.vKvsSdShowView.setTimeLineColor(binding.vTimeline.height.toFloat())
        // Listener that receives the first decoded frame of each stream and works with this
        // activity.
        binding.vKvsSdShowView.binding.tcvCamera.addFirstFrameListener(KvsSdPlayBackFirstFrameListener(this))
        initRateDialog()
        initCamEvent()
    }

    /**
     * Sets up the vertical event list. Tapping an event jumps playback to just before it, or shows
     * "no picture" when no clip covers it.
     */
    private fun initCamEvent() {
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvCamEventList.layoutManager = layoutManager
        binding.rvCamEventList.itemAnimator = DefaultItemAnimator()
        kvsEventAdapter =
            KvsSdEventAdapter(this)
        kvsEventAdapter.setCameraId(deviceMac)
        kvsEventAdapter.loadState = 1005
        binding.rvCamEventList.adapter = kvsEventAdapter
        kvsEventAdapter.setEventSelectListener(
            object : KvsSdEventAdapter.EventSelectListener {
                // Controls are disabled until playback reports progress again via
                // playBackStatus(1).
                override fun onEventSelect(dateBean: CamImageInfo, position: Int) {
                    setCamStatus(false)//屏蔽界面
                    val index = kvsSdPlayViewModel.getMessageToVideClipIndex(
                        dateBean.time * 1000, allSdPlayBackList
                    )
                    // updatePauseView(false) makes setPlayOrPause take its pause branch, so the
                    // result is always a paused stream with status 5 and the timeline moved to the
                    // event.
                    if (index == -1) {
                        updatePauseView(false)
                        setPlayOrPause()
                        playBackStatus(5)
                        setCurrentProgress(dateBean.time * 1000L)
                    } else {
                        playBackStatus(0)
                        // Starts 5 s before the event but stays inside the clip. For a clip
                        // 998..2000 s: event 1000 gives 995, clamped to 998; event 2010 gives
                        // 2005, which is past the end and becomes 1999.
                        var timeStamp = dateBean.time - 5
                        if (timeStamp < allSdPlayBackList[index].begin) {
                            timeStamp = allSdPlayBackList[index].begin
                        }
                        if (timeStamp > allSdPlayBackList[index].end) {
                            timeStamp = allSdPlayBackList[index].end - 1
                        }
                        setCurrentProgress(timeStamp * 1000L)
                        kvsSdPlay(index, timeStamp * 1000L)
                    }
                }
            })
        binding.rvCamEventList.setEmptyView(binding.tvEventEmpty)
    }

    /**
     * Attaches the tick listener only when the timer isn't already running, so repeated calls
     * don't add listeners or restart it.
     */
    fun beginProgressTimer() {
        if (!this.progressTimer.isRunning) {
            this.progressTimer.start()
            progressTimer.setOnChronometerTickListener(object :
                WoChronometer.OnChronometerTickListener {
                @Synchronized
                override fun onChronometerTick(myChronometer: WoChronometer) {
                    // Progress moves only after a read/start reply (isPlayReady), with a clip
                    // chosen and keepProgress set by StartProgressTask; otherwise ticks do nothing
                    // and the position freezes.
                    if (curSdPlayBackInfo.isPlayReady && curSdPlayBackInfo.curPlayBackFileInfo != null && curSdPlayBackInfo.keepProgress) {
                        // Each tick counts as one second of video.
                        curSdPlayBackInfo.curTimeProgress += 1000
                        Logger.d(
                            TAG,
                            "kvs回放--进度--当前进度时间 =${DateUtils.date2Str(Date(curSdPlayBackInfo.curTimeProgress))}"
                        )
                        setCurrentProgress(curSdPlayBackInfo.curTimeProgress)
                        if (curSdPlayBackInfo.playStatus != 1) {
                            playBackStatus(1)
                        }
                        // Milliseconds left in the current clip; clip end is stored in seconds.
                        val gotoEnd =
                            curSdPlayBackInfo.curPlayBackFileInfo!!.end * 1000 - curSdPlayBackInfo.curTimeProgress
                        Logger.d("kvs回放--进度--------gotoEnd=${gotoEnd}")
                        val isEnd =
                            curSdPlayBackInfo.curTimeProgress >= curSdPlayBackInfo.curPlayBackFileInfo!!.end * 1000
                        Logger.d("kvs回放--进度--------是否end=${isEnd}")
                        // Within 1.5 s of the end, or past it, the next clip is requested. For
                        // example, with end 1000 s and progress 998600 ms, gotoEnd is 1400, so
                        // playback moves on.
                        if (abs(gotoEnd) >= 1500 && !isEnd) {
                            //当前片段已经播放的时间
                            val curLen = curSdPlayBackInfo.curTimeProgress - curSdPlayBackInfo.curBeginTime
                            Logger.d("kvs回放--进度--------已经开始的时间=${curLen}")
                            // After 180000 ms (3 min) on one request, the stream is asked for
                            // again from the current position without the loading overlay.
                            if (curLen >= 180000) {
                                //超过3分钟，重新拉流处理
                                Logger.d("kvs回放--进度--------超过3分钟，重新拉流处理-----")
                                playBackStatus(0, false)
                                kvsSdPlay(curSdPlayBackInfo.curPosition, curSdPlayBackInfo.curTimeProgress)
                            } else {
                                // Otherwise only the highlighted event follows the playback time.
                                setEventListPosition(curSdPlayBackInfo.curTimeProgress)
                            }
                        } else {
                            // Controls are disabled and the next clip index is requested;
                            // kvsSdPlay shows status 2 when there is none.
                            Log.d(TAG, "kvs回放--进度-----播放下一个")
                            playBackStatus(0, false)
                            setCamStatus(false)
                            kvsSdPlay(curSdPlayBackInfo.curPosition + 1)
                        }
                    }
                }
            })
        }
    }

    //监听时间轴滚动结束
    fun barMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
        // currentTime is in seconds here, while the clip checks below use milliseconds. startTime
        // and endTime of -1 mean no clip lies under the cursor.
        Logger.d(
            TAG,
            "时间轴=onBarMoveFinish-startTime=${startTime}-endTime=${endTime}"
        )
        if (currentTime != -1L) {
            binding.tvCenterTime.text = DateUtils.timeStampToHMS("$currentTime", null)
        }
        // The centre time label fades out 3 s after dragging stops.
        binding.tvCenterTime.postDelayed({
            ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
        }, 3000)
        // Re-arms both timelines for new data queries after a drag.
        binding.vTimeline.setCanQueryData()
        binding.vTimeline.setQueryNewVideoData(false)
        binding.vKvsSdShowView.binding.vFullTimeline.setCanQueryData()
        binding.vKvsSdShowView.binding.vFullTimeline.setQueryNewVideoData(false)
        // Only exact containment is used here (needCloseTime false). A cursor in a gap yields -1,
        // which kvsSdPlay turns into status 2.
        if (startTime != -1L
            && endTime != -1L
        ) {
            //播放sd视频
            playBackStatus(0, true)
            // Progress is set before the request so the timer and event list start from the
            // dragged position.
            val curPlayBackTime = currentTime * 1000
            curSdPlayBackInfo.curTimeProgress = curPlayBackTime
            //在事件列表里选择指定时间点
            kvsSdPlay(
                getCurPlayBackIndex(curPlayBackTime), curPlayBackTime
            )
        } else if (startTime == -1L && endTime == -1L && currentTime != -1L) {
            //当前时间点没有回放片段，暂停并显示无画面
            updatePauseView(false)
            // As in onEventSelect, updatePauseView(false) forces setPlayOrPause into its pause
            // branch, leaving the stream paused with "no picture" shown and no event selected.
            setPlayOrPause()
            playBackStatus(5)
            kvsSdPlayViewModel.clearEventSelect(this)
        } else {
            // Status 3 when the day has no clips at all, status 2 otherwise.
            if (allSdPlayBackList.isEmpty()) {
                playBackStatus(3)
            } else {
                playBackStatus(2)
            }
        }
    }

    /**
     * The record button's selected state means recording is running, so a tap toggles it. The
     * broadcast type 4 is handled in observerData and updates the button and icons.
     */
    private fun updateVideoRecord() {
        val isStart = binding.ivVideoBtn.isSelected
        if (isStart) {
            kvsSdPlayViewModel.stopRecorder()
            TyCamManager.setCurCamStatus(0)
            this.showToast(getString(R.string.cam_save_success))
            LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY")
                .setValue(CamUpdateType(updateType = 4, status = false))
        } else {
            kvsSdPlayViewModel.startRecorder(TyCamManager.getCurSelectCamId())
            TyCamManager.setCurCamStatus(2)
            LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY")
                .setValue(CamUpdateType(updateType = 4, status = true))
        }
        // The timeline is locked while recording and unlocked when it stops.
        setTimeLineStatus(isStart)
    }

    /**
     * Reads the button before changing it: selected (paused) resumes the stream, otherwise it
     * pauses. The button is then flipped and the matching command is sent to the device.
     */
    fun setPlayOrPause() {
        // true here means the screen is currently paused.
        val isPlay = binding.ivPlayPause.isSelected
        if (isPlay) {
            //开始拉流-重新播放
            kvsSdPlayViewModel.startPlayKvs()
            binding.vKvsSdShowView.binding.tcvCamera.disableFpsReduction()
            curSdPlayBackInfo.isPlayReady = true
        } else {
            // Pausing also clears ready and status so the timer stops counting.
            kvsSdPlayViewModel.stopPlayKvs(binding.vKvsSdShowView.binding.tcvCamera)
            binding.vKvsSdShowView.binding.tcvCamera.pauseVideo()
            curSdPlayBackInfo.playStatus = 0
            binding.vKvsSdShowView.curLoadStatus = 0
            curSdPlayBackInfo.isPlayReady = false
            // Removing the watchdog tasks stops PlayNextInfoTask from jumping to the next clip
            // while the user has paused.
            keepProgressHandler.removeCallbacks(StartProgressTask)
            keepProgressHandler.removeCallbacks(StopProgressTask)
            playNextHandler.removeCallbacks(PlayNextInfoTask)
        }
        updatePauseView(!isPlay)
        // The device is told to resume or pause so its stream matches the button.
        pushCommand(
            PlayBackPauseInfo(
                if (isPlay) "cancelPause" else "pausePlayBack",
                identifier
            )
        )
    }

    /**
     * Exposes the view model to helpers that only hold this activity.
     */
    fun getKvsModel(): KvsSdPlayViewModel {
        return kvsSdPlayViewModel
    }

    /**
     * Enables all six player controls at full opacity, or disables them at 0.4 alpha while loading
     * or when nothing can play.
     */
    private fun setCamStatus(isProgress: Boolean) {
        if (isProgress) {
            binding.ivPlayPause.isEnabled = true
            binding.ivShortCut.isEnabled = true
            binding.ivVideoBtn.isEnabled = true
            binding.ivFullView.isEnabled = true
            binding.ivPlayBackMute.isEnabled = true
            binding.tvCamRate.isEnabled = true
            binding.ivPlayPause.alpha = 1.0f
            binding.ivShortCut.alpha = 1.0f
            binding.ivVideoBtn.alpha = 1.0f
            binding.ivFullView.alpha = 1.0f
            binding.ivPlayBackMute.alpha = 1.0f
            binding.tvCamRate.alpha = 1.0f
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
    }

    /**
     * The rate dialog's callback only closes it and shows loading; the label starts at 1.0x.
     */
    private fun initRateDialog() {
        camRateDialog =
            CamRateDialog(this)
        camRateDialog.setCallback { rate: Int ->
            camRateDialog.dismiss()
            showLoading(this@KvsSdPlayBackActivity)
        }
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) {
                return@setOnClickListener
            }
            // Places the dialog below the status bar, title bar and menu bar by summing their
            // heights.
            camRateDialog.setMarginTop(
                (BarUtils.getStatusBarHeight() + binding.clTitleMenu.height + binding.qblTitle.height)
            )
            camRateDialog.showDialog()
        }
    }

    /**
     * Marks record days for the shown month from the cache, or asks the device, whose reply
     * arrives in showRecordDays.
     */
    private fun getCurMonthMark(year: Int, month: Int) {
        val curMonth = CamDateMarkInfo()
        curMonth.year = year
        curMonth.month = month
        var hasData = false
        // Every cached entry for the month is merged and applied, so duplicate entries add their
        // days again.
        for ((index, dateInfo) in dateMarkList.withIndex()) {
            if (dateInfo.year == year && dateInfo.month == month) {
                curMonth.dayList.addAll(dateMarkList[index].dayList)
                camEventDateView.setMarkDate(curMonth)
                hasData = true
            }
        }
        if (hasData) {
            return
        }
        // Reached only on a cache miss; the reply is filtered by identifier and then cached.
        pushCommand(
            PlayBackDayInfo(
                "getRecordDays",
                year, month, identifier
            )
        )
    }

    /**
     * Sets up timing state from the intent and the calendar callbacks, then loads the event list
     * for the day.
     */
    private fun initState() {
        // Must come first: every later command and reply filter uses identifier.
        identifier = ChannelChatRepo.getKvsClientId(deviceMac)
        progressTimer = WoChronometer(this)
        allSdPlayBackList.clear()
        // Milliseconds; 0 means open at the current time.
        playBackTime = intent.getLongExtra("playBackTime", 0)
        currentTime = System.currentTimeMillis()
        // Both branches format currentTime as yyyy-MM-dd; they differ only in whether currentTime
        // is now or the intent time.
        if (this.playBackTime == 0L) {
            curSelectDateTime = DateUtils.date2Str(Date(currentTime), "yyyy-MM-dd")!!
        } else {
            currentTime = playBackTime
            curSelectDateTime = DateUtils.date2Str(Date(currentTime), "yyyy-MM-dd")!!
        }
        Logger.d(
            TAG,
            "kvs回放--curSelectDateTime=${curSelectDateTime}"
        )
        calender = Calendar.getInstance()
        calender.time = Date(currentTime)
        // Midnight of the starting day, later sent in seconds with day requests.
        utcZoneTimestamp = kvsSdPlayViewModel.getUtcZoneTimestamp(currentTime)
        camEventDateView = CamEventDateView(this)
        // Month changes load record-day marks; day taps switch the whole screen to that day.
        camEventDateView.setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack {
            override fun onMonthChange(year: Int, month: Int) {
                getCurMonthMark(year, month)
            }

            override fun onDateSelect(calendar: com.valvodor.common.widget.calendarview.Calendar) {
                // Only days marked as having recordings react to a tap.
                if (calendar.hasScheme()) {
                    showLoading(this@KvsSdPlayBackActivity)
                    playBackStatus(0)
                    camEventDateView.closeDate()
                    curDateTime.year = calendar.year
                    curDateTime.month = calendar.month
                    curDateTime.day = calendar.day
                    // Built without zero padding, and this form replaces curSelectDateTime for
                    // later commands.
                    val date = "${calendar.year}-${calendar.month}-${calendar.day}"
                    // getUtcTime gives ms for that day's midnight; it is sent /1000 below.
                    utcZoneTimestamp = DateUtils.getUtcTime("$date 00:00:00")
                    // A fresh list so clips of the old day can't mix with the new day's list.
                    allSdPlayBackList = ArrayList()
                    Logger.d(
                        TAG,
                        "kvs回放--当前选择的时间--${date}"
                    )
                    curSelectDateTime = date
                    //是否当天
                    if (DateUtils.isToday(Date(calendar.timeInMillis))) {
                        binding.tvMenuDate.text =
                            DeviceApp.instance.getText(R.string.cam_today)
                    } else {
                        binding.tvMenuDate.text = "${curDateTime.year}/${curDateTime.month}/${curDateTime.day}"
                    }
                    // Stops the current stream, then requests the chosen day's clip list; the
                    // reply is handled in dealPlayBackList.
                    pushMultipleCommand(
                        1000,
                        PlayBackPauseInfo("stopPlay", identifier),
                        PlayBackListInfo(
                            "requestVideoList",
                            date,
                            identifier, utcZoneTimestamp / 1000
                        )
                    )
                    // Also reloads the day's event list.
                    getCurDayList(calendar.timeInMillis)
                }
            }
        })
        //打开某一天的回放
        if (this.playBackTime != 0L) {
            // Only day-of-year is compared with today's to choose between the "today" label and a
            // y/m/d label.
            val calendarCurrent = Calendar.getInstance()
            val currentDay = calendarCurrent.get(Calendar.DAY_OF_YEAR)
            calendarCurrent.timeInMillis = playBackTime
            // For any other day the calendar jumps to it; Calendar.MONTH is zero-based, hence +1.
            if (currentDay == calendarCurrent.get(Calendar.DAY_OF_YEAR)) {
                binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
            } else {
                val year = calendarCurrent.get(Calendar.YEAR)
                val month = calendarCurrent.get(Calendar.MONTH) + 1
                val day = calendarCurrent.get(Calendar.DAY_OF_MONTH)
                binding.tvMenuDate.text = "${year}/${month}/${day}"
                camEventDateView.goToCurDay(calendarCurrent.get(Calendar.YEAR), month, day)
            }
        }
        // Loads events for today, or for the target day when a time was passed in.
        if (this.playBackTime == 0L) {
            getCurDayList(System.currentTimeMillis())
        } else {
            getCurDayList(this.playBackTime)
        }
    }

    /**
     * Attaches the LiveData observers that connect recording, mute, device events and the event
     * list to this screen.
     */
    private fun observerData() {
        //SD卡回放的视频状态
        LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY", CamUpdateType::class.java)
            .observe(this@KvsSdPlayBackActivity) {
                when (it.updateType) {
                    // Type 5 carries the muted state, used to set the mute button.
                    5 -> {
                        binding.ivPlayBackMute.isSelected = it.status as Boolean
                    }

                    // Type 4 carries the recording state for the record button, its icon and the
                    // dimming of other controls.
                    4 -> {
                        binding.ivVideoBtn.isSelected = it.status as Boolean
                        if (it.status as Boolean) {
                            binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_stop)
                            //禁用点击
                            binding.ivVideoBtn.alpha = 0.4f
                            binding.ivVideoBtn.isEnabled = false
                            // After recording starts the button is disabled for 3 s, so it can't
                            // be stopped straight away.
                            binding.ivVideoBtn.postDelayed({
                                binding.ivVideoBtn.alpha = 1.0f
                                binding.ivVideoBtn.isEnabled = true
                            }, 3000)
                        } else {
                            binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                        }
                        updateVideoStatus(it.status as Boolean)
                        binding.vKvsSdShowView.updateVideoStatus(it.status as Boolean)
                    }

                    2 -> {
                        //重新拉回放的视频
                        if (curSdPlayBackInfo.playStatus != 3 && allSdPlayBackList.isNotEmpty()) {
                            // Type 2 requests the current clip again from the saved progress,
                            // unless no clip exists (status 3) or the list is empty.
                            kvsSdPlay(
                                curSdPlayBackInfo.curPosition,
                                curSdPlayBackInfo.curTimeProgress
                            )
                        }
                    }
                }
            }
        //SD卡回放设备状态
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
            .observe(this@KvsSdPlayBackActivity) { it ->
                if (!isActivityVisible()) return@observe
                // Device-wide events are ignored while this screen isn't visible.
                when (it.updateType) {
                    12 -> {
                        //Sd播放屏蔽界面
                        if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(deviceMac, false) && it.status as Int == 0 && binding.vKvsSdShowView.curLoadStatus != 0) {
                            // Status 0 for this camera enters loading, but only if the view isn't
                            // already loading.
                            Logger.d(TAG, "kvs回放-----加载中----")
                            playBackStatus(0)
                            setCamStatus(false)
                            curSdPlayBackInfo.isPlayReady = false
                        }
                    }

                    17 -> {
                        // When status is true, recording is stopped through the base class's view
                        // model; type 4 is broadcast and the timeline is unlocked.
                        if (it.status as Boolean) {
                            binding.vKvsSdShowView.showVideoTime(false, false)
                            kvsShowViewModel.stopRecorder(false)
                            TyCamManager.setCurCamStatus(0)
                            LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY").setValue(
                                CamUpdateType(
                                    updateType = 4,
                                    status = false
                                )
                            )
                            setTimeLineStatus(true)
                        }
                    }

                }
            }
        LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
            .observe(this@KvsSdPlayBackActivity) { it ->
                when (it.updateType) {
                    16 -> {
                        // Type 16 for this camera shows the network-problem state (status 4).
                        if (ShareCamUtil.macContrast(
                                TyCamManager.getCurSelectCamId(),
                                deviceMac
                            )
                        ) {
                            playBackStatus(4)
                        }
                    }
                }
            }
        // When the day's events arrive, the view model processes them, the list replaces the
        // spinner, and the row nearest the current progress is highlighted.
        kvsSdPlayViewModel.observeState(this@KvsSdPlayBackActivity, KvsSdPlayViewModel.State::eventList) { resp: Camera2kEventResp? ->
            if (resp != null) {
                kvsSdPlayViewModel.dealCamMessage(resp)
                binding.pbEventLoading.visibility = View.GONE
                binding.rvCamEventList.visibility = View.VISIBLE
                kvsEventAdapter.setData(getMesList())
                setEventListPosition(curSdPlayBackInfo.curTimeProgress)
            }
        }
    }

    //获取当前回放位置index(毫秒)
    private fun getCurPlayBackIndex(time: Long, needCloseTime: Boolean = false): Int {
        // time is in ms. Returns the first clip with begin <= time < end, or, when needCloseTime
        // is true, the clip whose begin is nearest; otherwise -1.
        var index = -1
        if (allSdPlayBackList.isEmpty()) {
            return index
        }
        var temp = Long.MAX_VALUE
        //当前播放位置处于某一个时间轴当中
        for (i in allSdPlayBackList.indices) {
            val info = allSdPlayBackList[i]
            // An exact hit returns here without touching currentTime.
            if (info.begin * 1000 <= time && time < info.end * 1000) {
                return i
            }
            //找到最近的时间轴
            if (needCloseTime) {
                // For clips 100..200 s and 300..400 s and time 250000 ms, distances are 150000 and
                // 50000, so index 1 wins.
                val t = abs(info.begin * 1000 - time)
                if (t < temp) {
                    temp = t
                    index = i
                }
            }
        }
        if (index < 0) {
            return index
        }
        // Only a nearest-clip result moves currentTime to that clip's start, so callers then play
        // from there.
        currentTime = allSdPlayBackList[index].begin * 1000
        return index
    }

    /**
     * Keeps the normal and full-screen timelines on the same time.
     */
    private fun setCurrentProgress(timeStamp: Long) {
        binding.vTimeline.setCurrentTimeInMillisecond(timeStamp)
        binding.vKvsSdShowView.binding.vFullTimeline.setCurrentTimeInMillisecond(timeStamp)
    }

    /**
     * Applies a record-days reply to the calendar and caches it for getCurMonthMark.
     */
    private fun showRecordDays(dayReply: PlayBackDayResp) {
        Logger.d(
            TAG,
            "kvs回放--获取有回放的日期--唯一标识=${dayReply.identifier}"
        )
        // Replies with an empty identifier are accepted, as are those matching this client.
        if (TextUtils.isEmpty(dayReply.identifier) || dayReply.identifier == identifier) {
            if (dayReply.days.isNotEmpty()) {
                val dateInfo = CamDateMarkInfo()
                dateInfo.year = dayReply.year
                dateInfo.month = dayReply.month
                // Days are sorted before marking; an empty reply is not cached, so that month is
                // asked for again next time.
                dateInfo.dayList = dayReply.days.sorted().toMutableList()
                camEventDateView.setMarkDate(dateInfo)
                dateMarkList.add(dateInfo)
            }
        }
    }

    /**
     * A start reply marks the stream ready, which lets the progress timer count.
     */
    private fun showPlayBackVideo(startPlayBackResp: StartPlayBackResp) {
        Logger.d(
            TAG,
            "kvs回放--开始播放--唯一标识=${startPlayBackResp.identifier}"
        )
        if (TextUtils.isEmpty(startPlayBackResp.identifier) || startPlayBackResp.identifier == identifier) {
            // Ready is set before hideLoading so the next tick can already advance.
            curSdPlayBackInfo.isPlayReady = true
            hideLoading()
        }
    }

    /**
     * A "read" ack has the same effect as a start reply; catchMqttMsg forwards only messages
     * containing "ack".
     */
    private fun readPlayBackVideo(readPlayBackResp: ReadPlayBackResp) {
        Logger.d(
            TAG,
            "kvs回放--Read播放--唯一标识=${readPlayBackResp.identifier}"
        )
        if (TextUtils.isEmpty(readPlayBackResp.identifier) || readPlayBackResp.identifier == identifier) {
            curSdPlayBackInfo.isPlayReady = true
            hideLoading()
        }
    }

    //当前播放状态
    internal fun playBackStatus(playStatus: Int, isShowLoading: Boolean = true) {
        // Stores the status and applies it: 0 loading, 1 playing, 2 clip cannot play, 3 no clips,
        // 4 network, 5 no picture. Every code except 1 disables the controls and clears ready.
        curSdPlayBackInfo.playStatus = playStatus
        // isShowLoading false keeps the current frame on screen while still blocking controls and
        // the timer.
        if (curSdPlayBackInfo.playStatus == 0) {
            if (isShowLoading) {
                binding.vKvsSdShowView.setLoadingState(0)
            }
            binding.vKvsSdShowView.curLoadStatus = 0
            setCamStatus(false)
            curSdPlayBackInfo.isPlayReady = false
        } else if (curSdPlayBackInfo.playStatus == 1) {//进度
            // Playing: controls on, the pause button shows play, and the tip appears only on
            // mobile data when not dismissed and not in full screen.
            binding.vKvsSdShowView.setLoadingState(2)
            setCamStatus(true)
            updatePauseView(false)
            if (NetUtils.isWifi(this) || !showTipStr || isFullScreen) {
                binding.clTipPart.visibility = View.GONE
            } else {
                binding.clTipPart.visibility = View.VISIBLE
            }
            //录制视频
            if (TyCamManager.getCurCamStatus() == 2) {
                updateVideoStatus(true)
                binding.vKvsSdShowView.updateVideoStatus(true)
            }
            //未静音时开启声音
            val isVoice = binding.ivPlayBackMute.isSelected
            val voiceEnable = kvsSdPlayViewModel.getVoiceEnable()
            // Sound is turned on when the mute button isn't selected but voice is off, so audio
            // follows the button after reloading.
            if (!isVoice && !voiceEnable) {
                kvsSdPlayViewModel.setVoiceEnable(true)
            }
        } else if (curSdPlayBackInfo.playStatus == 2) {
            // updateVideoRecord toggles on the record button's state, so it stops an active
            // recording here; voice is also turned off.
            binding.vKvsSdShowView.setLoadingState(8)
            setCamStatus(false)
            curSdPlayBackInfo.isPlayReady = false
            //录制视频
            if (TyCamManager.getCurCamStatus() == 2) {
                updateVideoRecord()
            }
            //声音取消掉
            if (kvsSdPlayViewModel.getVoiceEnable()) {
                kvsSdPlayViewModel.setVoiceEnable(false)
            }
        } else if (curSdPlayBackInfo.playStatus == 3) {//无回放片段
            // No clips for the day.
            binding.vKvsSdShowView.setLoadingState(7)
            setCamStatus(false)
            curSdPlayBackInfo.isPlayReady = false
        } else if (curSdPlayBackInfo.playStatus == 4) {//网络问题
            // A running recording is stopped, as in status 2.
            binding.vKvsSdShowView.setLoadingState(1)
            setCamStatus(false)
            curSdPlayBackInfo.isPlayReady = false
            //录制视频
            if (TyCamManager.getCurCamStatus() == 2) {
                updateVideoRecord()
            }
        } else if (curSdPlayBackInfo.playStatus == 5) {//无画面
            // The time has no clip; the timeline can still be moved.
            binding.vKvsSdShowView.setLoadingState(9)
            setCamStatus(false)
            curSdPlayBackInfo.isPlayReady = false
        }
    }

    //拉取某一天的回放列表
    @Synchronized
    private fun dealPlayBackList(playBackInfo: PlayBackListResp) {
        // Handles a clip-list reply: merges it, draws both timelines, picks the start clip and
        // begins playback. It is @Synchronized because the shared list and state are changed here.
        Logger.d(
            TAG,
            "kvs回放--获取回放片段--唯一标识=${playBackInfo.identifier}"
        )
        // Replies meant for another client are dropped.
        if (TextUtils.isEmpty(playBackInfo.identifier) || playBackInfo.identifier == identifier) {
            //有回放的片段
            if (playBackInfo.haveRecordFile) {
                if (playBackInfo.list.isNotEmpty()) {
                    // The view model merges the reply into allSdPlayBackList and reports through
                    // LiveData; the timeline is drawn only when the merge succeeds and the list
                    // has clips.
                    kvsSdPlayViewModel.addDeviceFileList(playBackInfo, allSdPlayBackList)
                        .observe(this@KvsSdPlayBackActivity) { success ->
                            if (success && allSdPlayBackList.size > 0) {
                                // Two bean lists hold the same clip bounds in seconds, one for
                                // each timeline.
                                val tList = ArrayList<CusTimeBean>()
                                val tuyaList = ArrayList<TimeBean>()
                                for (info in allSdPlayBackList) {
                                    val playBackInfo = TimeBean()
                                    playBackInfo.startTime = info.begin.toInt()
                                    playBackInfo.endTime = info.end.toInt()
                                    tuyaList.add(playBackInfo)

                                    val cusInfo = CusTimeBean()
                                    cusInfo.startTime = info.begin.toInt()
                                    cusInfo.endTime = info.end.toInt()
                                    tList.add(cusInfo)
                                }
                                // With no target time the nearest clip is allowed; with a target
                                // only a clip containing it counts.
                                var index = getCurPlayBackIndex(currentTime, playBackTime == 0L)
                                if (index == -1) {
                                    if (playBackTime == 0L) {
                                        curSdPlayBackInfo.curTimeProgress = tList[0].getStartTimeInMillisecond()
                                        curSdPlayBackInfo.curBeginTime = tList[0].getStartTimeInMillisecond()
                                        //从第一个片段开始播放
                                        index = 0
                                    } else {
                                        // The target lies in a gap: progress stays there and "no
                                        // picture" is shown instead of playing.
                                        curSdPlayBackInfo.curTimeProgress = currentTime
                                        curSdPlayBackInfo.curBeginTime = currentTime
                                        playBackStatus(5)
                                        setCurrentProgress(currentTime)
                                    }
                                } else {
                                    // Starts 5 s early but not before the clip. For a clip at 1000
                                    // s and a target of 1002000 ms, 997000 is clamped to 1000000.
                                    currentTime -= 5000
                                    if (currentTime <= allSdPlayBackList[index].begin * 1000) {
                                        currentTime = allSdPlayBackList[index].begin * 1000
                                    }
                                    curSdPlayBackInfo.curTimeProgress = currentTime
                                    curSdPlayBackInfo.curBeginTime = currentTime
                                }
                                hideLoading()
                                kvsSdPlayViewModel.initProgress(
                                    binding.vTimeline, tList,
                                    curSdPlayBackInfo.curTimeProgress
                                )
                                kvsSdPlayViewModel.initFullProgress(
                                    binding.vKvsSdShowView.binding.vFullTimeline, tuyaList, curSdPlayBackInfo.curTimeProgress
                                )
                                binding.vKvsSdShowView.setTimeLineColor(binding.vTimeline.height.toFloat())
                                // Only a found clip is played; index -1 leaves the screen in
                                // status 5.
                                if (index >= 0) {
                                    kvsSdPlay(index, curSdPlayBackInfo.curTimeProgress)
                                }
                                // Clears the target so later lists, such as after a date change,
                                // play from the nearest clip.
                                playBackTime = 0
                            }
                        }
                }
            } else {
                // No recordings: with a target time "no picture" is shown at it, otherwise "no
                // clips".
                hideLoading()
                if (playBackTime != 0L) {
                    curSdPlayBackInfo.curTimeProgress = currentTime
                    curSdPlayBackInfo.curBeginTime = currentTime
                    playBackStatus(5)
                    setCurrentProgress(currentTime)
                } else {
                    playBackStatus(3)
                }
            }
        }
    }

    /**
     * position indexes allSdPlayBackList and timeStamp is in ms, with 0 meaning the clip start. It
     * sets the shared state and sends a "read" for that clip.
     */
    private fun kvsSdPlay(position: Int = 0, timeStamp: Long = 0.toLong()) {
        var p = position
        var t = timeStamp
        // An index of -1 or past the last clip ends playback with status 2, which stops recording
        // and sound.
        if (p == -1 || p > allSdPlayBackList.size - 1) {
            playBackStatus(2)
            return
        }
        if (allSdPlayBackList.isNotEmpty()) {
            var fileInfo = allSdPlayBackList[p]
            // Clips of 2 s or less are skipped to the next one from its start; if there is none,
            // status 2.
            if (fileInfo.end - fileInfo.begin <= 2) {
                //没有下一个片段可播放
                if (p + 1 > allSdPlayBackList.size - 1) {
                    playBackStatus(2)
                    return
                }
                fileInfo = allSdPlayBackList[++p]
                t = 0L
            }
            var offsetTime = 0L//秒
            // offsetTime is whole seconds into the clip; integer division drops the fraction.
            if (t.toInt() != 0) {
                offsetTime = abs(t - fileInfo.begin * 1000) / 1000
            }
            // Not ready until the device replies, so the timer holds the progress meanwhile.
            curSdPlayBackInfo.isPlayReady = false
            curSdPlayBackInfo.curPosition = p
            curSdPlayBackInfo.curPlayBackFileInfo = fileInfo
            //计算每一段播放区间的实际开始时间
            curSdPlayBackInfo.curTimeProgress = fileInfo.begin * 1000 + offsetTime * 1000
            curSdPlayBackInfo.curBeginTime = fileInfo.begin * 1000
            Logger.d(
                TAG,
                "kvs回放--开始请求回放--1---当前回放开始时间=${DateUtils.date2Str(Date(curSdPlayBackInfo.curTimeProgress))}"
            )
            // Progress uses the offset, but the request asks one second later. For begin 1000 s
            // and 1030500 ms: offset 30, progress 1030000 ms, request offset 31.
            if (offsetTime > 0) {
                offsetTime += 1
            }
            Logger.d(
                TAG,
                "kvs回放--开始请求回放--当前位置position=$p ,timeStamp=$t ,当前回放信息=${fileInfo} ,offsetTime=${offsetTime} ,当前回放开始时间=${
                    DateUtils.date2Str(
                        Date(fileInfo.begin * 1000 + offsetTime * 1000)
                    )
                }"
            )
            // Only when paused is the local stream restarted; both branches send the same read
            // request.
            if (binding.ivPlayPause.isSelected) {
                kvsSdPlayViewModel.startPlayKvs()
                binding.vKvsSdShowView.binding.tcvCamera.disableFpsReduction()
                // The file name is the clip's begin second plus ".mp4"; the current time in
                // seconds and the clip begin are sent with it.
                pushCommand(
                    PlayBackInfo(
                        "read",
                        curSelectDateTime,
                        "${fileInfo.begin}${videoFileUnit}",
                        offsetTime,
                        System.currentTimeMillis() / 1000,
                        identifier, fileInfo.begin
                    )
                )
            } else {
                pushCommand(
                    PlayBackInfo(
                        "read",
                        curSelectDateTime,
                        "${fileInfo.begin}${videoFileUnit}",
                        offsetTime,
                        System.currentTimeMillis() / 1000,
                        identifier, fileInfo.begin
                    )
                )
            }
            // Highlights the event nearest the new position.
            setEventListPosition(curSdPlayBackInfo.curTimeProgress)
        } else {
            playBackStatus(2)
        }
    }

    /**
     * Highlights the event nearest timeStamp (ms) and scrolls it to the list's centre.
     */
    private fun setEventListPosition(timeStamp: Long) {
        // Skipped while the user scrolls, so the list isn't pulled away from their finger.
        if (binding.rvCamEventList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val eventList = kvsEventAdapter.getEventList()
        if (eventList.isEmpty()) {
            return
        }
        // The view model matches by seconds and returns -1 when no event is near.
        val position = kvsSdPlayViewModel.getCloseMessageIndex(timeStamp / 1000)
        // Since equal positions return here, curSelectItem below is never the same as position.
        if (kvsEventAdapter.curSelectItem == position) {
            //如果与上次的位置相同，就不去更新
            return
        }
        // All flags are cleared first so only one row can stay checked.
        for (obj in eventList) {
            obj.setHasChecked(false)
        }
        binding.rvCamEventList.post {
            // With no match the old row is redrawn unchecked and the selection becomes -1.
            if (position == -1) {
                kvsEventAdapter.notifyItemChanged(kvsEventAdapter.curSelectItem)
                kvsEventAdapter.curSelectItem = position
            } else {
                eventList[position].setHasChecked(true)
                //移除上一个position item
                if (kvsEventAdapter.curSelectItem >= 0) {
                    kvsEventAdapter.notifyItemChanged(kvsEventAdapter.curSelectItem)
                }
                kvsEventAdapter.notifyItemChanged(position)
                kvsEventAdapter.curSelectItem = position
                //将选中的事件滚动到列表中间
                val manager = binding.rvCamEventList.layoutManager as LinearLayoutManager
                val firstView = manager.findViewByPosition(manager.findFirstVisibleItemPosition())
                // Offset = list height/2 − first visible row height/2 − CamConstants.centerDp. For
                // an 800 px list and 120 px rows that is 340 px minus centerDp.
                manager.scrollToPositionWithOffset(
                    position,
                    binding.rvCamEventList.height / 2 - (if (firstView != null) firstView.height / 2 else 0) - CamConstants.centerDp
                )
            }
        }
    }

    /**
     * Backed directly by the view model's message list.
     */
    private fun getMesList(): List<CamImageInfo> {
        return kvsSdPlayViewModel.camMessageList
    }

    //录制屏蔽暂停 音量 切换速率  q倍速按钮
    fun updateVideoStatus(isVideoStatus: Boolean) {
        // While recording, pause, download, mute, date and rate are dimmed; only alpha changes,
        // not enabled state.
        binding.ivPlayPause.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.ivDownBtn.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.ivPlayBackMute.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.tvMenuDate.alpha = if (isVideoStatus) 0.4f else 1.0f
        binding.tvCamRate.alpha = if (!isVideoStatus) 1.0f else 0.4f
    }

    /**
     * Dims the timeline and blocks touches on it while disabled.
     */
    fun setTimeLineStatus(isEnable: Boolean) {
        binding.vTimeline.alpha = if (isEnable) 1.0f else 0.4f
        binding.vTimeline.setNotTouch(!isEnable)
    }

    /**
     * Toggles between landscape full screen and portrait layout, hiding or restoring the bars and
     * the tip.
     */
    fun setFullView() {
        if (!isFullScreen) {
            //进入全屏
            isFullScreen = true
            //设置全屏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            //分辨率方向全屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            StatusBarUtil.hideBottomUIMenu(this@KvsSdPlayBackActivity)
            // Fits the video view to the landscape screen after the system bars are hidden.
            ShareCamUtil.padFullFit(this, binding.vKvsSdShowView)
            //隐藏相关View
            binding.qblTitle.visibility = View.GONE
            binding.clTitleMenu.visibility = View.GONE
            binding.clMenuPart.visibility = View.GONE
            binding.clTipPart.visibility = View.GONE
            binding.vKvsSdShowView.setIsFullMode(true)
        } else {
            //退出全屏
            isFullScreen = false
            //设置非全屏
            val attrs = window.attributes
            // Clears FLAG_FULLSCREEN by masking the attribute flags; FLAG_LAYOUT_NO_LIMITS is then
            // cleared too.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            //退出分辨率方向全屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            StatusBarUtil.showBottomUIMenu(this@KvsSdPlayBackActivity)
            val layoutParams =
                binding.vKvsSdShowView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = 0
            // The portrait ratio is chosen from TyCamManager.getCurSelectType(), while initView
            // uses device.devType.
            if ((DeviceType.WoCamKvs5mp.code == TyCamManager.getCurSelectType())) {
                layoutParams.dimensionRatio = "h,16:10"
            } else {
                layoutParams.dimensionRatio = "h,16:9"
            }
            binding.vKvsSdShowView.layoutParams = layoutParams
            //显示相关View
            binding.qblTitle.visibility = View.VISIBLE
            binding.clTitleMenu.visibility = View.VISIBLE
            binding.clMenuPart.visibility = View.VISIBLE
            binding.vKvsSdShowView.setIsFullMode(false)
            // The mobile-data tip returns only if the user hasn't closed it.
            if (!NetUtils.isWifi(this) && showTipStr) {
                binding.clTipPart.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the spinner and asks for the day's events; the result arrives via the eventList state
     * in observerData.
     */
    fun getCurDayList(startTimeMills: Long) {
        binding.pbEventLoading.visibility = View.VISIBLE
        binding.rvCamEventList.visibility = View.INVISIBLE
        kvsSdPlayViewModel.getOneDaySdList(deviceMac, startTimeMills)
    }

    /**
     * Routes device replies by type to their handlers, then always returns the base class's
     * result.
     */
    override fun catchMqttMsg(
        topic: String,
        type: String,
        status: JSONObject,
        msg: String
    ): Boolean {
        Log.d(TAG, "kvs回放--topic = $topic ,type =$type ,msg= $msg")
        when (type) {
            "read" -> {
                // Only acknowledgements of a read are parsed.
                if (msg.contains("ack")) {
                    val readPlayBackResp = gson.fromJson(msg, ReadPlayBackResp::class.java)
                    readPlayBackVideo(readPlayBackResp)
                }
            }

            "recordDays" -> {
                val dayReply = gson.fromJson(msg, PlayBackDayResp::class.java)
                showRecordDays(dayReply)
            }

            "videoList" -> {
                val playBackListResp = gson.fromJson(msg, PlayBackListResp::class.java)
                dealPlayBackList(playBackListResp)
            }

            "startPlayBack" -> {
                val startPlayBackResp = gson.fromJson(msg, StartPlayBackResp::class.java)
                showPlayBackVideo(startPlayBackResp)
            }

            else -> {
            }
        }
        // The base class also sees every message.
        return super.catchMqttMsg(topic, type, status, msg)
    }

    /**
     * Reconnecting doesn't resume playback here; status 4 stays until another path reloads.
     */
    override fun onNetConnected(networkType: NetworkType) {

    }

    /**
     * Shows the network-problem state on the main thread.
     */
    override fun onNetDisconnected() {
        // playBackStatus touches views, so the work is switched to the main dispatcher.
        MainScope().launch(Dispatchers.Main) {
            Logger.d(TAG, "kvs拉流-----KvsSdPlayBackActivity----onNetDisconnected1")
            playBackStatus(4)
        }
    }

    /**
     * Back first leaves full screen, is blocked during recording, and otherwise stops playback
     * before the default back action.
     */
    override fun onBackPressed() {
        Logger.d(TAG, "kvs拉流--SD回放--onBackPressed")
        if (isFullScreen) {
            this.setFullView()
        } else {
            if (TyCamManager.getCurCamStatus() == 2) {
                this.showToast(
                    DeviceApp.instance.getString(R.string.cam_stop_video_tip)
                )
                return
            }
            TyCamManager.setStopPlayCam(true)
            // Stops the stream and resets ICE to NEW so the next connection starts fresh.
            KvsCamManager.getKvsManager(deviceMac).apply {
                stopPlay(true)
                setCurIceState(PeerConnection.IceConnectionState.NEW)
            }
            TyCamManager.setCurCamStatus(0)
            super.onBackPressed()
        }
    }

    /**
     * After returning from the background, the saved clip is requested again at its last progress.
     */
    override fun onRestart() {
        super.onRestart()
        val isPlay = binding.ivPlayPause.isSelected
        Logger.d(TAG, "kvs回放----onRestart=$isPlay--isBackGround=${curSdPlayBackInfo.isBackGround}")
        // isBackGround is set only in onStop, so the first start doesn't re-request.
        if (curSdPlayBackInfo.isBackGround) {
            Logger.d(TAG, "kvs回放----onRestart")
            curSdPlayBackInfo.isBackGround = false
            playBackStatus(0)
            setCamStatus(false)
            kvsSdPlay(curSdPlayBackInfo.curPosition, curSdPlayBackInfo.curTimeProgress)
        }
    }

    /**
     * Going to the background puts the screen into loading and tells the device to stop, so
     * onRestart must request again.
     */
    override fun onStop() {
        Logger.d(TAG, "kvs回放----onStop")
        // Flags the play state as stopped before the base class handles onStop.
        TyCamManager.setStopPlayCam(true)
        super.onStop()
        val isPlay = binding.ivPlayPause.isSelected
        Logger.d(TAG, "kvs回放----onStop状态--${isPlay}---${curSdPlayBackInfo.isPlayReady}")
        playBackStatus(0)
        // Lets onRestart know the stream must be requested again.
        curSdPlayBackInfo.isBackGround = true
        // cancelPause goes first so a paused device is also stopped.
        pushMultipleCommand(
            1000,
            PlayBackPauseInfo("cancelPause", identifier),
            PlayBackPauseInfo("stopPlay", identifier)
        )
    }

    /**
     * Selected means paused; the full-screen pause icon mirrors it.
     */
    fun updatePauseView(isPause: Boolean) {
        binding.ivPlayPause.isSelected = isPause
        binding.vKvsSdShowView.binding.ivFullPause.isSelected = isPause
    }

    /**
     * Resets quality to level "1" if it was 2, stops the progress timer and watchdog, clears
     * recording status and unregisters the network observer.
     */
    override fun onDestroy() {
        Logger.d(this.TAG, "kvs回放----onDestroy")
        if (ShareCamUtil.getCamQuality(TyCamManager.getCurSelectCamId()) == 2) {
            Logger.d(TAG, "kvs回放----onDestroy--切回标清")
            KvsCamUtils.setDefinitionLevel(TyCamManager.getCurSelectCamId(), "1")
        }
        keepProgressHandler.removeCallbacks(StartProgressTask)
        keepProgressHandler.removeCallbacks(StopProgressTask)
        progressTimer.stop()
        TyCamManager.setCurCamStatus(0)
        NetworkStatusCallback.unRegisterObserver(this)
        super.onDestroy()
    }

    /**
     * 保持进度计算2秒，超时后6秒内仍未恢复则播放下一个片段
     */
    internal val keepProgressHandler = Handler(Looper.getMainLooper())
    /**
     * Sets keepProgress and pushes StopProgressTask 2 s into the future. While this task keeps
     * being posted within each 2 s, progress keeps counting.
     */
    internal val StartProgressTask = Runnable {
        curSdPlayBackInfo.keepProgress = true
        keepProgressHandler.removeCallbacks(StopProgressTask)
        keepProgressHandler.postDelayed(StopProgressTask, 2000L)
    }
    /**
     * Runs when no StartProgressTask arrived for 2 s: the timer stops counting and the 6 s
     * next-clip check is scheduled.
     */
    private val StopProgressTask = Runnable {
        curSdPlayBackInfo.keepProgress = false
        playNextHandler.post(playNextTask)
    }
    private val playNextHandler = Handler(Looper.getMainLooper())
    /**
     * Each post restarts the 6 s wait instead of stacking another check.
     */
    private val playNextTask = Runnable {
        //sd回放无数据刷新
        playNextHandler.removeCallbacks(PlayNextInfoTask)
        playNextHandler.postDelayed(PlayNextInfoTask, 1000L * 6)
    }
    /**
     * Still stalled after 6 s: move on to the next clip, unless progress resumed or the stream
     * isn't ready (setPlayOrPause's pause clears ready).
     */
    private val PlayNextInfoTask = Runnable {
        if (curSdPlayBackInfo.isPlayReady && curSdPlayBackInfo.curPlayBackFileInfo != null && !curSdPlayBackInfo.keepProgress) {
            playBackStatus(0, false)
            setCamStatus(false)
            //播放下一个片段
            kvsSdPlay(curSdPlayBackInfo.curPosition + 1)
        }
    }

    /**
     * Tells the base class to deliver device messages to catchMqttMsg.
     */
    override fun needMqttMsg(): Boolean {
        return true
    }
}
