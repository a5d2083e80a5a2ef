/*
 * Plays back a camera's SD card recordings for one day, with a timeline, a day picker, an event
 * list and clip export. Setup builds the views, reads intent data and subscribes to bus updates;
 * the first onResume connects P2P if needed and calls getPlaybackData, which loads the day's
 * record slices and its alarm messages side by side. parsePlaybackData turns the slices into
 * recordTimeList, and curPlayIndex tracks which slice is playing. playbackVideo, the frame
 * callback, event taps, timeline drags and the export range all work from that list and index.
 * Frame callbacks move the timelines, keep the event list in step and start the next slice when
 * one ends. Export mode stops playback, lets the user pick a range on the timeline and downloads
 * it; leaving it resumes playback.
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.BarUtils
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.DownProgressDialog
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCamPlayBackBinding
import com.valvodor.device.impl.camshare.adapter.CamSdEventAdapter
import com.valvodor.device.impl.camshare.bean.CamDateInfo
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.bean.RecordInfoBean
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
import com.valvodor.device.repo.DeviceRepo
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore
import com.tuya.smart.android.camera.timeline.TimeBean
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 * Registered with ARouter under RoutePath.deviceCameraPlayBack. Callers pass the extra
 * "curCameraId" as a String, read in initView, and may pass "playBackTime" as a Long in seconds,
 * read in initData.
 */
@Route(path = RoutePath.deviceCameraPlayBack)
class CamPlayBackActivity : BaseActivity<ActivityCamPlayBackBinding>() {
    private var TAG = CamPlayBackActivity::class.simpleName
    /**
     * Assigned in initView before initData reads it. A missing extra becomes the text "null"
     * through toString() on a null String.
     */
    private lateinit var curCameraId: String
    /**
     * P2P handle from PlayBackManager.getCameraP2P. Playback, speed, day and month queries and
     * downloads all go through it, and a null value makes initData finish the activity.
     */
    private var curCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * Message API handle used by getEventInfo. When it is null, the event area shows tvMessageFail
     * with a retry listener instead of a list.
     */
    private var curCameraMessage: ITYCameraMessage? = null

    /**
     * Flipped by setFullView. onResume, onBackPressed and the mobile data tip in playbackVideo
     * read it.
     */
    private var isFullScreen: Boolean = false
    /**
     * Raw slices from the latest day query that had items. parsePlaybackData replaces its contents
     * as a whole.
     */
    private var playbackDateList: MutableList<TimePieceBean> = ArrayList()
    /**
     * Alarm messages gathered across the pages of one day's query. It is cleared when a new day is
     * requested or a query fails, and it is handed to the adapter in reverse order.
     */
    private val cameraMessageList: MutableList<CamImageInfo> = ArrayList()
    lateinit var loading: LoadingWindow
    /**
     * One-shot flag shared by parsePlaybackData and playbackVideo. Whichever runs first loads the
     * current month's day marks, and after that the flag stays false.
     */
    var getMonthMark: Boolean = true
    /**
     * Cache of month marks by year and month, so getCurMonthMark asks the device once per month
     * that returned days.
     */
    private val dateMarkList: MutableList<CamDateMarkInfo> = ArrayList()
    private lateinit var camEventDateView: CamEventDateView
    /**
     * Day being shown. reTryGetData and onDateSelect change it in place before getPlaybackData
     * reads it.
     */
    private var curDateTime: CamDateInfo = CamDateInfo()
    /**
     * Paging offset for getAlarmDetectionMessageList. It grows by 200 for each full page and goes
     * back to 0 when a query ends or fails.
     */
    private var curOffsetNum: Int = 0
    lateinit var tyEventAdapter: CamSdEventAdapter
    /**
     * Export range reported by the timeline while its select area is dragged. updateStartEndTime
     * compares these values directly with slice bounds, so they share the slices' unit.
     */
    private var selectStartTime: Long = 0L
    private var selectEndTime: Long = 0L
    /**
     * Record slices of the shown day, in the order the device sent them. curPlayIndex points into
     * this list.
     */
    private val recordTimeList: MutableList<CusTimeBean> = ArrayList()
    private lateinit var camRateDialog: CamRateDialog
    private lateinit var appbar: QMUITopBarWrapper
    /**
     * Download progress dialog. Each showLoadingDialog call replaces it.
     */
    private var loadingDialog: DownProgressDialog? = null
    /**
     * Set by onStop only when it paused running playback, so onRestart resumes only what onStop
     * paused.
     */
    private var isBackGround: Boolean = false
    /**
     * Playback position in seconds from the latest frame callback. setDownStatus uses it to pick
     * the slice to resume.
     */
    private var curCamPlayTime: Long = 0L
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Index into recordTimeList of the slice that is playing or was started last.
     */
    private var curPlayIndex: Int = 0
    /**
     * Set by a successful startPlayBack. A failed start, a successful stopPlayBack or the second
     * startPlayBack callback clears it.
     */
    var isPlayback: Boolean = false
    /**
     * Cleared when the user closes the mobile data tip, so later playback starts keep the tip
     * hidden.
     */
    private var showTipStr: Boolean = true
    /**
     * Start time in seconds from the "playBackTime" extra. 0 means play the day's latest slice,
     * and parsePlaybackData resets it to 0 after jumping to it.
     */
    private var playBackTime: Long = 0L
    /**
     * Counter raised by each getPlaybackData call. Event pages carrying an older value are
     * dropped, so a slow reply for an earlier day cannot mix into a newer list.
     */
    private var eventQueryId: Int = 0

    /**
     * Order matters: initView assigns curCameraId, and initData reads it right after.
     */
    override fun setup() {
        initView()
        initData()
        initLiveData()
    }

    /**
     * Lets onResume load data once. Later resumes keep the day that is already loaded.
     */
    private var isFirstResume: Boolean = true

    override fun onResume() {
        super.onResume()
        if (binding.clSdNotExit.isVisible) return //sd卡不存在不走初始化逻辑
        // While in full screen, the navigation bar is hidden again on every resume.
        if (isFullScreen) {
            StatusBarUtil.hideBottomUIMenu(this@CamPlayBackActivity)
        }
        // Data loading waits for the first resume instead of setup, and it runs once.
        if (isFirstResume) {
            isFirstResume = false
            reTryGetData()
        }
    }

    override fun onBackPressed() {
        // In full screen, back leaves full screen. Only in portrait can back close the activity.
        if (isFullScreen) {
            setFullView()
        } else {
            // While TyCamManager.curCamStatus is 2, the activity stays open and shows a toast. The
            // top bar back button in initView makes the same check.
            if (TyCamManager.curCamStatus == 2) {
                this@CamPlayBackActivity.showToast(
                    DeviceApp.instance.getString(
                        R.string.cam_stop_video_tip
                    )
                )
                return
            }
            super.onBackPressed()
        }
    }

    /**
     * Shows the loading window and loading state 0, resumes the video view, then sets the day to
     * show and calls getPlaybackData. If the P2P link is not already connecting, it connects first
     * and sets the date only after a successful connect; cameras in DeviceType.oscCameras get a
     * wake call before that. A failed connect ends with loading state 1. It assigns loading before
     * getPlaybackData, whose callbacks dismiss it.
     */
    fun reTryGetData() {
        loading = TipUtil.showLoading(this@CamPlayBackActivity)
        binding.vCameraView.setLoadingState(0)
        binding.vCameraView.binding.tcvCamera.onResume()
        if (!curCameraP2P!!.isConnecting) {

            if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
                ShareCamUtil.startWakeCam(curCameraId)
            }
            curCameraP2P!!.connect(curCameraId, object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, p2: String) {
                    runOnUiThread {
                        // With no start time passed, the day is today in the default time zone.
                        if (playBackTime == 0L) {
                            val instance = Calendar.getInstance();
                            val year: Int = instance.get(Calendar.YEAR);
                            // 如果月份是从0开始算的，所以要加1
                            val month: Int = instance.get(Calendar.MONTH) + 1;
                            val day: Int = instance.get(Calendar.DAY_OF_MONTH);
                            curDateTime.year = year
                            curDateTime.month = month
                            curDateTime.day = day
                            getPlaybackData(curDateTime);
                        } else {
                            // playBackTime is in seconds, hence the factor 1000. Date counts years
                            // from 1900 and months from 0, so a month field of 0 is stored as 1.
                            val date = Date(playBackTime * 1000)
                            curDateTime.year = date.year + 1900
                            curDateTime.month = date.month + 1
                            curDateTime.day = date.date
                            // nowCalendar first captures today's day of year and year, then moves
                            // to playBackTime so both can be compared.
                            val nowCalendar = Calendar.getInstance()
                            val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]
                            val nowYear = nowCalendar[Calendar.YEAR]
                            nowCalendar.timeInMillis = playBackTime * 1000
                            // "Today" is decided by comparing the year and the day of the year.
                            if (nowDay == nowCalendar[Calendar.DAY_OF_YEAR] && nowYear == nowCalendar[Calendar.YEAR]) {
                                binding.tvMenuDate.text =
                                    DeviceApp.instance.getText(R.string.cam_today)
                            } else {
                                binding.tvMenuDate.text =
                                    "${curDateTime.year}/${curDateTime.month}/${curDateTime.day}"
                                // The calendar popup is moved to the chosen day only when that day
                                // is not today.
                                camEventDateView.goToCurDay(
                                    curDateTime.year,
                                    curDateTime.month,
                                    curDateTime.day
                                )
                            }

                            getPlaybackData(curDateTime);
                        }

                    }
                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                    runOnUiThread {
                        loading.dismiss()
                        binding.vCameraView.setLoadingState(1)
                    }
                }
            });
        } else {
            // Already connecting: the same date logic runs at once, without a connect callback.
            if (playBackTime == 0L) {
                val instance = Calendar.getInstance();
                val year: Int = instance.get(Calendar.YEAR);
                // 如果月份是从0开始算的，所以要加1
                val month: Int = instance.get(Calendar.MONTH) + 1;
                val day: Int = instance.get(Calendar.DAY_OF_MONTH);
                curDateTime.year = year
                curDateTime.month = month
                curDateTime.day = day
                getPlaybackData(curDateTime);
            } else {
                val date = Date(playBackTime * 1000)
                curDateTime.year = date.year + 1900
                curDateTime.month = date.month + 1
                curDateTime.day = date.date
                val nowCalendar = Calendar.getInstance()
                val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]
                val nowYear = nowCalendar[Calendar.YEAR]
                nowCalendar.timeInMillis = playBackTime * 1000
                if (nowDay == nowCalendar[Calendar.DAY_OF_YEAR] && nowYear == nowCalendar[Calendar.YEAR]) {
                    binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
                } else {
                    binding.tvMenuDate.text =
                        "${curDateTime.year}/${curDateTime.month}/${curDateTime.day}"
                    camEventDateView.goToCurDay(
                        curDateTime.year,
                        curDateTime.month,
                        curDateTime.day
                    )
                }

                getPlaybackData(curDateTime);
            }
        }
    }

    /**
     * Resumes the playback that onStop paused. Playback the user had paused stays paused, because
     * isBackGround was not set for it.
     */
    override fun onRestart() {
        super.onRestart()
        if (isBackGround) {
            Logger.d(TAG, "涂鸦回放----onRestart")
            isBackGround = false
            setPlayOrPause()
        }
    }

    override fun onStop() {
        super.onStop()
        if (binding.clSdNotExit.isVisible) return //sd卡不存在不走初始化逻辑
        // Only running playback whose play button is not selected gets paused when the screen
        // stops. muteClick is also called with 1.
        if (isPlayback && !binding.ivPlayPause.isSelected) {
            isBackGround = true
            setPlayOrPause()
            PlayBackManager.muteClick(curCameraId, 1)

        }
    }

    /**
     * Builds the top bar by hand, wires the click handlers, sets up both timeline listeners and
     * the date picker, then creates the rate dialog and the event list. Through
     * setCamStatus(false, false), most controls start disabled until a playback start succeeds.
     */
    private fun initView() {
        val qblTitle: QMUITopBarLayout = binding.qblTitle
        val screenTitle = getString(R.string.cam_playback_sd)

        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (screenTitle != null) {
                text = screenTitle
            } else {
                text = ""
                visibility = View.GONE
            }
            // The title is capped at 60% of the screen width and is cut with an ellipsis at the
            // end when longer.
            maxWidth = (getScreenWidth(this@CamPlayBackActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@CamPlayBackActivity, R.color.cc4))
        }

        qblTitle.setCenterView(titleView)

        val leftImageView = QMUIAlphaImageButton(this@CamPlayBackActivity).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@CamPlayBackActivity, 40),
                dp2px(this@CamPlayBackActivity, 40)
            ).apply {
                this.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { this@CamPlayBackActivity.finish() }
            setPadding(
                dp2px(this@CamPlayBackActivity, 8),
                dp2px(this@CamPlayBackActivity, 8),
                dp2px(this@CamPlayBackActivity, 8),
                dp2px(this@CamPlayBackActivity, 8)
            )
        }
        qblTitle.addLeftView(leftImageView, R.id.left_back_icon)


        // The right text button is created empty and hidden, and its click does nothing. It is
        // only passed into QMUITopBarWrapper below.
        val textView = QMUIAlphaTextView(this@CamPlayBackActivity).apply {
            setTextColor(ContextCompat.getColor(this@CamPlayBackActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT,
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setOnClickListener { }

        qblTitle.addRightView(
            textView,
            R.id.top_bar_right_text,
            layoutParams
        )
        // The white title and translucent status bar are set inside a try block, so a failure only
        // prints a stack trace.
        try {
            qblTitle.setBackgroundColor(ContextCompat.getColor(this@CamPlayBackActivity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this@CamPlayBackActivity, ContextCompat.getColor(this@CamPlayBackActivity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this)

        appbar = QMUITopBarWrapper(
            leftImageView,
            titleView,
            textView,
            qblTitle
        )

        // Assigned before initData runs; reading the lateinit field earlier would throw.
        curCameraId = intent.getStringExtra("curCameraId").toString()

        // Keeps the activity open while TyCamManager.curCamStatus is 2, matching onBackPressed;
        // otherwise it finishes.
        appbar.leftImageView.setOnClickListener {
            if (TyCamManager.curCamStatus == 2) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_video_tip))
                return@setOnClickListener
            }
            finish()
        }
        // Resets the shared TyCamManager status for this screen and disables the controls until
        // playback starts.
        TyCamManager.curCamStatus = 0
        setCamStatus(false, false)
        binding.ivPlayPause.setOnClickListener {
            // ShareCamUtil.checkClickTip gates several buttons: when it returns true, the tap is
            // ignored.
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            setPlayOrPause()
        }

        binding.ivShortCut.setOnClickListener {
            // Snapshot needs storage permission first; PlayBackManager.setShortCut does the
            // capture.
            if (!ShareCamUtil.checkStoragePermission(this)) return@setOnClickListener;
            PlayBackManager.setShortCut(curCameraId)
        }

        binding.ivVideoBtn.setOnClickListener {
            if (ShareCamUtil.checkStoragePermission(this)) {
                // Before recording is toggled, a selected play button is passed to
                // playBackStartOrPause with true. The record button's own selected state then
                // tells setVideoRecord whether to stop or start.
                val needStop = binding.ivPlayPause.isSelected
                if (needStop) PlayBackManager.playBackStartOrPause(
                    curCameraId,
                    true,
                    binding.ivPlayPause
                )
                val isVideoStart = binding.ivVideoBtn.isSelected //true:需停止   false：需开启
                PlayBackManager.setVideoRecord(this, curCameraId, isVideoStart, binding.ivVideoBtn)
            }
        }

        // The mute button starts selected. After each start, playbackVideo reads this state as 1
        // or 0 and syncs PlayBackManager's mute to it.
        binding.ivPlayBackMute.isSelected = true
        binding.ivPlayBackMute.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            PlayBackManager.muteClick(curCameraId)
        }

        // Timeline labels use the camera's time zone from ShareCamUtil rather than the phone's.
        val timeZone = ShareCamUtil.getTyTimeZone(curCameraId)
        binding.vTimeline.setTimeZone(TimeZone.getTimeZone(timeZone))
        binding.vTimeline.showSelectTimeArea(false)
        // The export select area starts hidden, and setDownStatus shows it. Its range is fixed
        // here to 0 through 600.
        binding.vTimeline.setSelectTimeAreaRange(0L, 600L)
        binding.vTimeline.setOnSelectedTimeListener(object : OnCusSelectedTimeListener {
            override fun onDragging(curSelectStartTime: Long, curSelectEndTime: Long) {
                // Stores the export range while dragging and formats both ends with
                // DateUtils.timeStampToHMS for the labels.
                selectStartTime = curSelectStartTime
                selectEndTime = curSelectEndTime
                binding.tvDownStartTime.text = DateUtils.timeStampToHMS(selectStartTime.toString(), null)
                binding.tvDownEndTime.text = DateUtils.timeStampToHMS(selectEndTime.toString(), null)
            }

        })

        binding.ivDownBtn.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            setDownStatus()
        }

        // The export start button stays disabled until stopPlayBack succeeds in export mode.
        binding.tvDownCam.isEnabled = false
        binding.tvDownCam.setOnClickListener {
            startDownCam()
        }

        binding.vTimeline.setOnBarMoveListener(object : OnCusBarMoveListener {
            override fun onBarMove(startTime: Long, endTime: Long, currentTime: Long) {
                Logger.d(TAG, "setOnBarMoveListener=onBarMove")
                // onBarMove divides currentTime by 1000 before formatting it, while barMoveFinish
                // formats it and plays from it without scaling.
                binding.tvCenterTime.text = DateUtils.timeStampToHMS((currentTime / 1000).toString(), null)
                ShareCamUtil.startAlphaIntAnim(binding.tvCenterTime)
            }

            override fun onBarMoveFinish(startTime: Long, endTime: Long, currentTime: Long) {
                barMoveFinish(startTime, endTime, currentTime)
            }

            override fun onBarActionDown() {
                Logger.d(TAG, "setOnBarMoveListener=onBarActionDown")
            }

            // When the export selection stops moving, both timelines get the same reset as after a
            // bar move, but playback is not restarted.
            override fun onSelectTimeMoveFinish(currentTime: Long) {
                if (currentTime != -1L) {
                    binding.tvCenterTime.text = DateUtils.timeStampToHMS(currentTime.toString(), null)
                }
                binding.tvCenterTime.postDelayed({
                    ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
                }, 3000)
                // Both the portrait timeline and the full-screen timeline get setCanQueryData and
                // setQueryNewVideoData(false), so the two views stay in step.
                binding.vTimeline.setCanQueryData()
                binding.vTimeline.setQueryNewVideoData(false)
                binding.vCameraView.binding.vFullTimeline.setCanQueryData()
                binding.vCameraView.binding.vFullTimeline.setQueryNewVideoData(false)
            }

        })
        binding.vTimeline.setUnitMode(CusTimelineUnitMode.Mode_600)
        binding.vTimeline.setShowShortMark(true)
        binding.vTimeline.setMiddleCursorColor(DeviceApp.instance.resources.getColor(R.color.color_447eef))

        playbackDateList = ArrayList()
        camEventDateView = CamEventDateView(this@CamPlayBackActivity)
        // Month paging in the date popup loads marks through getCurMonthMark and its cache.
        camEventDateView.setSelectMonthCallBack(object : CamEventDateView.SelectMonthCallBack {
            override fun onMonthChange(year: Int, month: Int) {
                getCurMonthMark(year, month)
            }

            override fun onDateSelect(calendar: com.valvodor.common.widget.calendarview.Calendar) {
                // Only days with a scheme can be picked; a tap on any other day does nothing.
                if (calendar.hasScheme()) {
                    binding.vCameraView.setLoadingState(0)
                    setCamStatus(false, false)
                    // loading is assigned before getPlaybackData, whose callbacks dismiss it.
                    loading = TipUtil.showLoading(this@CamPlayBackActivity)
                    camEventDateView.closeDate()
                    curDateTime.year = calendar.year
                    curDateTime.month = calendar.month
                    curDateTime.day = calendar.day
                    getPlaybackData(curDateTime);
                    // The today check compares both year and day of year, so the label reads
                    // cam_today only for the current day.
                    val nowCalendar = Calendar.getInstance()
                    val nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR)
                    val nowYear = nowCalendar.get(Calendar.YEAR)
                    nowCalendar.timeInMillis = calendar.timeInMillis
                    if (nowDay == nowCalendar[Calendar.DAY_OF_YEAR] && nowYear == nowCalendar[Calendar.YEAR]) {
                        binding.tvMenuDate.text = DeviceApp.instance.getText(R.string.cam_today)
                    } else {
                        binding.tvMenuDate.text = "${curDateTime.year}/${curDateTime.month}/${curDateTime.day}"
                    }
                }
            }

        })


        //日历回看相关
        binding.tvMenuDate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // The selected state of tvMenuDate decides whether a tap closes or opens the popup.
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
            // Closing the tip also clears showTipStr, so later playback starts do not show it
            // again.
            binding.clTipPart.visibility = View.GONE
            showTipStr = false
        }

        initRateDialog()
        initCamEvent()
    }

    private fun setPlayOrPause() {
        // Passes the play button's selected state to PlayBackManager as the stop flag and hands it
        // the button too.
        val needStop = binding.ivPlayPause.isSelected
        PlayBackManager.playBackStartOrPause(curCameraId, needStop, binding.ivPlayPause)
    }

    /**
     * 设置进度条当前播放时间
     */
    private fun setCurrentProgress(curPlayTime: Long) {
        // Moves both the portrait and full-screen timelines to the given time in milliseconds.
        binding.vTimeline.setCurrentTimeInMillisecond(curPlayTime)
        binding.vCameraView.binding.vFullTimeline.setCurrentTimeInMillisecond(curPlayTime)
    }

    /**
     * 进度条移动后
     */
    private fun barMoveFinish(
        startTime: Long,
        endTime: Long,
        currentTime: Long
    ) {
        // There are three outcomes. If start and end are -1 but the time is valid, the cursor
        // rests where no slice exists: playback pauses, state 9 shows and the event selection
        // clears. Any other -1, or export mode, shows state 8. Otherwise the slice from startTime
        // to endTime plays from currentTime; for example, a cursor at 5,000 inside the slice
        // 4,000–6,000 plays that slice from 5,000.
        Logger.d(TAG, "时间轴=onBarMoveFinish-startTime=$startTime-endTime=$endTime")
        if (currentTime != -1L) {
            binding.tvCenterTime.text = DateUtils.timeStampToHMS(currentTime.toString(), null)
        }
        // The centre time label fades out 3,000 ms after the move ends.
        binding.tvCenterTime.postDelayed({
            ShareCamUtil.startAlphaOutAnim(binding.tvCenterTime)
        }, 3000)
        binding.vTimeline.setCanQueryData()
        binding.vTimeline.setQueryNewVideoData(false)
        binding.vCameraView.binding.vFullTimeline.setCanQueryData()
        binding.vCameraView.binding.vFullTimeline.setQueryNewVideoData(false)
        // In export mode a drag only moves the cursor, and state 8 shows instead of playback.
        if (startTime == -1L || endTime == -1L || binding.ivDownBtn.isSelected) {
            if (startTime == -1L && endTime == -1L && currentTime != -1L) {
                updatePauseView(false)
                setPlayOrPause()
                binding.vCameraView.setLoadingState(9)
                setCamStatus(false, false)
                PlayBackManager.clearEventSelect(this)
            } else {
                binding.vCameraView.setLoadingState(8)
                setCamStatus(false, false)
            }
        } else {
            binding.vCameraView.setLoadingState(0)
            setCamStatus(false, false)
            // Timeline values are Long but playbackVideo takes Int, hence toInt().
            playbackVideo(
                startTime.toInt(),
                endTime.toInt(),
                currentTime.toInt(),
                false
            )
        }
    }

    /**
     * Sets up the event list. Tapping an event jumps playback into the slice that holds it.
     */
    private fun initCamEvent() {
        layoutManager = LinearLayoutManager(this@CamPlayBackActivity, RecyclerView.VERTICAL, false)
        binding.rvCamEventList.layoutManager = layoutManager
        binding.rvCamEventList.itemAnimator = DefaultItemAnimator()
        tyEventAdapter = CamSdEventAdapter(this@CamPlayBackActivity)
        tyEventAdapter.loadState = 1005
        binding.rvCamEventList.adapter = tyEventAdapter
        tyEventAdapter.setEventSelectListener(object : CamSdEventAdapter.EventSelectListener {
            override fun onEventSelect(dateBean: CamImageInfo, position: Int) {
                setCamStatus(false, false)
                // Event times are in seconds, and the lookup gets milliseconds. An index of -1
                // means no slice holds the event: playback pauses, state 9 shows, and the cursor
                // still moves to the event.
                val index = PlayBackManager.getMessageToVideClipIndex(
                    dateBean.time * 1000,
                    recordTimeList
                )
                if (index == -1) {
                    updatePauseView(false)
                    setPlayOrPause()
                    binding.vCameraView.setLoadingState(9)
                    setCurrentProgress(dateBean.time * 1000)
                } else {
                    binding.vCameraView.setLoadingState(0)
                    // Plays from 5 seconds before the event, kept inside the slice. For example,
                    // an event at 1,000 in the slice 998–2,000 gives 995, raised to 998; a result
                    // past endTime drops to endTime - 1.
                    var finalPlayTime = dateBean.time.toInt() - 5
                    if (finalPlayTime < recordTimeList[index].startTime) {
                        finalPlayTime = recordTimeList[index].startTime
                    }
                    if (finalPlayTime > recordTimeList[index].endTime) {
                        finalPlayTime = recordTimeList[index].endTime - 1
                    }
                    playbackVideo(
                        recordTimeList[index].startTime,
                        recordTimeList[index].endTime,
                        finalPlayTime,
                        true
                    )
                }
            }

        })
        binding.rvCamEventList.setEmptyView(binding.tvEventEmpty)
    }

    /**
     * 设置导出状态
     */
    private fun setDownStatus() {
        //false:停用  --  true:选中  --  选中下载状态
        binding.ivDownBtn.isSelected = !binding.ivDownBtn.isSelected
        // Entering export mode shows the range controls, disables the date menu, hides the event
        // list and calls setCamStatus(false, true), so only the export button stays usable.
        // Leaving restores these and restarts playback. On entry, stopPlayBack runs, and its
        // success enables tvDownCam.
        val isDowning = binding.ivDownBtn.isSelected
        binding.tvDownCam.visibility = if (isDowning) View.VISIBLE else View.GONE
        binding.clDownTime.visibility = if (isDowning) View.VISIBLE else View.GONE
        binding.vTimeline.showSelectTimeArea(isDowning)
        updatePauseView(false)
        setCamStatus(!isDowning, true)
        if (isDowning) {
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
        if (isDowning) {
            stopPlayBack()
        } else {
            // Picks the last slice whose start is at or before the last frame time. For example,
            // slices starting at 100, 300 and 500 with curCamPlayTime 350 end on index 1.
            for (i in recordTimeList.indices) {
                if (curCamPlayTime >= recordTimeList[i].startTime) {
                    curPlayIndex = i
                }
            }
            binding.vCameraView.setLoadingState(0)
            setCamStatus(false, false)
            // Playback resumes at the timeline cursor, converted from milliseconds to seconds. The
            // user may have moved that cursor while exporting.
            val playTime = binding.vTimeline.getCurrentTimeInMillisecond() / 1000
            playbackVideo(
                recordTimeList[curPlayIndex].startTime,
                recordTimeList[curPlayIndex].endTime,
                playTime.toInt(),
                false
            )
        }
    }

    /**
     * Reads playBackTime, then trims the UI to what the device supports. The export button is
     * hidden when the device type is not in DeviceType.oscCameras or the camera config lacks
     * playback download. The speed button is hidden when fewer than two speeds are listed.
     * Depending on data point "110" of the device bean, it shows the clSdNotExit panel or creates
     * the video view and frame listener. A null camera SDK instance or P2P object finishes the
     * activity.
     */
    private fun initData() {
        playBackTime = intent.getLongExtra("playBackTime", 0)
        val loadPhysicalDevice: PhysicalDevice? = DeviceRepo.loadOnePhysicalDevice(curCameraId)
        if (!DeviceType.oscCameras.contains(loadPhysicalDevice?.deviceType)) {
            // Hiding the export button goes with a weightSum of 4 for the bottom bar.
            binding.rlCamBottom.setWeightSum(4f)
            binding.ivDownBtn.visibility = View.GONE
        }
        binding.vCameraView.setCurCameraId(curCameraId)
        curCameraMessage = TuyaIPCSdk.getMessage()?.createCameraMessage()

        // Without a camera instance or a P2P object the activity finishes.
        val ipcCore: ITuyaIPCCore = TuyaIPCSdk.getCameraInstance() ?: run {
            finish()
            return
        }
        curCameraP2P = PlayBackManager.getCameraP2P(curCameraId)
        if (curCameraP2P != null) {
            val cameraConfigInfo = ipcCore.getCameraConfig(curCameraId)
            // A missing config or speed list counts as 0 speeds.
            val speedSize = cameraConfigInfo?.supportPlaySpeedList?.size ?: 0
            if (speedSize <= 1) {
                binding.tvCamRate.visibility = View.GONE
                binding.vCameraView.setCamRateView(false)
            }
            if (cameraConfigInfo?.isSupportPlaybackDownload != true) {
                binding.rlCamBottom.setWeightSum(4f)
                binding.ivDownBtn.visibility = View.GONE
            }
            val deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(curCameraId)
            if (deviceBean != null) {
                val dps: Map<String, Any> = deviceBean.dps
                val deviceState: Any = dps["110"]!!
                // When the value is 5, the clSdNotExit panel is shown and its tip text depends on
                // the device type. onResume and onStop then skip their work, because that panel is
                // visible.
                if (deviceState as Int == 5) {
                    binding.clSdNotExit.visibility = View.VISIBLE
                    if (DeviceType.oscCameras.contains(loadPhysicalDevice?.deviceType) || loadPhysicalDevice?.deviceType == DeviceType.WoPanTiltCam3MP.code) {
                        binding.tvSdContent.text = getString(R.string.cam_sd_use_tip2)
                    } else if (loadPhysicalDevice?.deviceType == DeviceType.WoCamera.code || loadPhysicalDevice?.deviceType == DeviceType.WoPanTiltCam.code) {
                        binding.tvSdContent.text = getString(R.string.cam_sd_use_tip1)
                    }
                } else {
                    binding.clSdNotExit.visibility = View.GONE
                    // The P2P stream is bound to the player in onCreated, after createVideoView
                    // below has built the view.
                    binding.vCameraView.binding.tcvCamera.setViewCallback(
                        object : AbsVideoViewCallback() {
                            override fun onCreated(view: Any) {
                                super.onCreated(view)
                                curCameraP2P?.generateCameraView(binding.vCameraView.binding.tcvCamera.createdView())
                            }

                            override fun videoViewClick() {
                                binding.vCameraView.setMenuAnimShow()
                            }
                        })
                    binding.vCameraView.binding.tcvCamera.createVideoView(curCameraId)
                    // Every frame callback records curCamPlayTime, moves the visible timelines,
                    // and either starts the next slice or syncs the event list. UI work is posted
                    // with runOnUiThread.
                    curCameraP2P!!.registerP2PCameraListener(object : AbsP2pCameraListener() {
                        override fun onSessionStatusChanged(camera: Any, p1: Int, p2: Int) {
                            super.onSessionStatusChanged(camera, p1, p2)
                        }

                        override fun onReceiveFrameYUVData(
                            sessionId: Int,
                            p1: ByteBuffer,
                            p2: ByteBuffer,
                            p3: ByteBuffer,
                            p4: Int,
                            p5: Int,
                            p6: Int,
                            p7: Int,
                            curPlayTime: Long,
                            p9: Long,
                            p10: Long,
                            camera: Any
                        ) {
                            super.onReceiveFrameYUVData(
                                sessionId,
                                p1,
                                p2,
                                p3,
                                p4,
                                p5,
                                p6,
                                p7,
                                curPlayTime,
                                p9,
                                p10,
                                camera
                            )
                            runOnUiThread {
                                // A timeline moves only while it is shown and the play button is
                                // enabled. setCamStatus(false, …) therefore freezes the cursor
                                // while a restart is pending.
                                if (binding.vTimeline.isVisible && binding.ivPlayPause.isEnabled) {
                                    binding.vTimeline.setCurrentTimeInMillisecond(curPlayTime * 1000)
                                }
                                if (binding.vCameraView.binding.vFullTimeline.isVisible && binding.ivPlayPause.isEnabled) {
                                    binding.vCameraView.binding.vFullTimeline.setCurrentTimeInMillisecond(
                                        curPlayTime * 1000
                                    )
                                }
                                curCamPlayTime = curPlayTime
                                // A frame within one second of the slice end counts as the end.
                                // For example, a slice ending at 3,600 and a frame at 3,599 give
                                // -1, so the next slice starts from its own start; after the last
                                // slice, state 8 shows.
                                if (recordTimeList.size > 0 && curPlayTime - recordTimeList[curPlayIndex].endTime >= -1) { //如果一个片段播放结束开始播放另一个片段
                                    if (curPlayIndex + 1 < recordTimeList.size) {
                                        binding.vCameraView.setLoadingState(0)
                                        setCamStatus(false, false)
                                        playbackVideo(
                                            recordTimeList[curPlayIndex + 1].startTime,
                                            recordTimeList[curPlayIndex + 1].endTime,
                                            recordTimeList[curPlayIndex + 1].startTime,
                                            false
                                        )
                                    } else {
                                        //所有片段播放结束
                                        binding.vCameraView.setLoadingState(8)
                                        setCamStatus(false, false)
                                    }
                                } else {
                                    //更新界面
                                    setEventListPosition((binding.vTimeline.getCurrentTimeInMillisecond() / 1000).toInt())
                                }
                            }

                        }
                    })
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Two bus channels drive button states. On LIVEDATA_CAM_PLAYBACK, type 2 sets the play
     * button's selected state. On LIVEDATA_CAM_UPDATE, type 0 sets mute and type 5 sets recording.
     */
    fun initLiveData() {
        LiveDataBus.get().with("LIVEDATA_CAM_PLAYBACK", CamUpdateType::class.java).observe(this) {
            if (it.updateType == 2) {
                binding.ivPlayPause.isSelected = it.status as Boolean
            }
        }

        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java).observe(this) {
            when (it.updateType) {
                0 -> {
                    binding.ivPlayBackMute.isSelected = it.status as Boolean
                }

                5 -> {
                    binding.ivVideoBtn.isSelected = it.status as Boolean
                    // Starting a recording blocks the record button for 3,000 ms, so it cannot be
                    // stopped right after it starts. The other controls dim through
                    // updateVideoStatus, both here and in the camera view.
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
                    binding.vCameraView.updateVideoStatus(it.status as Boolean)
                }
            }
        }
    }

    /**
     * A chosen rate goes to setPlayBackSpeed. The label changes through setCamRate only after the
     * device accepts the rate, and a failure just hides the loading.
     */
    private fun initRateDialog() {
        camRateDialog = CamRateDialog(this@CamPlayBackActivity)
        camRateDialog.setCallback { rate: Int ->
            camRateDialog.dismiss()
            showLoading(this@CamPlayBackActivity)
            curCameraP2P?.setPlayBackSpeed(
                rate,
                object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        runOnUiThread {
                            hideLoading()
                            setCamRate(rate)
                        }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        runOnUiThread {
                            hideLoading()
                        }
                    }
                }
            )
        }
        binding.tvCamRate.text = "1.0x"
        binding.tvCamRate.setOnClickListener {
            if (ShareCamUtil.checkClickTip()) return@setOnClickListener
            // The dialog opens below the status bar, the top bar and the date menu, using their
            // heights at tap time.
            camRateDialog.setMarginTop(
                BarUtils.getStatusBarHeight() + binding.clTitleMenu.height + binding.qblTitle.height)
            camRateDialog.showDialog()
        }
    }

    /**
     * Maps rate codes to labels: 0 to 0.5x, 1 to 1.0x and 3 to 2.0x. Any other code shows 1.0x,
     * the label initRateDialog starts with.
     */
    fun setCamRate(curRate: Int) {
        when (curRate) {
            0 -> {
                binding.tvCamRate.text = "0.5x"
            }

            1 -> binding.tvCamRate.text = "1.0x"

            3 -> binding.tvCamRate.text = "2.0x"

            else -> binding.tvCamRate.text = "1.0x"
        }
    }

    /**
     * Used on entering export mode. Success clears isPlayback and enables tvDownCam, so export can
     * begin only once the stream has stopped. Failure restores the pause view, keeps export
     * disabled and shows a toast.
     */
    private fun stopPlayBack() {
        loading = TipUtil.showLoading(this, R.string.net_requesting)
        updatePauseView(true)
        curCameraP2P?.stopPlayBack(object : OperationDelegateCallBack {
            override fun onSuccess(p0: Int, p1: Int, p2: String) {
                runOnUiThread {
                    loading.dismiss()
                    isPlayback = false
                    binding.tvDownCam.isEnabled = true
                }
            }

            override fun onFailure(p0: Int, p1: Int, p2: Int) {
                runOnUiThread {
                    loading.dismiss()
                    updatePauseView(false)
                    binding.tvDownCam.isEnabled = false
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }
        })
    }

    /**
     * If the year and month are in dateMarkList, sends the cached marks to the date view;
     * otherwise asks the device. The reply is parsed as MonthDays, and its days are sorted,
     * converted with toInt and cached only when non-empty, so an empty month or a failure is
     * queried again next time.
     */
    private fun getCurMonthMark(year: Int, month: Int) {
        // A new mark object gets a copy of the cached days, so the cache entry's own list is not
        // the one handed out.
        var curDayMark = CamDateMarkInfo()
        curDayMark.year = year
        curDayMark.month = month
        var isMarked = false
        for (index in dateMarkList.indices) {
            if (dateMarkList[index].year == year && dateMarkList[index].month == month) {
                curDayMark.dayList.addAll(dateMarkList[index].dayList)
                camEventDateView.setMarkDate(curDayMark)
                isMarked = true
            }
        }
        if (isMarked) return
        curCameraP2P?.queryRecordDaysByMonth(
            year,
            month,
            object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, s: String) {
                    val monthDays = JSONObject.parseObject(
                        s,
                        MonthDays::class.java
                    )
                    if (monthDays.dataDays.isNotEmpty()) {
                        monthDays.dataDays.sort()
                        monthDays.dataDays.forEach { s ->
                            curDayMark.dayList.add(s.toInt())
                        }
                        camEventDateView.setMarkDate(curDayMark)
                        dateMarkList.add(curDayMark)
                    }
                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                }
            })
    }

    /**
     * Starts two loads for one day that do not wait on each other: record slices through
     * queryRecordTimeSliceByDay, handled by parsePlaybackData on the main thread, and alarm
     * messages through getEventInfo. The message state is reset and eventQueryId raised first, so
     * pages from an earlier day are thrown away.
     */
    private fun getPlaybackData(curDateTime: CamDateInfo) {
        curCameraP2P?.queryRecordTimeSliceByDay(
            curDateTime.year,
            curDateTime.month,
            curDateTime.day,
            object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, p2: String) {
                    runOnUiThread {
                        loading.dismiss()
                        parsePlaybackData(p2);
                    }
                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                    runOnUiThread {
                        loading.dismiss()
                        binding.vCameraView.setLoadingState(1)
                    }
                }

            }
        )
        // The calendar object is filled with the day, and its timeInMillis goes to getEventInfo,
        // which widens it to one local day.
        val nowCamDateInfo = com.valvodor.common.widget.calendarview.Calendar()
        nowCamDateInfo.year = curDateTime.year
        nowCamDateInfo.month = curDateTime.month
        nowCamDateInfo.day = curDateTime.day
        cameraMessageList.clear()
        curOffsetNum = 0
        eventQueryId++
        getEventInfo(nowCamDateInfo.timeInMillis)
    }

    /**
     * 解析回放数据获取录像总体段数据
     */
    private fun parsePlaybackData(data: String?) {
        // Each slice is copied twice: into CusTimeBean for the portrait timeline and
        // recordTimeList, and into TimeBean for the full-screen timeline. A count of 0 shows state
        // 7 and may load month marks. A non-zero count with empty items changes nothing.
        val recordInfoBean = JSONObject.parseObject(data, RecordInfoBean::class.java)
        if (recordInfoBean.count != 0) {
            val items: ArrayList<TimePieceBean>? = recordInfoBean.items
            if (!items.isNullOrEmpty()) {
                playbackDateList.clear()
                playbackDateList.addAll(items)
                val recordDataExistTimeClipsList: MutableList<CusTimeBean> = mutableListOf()
                val portraitTimeBarListMillis: MutableList<TimeBean> = mutableListOf()

                items.forEach { s ->
                    val curRecordData = CusTimeBean()
                    curRecordData.startTime = s.startTime
                    curRecordData.endTime = s.endTime
                    recordDataExistTimeClipsList.add(curRecordData)

                    val curRecordData2 = TimeBean()
                    curRecordData2.startTime = s.startTime
                    curRecordData2.endTime = s.endTime
                    portraitTimeBarListMillis.add(curRecordData2)
                }

                // Both timelines are first configured with the first item's end time in
                // milliseconds.
                binding.vTimeline.setCurrentTimeConfig(items.first().endTime * 1000L)
                binding.vTimeline.setRecordDataExistTimeClipsList(
                    recordDataExistTimeClipsList
                )
                binding.vCameraView.binding.vFullTimeline.setCurrentTimeConfig(
                    items.first().endTime * 1000L
                )
                binding.vCameraView.binding.vFullTimeline.setRecordDataExistTimeClipsList(
                    portraitTimeBarListMillis
                )
                binding.vCameraView.setTimeLineColor(binding.vTimeline.height.toFloat())

                recordTimeList.clear()
                recordTimeList.addAll(recordDataExistTimeClipsList)
                // With no start time, the last item plays from its start. The timeline
                // configuration still uses the first item's end.
                if (playBackTime == 0L) {
                    Logger.d(TAG, "开始播放---startTime=" + items.last().startTime + "----endTime=" + items.last().endTime)
                    binding.vTimeline.setCurrentTimeConfig(items.first().endTime * 1000L)
                    binding.vCameraView.binding.vFullTimeline.setCurrentTimeConfig(items.first().endTime * 1000L)
                    playbackVideo(items.last().startTime, items.last().endTime, items.last().startTime)
                } else {
                    val index = PlayBackManager.getMessageToVideClipIndex(
                        playBackTime * 1000,
                        recordDataExistTimeClipsList
                    )
                    // With -1 the requested time lies outside every slice: playback pauses, state
                    // 9 shows, and the cursor moves to that time.
                    if (index == -1) {
                        updatePauseView(false)
                        setPlayOrPause()
                        binding.vCameraView.setLoadingState(9)
                        setCurrentProgress(playBackTime * 1000)
                    } else {
                        Logger.d(TAG, "开始播放---startTime=" + items[index].startTime + "----endTime=" + items[index].endTime)
                        // Starts 5 seconds early, but not before the slice. For example,
                        // playBackTime 1,000 in a slice starting at 998 gives 995, raised to 998.
                        // Clearing playBackTime afterwards makes later loads play the latest
                        // slice.
                        playBackTime -= 5
                        if (playBackTime <= items[index].startTime) {
                            playBackTime = items[index].startTime.toLong()
                        }
                        Logger.d(TAG, "进度条测试--playBackTime=$playBackTime")
                        playbackVideo(items[index].startTime, items[index].endTime, playBackTime.toInt(), true)
                        playBackTime = 0L
                    }
                }

            }
        } else {
            binding.vCameraView.setLoadingState(7)
            // With no records, the one-shot month mark load still runs, so the date picker can
            // show other days.
            if (getMonthMark) {
                getMonthMark = false
                val instance = Calendar.getInstance();
                val year: Int = instance.get(Calendar.YEAR);
                // 如果月份是从0开始算的，所以要加1
                val month: Int = instance.get(Calendar.MONTH) + 1;
                getCurMonthMark(year, month)
            }
        }
    }

    /**
     * 回放视频
     */
    fun playbackVideo(
        startTime: Int,
        endTime: Int,
        playTime: Int,
        isClickEvent: Boolean = false
    ) {
        // Keeps as curPlayIndex the last slice that fully holds startTime..endTime; with no match,
        // the old index stays. For example, slices 100–200 and 300–400 with a request for 300–400
        // give index 1.
        for (i in recordTimeList.indices) {
            if (startTime >= recordTimeList[i].startTime && endTime <= recordTimeList[i].endTime) {
                curPlayIndex = i
            }
        }
        Logger.d(
            TAG,
            "setOnBarMoveListener=onBarMoveFinish-curPlayIndex=" + recordTimeList[curPlayIndex].endTime
        )
        // The pause view is set before the async start. Success sets it back and enables the
        // controls with setCamStatus(true, true).
        updatePauseView(true)
        if (binding.vTimeline.isVisible) {
            binding.vTimeline.setCurrentTimeInMillisecond(playTime * 1000L)
        }
        if (binding.vCameraView.binding.vFullTimeline.isVisible) {
            binding.vCameraView.binding.vFullTimeline.setCurrentTimeInMillisecond(playTime * 1000L)
        }
        setEventListPosition(playTime)
        // The first callback handles the start result. On success, the second callback shows state
        // 8 when no slice follows, when the start came from an event tap, or when playback is no
        // longer marked running; it then clears isPlayback.
        curCameraP2P?.startPlayBack(
            startTime,
            endTime,
            playTime,
            object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, p2: String) {
                    runOnUiThread {
                        isPlayback = true
                        binding.vCameraView.setLoadingState(2)
                        updatePauseView(false)
                        setCamStatus(true, true)
                        // Mute is applied again after each start: a selected button means 1, and
                        // muteClick runs only when PlayBackManager reports a different value.
                        val isMute = if (binding.ivPlayBackMute.isSelected) 1 else 0
                        if (isMute != PlayBackManager.getMute(curCameraId)) {
                            PlayBackManager.muteClick(curCameraId, isMute)
                        }
                        // On a network other than Wi-Fi, the tip shows unless the user closed it
                        // or the screen is in full mode.
                        if (!NetUtils.isWifi(this@CamPlayBackActivity)) {
                            if (showTipStr && !isFullScreen) {
                                binding.clTipPart.visibility = View.VISIBLE
                            } else {
                                binding.clTipPart.visibility = View.GONE
                            }
                        } else {
                            binding.clTipPart.visibility = View.GONE
                        }
                    }
                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                    runOnUiThread {
                        // A failed start clears isPlayback, shows state 1 and a toast.
                        isPlayback = false
                        binding.vCameraView.setLoadingState(1)
                        showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                    }
                }
            },
            object : OperationDelegateCallBack {
                override fun onSuccess(p0: Int, p1: Int, p2: String) {
                    runOnUiThread {
                        //当前没有可播放的片段，或者播放结束了
                        if (curPlayIndex + 1 >= recordTimeList.size || isClickEvent || !isPlayback) {
                            binding.vCameraView.setLoadingState(8)
                        }
                        isPlayback = false
                    }

                }

                override fun onFailure(p0: Int, p1: Int, p2: Int) {
                    isPlayback = false
                }

            }
        )
        // The first start also loads the current month's marks, once, guarded by getMonthMark.
        if (getMonthMark) {
            getMonthMark = false
            val instance = Calendar.getInstance();
            val year: Int = instance.get(Calendar.YEAR);
            // 如果月份是从0开始算的，所以要加1
            val month: Int = instance.get(Calendar.MONTH) + 1;
            getCurMonthMark(year, month)
        }
    }

    /**
     * Loads one local day of alarm messages, in pages of 200, into cameraMessageList. A full page
     * raises curOffsetNum and requests the next one. A shorter page ends the query, shows the list
     * in reverse order and selects the message nearest the cursor. An error, a thrown exception or
     * a missing message API shows tvMessageFail, whose click repeats the call for the same day.
     */
    private fun getEventInfo(nowCamStartTime: Long) {
        if (curCameraMessage == null) {
            binding.tvMessageFail.setOnClickListener {
                getEventInfo(nowCamStartTime)
            }
            binding.tvMessageFail.visibility = View.VISIBLE
            binding.pbEventLoading.visibility = View.GONE
            binding.rvCamEventList.visibility = View.INVISIBLE
            curOffsetNum = 0
            cameraMessageList.clear()
        } else {
            binding.tvMessageFail.visibility = View.GONE
            binding.pbEventLoading.visibility = View.VISIBLE
            binding.rvCamEventList.visibility = View.INVISIBLE
            // Finds local midnight at or before nowCamStartTime using the zone offset in effect
            // at that time, daylight saving included.
            // Example: at UTC+8 (offset 28,800,000 ms), a time 1,000 ms past local midnight
            // gives (t + offset) % 86,400,000 = 1,000, so startTime is that midnight. endTime2 is
            // the next local midnight, found the same way from t + 24 h. The query covers one
            // whole local day, in seconds.
            val startTime = nowCamStartTime - (nowCamStartTime + TimeZone.getDefault().getOffset(nowCamStartTime)) % (1000 * 60 * 60 * 24)
            val endTime = nowCamStartTime + 1000 * 60 * 60 * 24
            val endTime2 = endTime - (endTime + TimeZone.getDefault().getOffset(endTime)) % (1000 * 60 * 60 * 24)
            // queryId captures the counter for this request; replies from an older getPlaybackData
            // call are ignored.
            val queryId = eventQueryId
            try {
                curCameraMessage!!.getAlarmDetectionMessageList(
                    curCameraId,
                    (startTime / 1000).toInt(),
                    (endTime2 / 1000).toInt(),
                    null,
                    curOffsetNum,
                    200,
                    object : ITuyaResultCallback<List<CameraMessageBean>> {
                        override fun onSuccess(result: List<CameraMessageBean>) {
                            if (queryId != eventQueryId) return
                            for (sdMsgSrc in result) {
                                val msgInfo = CamImageInfo()
                                msgInfo.id = sdMsgSrc.id
                                msgInfo.dateTime = sdMsgSrc.dateTime
                                msgInfo.msgTypeContent = sdMsgSrc.msgTypeContent
                                msgInfo.msgType = sdMsgSrc.msgType
                                msgInfo.attachPics = sdMsgSrc.attachPics
                                msgInfo.attachVideos = sdMsgSrc.attachVideos
                                msgInfo.actionURL = sdMsgSrc.actionURL
                                msgInfo.icon = sdMsgSrc.icon
                                msgInfo.msgSrcId = sdMsgSrc.msgSrcId
                                msgInfo.time = sdMsgSrc.time
                                msgInfo.isDelete = sdMsgSrc.isDelete
                                msgInfo.msgCode = sdMsgSrc.msgCode
                                // Known message codes get a localized label, and other codes leave
                                // msgContent unset. ipc_human and ipc_passby share the people
                                // label; MOVEMENT_DETECT_MSG and ipc_motion share the movement
                                // label.
                                when (sdMsgSrc.msgCode) {
                                    "MOVEMENT_DETECT_MSG" -> {
                                        msgInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_movement_detect)
                                    }
                                    "ipc_human" -> {
                                        msgInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                                    }
                                    "ipc_antibreak" -> {
                                        msgInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.osc_event_tip_text)
                                    }
                                    "ipc_cat" -> {
                                        msgInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                                    }
                                    "ipc_passby" -> {
                                        msgInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                                    }
                                    "ipc_motion" -> {
                                        msgInfo.msgContent =
                                            DeviceApp.instance.getString(R.string.cam_movement_detect)
                                    }
                                }
                                msgInfo.msgTitle = sdMsgSrc.msgTitle
                                msgInfo.attachAudios = sdMsgSrc.attachAudios
                                msgInfo.url = sdMsgSrc.attachPics
                                cameraMessageList.add(msgInfo)
                            }
                            // For example, 450 messages arrive as pages of 200, 200 and 50 at
                            // offsets 0, 200 and 400, and the page of 50 ends the loop. A total
                            // that is an exact multiple of 200 ends with an empty page.
                            if (result.size == 200) {
                                curOffsetNum += result.size
                                getEventInfo(nowCamStartTime)
                            } else {
                                curOffsetNum = 0
                                binding.tvMessageFail.visibility = View.GONE
                                binding.pbEventLoading.visibility = View.GONE
                                // In export mode the list stays hidden; setDownStatus shows it on
                                // exit.
                                if (!binding.ivDownBtn.isSelected) {
                                    binding.rvCamEventList.visibility = View.VISIBLE
                                }
                                tyEventAdapter.setData(cameraMessageList.reversed())
                                // The selection sync runs 1,000 ms later, from the portrait
                                // timeline's cursor in seconds.
                                binding.rvCamEventList.postDelayed({
                                    setEventListPosition((binding.vTimeline.getCurrentTimeInMillisecond() / 1000).toInt())
                                }, 1000L)

                            }
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            runOnUiThread {
                                // A stale error is ignored the same way as a stale page.
                                if (queryId != eventQueryId) return@runOnUiThread
                                binding.tvMessageFail.setOnClickListener {
                                    getEventInfo(nowCamStartTime)
                                }
                                binding.tvMessageFail.visibility = View.VISIBLE
                                binding.pbEventLoading.visibility = View.GONE
                                binding.rvCamEventList.visibility = View.INVISIBLE
                                curOffsetNum = 0
                                Logger.d("SD卡获取事件列表--errorCode=$errorCode---errorMessage=$errorMessage")
                                cameraMessageList.clear()
                            }

                        }
                    })
            } catch (e: Exception) {
                // A throw from the SDK call shows the same failure view and retry as onError.
                binding.tvMessageFail.setOnClickListener {
                    getEventInfo(nowCamStartTime)
                }
                binding.tvMessageFail.visibility = View.VISIBLE
                binding.pbEventLoading.visibility = View.GONE
                binding.rvCamEventList.visibility = View.INVISIBLE
                curOffsetNum = 0
                cameraMessageList.clear()
                Logger.d("SD卡获取事件列表--异常=$e")
                e.printStackTrace()
            }

        }
    }

    /**
     * Highlights and scrolls to the message nearest curTime, found by
     * PlayBackManager.getCloseMessageIndex. It does nothing while the user scrolls the list, when
     * the list is empty, when curTime is 0, or when the nearest index is already selected. All
     * items are unchecked first; then the new item is checked and both the old and new rows are
     * redrawn.
     */
    private fun setEventListPosition(curTime: Int) {
        if (binding.rvCamEventList.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val cameraMessageList = tyEventAdapter.eventList
        if (cameraMessageList.isEmpty() || curTime == 0) return
        val index = PlayBackManager.getCloseMessageIndex(cameraMessageList, curTime)
        if (tyEventAdapter.curSelectItem == index) return
        for (item in cameraMessageList) {
            item.hasChecked = false
        }
        binding.rvCamEventList.post {
            // A -1 from the lookup clears the selection, and only the old row is redrawn.
            if (index == -1) {
                tyEventAdapter.notifyItemChanged(tyEventAdapter.curSelectItem)
                tyEventAdapter.curSelectItem = index
            } else {
                cameraMessageList[index].hasChecked = true
                if (tyEventAdapter.curSelectItem >= 0) {
                    tyEventAdapter.notifyItemChanged(tyEventAdapter.curSelectItem)
                }
                tyEventAdapter.notifyItemChanged(index)
                tyEventAdapter.curSelectItem = index
                val manager = binding.rvCamEventList.layoutManager as LinearLayoutManager
                val firstView = manager.findViewByPosition(manager.findFirstVisibleItemPosition())
                // The offset puts the item near the middle of the list: half the list height,
                // minus half the first visible row's height, minus CamConstants.centerDp. For
                // example, a 600 px list with 100 px rows gives 250 minus centerDp.
                manager.scrollToPositionWithOffset(
                    index,
                    binding.rvCamEventList.height / 2 - (firstView?.height?.let { it / 2 } ?: 0) - CamConstants.centerDp
                )
            }
        }

    }

    //开始导出相关方法
    private fun startDownCam() {
        // Downloads the selected range into a folder for this camera, whose base path depends on
        // AlbumScannerUtil.isNewApi. updateStartEndTime keeps the range on recorded slices, and
        // the file is named by the current time in ms plus .mp4. When the download finishes, the
        // file is announced to the album, and setDownStatus leaves export mode and resumes
        // playback.
        showLoadingDialog()
        updatePauseView(true)
        var filePath = CamConstants.tyCamVideoPathOld + curCameraId
        if (AlbumScannerUtil.isNewApi()) {
            filePath = CamConstants.tyCamVideoPathNew + curCameraId
        }
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // updateStartEndTime returns the pair as end then start, so second is passed as the start
        // and first as the end.
        val timeMillis = updateStartEndTime(selectStartTime, selectEndTime)

        val formatName: String = System.currentTimeMillis().toString() + ".mp4"
        curCameraP2P?.startPlayBackDownload(
            timeMillis.second.toInt(),
            timeMillis.first.toInt(),
            filePath,
            formatName,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    Logger.d(TAG,"startDownCam-开始下载")
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    runOnUiThread {
                        Logger.d(TAG,"startDownCam-开始下载失败--原因："+errCode)
                        // A start failure with -20002 dismisses the dialog and shows its own
                        // toast; other codes mark the dialog as failed.
                        if(errCode == -20002){
                            loadingDialog?.dismiss()
                            showToast(DeviceApp.instance.getString(R.string.osc2k_event_download_no_tip))
                        } else {
                            loadingDialog?.setFail()
                        }

                    }
                }
            },
            { sessionId, requestId, progress, p3 ->
                runOnUiThread {
                    Logger.d(TAG,"startDownCam-进度=" + progress)
                    loadingDialog?.setLoadingValue(progress)
                }
            },
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    runOnUiThread {
                        Logger.d(TAG,"startDownCam-下载完成")
                        loadingDialog?.setSuccess()
                        // The path is rebuilt with the same rule as above, so it points at the
                        // file just written.
                        var fileStrNewPath = CamConstants.tyCamVideoPathOld + curCameraId
                        if (AlbumScannerUtil.isNewApi()) {
                            fileStrNewPath = CamConstants.tyCamVideoPathNew + curCameraId
                        }
                        AlbumScannerUtil(this@CamPlayBackActivity).notifyAlbum(
                            fileStrNewPath + "/" + formatName,
                            "video/mp4",
                            true
                        )
                        setDownStatus()

                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    runOnUiThread {
                        Logger.d(TAG,"startDownCam-下载失败--原因："+errCode)
                        loadingDialog?.setFail()
                    }
                }
            }
        )
    }

    /**
     * 重新计算开始和结束时间区间
     */
    private fun updateStartEndTime(startTimeIn: Long, endTimeIn: Long): Pair<Long, Long> {
        // A start outside every slice moves forward to the next slice start, and an end outside
        // every slice moves back to the latest slice end before it. For example, with slices
        // 100–200 and 300–400, start 250 becomes 300, end 450 becomes 400, end 250 becomes 200,
        // and 350 stays. If no slice qualifies, the value is left as it is.
        var startTime = startTimeIn
        var endTime = endTimeIn
        var isFindStartTime = false;
        for (s in recordTimeList) {
            if (startTime >= s.startTime && startTime <= s.endTime) {
                isFindStartTime = true;
                break
            }
        }

        if (!isFindStartTime) {
            for (s in recordTimeList) {
                if (startTime < s.startTime) {
                    startTime = s.startTime.toLong()
                    break
                }
            }
        }

        var isFindEndTime = false;
        for (s in recordTimeList) {
            if (endTime >= s.startTime && endTime <= s.endTime) {
                isFindEndTime = true;
                break
            }
        }
        if (!isFindEndTime) {
            // Searching backwards from the last slice finds the latest slice that ends before
            // endTime.
            for (i in recordTimeList.indices.reversed()) {
                if (endTime > recordTimeList[i].endTime) {
                    endTime = recordTimeList[i].endTime.toLong()
                    break
                }
            }
        }
        return Pair(endTime, startTime)
    }


    /**
     * Replaces any open progress dialog with a new one at 0. Its close button asks for
     * confirmation; confirming dismisses the dialog and stops the download, ignoring the result.
     * Any exception while building or showing it is printed and swallowed.
     */
    fun showLoadingDialog() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = DownProgressDialog(this@CamPlayBackActivity)
            loadingDialog!!.setLoadingValue(0)
            loadingDialog!!.setLoadingCallBack(object : DownProgressDialog.LoadingCallBack {
                override fun closeDialog() {
                    val tipDialog = IosTipDialog.Builder(this@CamPlayBackActivity)
                        .setMessage(getString(R.string.cam_cancle_down_tip))
                        .setCanCancelOutside(false)
                        .setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                        .setEnsureText(DeviceApp.instance.getString(R.string.str_ok))
                        .setCancelCickListener {
                            it.dismiss()
                        }.setEnsureClickListener {
                            it.dismiss()
                            loadingDialog?.dismiss()
                            curCameraP2P?.stopPlayBackDownload(object : OperationDelegateCallBack {
                                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                                }

                                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                                }
                            })
                        }.build()!!
                    tipDialog.show()
                }

            })
            loadingDialog!!.show()

        } catch (e: Exception) {
            e.printStackTrace();
        }


    }


    /**
     * Toggles between landscape full screen and portrait. Entering sets the full-screen flag,
     * hides the navigation bar, the title, the menus and the tip, and lets ShareCamUtil.padFullFit
     * size the player. Leaving undoes the flags and restores the player's ratio layout; the tip
     * stays hidden until the next playback start decides.
     */
    fun setFullView() {
        if (!isFullScreen) {
            isFullScreen = true
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            StatusBarUtil.hideBottomUIMenu(this@CamPlayBackActivity)
            ShareCamUtil.padFullFit(this@CamPlayBackActivity, binding.vCameraView)
            binding.qblTitle.visibility = View.GONE
            binding.clTitleMenu.visibility = View.GONE
            binding.clMenuPart.visibility = View.GONE
            binding.clTipPart.visibility = View.GONE
            binding.vCameraView.setIsFullMode(true)
        } else {
            isFullScreen = false
            val attributes = this.window.attributes
            // Clears only FLAG_FULLSCREEN from the window flags and keeps the others.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            this.window.attributes = attributes
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            StatusBarUtil.showBottomUIMenu(this@CamPlayBackActivity)
            val param: ConstraintLayout.LayoutParams =
                binding.vCameraView.layoutParams as ConstraintLayout.LayoutParams
            param.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // A height of 0 means match constraint, so the ratio sets the height from the width.
            // For example, h,375:211 on a 1,080 px width gives 1,080 × 211 / 375 ≈ 608 px.
            param.height = 0
            param.dimensionRatio = "h,375:211"
            binding.vCameraView.layoutParams = param
            binding.qblTitle.visibility = View.VISIBLE
            binding.clTitleMenu.visibility = View.VISIBLE
            binding.clMenuPart.visibility = View.VISIBLE
            binding.vCameraView.setIsFullMode(false)
        }
    }

    /**
     * Enables the six playback controls at full alpha, or disables them and dims them to 0.4. The
     * export button follows canDown, except in export mode, where it stays usable so the user can
     * leave that mode.
     */
    private fun setCamStatus(canOperation: Boolean, canDown: Boolean) {
        if (canOperation) {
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
            binding.ivDownBtn.isEnabled = canDown
            binding.ivDownBtn.alpha = if (canDown) 1f else 0.4f
        }
    }

    fun updateVideoStatus(curCamStatus: Boolean) {
        // Dims controls while recording without disabling them; tvCamRate applies the same rule
        // written the other way round.
        binding.ivPlayPause.alpha = if (curCamStatus) 0.4f else 1f
        binding.ivDownBtn.alpha = if (curCamStatus) 0.4f else 1f
        binding.ivPlayBackMute.alpha = if (curCamStatus) 0.4f else 1f
        binding.tvMenuDate.alpha = if (curCamStatus) 0.4f else 1f
        binding.tvCamRate.alpha = if (!curCamStatus) 1f else 0.4f
    }

    fun updatePauseView(isPlying: Boolean) {
        // Keeps the portrait play button and the full-screen play button in the same selected
        // state.
        binding.ivPlayPause.isSelected = isPlying
        binding.vCameraView.binding.ivFullPause.isSelected = isPlying
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera through PlayBackManager and resets the shared TyCamManager status to
        // 0.
        PlayBackManager.destroyCam(curCameraId)
        TyCamManager.curCamStatus = 0
    }
}
