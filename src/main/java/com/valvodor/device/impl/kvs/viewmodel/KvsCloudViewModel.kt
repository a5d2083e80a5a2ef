/*
 * Backs the cloud playback screen of a camera streaming to Kinesis Video Streams: it loads a day's
 * motion events in pages, the days of a month that have events, play data for one event, and MP4
 * clips downloaded to local storage. Event lists reach the screen through `postState`, play data
 * through `postEvent`, and month days and download paths through `LiveData` returned by the call.
 * `dealCamMessage` turns a loaded event list into timeline beans and rebuilds `camMessageList`,
 * which `getCloseMessageIndex` then searches. `showVideoTime` and `setVideoTime` share
 * `recordPlayTime` and read `curInfo.playStatus`, so at most one recording timer runs at a time.
 * The remaining helpers capture screenshots, configure timelines and clear the activity's event
 * selection.
 */
package com.valvodor.device.impl.kvs.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.amazonaws.services.kinesisvideo.AWSKinesisVideoClient
import com.amazonaws.services.kinesisvideo.model.GetDataEndpointRequest
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ClipFragmentSelector
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ClipTimestampRange
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetClipRequest
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetClipResult
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ResourceNotFoundException
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.device.WoCameraDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.timeline.CusTimeBean
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineView
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.Camera2kMonthResp
import com.valvodor.device.impl.kvs.dto.device.DeviceItem
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.impl.kvs.dto.device.KvsMonthReq
import com.valvodor.device.impl.kvs.dto.device.KvsPlayCloudReq
import com.valvodor.device.impl.kvs.dto.playback.CurCloudPlayBackInfo
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.KvsCloudPlayBackActivity
import com.valvodor.device.impl.kvs.usecase.KvsEventListCase
import com.valvodor.device.impl.kvs.usecase.KvsPlayCloudCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.switchbotwebrtc.data.Credential
import com.valvodor.switchbotwebrtc.engine.AwsEngine
import com.tuya.smart.android.camera.timeline.TimeBean
import com.tuya.smart.android.camera.timeline.TuyaTimelineView
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KvsCloudViewModel : BaseViewModel<KvsCloudViewModel.State>() {

    val TAG = KvsCloudViewModel::class.java.simpleName

    /**
     * Immutable snapshot replaced through `copy` in `postState`; failures set `error` and leave
     * earlier fields as they were.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val eventList: Camera2kEventResp? = null,
        val playCloudList: KvsCloudResp? = null,
        val sendSuccess: Boolean = false
    )

    override fun defaultState(): State {
        return State()
    }


    companion object {
        /**
         * Event id under which `playKvsCloud` always posts exactly one `KvsCloudResp`: the real
         * result, or an empty one on failure.
         */
        const val EVENT_PLAY_CLOUD_LIST = 0
    }

    private val kvsEventListCase = KvsEventListCase()
    private val kvsPlayCloudCase = KvsPlayCloudCase()

    /**
     * Kept private and exposed through `curInfo`, whose getter returns this same object; the
     * recording timer reads its `playStatus` on every tick.
     */
    private var curCloudPlayBackInfo: CurCloudPlayBackInfo =
        CurCloudPlayBackInfo()
    val curInfo: CurCloudPlayBackInfo
        get() = curCloudPlayBackInfo

    /**
     * Rebuilt by each `dealCamMessage` call, in reverse of the event order it was given; the
     * setter is private, so only this class swaps the list.
     */
    var camMessageList: MutableList<CamImageInfo> = mutableListOf()
        private set
    /**
     * Non-null while a recording timer exists; `setVideoTime` returns early when it is set, and
     * `showVideoTime(false, ...)` cancels it and sets it back to null.
     */
    var recordPlayTime: Timer? = null

    fun getOneDayCloudList(kvsMac:String, startTimeMills: Long) {
        launchIO {
            try {

                // Floors the time to local midnight using the raw zone offset, which ignores
                // daylight saving; e.g. UTC+8 (28,800,000 ms) and startTimeMills 0 give (0 +
                // 28,800,000) % 86,400,000 = 28,800,000, so dayStartTime is -28,800,000.
                val dayStartTime = (startTimeMills-((startTimeMills + TimeZone.getDefault().rawOffset) % (24 * 60 * 60 * 1000)))
                // Applies the same floor to the time one day later, giving the next local
                // midnight; in the example above that is 57,600,000, exactly one day after
                // dayStartTime.
                val dayEndTime = (startTimeMills + 24 * 60 * 60 * 1000-((startTimeMills + 24 * 60 * 60 * 1000+ TimeZone.getDefault().rawOffset) % (24 * 60 * 60 * 1000)))

                //当天的事件列表
                var eventList = Camera2kEventResp()
                //当天的事件列表汇合
                var allEventList = Camera2kEventResp()

                //请求接口
                eventList.addAll(requireEventList(kvsMac,dayStartTime, dayEndTime))
                allEventList.addAll(eventList)
                Logger.d(TAG,"kvs云存储--获取某一天的事件列表--长度=${eventList.size}")

                // A full page of 1000 (the limit sent by `requireEventList`) means more events may
                // remain, so the next request keeps the day start but ends at the last event's
                // start. That timestamp is in seconds, hence the `* 1000`; the loop stops at the
                // first page shorter than 1000.
                while (eventList.size >= 1000) {
                    Logger.d(TAG,"kvs云存储--持续获取--长度=${eventList.size}")
                    eventList =  requireEventList(kvsMac,dayStartTime, eventList.last().startTimestamp * 1000)
                    allEventList.addAll(eventList)
                }
                Logger.d(TAG,"kvs云存储----获取成功----长度=${allEventList.size}")
                // Only the merged list of all pages is posted; a failure on any page posts an
                // error instead and discards the pages already fetched.
                postState { it.copy(eventList = allEventList) }
            } catch (throwable: Throwable) {
                Logger.error(TAG, throwable)
                postState { it.copy(error = throwable.toUseCaseError()) }
            }
        }
    }


    /**
     * Converts the millisecond bounds to seconds for the request and asks for every event type
     * ("ALL") on the simplified MAC, at most 1000 per call.
     */
    private suspend fun requireEventList(kvsMac:String,eventStartTime: Long, eventEndTime: Long) : Camera2kEventResp{
        val lpEventReq = KvsEventReq(
            "ALL",
            DeviceController.simplifyMac(kvsMac),
            eventStartTime / 1000,
            eventEndTime / 1000,
            1000, true
        )
        return kvsEventListCase.execute(lpEventReq)
    }


    /**事件存在的日期*/
    fun getEventDaysByMonth(
        deviceMac: String,
        year: Int,
        month: Int
    ): LiveData<Camera2kMonthResp> {
        // Returned at once and filled later from the IO coroutine; it receives a value only when
        // the response is a business success, so on failure observers see nothing.
        val result = MutableLiveData<Camera2kMonthResp>()

        //时区偏移的分钟数，东八区为 480，负时区为负数，这里取绝对值
        val timeZoneOffset: Int = TimeZone.getDefault().rawOffset / 60000
        val deviceItem =
            DeviceItem(DeviceController.simplifyMac(deviceMac), "month", year, month)

        var deviceItems: MutableList<DeviceItem> = ArrayList()

        deviceItems.add(deviceItem)
        // Sends the absolute offset, e.g. UTC-5 gives -300 and is sent as 300, the same as UTC+5.
        val kvsMonthReq = KvsMonthReq(
            timeZoneOffset * if (timeZoneOffset >= 0) 1 else -1,
            deviceItems
        )

        this.viewModelScope.launch(Dispatchers.IO) {
            val httpResp = DeviceRepo.getCloudDaysByMonth(kvsMonthReq)
            if (httpResp.isSuccessBiz()) {
                result.postValue(httpResp.body!!)
            }
        }

        return result
    }

    //播放KVS云视频
    fun playKvsCloud(kvsMac: String, eventId: String) {
        // The error branch still posts an empty response under the same event id, so an observer
        // waiting for play data always gets a callback.
        launchIO {
            try {
                val lpEventReq = KvsPlayCloudReq(DeviceController.simplifyMac(kvsMac), arrayListOf(eventId))

                val play = kvsPlayCloudCase.execute(lpEventReq)
                Logger.d(TAG, "kvs云存储--getOneDayCloudList=${play}")
                postEvent(EVENT_PLAY_CLOUD_LIST, play)
            } catch (e: Throwable) {
                Logger.d(TAG, "kvs云存储--getOneDayCloudList=error")
                Logger.error(TAG, e)
                postEvent(EVENT_PLAY_CLOUD_LIST, KvsCloudResp())
                postState { it.copy(error = e.toUseCaseError()) }
            }

        }
    }


    /**AWS KVS 下载视频*/
    fun downKvsCloud(curCameraId: String, selectStartTime: Long, selectEndTime: Long): LiveData<String> {
        val data: MutableLiveData<String> = MutableLiveData()

        viewModelScope.launch(Dispatchers.IO) {
            val mDevice = DeviceUtil.getDevice(curCameraId) as PhysicalDevice

            // Falls back to the "ap-northeast-1" region when the device has no `awsRegion` meta.
            val region = mDevice.getMeta("awsRegion", "ap-northeast-1")
            val streamName = mDevice.getMeta("channelName", "")!!

            //先看本地存的证书
            val curCameraCredential =
                SpAccessor.getObject(
                    "VideoCredentials" + UserUtil.getUserId() + DeviceController.simplifyMac(curCameraId),
                    Credential::class.java
                )

            //如果有存证书并且即将过期，则重新获取
            if (curCameraCredential != null) {
                val cameraId = curCameraId
                Logger.d("kvs--获取证书----拉流中----超时时间--------${DateUtils.date2Str(Date(curCameraCredential.expiration))}--设备ID=$cameraId")
                // `expiration` is compared with wall-clock milliseconds; the credential is
                // refreshed once less than 300 s remain, e.g. an expiration 200,000 ms away
                // triggers a refresh. Nothing is refreshed when no credential is stored.
                if (System.currentTimeMillis() >= curCameraCredential.expiration - 300 * 1000) {
                    Logger.d("kvs--获取证书---拉流中-------$cameraId")
                    KvsCamManager.getKvsCredentials(cameraId)
                }
            }

            try {
                val kinesisVideoClient: AWSKinesisVideoClient =
                    AwsEngine.getAwsKinesisVideoClient(region!!, DeviceController.simplifyMac(curCameraId))
                val videoArchivedMediaClient = AwsEngine.getAwsKinesisVideoArchivedMediaClient(
                    DeviceController.simplifyMac(curCameraId)
                )

                // GetClip must be sent to the stream's data endpoint for the GET_CLIP API, so the
                // endpoint is looked up first and set on the archived-media client before the clip
                // request.
                val getDataEndpointRequest = GetDataEndpointRequest()
                    .withStreamName(streamName)
                    .withAPIName("GET_CLIP")
                videoArchivedMediaClient.endpoint = kinesisVideoClient.getDataEndpoint(getDataEndpointRequest).dataEndpoint


                val getClipRequest = GetClipRequest().apply {
                    this.streamName = streamName
                }

                // Multiplier that turns the second-based selection times into milliseconds for
                // `Date`.
                val seconds = 1000

                val clipFragmentSelector = ClipFragmentSelector()
                // Selects fragments by the time the server received them, not by the timestamps
                // the camera attached.
                clipFragmentSelector.fragmentSelectorType = "SERVER_TIMESTAMP"

                val timestampRange = ClipTimestampRange()
                timestampRange.withStartTimestamp(Date(selectStartTime * seconds))
                    .withEndTimestamp(Date(selectEndTime * seconds))

                clipFragmentSelector.timestampRange = timestampRange
                getClipRequest.clipFragmentSelector = clipFragmentSelector

                val getClipResult: GetClipResult? = videoArchivedMediaClient.getClip(getClipRequest)

                if (getClipResult?.payload != null) {
                    Logger.d(
                        TAG,
                        "kvs云存储--startDownCam-getClipResult1"
                    )

                    val mac = curCameraId
                    // Picks the storage root from `AlbumScannerUtil.isNewApi()`; each camera gets
                    // its own directory named after its id.
                    val picPrePath = if (AlbumScannerUtil.isNewApi()) {
                        CamConstants.tyCamVideoPathNew + mac
                    } else {
                        CamConstants.tyCamVideoPathOld + mac
                    }

                    //创建视频保存的目录
                    val dirFile = File(picPrePath)
                    if (!dirFile.exists()) {
                        dirFile.mkdirs()
                    }
                    // Current milliseconds as the file name keeps successive downloads from
                    // overwriting each other.
                    val filePath = "$picPrePath${"/"}${System.currentTimeMillis()}${".mp4"}"
                    // Both `use` blocks close their streams even if the copy throws; the payload
                    // is copied in 8 KB chunks until `read` returns -1.
                    FileOutputStream(filePath).use { fos ->
                        getClipResult.payload.use { inputStream ->

                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                fos.write(buffer, 0, bytesRead)
                            }
                        }
                    }

                    data.postValue(filePath)
                } else {
                    data.postValue("")
                    Logger.d(
                        TAG,
                        "kvs云存储--startDownCam-getClipResult2-fail"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is ResourceNotFoundException) {
                    Logger.d("kvs云储存--下载视频失败--ResourceNotFoundException")
                    data.postValue("ResourceNotFoundException")
                }else{
                    Logger.d("kvs云储存--下载视频失败=${e.message}")
                    data.postValue("")
                }
            }
        }

        return data
    }

    /**
     * Starting resets the label to zero and starts the timer (a no-op if one already exists);
     * stopping fades the bar out only if it is visible, then cancels and drops the timer so the
     * next start counts from zero.
     */
    fun showVideoTime(
        isShow: Boolean,
        tvVideoTime: TextView,
        ivRedCircle: AppCompatImageView,
        clVideoPart: ViewGroup
    ) {
        if (isShow) {
            tvVideoTime.text = "00:00:00"
            setVideoTime(tvVideoTime, ivRedCircle)
            ShareCamUtil.startAlphaIntAnim(clVideoPart)
        } else {
            //如果是取消录屏
            if (clVideoPart.visibility == View.VISIBLE) {
                ShareCamUtil.startAlphaOutAnim(clVideoPart)
                ivRedCircle.clearAnimation()
            }

            if (recordPlayTime != null) {
                recordPlayTime!!.cancel()
            }
            recordPlayTime = null
        }
    }

    fun setVideoTime(tvVideoTime: TextView?, ivRedCircle: AppCompatImageView?) {
        if (recordPlayTime != null) {
            return
        }
        ShareCamUtil.setVideoCircle(ivRedCircle)
        // Local to this call, so each new `Timer` counts from zero.
        var recordSeconds: Int = 0
        recordPlayTime = Timer()
        // `java.util.Timer` runs the task on its own thread, first after 1 s and then every 1 s.
        recordPlayTime!!.schedule(object : TimerTask() {
            override fun run() {
                //仅在播放中计时
                if (curInfo.playStatus != 1) {
                    return
                }
                recordSeconds++

                var hours = 0
                var minutes = 0
                var seconds = 0
                // E.g. 3725 s gives 1 h, (3725 - 3600) / 60 = 2 min and 5 s, shown as "01:02:05";
                // 75 s takes the middle branch and shows "00:01:15".
                if (recordSeconds >= 3600) {
                    hours = recordSeconds / 3600
                    minutes = (recordSeconds - hours * 3600) / 60
                    seconds = (recordSeconds - hours * 3600 - minutes * 60) % 60
                } else if (3600 > recordSeconds && recordSeconds >= 60) {
                    minutes = recordSeconds / 60
                    seconds = (recordSeconds) % 60
                } else {
                    seconds = recordSeconds
                }

                val hString =
                    if (hours < 10) {
                        "0${hours}"
                    } else {
                        hours.toString()
                    }
                val mString =
                    if (minutes < 10) {
                        "0${minutes}"
                    } else {
                        minutes.toString()
                    }
                val sString =
                    if (seconds < 10) {
                        "0${seconds}"
                    } else {
                        seconds.toString()
                    }

                val allTime = "${hString}:${mString}:${sString}"

                // Views must be changed on the UI thread, so the text update is posted to the
                // `TextView` instead of being set from the timer thread.
                tvVideoTime?.post {
                    tvVideoTime?.text = allTime
                }
            }
        }, 1000, 1000)
    }

    //套餐状态为空或待下单时进入云存套餐购买页，否则进入套餐详情页
    fun goToCloudPage(context: Activity) {
        // When no device is found for the selected camera id, the method opens no page.
        val device = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId()) as PhysicalDevice?
        device?.let {
            val camDevice = WoCameraDevice(it)

            val contractStatus = camDevice.camContractStatus

            if (contractStatus == "" || contractStatus == "WaitOrder") {
                camDevice.cloudStorageOrderPage(context)
            }else{
                camDevice.cloudDetailPage(context)
            }
        }
    }


    /**
     * `PixelCopy` can copy from a `SurfaceView`, so the view is cast to one; the callback runs on
     * the `HandlerThread` created here, and the bitmap takes the view's current size.
     */
    fun screenshot(context: Activity,curCameraId: String, playSurfaceView:View?) {
        val bitmap = Bitmap.createBitmap(playSurfaceView?.width ?: 0, playSurfaceView?.height ?: 0, Bitmap.Config.ARGB_8888)
        val handlerThread = HandlerThread("PixelCopier")
        handlerThread.start()
        PixelCopy.request((playSurfaceView as SurfaceView), bitmap, {
            Logger.d("kvs云存储--截图--$it")
            if (it == PixelCopy.SUCCESS) {
                val mac = curCameraId
                val saveScreenshotPath = CamConstants.tyCamPicPath + mac
                //创建图片保存的目录
                val tyCamFile = File(saveScreenshotPath)
                if (!tyCamFile.exists()) {
                    tyCamFile.mkdirs()
                }
                val screenShotPath =
                    "$saveScreenshotPath${"/"}${System.currentTimeMillis()}${".jpg"}"

                // The JPEG is written on the copier thread; only the album scan and the toast
                // switch to the UI thread.
                ToolUtil.savePhotoToSD(bitmap, screenShotPath)

                ktxRunOnUi {
                    AlbumScannerUtil(context).notifyAlbum(
                        screenShotPath, "image/jpg",
                        true
                    )
                    TipUtil.showToast(
                        context,
                        R.string.cam_shout_album_tip
                    )
                }
            }
            // Runs after both success and failure, so each call ends the thread it started.
            handlerThread.quitSafely()
        }, Handler(handlerThread.looper))
    }

    /**
     * Builds timeline beans in event order and, in step with them, one message per event; events
     * whose start is after their end are left out of both.
     */
    fun dealCamMessage(curEventList: Camera2kEventResp): ArrayList<TimeBean> {
        //时间列表
        val videoClipList = ArrayList<TimeBean>()

        //消息列表
        camMessageList.clear()

        val deEventList = curEventList
        for (item in deEventList) {
            if (item.startTimestamp > item.endTimestamp) {
                continue
            }

            val timeBean = TimeBean()
            // Event timestamps are in seconds and are narrowed to `Int` for `TimeBean`.
            timeBean.setStartTime(item.startTimestamp.toInt())
            timeBean.setEndTime(item.endTimestamp.toInt())
            videoClipList.add(timeBean)

            //消息数据
            val camImageInfo = CamImageInfo()
            camImageInfo.eventMessageType = "Kvs"

            val defaultStr = DeviceApp.instance.getString(R.string.cam_movement_detect)

            camImageInfo.msgContent = defaultStr
            camImageInfo.msgCode = "ipc_motion"
            camImageInfo.deviceID = item.deviceID
            camImageInfo.time = item.startTimestamp
            camImageInfo.endTimestamp = item.endTimestamp
            camImageInfo.eventId = item.eventId
            camImageInfo.eventType = item.eventType
            camImageInfo.id = item.eventId
            // Types other than these three keep the default motion-detected text set above.
            when (item.eventType) {
                "HUMAN" -> {
                    camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                }

                "ANIMAL" -> {
                    camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                }

                "MOVE" -> {
                    camImageInfo.msgContent =
                        DeviceApp.instance.getString(R.string.cam_movement_detect)
                }
            }

            camImageInfo.url = item.hdPicPosition
            camImageInfo.hdPicPosition = item.hdPicPosition
            camImageInfo.shortcut = item.shortcut
            camImageInfo.startTimestamp = item.startTimestamp
            camImageInfo.streamName = item.streamName
            camImageInfo.version = item.version
            camImageInfo.path = item.path

            camMessageList.add(camImageInfo)
        }
        // Reversing builds a new list object, so code holding the old `camMessageList` reference
        // must read the property again after this call.
        camMessageList = camMessageList.reversed().toMutableList()

        return videoClipList
    }

    /**
     * 获取与指定时间最接近（300秒以内）的消息下标，没有则返回 -1
     */
    fun getCloseMessageIndex(startTime: Long): Int {
        var index = -1
        if (camMessageList.isNotEmpty()) {
            var closest = Long.MAX_VALUE
            camMessageList.forEachIndexed { i, item ->
                //指定时间与每条消息的时间差
                val abs = Math.abs(item.startTimestamp - startTime)
                if (abs <= 300 && abs < closest) {
                    closest = abs
                    index = i
                }
            }
        }
        return index
    }


    fun setTimeLine(
        timeLineView: CusTimelineView,
        lists: List<CusTimeBean>,
        currentTime: Long
    ) {
        val timeBeanList = lists
        // `first()` throws on an empty list, so callers must pass at least one bean; the first
        // bean's end time is used as the timeline's time configuration.
        timeLineView.setCurrentTimeConfig(timeBeanList.first().getEndTimeInMillisecond())
        // The current time is given in seconds and converted to milliseconds for the view.
        timeLineView.setCurrentTimeInMillisecond(currentTime * 1000)
        timeLineView.setRecordDataExistTimeClipsList(timeBeanList)
    }


    fun setFullTimeLine(
        timeLineView: TuyaTimelineView,
        lists: List<TimeBean>,
        currentTime: Long
    ) {
        val timeBeanList = lists
        // Same setup as `setTimeLine` for the full-screen timeline, with the same non-empty
        // precondition and seconds-to-milliseconds conversion.
        timeLineView.setCurrentTimeConfig(timeBeanList.first().endTimeInMillisecond)
        timeLineView.setCurrentTimeInMillisecond(currentTime * 1000)
        timeLineView.setRecordDataExistTimeClipsList(timeBeanList)

        val colorStart =
            DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val colorEnd =
            DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        // The start and end colors are the same resource, so the shader fills clip areas with one
        // uniform color across the view's height.
        val lg = LinearGradient(0f, 0f, 0f, timeLineView.height.toFloat(), colorStart, colorEnd, Shader.TileMode.CLAMP)
        timeLineView.setContentShader(lg)
    }

    //获取到相应的视频片段
    fun getMessageToVideClipIndex(startTime: Long, videoClipList: ArrayList<CusTimeBean>): Int {
        if (videoClipList.isNotEmpty()) {
            var index = 0
            while (index < videoClipList.size) {
                val videoClip = videoClipList[index]
                if (videoClip.startTime * 1000L <= startTime && startTime <= videoClip.endTime * 1000L) {
                    return index
                }

                index++
            }
            return -1
        } else {
            return -1
        }
    }

    /**
     * Unchecks every event first; on the list's message queue it then redraws the row at the old
     * `curSelectItem` before setting it to -1, since resetting first would lose the row to redraw.
     * An empty list leaves `curSelectItem` unchanged.
     */
    fun clearEventSelect(curActivity: KvsCloudPlayBackActivity){
        //去掉勾选状态
        val eventList = curActivity.kvsEventAdapter.getEventList()
        if(eventList.isNotEmpty()){
            eventList.forEach {
                it.hasChecked = false
            }
            curActivity.binding.rvCamEventList.post {
                curActivity.kvsEventAdapter.notifyItemChanged(curActivity.kvsEventAdapter.curSelectItem)
                curActivity.kvsEventAdapter.curSelectItem = -1
            }
        }
    }
}
