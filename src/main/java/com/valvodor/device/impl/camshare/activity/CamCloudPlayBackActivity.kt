/*
 * Plays back a camera's cloud recordings one day at a time, with a scrollable timeline, a
 * motion-event list, speed, mute, snapshot, recording and range download. setup reads the camera
 * id and key from the intent, builds the views, creates the cloud camera through the Tuya IPC SDK
 * and subscribes to LiveDataBus updates. The first onResume registers a frame listener and asks
 * for the days that hold recordings. For the chosen day the events go to the list adapter and the
 * time pieces are copied into recordTimeList, whose entries are in seconds. playCloudVideo plays
 * one piece at a time and records its position in curPlayIndex, which the frame listener and the
 * finish callback use to start the next piece. Download mode pauses playback and saves the range
 * picked on the timeline as an MP4 through startDownCam.
 */
package com.valvodor.device.impl.camshare.activity

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.activity.BarUtils
import com.valvodor.common.widget.DownProgressDialog
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCloudPlayBackBinding
import com.valvodor.device.impl.camshare.adapter.CamCloudEventAdapter
import com.valvodor.device.impl.camshare.bean.CamDateInfo
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.manager.CamCloudPlayManager
import com.valvodor.device.impl.camshare.manager.PlayBackManager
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
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.bean.CloudStatusBean
import com.tuya.smart.android.camera.timeline.TimeBean
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback

import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.TimeZone

import kotlin.math.abs
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * The screen is opened through this ARouter path. The intent carries curCameraId and cloudKey, and
 * may carry playBackTime in seconds to start at a given moment instead of at the last piece of the
 * last day.
 */
@Route(path = RoutePath.deviceCamCloudPlayBack)
class CamCloudPlayBackActivity : BaseActivity<ActivityCloudPlayBackBinding>() {
    private val TAG = CamCloudPlayBackActivity::class.java.simpleName
    /**
     * Index into recordTimeList of the piece being played. playCloudVideo sets it, and both the
     * frame listener in requestData and the finish callback read it to decide whether a next piece
     * exists.
     */
    private var curPlayIndex: Int = 0
    /**
     * Seconds timestamp from the intent; zero means play the last piece of the last listed day.
     * getTimeSliceByCurDay resets it to zero once it has used it, and getCloudDayList does so when
     * no day contains it, so a later date pick starts from that day's last piece.
     */
    private var playBackTime: Long = 0
    /**
     * Days returned by getCloudDays. The calendar callback searches it by year, month and day to
     * get the start and end seconds it passes to the event and time-piece queries. It stays null
     * until the first answer, so a calendar pick before then only updates the date label.
     */
    private var cloudDayList: List<CloudDayBean>? = null
    /**
     * Created in initCamEvent, which runs from initView in setup, before the first onResume starts
     * any request whose callback fills it.
     */
    lateinit var tyEventAdapter: CamCloudEventAdapter
    /**
     * Holds the raw time pieces of the shown day; refilled only when getTimeLineInfo returns a
     * non-empty list.
     */
    private var playbackDateList: MutableList<TimePieceBean> = ArrayList()
    /**
     * Year, month and day of the day being shown. The month is 1-based, set either from
     * Calendar.MONTH + 1 or from the calendar widget, and these fields feed the date menu label.
     */
    private var curDateTime: CamDateInfo = CamDateInfo()
    /**
     * Null when the SDK gives no cloud camera, in which case initData finishes the activity. Later
     * uses go through ?. except the setCloudCam hand-over.
     */
    private var cloudCamera: ITYCloudCamera? = null
    /**
     * Toggled only by setFullView. onBackPressed leaves fullscreen first, onResume hides the
     * navigation bar again while it is set, and the mobile-data tip is not shown while it is set.
     */
    private var isFullScreen: Boolean = false
    private lateinit var appbar: QMUITopBarWrapper
    private lateinit var camEventDateView: CamEventDateView
    private lateinit var curCameraId: String
    private lateinit var cloudKey: String
    private var selectStartTime: Long = 0//选中的开始时间
    private var selectEndTime: Long = 0//选中的结束时间
    /**
     * Set by onStop when playback was running, so that onRestart toggles play back on once and
     * clears it.
     */
    private var isBackGround: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced by showLoadingDialog for each download; the download callbacks update whichever
     * dialog is current.
     */
    private var loadingDialog: DownProgressDialog? = null
    /**
     * Pieces of the shown day in seconds, in the order getTimeLineInfo returned them. It is
     * replaced as a whole in getTimeSliceByCurDay and emptied when a day has no pieces. The
     * PlayBackManager index lookups and curPlayIndex both refer to this order.
     */
    private val recordTimeList = mutableListOf<CusTimeBean>()
    /**
     * Cleared by the tip's close button. Once false, the tip stays hidden on every later play
     * start in this activity.
     */
    private var showTipStr: Boolean = true
    /**
     * Makes requestData run on the first onResume only; later returns to the screen resume
     * playback through onRestart instead.
     */
    private var isFirstResume = true
    /**
     * Extras must be read first: initView uses curCameraId for the aspect ratio and time zone, and
     * initCamEvent hands cloudKey to the adapter. initData creates cloudCamera, which requestData
     * needs in the first onResume.
     */
    override fun setup() {
        curCameraId = intent.getStringExtra("curCameraId").toString()
        cloudKey = intent.getStringExtra("cloudKey").toString()
        initView()
        initData()
        initLiveData()
    }


    override fun onResume() {
        super.onResume()
        // While fullscreen, the navigation bar is hidden again on each resume.
        if (isFullScreen) {
            StatusBarUtil.hideBottomUIMenu(this)
        }
        if (isFirstResume) {
            isFirstResume = false
            requestData()
        }
    }

    /**
     * Shows the loading dialog and loading state 0, resumes the video view and binds it to the
     * cloud camera, and registers the frame listener. It then starts the chain getCloudDayList,
     * getTimeSliceByCurDay, playCloudVideo.
     */
    private fun requestData() {
        showLoading(this)
        binding.vCloudCamera.setLoadingState(0)
        binding.vCloudCamera.binding.tcvCamera.onResume()
        cloudCamera?.apply {
            // The video view may already exist at this point; binding it here covers that case,
            // and the onCreated callback set in initData covers a view created later.
            if (binding.vCloudCamera.binding.tcvCamera.createdView() is IRegistorIOTCListener) {
                generateCloudCameraView(binding.vCloudCamera.binding.tcvCamera.createdView() as IRegistorIOTCListener)
            }
            registorOnP2PCameraListener(
                object : AbsP2pCameraListener() {
                    // Only forwards to the base class; playback position is handled in
                    // onReceiveFrameYUVData.
                    override fun receiveFrameDataForMediaCodec(
                        i: Int,
                        bytes: ByteArray?,
                        i1: Int,
                        i2: Int,
                        bytes1: ByteArray?,
                        b: Boolean,
                        i3: Int
                    ) {
                        super.receiveFrameDataForMediaCodec(
                            i,
                            bytes,
                            i1,
                            i2,
                            bytes1,
                            b,
                            i3
                        )
                    }

                    // curPlayTime is the playing position in seconds; it is multiplied by 1000 for
                    // the timelines, which work in milliseconds.
                    override fun onReceiveFrameYUVData(
                        i: Int,
                        byteBuffer: ByteBuffer?,
                        byteBuffer1: ByteBuffer?,
                        byteBuffer2: ByteBuffer?,
                        i1: Int,
                        i2: Int,
                        i3: Int,
                        i4: Int,
                        curPlayTime: Long,
                        l1: Long,
                        l2: Long,
                        o1: Any?
                    ) {
                        // All view work for each frame is posted to the main thread.
                        runOnUiThread {
                            // Only a timeline that is visible at that moment is moved to the
                            // frame's time.
                            if (binding.vTimeline.visibility == View.VISIBLE) {
                                binding.vTimeline.setCurrentTimeInMillisecond(curPlayTime * 1000)
                            }
                            if (binding.vCloudCamera.binding.vFullTimeline.visibility == View.VISIBLE) {
                                binding.vCloudCamera.binding.vFullTimeline.setCurrentTimeInMillisecond(
                                    curPlayTime * 1000
                                )
                            }
                            Logger.d(
                                TAG,
                                "playCloudVideo=curPlayTime:$curPlayTime--endTime:" + recordTimeList[curPlayIndex].endTime + "--curPlayIndex:" + curPlayIndex
                            )
                            // A piece counts as finished once the position is within one second of
                            // its end. Example: piece end 1000 and curPlayTime 999 give 999 − 1000
                            // = −1, which passes. The next piece then starts with isEventPlay
                            // false, unless this is the last piece or download mode is on, in
                            // which case loading state 8 is shown.
                            if (curPlayTime - recordTimeList[curPlayIndex].endTime >= -1) {
                                if (curPlayIndex + 1 < recordTimeList.size && !binding.ivDownBtn.isSelected) {
                                    binding.vCloudCamera.setLoadingState(0)
                                    setCamStatus(isOnline = false, downStatus = false)
                                    playCloudVideo(
                                        recordTimeList[curPlayIndex + 1].startTime,
                                        recordTimeList[curPlayIndex + 1].endTime,
                                        false
                                    )
                                } else {
                                    binding.vCloudCamera.setLoadingState(8)
                                    setCamStatus(isOnline = false, downStatus = false)
                                }
                            } else {
                                // While still inside the piece, the event list follows the
                                // timeline cursor, converted back to seconds.
                                setEventListPosition((binding.vTimeline.getCurrentTimeInMillisecond() / 1000).toInt())
                            }
                        }
                    }

                })
        }
        getCloudDayList()
    }

    /**
     * Pairs with onStop: only a playback that onStop toggled is toggled back here.
     */
    override fun onRestart() {
        super.onRestart()
        if (isBackGround) {
            Logger.d(TAG, "涂鸦云存储----onRestart")
            isBackGround = false
            setPlayOrPause()
        }
    }

    /**
     * The pause button is unselected while playing, because updatePauseView sets it selected for
     * paused. So only a running playback is toggled when the screen goes to the background.
     */
    override fun onStop() {
        Logger.d(TAG, "涂鸦云存储----onStop")
        super.onStop()
        if (!binding.ivPlayPause.isSelected) {
            Logger.d(TAG, "涂鸦云存储----onStop--发执行")
            isBackGround = true
            setPlayOrPause()
        }
    }


    /**
     * Back first leaves fullscreen. When TyCamManager reports status 2, the toast is shown and the
     * screen stays, the same rule as the top-bar back button.
     */
    override fun onBackPressed() {
        when {
            isFullScreen -> {
                setFullView()
            }
            TyCamManager.getCurCamStatus() == 2 -> showToast(DeviceApp.instance.getString(R.string.cam_stop_video_tip))
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * The cloud camera is destroyed and then deinitialised. TyCamManager is a shared object, so
     * its status is set back to 0, as initView also does on entry.
     */
    override fun onDestroy() {
        super.onDestroy()
        cloudCamera?.destroy()
        cloudCamera?.deinitCloudCamera()
        TyCamManager.setCurCamStatus(0)
    }

    /**
     * Builds the top bar by hand: a bold centred title, a back button and a hidden right text. It
     * then sizes the video area and wires the controls, the timeline listeners, the calendar, the
     * rate dialog and the event list.
     */
    private fun initView() {
        val qblTitle = binding.qblTitle
        val title: String? = getString(R.string.cam_cloud_video)
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // The title is one line, ellipsized at 60% of the screen width, for example 648 px on a
        // 1080 px screen.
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
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        qblTitle.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // The colour comes from another library's resource class; any exception here is printed
        // and setup goes on.
        try {
            qblTitle.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        appbar = QMUITopBarWrapper(backButton, titleView, rightTextView, qblTitle)

        // 5MP cameras use a 16:10 picture, the others 16:9
        val physicalDevice = DeviceUtil.getPhysicalDevice(curCameraId)
        // Width matches the parent and height 0 lets ConstraintLayout derive the height from the
        // ratio. For example, 1080 px wide gives 675 px at 16:10 and 607 px at 16:9.
        val cameraParams = binding.vCloudCamera.layoutParams as ConstraintLayout.LayoutParams
        cameraParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        cameraParams.height = 0
        if (physicalDevice.devType == DeviceType.WoCamKvs5mp.code) {
            cameraParams.dimensionRatio = "h,16:10"
        } else {
            cameraParams.dimensionRatio = "h,16:9"
        }
        binding.vCloudCamera.layoutParams = cameraParams

        appbar.leftImageView.setOnClickListener {
            when {
                TyCamManager.getCurCamStatus() == 2 -> showToast(DeviceApp.instance.getString(R.string.cam_stop_video_tip))
                else -> finish()
            }
        }
        // Entry state: TyCamManager status 0 and every playback control disabled at alpha 0.4
        // until a piece starts.
        TyCamManager.setCurCamStatus(0)
        setCamStatus(false, false)

        binding.ivPlayPause.setOnClickListener {
            // When ShareCamUtil.checkClickTip returns true the click is dropped; the same guard
            // sits on the mute, download, date and rate controls.
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            setPlayOrPause()
        }
        binding.ivShortCut.setOnClickListener {
            // Snapshot and recording run only after ShareCamUtil.checkStoragePermission returns
            // true.
            if (ShareCamUtil.checkStoragePermission(this))
                CamCloudPlayManager.setShortCut(curCameraId)
        }
        binding.ivVideoBtn.setOnClickListener {
            if (ShareCamUtil.checkStoragePermission(this)) {
                // status is the recording state before the click and playStatus the paused state.
                // When paused, playBackStartOrPause is called with that state before recording is
                // toggled. Starting a recording locks the button at alpha 0.4 for 3000 ms; the
                // type 5 LiveData branch applies the same lock.
                val status = binding.ivVideoBtn.isSelected
                val playStatus = binding.ivPlayPause.isSelected
                if (playStatus)
                    CamCloudPlayManager.playBackStartOrPause(
                        playStatus,
                        binding.ivPlayPause
                    )
                CamCloudPlayManager.setVideoRecord(
                    this,
                    curCameraId,
                    status,
                    binding.ivVideoBtn
                )
                if (!status) {
                    binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_stop)
                    binding.ivVideoBtn.alpha = 0.4f
                    binding.ivVideoBtn.isEnabled = false
                    binding.ivVideoBtn.postDelayed({
                        binding.ivVideoBtn.alpha = 1f
                        binding.ivVideoBtn.isEnabled = true
                    }, 3000)
                }
            }
        }

        // Mute starts selected. A click sends 1 while unselected and 0 while selected. Each
        // successful play start sends the button's state again when it differs from
        // CamCloudPlayManager.getMute().
        binding.ivPlayBackMute.isSelected = true
        binding.ivPlayBackMute.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            CamCloudPlayManager.muteClick(
                curCameraId,
                if (!binding.ivPlayBackMute.isSelected) 1 else 0
            )
        }

        // The timeline is drawn in the camera's time zone from ShareCamUtil.getTyTimeZone. Its
        // select area stays hidden until setDownStatus turns it on.
        binding.vTimeline.setTimeZone(TimeZone.getTimeZone(ShareCamUtil.getTyTimeZone(curCameraId)))
        binding.vTimeline.showSelectTimeArea(false)
        binding.vTimeline.setSelectTimeAreaRange(0, 600)
        binding.vTimeline.setOnSelectedTimeListener(object : OnCusSelectedTimeListener {
            // The dragged range is kept for startDownCam and shown as H:M:S. These values are
            // formatted as given, unlike onBarMove below, which divides by 1000 first.
            override fun onDragging(startTime: Long, endTime: Long) {
                selectStartTime = startTime
                selectEndTime = endTime
                binding.tvDownStartTime.text = DateUtils.timeStampToHMS("$selectStartTime", null)
                binding.tvDownEndTime.text = DateUtils.timeStampToHMS("$selectEndTime", null)
            }
        })
        binding.ivDownBtn.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            setDownStatus()
        }

        // The download confirm stays disabled until stopPlayBack succeeds after entering download
        // mode.
        binding.tvDownCam.isEnabled = false
        binding.tvDownCam.setOnClickListener { startDownCam() }


        binding.vTimeline.setOnBarMoveListener(object : OnCusBarMoveListener {
            override fun onBarActionDown() {
                Logger.d(TAG, "setOnBarMoveListener=onBarActionDown")
            }

            // curTime here is in milliseconds, so it is divided by 1000 before formatting; the
            // label fades in on each move.
            override fun onBarMove(topTime: Long, bottomTime: Long, curTime: Long) {
                Logger.d(TAG, "setOnBarMoveListener=onBarMove")
                binding.tvCenterTime.text = DateUtils.timeStampToHMS("${(curTime / 1000)}", null)
                ShareCamUtil.startAlphaIntAnim(binding.tvCenterTime)
            }

            // A −1 time leaves the label as it is. The label fades out 3000 ms later, and both
            // timelines may query data again without asking for new video data.
            override fun onSelectTimeMoveFinish(curTime: Long) {
                if (curTime != -1L)
                    binding.tvCenterTime.text =
                        DateUtils.timeStampToHMS("${(curTime)}", null)
                binding.tvCenterTime.postDelayed({
                    ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
                }, 3000)
                binding.vTimeline.setCanQueryData()
                binding.vTimeline.setQueryNewVideoData(false)
                binding.vCloudCamera.binding.vFullTimeline.setCanQueryData()
                binding.vCloudCamera.binding.vFullTimeline.setQueryNewVideoData(false)
            }

            // Whether playback restarts after the main bar is moved is decided in barMoveFinish.
            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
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



        playbackDateList = ArrayList()
        camEventDateView = CamEventDateView(this)
        // Only days carrying a scheme react, which are the days setAllMarkDate marked from the
        // cloud list.
        camEventDateView.setSelectMonthCallBack(object :
            CamEventDateView.SelectMonthCallBack {
            override fun onDateSelect(calendar: Calendar) {
                if (calendar.hasScheme()) {
                    camEventDateView.closeDate()
                    curDateTime.setYear(calendar.year)
                    curDateTime.setMonth(calendar.month)
                    curDateTime.setDay(calendar.day)

                    // The matching day loads its events at once and its time pieces 200 ms later,
                    // both bounded by the day's start and end seconds. Controls are disabled and
                    // state 0 shown until play starts.
                    cloudDayList?.let { list ->
                        for (cloudDayBean in list) {
                            if (cloudDayBean.year.toInt() == curDateTime.getYear()
                                && cloudDayBean.month.toInt() == curDateTime.getMonth()
                                && cloudDayBean.day.toInt() == curDateTime.getDay()
                            ) {
                                binding.vCloudCamera.setLoadingState(0)
                                setCamStatus(isOnline = false, downStatus = false)
                                getMotionListByDay(
                                    curCameraId,
                                    cloudDayBean.currentStartDayTime.toString(),
                                    cloudDayBean.currentDayEndTime.toString(),
                                    0,
                                    -1
                                )
                                binding.ivVideoBtn.postDelayed(
                                    {
                                        getTimeSliceByCurDay(
                                            cloudDayBean.currentStartDayTime,
                                            cloudDayBean.currentDayEndTime
                                        )
                                    },
                                    200
                                )
                            }
                        }
                    }
                    // The label shows the today text when both the day of year and the year match
                    // now; otherwise it shows year/month/day without zero padding.
                    val calendarOld = java.util.Calendar.getInstance()
                    val today = calendarOld[java.util.Calendar.DAY_OF_YEAR]
                    val thisYear = calendarOld[java.util.Calendar.YEAR]
                    calendarOld.timeInMillis = calendar.timeInMillis
                    val selectDay = calendarOld[java.util.Calendar.DAY_OF_YEAR]
                    if (today == selectDay && thisYear == calendarOld[java.util.Calendar.YEAR]) {
                        binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
                    } else {
                        binding.tvMenuDate.text =
                            curDateTime.getYear()
                                .toString() + "/" + curDateTime.getMonth() + "/" + curDateTime.getDay()
                    }

                }
            }

            // Month changes need no action here.
            override fun onMonthChange(year: Int, month: Int) {
            }
        })
        binding.tvMenuDate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // The selected state of the date menu tells whether the calendar is open.
            if (binding.tvMenuDate.isSelected) {
                camEventDateView.closeDate()
            } else {
                camEventDateView.openDate(binding.clTitleMenu, binding.vGrayBg, binding.tvMenuDate)
            }
        }


        binding.ivFullView.setOnClickListener {
            setFullView()
        }

        binding.ivTipClose.setOnClickListener {
            binding.clTipPart.visibility = View.GONE
            showTipStr = false
        }
        // The rate dialog and the event list are set up last; initCamEvent creates tyEventAdapter,
        // which the day and event callbacks use.
        initRateDialog()
        initCamEvent()
    }

    /**
     * Passes the pause button's current selected state, and the button itself, to
     * CamCloudPlayManager. barMoveFinish, the event callback and getTimeSliceByCurDay call
     * updatePauseView(false) right before it, so in those paths the manager gets false.
     */
    private fun setPlayOrPause() {
        val status = binding.ivPlayPause.isSelected
        CamCloudPlayManager.playBackStartOrPause(
            status,
            binding.ivPlayPause
        )
    }

    /**
     * Both timelines take milliseconds, so callers pass seconds × 1000.
     */
    private fun setCurrentProgress(timeStamp: Long) {
        binding.vTimeline.setCurrentTimeInMillisecond(timeStamp)
        binding.vCloudCamera.binding.vFullTimeline.setCurrentTimeInMillisecond(timeStamp)
    }

    /**
     * The three values are used as seconds: currentTime becomes the play start and endTime the
     * play end, while −1 marks a missing value. Both timelines are released for querying before
     * playback is decided.
     */
    private fun barMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
        Logger.d(TAG, "setOnBarMoveListener=onBarMoveFinish-startTime=$startTime-endTime=$endTime")
        if (currentTime != -1L)
            binding.tvCenterTime.text = DateUtils.timeStampToHMS("${currentTime}", null)
        binding.tvCenterTime.postDelayed({
            ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
        }, 3000)
        binding.vTimeline.setCanQueryData()
        binding.vTimeline.setQueryNewVideoData(false)
        binding.vCloudCamera.binding.vFullTimeline.setCanQueryData()
        binding.vCloudCamera.binding.vFullTimeline.setQueryNewVideoData(false)
        // There are three outcomes. If both bounds are −1 and a cursor exists, playback pauses,
        // state 9 is shown and the event selection is cleared. Any other −1, or download mode,
        // shows state 8 without playing. Otherwise play restarts from the cursor; for example, end
        // 200 and cursor 150 play 150 to 200.
        if (startTime == -1L || endTime == -1L || binding.ivDownBtn.isSelected) {
            if (startTime == -1L && endTime == -1L && currentTime != -1L) {
                updatePauseView(false)
                setPlayOrPause()
                binding.vCloudCamera.setLoadingState(9)
                setCamStatus(isOnline = false, downStatus = false)
                CamCloudPlayManager.clearEventSelect(this)
            } else {
                binding.vCloudCamera.setLoadingState(8)
                setCamStatus(isOnline = false, downStatus = false)
            }
        } else {
            binding.vCloudCamera.setLoadingState(0)
            setCamStatus(isOnline = false, downStatus = false)
            playCloudVideo(currentTime.toInt(), endTime.toInt(), false)
        }
    }

    /**
     * Vertical event list with the default item animator; the adapter gets cloudKey and load state
     * 1005.
     */
    private fun initCamEvent() {
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvCamEventList.layoutManager = layoutManager
        binding.rvCamEventList.itemAnimator = DefaultItemAnimator()
        tyEventAdapter = CamCloudEventAdapter(cloudKey)
        tyEventAdapter.loadState = 1005
        binding.rvCamEventList.adapter = tyEventAdapter
        tyEventAdapter.setEventSelectListener(object : CamCloudEventAdapter.EventSelectListener {
            // Event times are seconds; the piece holding the event start is looked up in
            // milliseconds in recordTimeList. With no such piece, playback pauses, state 9 is
            // shown and the cursor moves to the event. Otherwise the start is clamped into the
            // piece: with a piece 100–200, an event at 90 plays from 100 and one at 250 from 199.
            // Play runs with isEventPlay true.
            override fun onEventSelect(dateBean: TimeRangeBean, position: Int) {
                setCamStatus(isOnline = false, downStatus = false)
                val index = PlayBackManager.getMessageToVideClipIndex(
                    dateBean.startTime.toLong() * 1000, recordTimeList
                )
                if(index==-1){
                    updatePauseView(false)
                    setPlayOrPause()
                    binding.vCloudCamera.setLoadingState(9)
                    setCurrentProgress(dateBean.startTime.toLong() * 1000)
                }else{
                    binding.vCloudCamera.setLoadingState(0)
                    var startTime = dateBean.startTime
                    startTime = if (startTime< recordTimeList[index].startTime) recordTimeList[index].startTime else startTime
                    startTime = if (startTime> recordTimeList[index].endTime) recordTimeList[index].endTime -1 else startTime
                    playCloudVideo(startTime, dateBean.endTime,true)
                }
            }
        })
        binding.rvCamEventList.setEmptyView(binding.tvEventEmpty)
    }


    /**
     * Download mode is toggled here. Entering it stops playback and locks the date menu and the
     * event list. Leaving it resumes from the cursor to the end of the clip under the cursor.
     */
    private fun setDownStatus() {
        // The button is flipped first, so every branch below reads the new mode.
        binding.ivDownBtn.isSelected = !binding.ivDownBtn.isSelected
        val downStatus = binding.ivDownBtn.isSelected
        binding.tvDownCam.visibility = if (downStatus) View.VISIBLE else View.GONE
        binding.clDownTime.visibility = if (downStatus) View.VISIBLE else View.GONE
        binding.vTimeline.showSelectTimeArea(downStatus)
        updatePauseView(false)
        // Entering gives (false, true): every control is disabled except the download button,
        // which setCamStatus keeps enabled while it is selected. Leaving enables the controls,
        // then disables them again below until the restarted play succeeds.
        setCamStatus(!downStatus, true)
        if (downStatus) {
            binding.tvMenuDate.isEnabled = false
            binding.tvMenuDate.alpha = 0.4f
            // In download mode the event list is invisible and the date menu is disabled at alpha
            // 0.4; checkIfEmpty is called after each visibility change.
            binding.rvCamEventList.visibility = View.INVISIBLE
            binding.rvCamEventList.checkIfEmpty()
        } else {
            binding.tvMenuDate.isEnabled = true
            binding.tvMenuDate.alpha = 1f
            binding.rvCamEventList.visibility = View.VISIBLE
            binding.rvCamEventList.checkIfEmpty()
        }
        if (downStatus) {
            stopPlayBack()
        } else {
            binding.vCloudCamera.setLoadingState(0)
            setCamStatus(isOnline = false, downStatus = false)
            val cursorIndex = PlayBackManager.getMessageToVideClipIndex(
                binding.vTimeline.getCurrentTimeInMillisecond(), recordTimeList
            )
            // With the cursor outside every piece, state 9 is shown and nothing plays.
            if (cursorIndex == -1) {
                binding.vCloudCamera.setLoadingState(9)
            } else {
                playCloudVideo(
                    (binding.vTimeline.getCurrentTimeInMillisecond() / 1000).toInt(),
                    recordTimeList[cursorIndex].endTime,
                    false
                )
            }

        }
    }

    /**
     * playBackTime is read here in seconds. The view callback is set before createVideoView so
     * that onCreated can bind the new view to the cloud camera. The cloud device is created in the
     * app cache directory, and the service status answer is ignored.
     */
    private fun initData() {
        playBackTime = intent.getLongExtra("playBackTime", 0)
        binding.vCloudCamera.setCurCameraId(curCameraId)
        cloudCamera = TuyaIPCSdk.getCloud()?.createCloudCamera()
        // Without a cloud camera the screen closes before anything here uses it; setup still goes
        // on to initLiveData.
        if (cloudCamera == null) {
            finish()
            return
        }
        binding.vCloudCamera.binding.tcvCamera.setViewCallback(object : AbsVideoViewCallback() {
            override fun videoViewClick() {
                binding.vCloudCamera.setMenuAnimShow()
            }

            override fun onCreated(o: Any?) {
                super.onCreated(o)
                if (o is IRegistorIOTCListener) {
                    cloudCamera?.generateCloudCameraView(o)
                }
            }
        })
        binding.vCloudCamera.binding.tcvCamera.createVideoView(curCameraId)
        cloudCamera?.createCloudDevice(application.cacheDir.path, curCameraId)
        cloudCamera?.queryCloudServiceStatus(curCameraId, object : ITuyaResultCallback<CloudStatusBean> {
            override fun onSuccess(result: CloudStatusBean?) {
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
            }
        })

        // setCloudCam takes a non-null camera, which the check above ensures.
        CamCloudPlayManager.setCloudCam(cloudCamera!!)
    }

    /**
     * Mirrors CamCloudPlayManager updates onto the buttons while the activity is at least started,
     * as LiveData observes with this as owner. status is cast by type: Boolean for 0, 2 and 5, Int
     * for 24. A value of another type there throws ClassCastException.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD", CamUpdateType::class.java)
            .observe(this) {
                when (it.updateType) {
                    0 -> {
                        // Type 0 sets the mute button, type 2 the pause button.
                        binding.ivPlayBackMute.isSelected = it.status as Boolean
                    }
                    2 -> {
                        binding.ivPlayPause.isSelected = it.status as Boolean
                    }
                    // Type 5 is the recording state. Starting swaps to the stop icon with the 3000
                    // ms lock, while stopping restores the white icon. Both cases update the
                    // dimming here and in the video view.
                    5 -> {
                        binding.ivVideoBtn.isSelected = it.status as Boolean
                        if (it.status as Boolean) {
                            binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_stop)
                            binding.ivVideoBtn.alpha = 0.4f
                            binding.ivVideoBtn.isEnabled = false
                            binding.ivVideoBtn.postDelayed({
                                binding.ivVideoBtn.alpha = 1f
                                binding.ivVideoBtn.isEnabled = true
                            }, 3000)
                        } else {
                            binding.ivVideoBtn.setImageResource(R.mipmap.cam_video_white)
                        }
                        updateVideoStatus(it.status as Boolean)
                        binding.vCloudCamera.updateVideoStatus(it.status as Boolean)
                    }
                    24 -> {
                        // Type 24 maps the rate code to the label: 0 → 0.5x, 1 → 1.0x, 3 → 2.0x,
                        // and any other code, 2 included, → 1.0x.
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
            }

    }

    /**
     * Fetches the days with recordings and targets the last listed day, or the day whose start and
     * end seconds contain playBackTime, bounds included. Example: days 1000–1999 and 2000–2999
     * with playBackTime 2500 pick index 1. When no day contains it, state 7 is shown, the label
     * moves to playBackTime's date, playBackTime is cleared and nothing plays. All days are marked
     * in the calendar in both cases.
     */
    private fun getCloudDayList() {
        cloudCamera?.getCloudDays(curCameraId, object : ITuyaResultCallback<List<CloudDayBean>> {
            override fun onSuccess(result: List<CloudDayBean>) {
                cloudDayList = result
                // An empty list shows state 7 and refreshes the adapter; cloudDayList is still set
                // to it.
                if (result.isEmpty()) {
                    hideLoading()
                    binding.vCloudCamera.setLoadingState(7)
                    tyEventAdapter.notifyDataSetChanged()
                } else {
                    var targetDayIndex = result.size - 1
                    if (playBackTime != 0L) {
                        var isSelectDay = false
                        for (i in result.indices) {
                            val cloudDayBean = result[i]
                            if (playBackTime >= cloudDayBean.currentStartDayTime && playBackTime <= cloudDayBean.currentDayEndTime) {
                                targetDayIndex = i
                                isSelectDay = true
                                break
                            }
                        }
                        if (isSelectDay) {
                            showViewList(result, targetDayIndex)
                            updateDateTime(result[targetDayIndex].currentStartDayTime)
                        } else {
                            hideLoading()
                            binding.vCloudCamera.setLoadingState(7)
                            updateDateTime(playBackTime)
                            playBackTime = 0L
                        }
                    } else {
                        showViewList(result, targetDayIndex)
                        updateDateTime(result[targetDayIndex].currentStartDayTime)
                    }
                    setAllMarkDate(result)
                }
            }

            // Errors end the loading and show state 1; nothing is retried here.
            override fun onError(errorCode: String, errorMessage: String) {
                Logger.d(TAG, "getCloudDayList=状态值: $errorCode")
                runOnUiThread {
                    hideLoading()
                    binding.vCloudCamera.setLoadingState(1)
                }
            }

        })
    }

    /**
     * Adds one CamDateMarkInfo per day, built from the day's start seconds in the device's default
     * time zone. Calendar months are 0-based, hence the + 1.
     */
    private fun setAllMarkDate(result: List<CloudDayBean>) {
        for (cloudDayBean in result) {
            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = cloudDayBean.currentStartDayTime * 1000
            val year = calendar[java.util.Calendar.YEAR]
            val month = calendar[java.util.Calendar.MONTH] + 1
            val day = calendar[java.util.Calendar.DAY_OF_MONTH]
            val camDateMarkInfo = CamDateMarkInfo()
            camDateMarkInfo.year = year
            camDateMarkInfo.month = month
            camDateMarkInfo.dayList.add(day)
            camEventDateView.setAllMarkDate(camDateMarkInfo)
        }
    }

    /**
     * Takes seconds. Fills curDateTime with a 1-based month and sets the label to the today text
     * when year and day of year match now, else to year/month/day.
     */
    private fun updateDateTime(dateTimeLong: Long) {
        val calendar = java.util.Calendar.getInstance()
        calendar.timeInMillis = dateTimeLong * 1000
        curDateTime.setYear(calendar[java.util.Calendar.YEAR])
        curDateTime.setMonth(calendar[java.util.Calendar.MONTH] + 1)
        curDateTime.setDay(calendar[java.util.Calendar.DAY_OF_MONTH])
        val calendarNow = java.util.Calendar.getInstance()
        val todayDay = calendarNow[java.util.Calendar.DAY_OF_YEAR]
        val selectDay = calendar[java.util.Calendar.DAY_OF_YEAR]
        if (todayDay == selectDay && calendarNow[java.util.Calendar.YEAR] == calendar[java.util.Calendar.YEAR]) {
            binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
        } else {
            binding.tvMenuDate.text =
                curDateTime.getYear()
                    .toString() + "/" + curDateTime.getMonth() + "/" + curDateTime.getDay()
        }
    }

    /**
     * The event query runs now and the time-piece query 200 ms later, posted on ivVideoBtn;
     * curIndex must be a valid index of result.
     */
    private fun showViewList(result: List<CloudDayBean>, curIndex: Int) {
        getMotionListByDay(
            curCameraId,
            result[curIndex].currentStartDayTime.toString(),
            result[curIndex].currentDayEndTime.toString(),
            0,
            -1
        )
        binding.ivVideoBtn.postDelayed(
            {
                getTimeSliceByCurDay(
                    result[curIndex].currentStartDayTime,
                    result[curIndex].currentDayEndTime
                )
            },
            200
        )

    }

    /**
     * timeGT and timeLT are decimal seconds strings parsed to Long, so other text throws
     * NumberFormatException; callers pass offset 0 and limit −1. The spinner replaces the list
     * until the answer. Results reach the adapter reversed, and a null result keeps the previous
     * events.
     */
    fun getMotionListByDay(
        devId: String,
        timeGT: String,
        timeLT: String,
        offset: Int,
        limit: Int
    ) {
        binding.pbEventLoading.visibility = View.VISIBLE
        binding.rvCamEventList.visibility = View.INVISIBLE
        cloudCamera?.getMotionDetectionInfo(
            devId,
            timeGT.toLong(),
            timeLT.toLong(),
            offset,
            limit,
            object : ITuyaResultCallback<List<TimeRangeBean>> {
                override fun onSuccess(result: List<TimeRangeBean>?) {
                    binding.pbEventLoading.visibility = View.GONE
                    binding.rvCamEventList.visibility = View.VISIBLE
                    if (result != null) {
                        tyEventAdapter.setData(result.reversed())
                    }
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    runOnUiThread {
                        binding.pbEventLoading.visibility = View.GONE
                        binding.rvCamEventList.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Rate code last chosen, default 1. playCloudVideo reapplies it on each successful start, so
     * every new piece keeps the speed.
     */
    private var curRate: Int = 1
    private lateinit var camRateDialog: CamRateDialog
    private fun initRateDialog() {
        camRateDialog = CamRateDialog(this)
        camRateDialog.setRateMode(true)
        binding.vCloudCamera.setRateMode(true)
        // Picking a rate closes the dialog and sends the code to CamCloudPlayManager.
        camRateDialog.setCallback {
            camRateDialog.dismiss()
            setPlayCloudSpeed(it)
        }
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // The dialog is placed below the status bar, the title bar and the date menu by
            // summing their heights.
            camRateDialog.setMarginTop(
                BarUtils.getStatusBarHeight() +
                        binding.clTitleMenu.height +
                        binding.qblTitle.height
            )
            camRateDialog.showDialog()
        }

    }

    /**
     * The parameter shadows the field, hence this.curRate.
     */
    private fun setPlayCloudSpeed(curRate: Int) {
        this.curRate = curRate
        CamCloudPlayManager.setCloudSpeed(curRate)
    }

    /**
     * Marks the view paused and stops cloud playback. Only on success is the download confirm
     * enabled. On failure the view is unpaused, the confirm stays disabled and a retry toast is
     * shown.
     */
    private fun stopPlayBack() {
        showLoading(this)
        updatePauseView(true)
        cloudCamera?.stopPlayCloudVideo(object :
            OperationDelegateCallBack {
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                runOnUiThread {
                    hideLoading()
                    updatePauseView(false)
                    binding.tvDownCam.isEnabled = false
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }

            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                runOnUiThread {
                    hideLoading()
                    binding.tvDownCam.isEnabled = true
                }
            }

        })

    }

    /**
     * Fetches the day's time pieces and turns each one into a CusTimeBean for the main timeline
     * and a TimeBean for the fullscreen one, keeping the SDK order. The local recordTimeList
     * shadows the field, which is replaced through the this@ label. Both timelines are set to the
     * first piece's end in milliseconds before play starts.
     */
    private fun getTimeSliceByCurDay(startTime: Long, endTime: Long) {
        cloudCamera?.apply {
            getTimeLineInfo(
                curCameraId,
                startTime,
                endTime,
                object : ITuyaResultCallback<List<TimePieceBean>> {
                    override fun onSuccess(timePieceBeans: List<TimePieceBean>) {
                        if (timePieceBeans.isNotEmpty()) {
                            playbackDateList.clear()
                            playbackDateList.addAll(timePieceBeans)
                            val recordTimeList = mutableListOf<CusTimeBean>()
                            val videoTimeList = mutableListOf<TimeBean>()
                            for (timePieceBean in timePieceBeans) {
                                val cusTimeBean = CusTimeBean()
                                cusTimeBean.startTime = timePieceBean.startTime
                                cusTimeBean.endTime = timePieceBean.endTime
                                recordTimeList.add(cusTimeBean)
                                val timeBean = TimeBean()
                                timeBean.setStartTime(timePieceBean.startTime)
                                timeBean.setEndTime(timePieceBean.endTime)
                                videoTimeList.add(timeBean)
                            }
                            binding.vTimeline.setCurrentTimeConfig(timePieceBeans.first().endTime * 1000L)
                            binding.vTimeline.setRecordDataExistTimeClipsList(recordTimeList)
                            this@CamCloudPlayBackActivity.recordTimeList.clear()
                            this@CamCloudPlayBackActivity.recordTimeList.addAll(recordTimeList)

                            binding.vCloudCamera.binding.vFullTimeline.setCurrentTimeConfig(timePieceBeans.first().endTime * 1000L)
                            binding.vCloudCamera.binding.vFullTimeline.setRecordDataExistTimeClipsList(
                                videoTimeList
                            )
                            binding.vCloudCamera.setTimeLineColor(binding.vTimeline.height.toFloat())
                            // Without playBackTime, the last piece plays from its start. With it,
                            // the piece containing playBackTime × 1000 is looked up. Because
                            // recordTimeList was built in the same order, the index also selects
                            // the matching entry of timePieceBeans. Either way, playBackTime is
                            // cleared after use.
                            if (playBackTime == 0L) {
                                Logger.d(
                                    TAG,
                                    "开始播放---startTime=" + timePieceBeans.last().startTime + "----endTime=" + timePieceBeans.last().endTime
                                )
                                binding.vTimeline.setCurrentTimeConfig(timePieceBeans.first().endTime * 1000L)

                                binding.vCloudCamera.binding.vFullTimeline.setCurrentTimeConfig(
                                    timePieceBeans.first().endTime * 1000L
                                )
                                runOnUiThread {
                                    playCloudVideo(
                                        timePieceBeans.last().startTime,
                                        timePieceBeans.last().endTime,
                                        false
                                    )
                                }

                            } else {
                                val index = PlayBackManager.getMessageToVideClipIndex(
                                    playBackTime * 1000,
                                    recordTimeList
                                )
                                // The requested moment lies outside every piece, so playback
                                // pauses, state 9 is shown and the cursor is placed on that
                                // moment.
                                if(index==-1){
                                    updatePauseView(false)
                                    setPlayOrPause()
                                    binding.vCloudCamera.setLoadingState(9)
                                    setCurrentProgress(playBackTime * 1000)
                                    playBackTime = 0L
                                }else{
                                    Logger.d(TAG, "开始播放---startTime=" + timePieceBeans[index].startTime + "----endTime=" + timePieceBeans[index].endTime)
                                    playCloudVideo(timePieceBeans[index].startTime, timePieceBeans[index].endTime,false)
                                    playBackTime = 0L
                                }
                            }



                        } else {
                            // A day without pieces clears recordTimeList and both timelines,
                            // pauses and shows state 7.
                            hideLoading()
                            updatePauseView(false)
                            setPlayOrPause()
                            this@CamCloudPlayBackActivity.recordTimeList.clear()
                            binding.vTimeline.setRecordDataExistTimeClipsList(mutableListOf<CusTimeBean>())
                            binding.vCloudCamera.binding.vFullTimeline.setRecordDataExistTimeClipsList(mutableListOf<TimeBean>())
                            binding.vCloudCamera.setLoadingState(7)
                        }
                    }

                    // Errors end the loading and show state 1.
                    override fun onError(errorCode: String, errorMessage: String) {
                        runOnUiThread {
                            hideLoading()
                            binding.vCloudCamera.setLoadingState(1)
                        }

                    }
                })
        }

    }

    /**
     * Times are seconds. With isEventPlay, curPlayIndex becomes the piece whose start is nearest
     * startTime, ties going to the later piece; the search starts from a limit equal to startTime
     * itself. Example: starts 100, 300 and 500 with startTime 320 give distances 220, 20 and 180,
     * so index 1. The end is then stretched to that piece's end when it is not before startTime.
     */
    fun playCloudVideo(startTime: Int, endTime: Int, isEventPlay: Boolean = false) {
        var temEndTime = endTime
        if(isEventPlay){
            var position = startTime
            recordTimeList.forEachIndexed { index, item ->
                val abs = abs(startTime - item.startTime)
                if (abs <= position) {
                    curPlayIndex = index
                    position = abs
                }
            }
            if(recordTimeList[curPlayIndex].endTime>=startTime){
                temEndTime = recordTimeList[curPlayIndex].endTime
            }
        }else{
            // Without isEventPlay, curPlayIndex becomes the last piece holding both times, with
            // one second of slack at the end, and keeps its old value when none does. Example:
            // piece 300–400 matches start 350 with end 400 or 401, but not 402.
            recordTimeList.forEachIndexed { index, item ->
                if (startTime >= item.startTime && endTime <= item.endTime+1) {
                    curPlayIndex = index
                }
            }
        }
        hideLoading()
        Logger.d(TAG, "playCloudVideo-curPlayIndex=$curPlayIndex")
        Logger.d(TAG, "playCloudVideo-startTime=$startTime")
        Logger.d(TAG, "playCloudVideo-endTime=" + recordTimeList[curPlayIndex].endTime)
        // The view shows paused until the start callback reports success.
        updatePauseView(true)
        if (binding.vTimeline.visibility == View.VISIBLE)
            binding.vTimeline.setCurrentTimeInMillisecond(startTime * 1000L)
        if (binding.vCloudCamera.binding.vFullTimeline.visibility == View.VISIBLE)
            binding.vCloudCamera.binding.vFullTimeline.setCurrentTimeInMillisecond(startTime * 1000L)
        // The event list is moved to startTime before the request is sent.
        setEventListPosition(startTime)
        // The first callback answers the start of playback and the second the end of the requested
        // range; temEndTime is the end that is sent.
        cloudCamera?.playCloudDataWithStartTime(startTime.toLong(), temEndTime,isEventPlay, object : OperationCallBack {
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                Logger.d(TAG, "playCloudVideo-开始失败")
                runOnUiThread {
                    binding.vCloudCamera.setLoadingState(1)
                    // On a failed start, state 1 and a retry toast are shown and the view stays
                    // paused.
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }

            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                runOnUiThread {
                    Logger.d(TAG, "playCloudVideo-开始播放")
                    // On start, state 2 is shown, the view is unpaused, all controls are enabled
                    // and the mute state is re-synced. The mobile-data tip appears only off Wi-Fi,
                    // when not closed and not in fullscreen, and the chosen rate is reapplied.
                    binding.vCloudCamera.setLoadingState(2)
                    updatePauseView(false)
                    setCamStatus(isOnline = true,downStatus = true)
                    val muteStatus = if (binding.ivPlayBackMute.isSelected) 1 else 0
                    if(muteStatus!= CamCloudPlayManager.getMute()){
                        CamCloudPlayManager.muteClick(curCameraId, muteStatus)
                    }
                    if (!NetUtils.isWifi(this@CamCloudPlayBackActivity) && showTipStr && !isFullScreen) {
                        binding.clTipPart.visibility = View.VISIBLE
                    } else {
                        binding.clTipPart.visibility = View.GONE
                    }
                    setPlayCloudSpeed(curRate)
                }
            }
        }, object : OperationCallBack {
            // A failed end report is only logged; no next piece is started.
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                Logger.d(TAG, "playCloudVideo-播放完成失败")
            }

            override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                runOnUiThread {
                    Logger.d(TAG, "playCloudVideo-播放完成")
                    // Moves to the next piece with isEventPlay true, so that piece is found again
                    // by nearest start. This also requires the video view's curCamStatus to be
                    // non-zero. The frame listener has its own end check, so either path can start
                    // the next piece.
                    if (curPlayIndex + 1 < recordTimeList.size && !binding.ivDownBtn.isSelected && binding.vCloudCamera.curCamStatus != 0) {
                        binding.vCloudCamera.setLoadingState(0)
                        setCamStatus(isOnline = false, downStatus = false)
                        playCloudVideo(
                            recordTimeList[curPlayIndex + 1].startTime,
                            recordTimeList[curPlayIndex + 1].endTime,
                            true
                        )
                    } else {
                        // The last piece, download mode or curCamStatus 0 ends at state 8.
                        binding.vCloudCamera.setLoadingState(8)
                        setCamStatus(isOnline = false, downStatus = false)
                    }

                }
            }
        })
    }

    /**
     * Takes seconds. Selects the event that CamCloudPlayManager.getCloseMessageIndex reports for
     * that time and scrolls to it. It returns early while the list scrolls, when there are no
     * events, or when that event is already selected.
     */
    private fun setEventListPosition(startTime: Int) {
        //滑动时不改变list位置
        if(binding.rvCamEventList.scrollState != RecyclerView.SCROLL_STATE_IDLE)return
        val camMessageList: List<TimeRangeBean> = tyEventAdapter.getEventList()
        if(camMessageList.isEmpty())return
        val closeMessageIndex = CamCloudPlayManager.getCloseMessageIndex(camMessageList,startTime)
        if(tyEventAdapter.curSelectItem== closeMessageIndex)return
        // Statuses are cleared at once, while the row refresh and the scroll are posted to the
        // list's message queue.
        for (camMessageBean in camMessageList) {
            camMessageBean.status = TimeRangeBean.STATUS.UN_SELECT
        }
        binding.rvCamEventList.post {
            // −1 means no event fits; the old row is refreshed and the selection cleared.
            if (closeMessageIndex == -1) {
                tyEventAdapter.notifyItemChanged(tyEventAdapter.curSelectItem)
                tyEventAdapter.curSelectItem = closeMessageIndex
            } else {
                camMessageList[closeMessageIndex].status = TimeRangeBean.STATUS.SELECT
                if (tyEventAdapter.curSelectItem >= 0) tyEventAdapter.notifyItemChanged(tyEventAdapter.curSelectItem)
                tyEventAdapter.notifyItemChanged(closeMessageIndex)
                tyEventAdapter.curSelectItem = closeMessageIndex

                // keep the selected event roughly centred in the list
                val layoutManager: LinearLayoutManager =
                    binding.rvCamEventList.layoutManager as LinearLayoutManager
                val firstView: View? = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
                val halfItemHeight = if (firstView != null) firstView.height / 2 else 0
                // Offset example: a list 1000 px tall and a first visible row 120 px tall give 500
                // − 60 − centerDp px from the top.
                layoutManager.scrollToPositionWithOffset(closeMessageIndex,binding.rvCamEventList.height/2 - halfItemHeight - CamConstants.centerDp)
            }
        }
    }

    /**
     * Downloads the range from onDragging into the camera's video folder, old or new path as
     * AlbumScannerUtil.isNewApi decides, named after the current milliseconds. Three callbacks
     * report the start, the progress and the end. On completion the file folder/name.mp4 is
     * announced to the album, and setDownStatus leaves download mode and restarts play at the
     * cursor.
     */
    private fun startDownCam() {
        showLoadingDialog()
        updatePauseView(true)
        var filePath = CamConstants.tyCamVideoPathOld + curCameraId
        if (AlbumScannerUtil.isNewApi()) {
            filePath = CamConstants.tyCamVideoPathNew + curCameraId
        }
        val downLoadFile = File(filePath)
        if (!downLoadFile.exists()) downLoadFile.mkdirs()
        val fileName = System.currentTimeMillis().toString() + ""
        cloudCamera?.apply {
            startCloudDataDownload(
                selectStartTime,
                selectEndTime,
                filePath,
                fileName,
                object : OperationCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?,
                        camera: Any?
                    ) {
                        Logger.d(TAG, "startDownCam-开始下载")
                    }

                    override fun onFailure(
                        sessionId: Int,
                        requestId: Int,
                        errCode: Int,
                        camera: Any?
                    ) {
                        runOnUiThread {
                            Logger.d(TAG, "startDownCam-开始下载失败")
                            // A start failure with code −20002 closes the dialog and shows its own
                            // toast; any other code calls setFail on the dialog.
                            if (errCode == -20002) {
                                loadingDialog?.dismiss()
                                showToast(DeviceApp.instance.getString(R.string.osc2k_event_download_no_tip))
                            } else {
                                loadingDialog?.setFail()
                            }

                        }
                    }
                },
                object : ProgressCallBack {
                    override fun onProgress(sessionId: Int, requestId: Int, pos: Int, camera: Any?) {
                        runOnUiThread {
                            Logger.d(TAG, "startDownCam-进度=$pos")
                            // pos is passed to the dialog as given.
                            loadingDialog?.setLoadingValue(pos)
                        }
                    }
                },
                object : OperationCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String?,
                        camera: Any?
                    ) {
                        runOnUiThread {
                            Logger.d(TAG, "startDownCam-下载完成")
                            loadingDialog?.setSuccess()
                            var rootPath: String = CamConstants.tyCamVideoPathOld + curCameraId
                            if (AlbumScannerUtil.isNewApi()) {
                                rootPath = CamConstants.tyCamVideoPathNew + curCameraId
                            }
                            // The path is rebuilt from the same isNewApi choice and the fileName
                            // captured when the download started.
                            val name = "$rootPath/$fileName.mp4"
                            AlbumScannerUtil(this@CamCloudPlayBackActivity)
                                .notifyAlbum(name, "video/mp4", true)
                            setDownStatus()
                        }
                    }

                    override fun onFailure(
                        sessionId: Int,
                        requestId: Int,
                        errCode: Int,
                        camera: Any?
                    ) {
                        runOnUiThread {
                            // A failed download leaves download mode on, so the confirm button is
                            // still there for another try.
                            Logger.d(TAG, "startDownCam-下载失败")
                            loadingDialog?.setFail()
                        }
                    }
                })
        }

    }

    /**
     * Closes any previous dialog and opens a new one at 0. Closing it asks for confirmation;
     * confirming dismisses both dialogs and stops the download, ignoring the answer. Any exception
     * while building is printed.
     */
    fun showLoadingDialog() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = DownProgressDialog(this)
            loadingDialog?.setLoadingValue(0)
            loadingDialog?.setLoadingCallBack(object : DownProgressDialog.LoadingCallBack {
                override fun closeDialog() {
                    val mIosTipDialog = IosTipDialog.Builder(this@CamCloudPlayBackActivity)
                        .setMessage(getString(R.string.cam_cancle_down_tip))
                        .setCanCancelOutside(false)
                        .setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                        .setEnsureText(DeviceApp.instance.getString(R.string.str_ok))
                        .setCancelCickListener {  dialog -> dialog.dismiss() }
                        .setEnsureClickListener {  dialog ->
                            dialog.dismiss()
                            loadingDialog?.dismiss()
                            cloudCamera?.stopCloudDataDownload(object : OperationCallBack {
                                override fun onSuccess(
                                    sessionId: Int,
                                    requestId: Int,
                                    data: String?,
                                    camera: Any?
                                ) {
                                }

                                override fun onFailure(
                                    sessionId: Int,
                                    requestId: Int,
                                    errCode: Int,
                                    camera: Any?
                                ) {
                                }
                            })
                        }
                        .build()
                    mIosTipDialog!!.show()
                }
            })
            loadingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entering fullscreen sets the fullscreen flag, turns to landscape, hides the navigation bar,
     * fits the video view and hides the title, date menu, control bar and tip. Leaving clears the
     * flag by masking it out of the window attributes, clears FLAG_LAYOUT_NO_LIMITS, returns to
     * portrait and restores the bars.
     */
    fun setFullView() {
        if (!isFullScreen) {
            isFullScreen = true
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            StatusBarUtil.hideBottomUIMenu(this)
            ShareCamUtil.padFullFit(this, binding.vCloudCamera)
            binding.qblTitle.visibility = View.GONE
            binding.clTitleMenu.visibility = View.GONE
            binding.clMenuPart.visibility = View.GONE
            binding.clTipPart.visibility = View.GONE
            binding.vCloudCamera.setIsFullMode(true)

        } else {
            isFullScreen = false
            val attrs = window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            StatusBarUtil.showBottomUIMenu(this)
            val layoutParams =
                binding.vCloudCamera.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = 0
            // Leaving fullscreen applies the same ratio as initView: 16:10 for 5MP cameras, 16:9
            // for the others. clTipPart is not restored here; the next play start decides it.
            layoutParams.dimensionRatio =
                if (DeviceUtil.getPhysicalDevice(curCameraId).devType == DeviceType.WoCamKvs5mp.code) "h,16:10" else "h,16:9"
            binding.vCloudCamera.layoutParams = layoutParams
            binding.qblTitle.visibility = View.VISIBLE
            binding.clTitleMenu.visibility = View.VISIBLE
            binding.clMenuPart.visibility = View.VISIBLE
            binding.vCloudCamera.setIsFullMode(false)
        }
    }

    /**
     * isOnline enables the six playback controls at alpha 1 or disables them at 0.4. The download
     * button stays enabled while download mode is on and otherwise follows downStatus. Example:
     * (false, false) disables everything, (true, true) enables everything, and (false, true)
     * leaves only download usable.
     */
    private fun setCamStatus(isOnline: Boolean, downStatus: Boolean) {
        if (isOnline) {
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
            binding.ivDownBtn.alpha = if (!downStatus) 0.4f else 1f
        }
    }

    /**
     * Changes alpha only, not the enabled state: 0.4 while recording and 1 otherwise, on pause,
     * download, mute, the date menu and rate.
     */
    fun updateVideoStatus(isVideoStatus: Boolean) {
        binding.ivPlayPause.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivDownBtn.alpha = if (isVideoStatus) 0.4f else 1f
        binding.ivPlayBackMute.alpha = if (isVideoStatus) 0.4f else 1f
        binding.tvMenuDate.alpha = if (isVideoStatus) 0.4f else 1f
        binding.tvCamRate.alpha = if (!isVideoStatus) 1f else 0.4f
    }


    /**
     * Keeps the small and the fullscreen pause buttons in the same state; selected means paused.
     */
    fun updatePauseView(isPause: Boolean) {
        binding.ivPlayPause.isSelected = isPause
        binding.vCloudCamera.binding.ivFullPause.isSelected = isPause
    }


}
