/*
 * Backs an SD-card playback screen for a camera. It merges paged playback-file lists, fetches one
 * day's SD events in batches of up to 1000, turns those events into message items, and matches
 * times against messages and clips. Recording, playback, snapshot and voice calls all act on the
 * manager for TyCamManager's currently selected camera id. camMessageList is rebuilt by
 * dealCamMessage and then read by getCloseMessageIndex, so events must be processed before any
 * lookup. Event results and errors reach observers through postState on State.
 */
package com.valvodor.device.impl.kvs.viewmodel

import android.graphics.LinearGradient
import android.graphics.Shader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.valvodor.milebex.R

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.view.timeline.CusTimeBean
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineView
import com.valvodor.device.impl.kvs.dto.device.Camera2kEventResp
import com.valvodor.device.impl.kvs.dto.device.KvsCloudResp
import com.valvodor.device.impl.kvs.dto.device.KvsEventReq
import com.valvodor.device.impl.kvs.dto.playback.PlayBackFileInfo
import com.valvodor.device.impl.kvs.dto.playback.PlayBackListResp
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.KvsSdPlayBackActivity
import com.valvodor.device.impl.kvs.usecase.KvsSdEventCase
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.tuya.smart.android.camera.timeline.TimeBean
import com.tuya.smart.android.camera.timeline.TuyaTimelineView

import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.TimeZone

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.webrtc.SurfaceViewRenderer

class KvsSdPlayViewModel:BaseViewModel<KvsSdPlayViewModel.State>() {

    var TAG = KvsSdPlayViewModel::class.java.simpleName
    private val kvsSdEventCase = KvsSdEventCase()

    /**
     * Replaced on every dealCamMessage call and only readable from outside.
     */
    var camMessageList = mutableListOf<CamImageInfo>()
        private set

    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val eventList: Camera2kEventResp? = null, //事件列表
        val playCloudList: KvsCloudResp? = null, //云录像回放列表
        val sendSuccess: Boolean = false //发送命令成功
    )

    override fun defaultState(): State = State()

    /**
     * Counts the incomplete pages merged so far, across calls. It resets to 0 only when it equals
     * totalPage, so the pages of one listing must arrive before those of another.
     */
    private var pageNum = 0
    /**
     * Returns a new LiveData on each call. It gets true only when a complete list or the last page
     * has been merged; otherwise nothing is ever posted to it.
     */
    fun addDeviceFileList(playBackInfo: PlayBackListResp, lists: ArrayList<PlayBackFileInfo>): LiveData<Boolean> {
        val liveDataFinish = MutableLiveData<Boolean>()
        //处理重复数据以及排序
        var playBackListInfo = playBackInfo.list
        val set = HashSet<Long>()
        // HashSet.add returns false for a begin it has already seen, so only the first entry per
        // begin is kept. For example, begins [5,3,5] become [5,3], and the sort below gives [3,5].
        val operateList = playBackListInfo.filterTo(ArrayList()) { operate ->
            set.add(operate.begin!!)
        }
        playBackInfo.list = operateList.sortedBy { it.begin!! }
        if (playBackInfo.isComplete) {
            // A complete list is appended as it is, without checking against entries already in
            // lists.
            lists.addAll(playBackInfo.list)
            liveDataFinish.postValue(true)
        } else {
            // For example, lists [1,4] plus page [4,7] merge to [1,4,4,7], dedupe to [1,4,7] by
            // begin, and replace the contents of lists.
            val elements = lists+ playBackInfo.list
            val set1 = HashSet<Long>()
            val operateList1 = elements.filterTo(ArrayList()) { operate ->
                set1.add(operate.begin)
            }
            val sortElement = operateList1.sortedBy { it.begin }
            lists.clear()
            lists.addAll(sortElement)
            pageNum++
            if (playBackInfo.totalPage == pageNum) {
                liveDataFinish.postValue(true)
                pageNum = 0
            }
        }
        return liveDataFinish
    }

    /**
     * Takes the first 10 characters of DateUtils' UTC string, appends midnight, and parses the
     * result back to a timestamp through DateUtils.getUtcTime.
     */
    fun getUtcZoneTimestamp(timestamp:Long ):Long{
        var utcTimeStamp = DateUtils.getUtcTimeStamp(timestamp)
        var curDayTime = utcTimeStamp.substring(0, 10) + " 00:00:00"
        return DateUtils.getUtcTime(curDayTime)
    }

    //开始录制
    fun startRecorder(cameraId: String) {
        var videoPath = CamConstants.tyCamVideoPathOld + cameraId
        // The directory base depends on AlbumScannerUtil.isNewApi(), and the camera id is used as
        // a subfolder.
        if (AlbumScannerUtil.isNewApi()) {
            videoPath = CamConstants.tyCamVideoPathNew + cameraId
        }
        val file = File(videoPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The file name is the current epoch milliseconds, so every start creates a new file.
        videoPath += "/" + System.currentTimeMillis() + ".mp4"
        KvsCamManager.getKvsManager(cameraId).startRecord(videoPath)
    }

    //停止录制
    fun stopRecorder() {
        val recordFilePath =
            KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).stopRecord()
        // A null or empty path means no file to publish, so no scan and no toast happen.
        if (!recordFilePath.isNullOrEmpty()) {
            // One second after the stop, the file is passed to the album scanner and a toast is
            // shown on the top activity, if there is one.
            MainScope().launch(Dispatchers.Main) {
                delay(1000)
                val mScanner = AlbumScannerUtil(DeviceApp.instance)
                //通知图库更新
                mScanner.notifyAlbum(recordFilePath, "video/mp4", true)
                ActivityUtils.getTopActivity()?.let { TipUtil.showToast(it, R.string.cam_save_success) }
            }
        }
    }
    //开始播放
    fun startPlayKvs() {
        KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).startPlayKvs()
    }

    //截图后停止播放
    fun stopPlayKvs(curPlayView:SurfaceViewRenderer?) {
        MainScope().launch(Dispatchers.Main) {
            val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            // The snapshot is requested first; playback stops 500 ms later.
            kvsManager.takePhoto(curPlayView,TyCamManager.getCurSelectCamId(),true)
            delay(500)
            kvsManager.stopPlayKvs()
        }
    }

    //设置声音开关
    fun setVoiceEnable(enable: Boolean):Boolean {
      // A null result from the manager is reported as false.
      return  KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setVoiceEnable(enable)?:false

    }

    //查询声音开关
    fun getVoiceEnable():Boolean {
        return  KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).getVoiceEnable()
    }

    /**
     * 获取某一天sd卡上的事件列表
     * */
    fun getOneDaySdList(
        kvsMac: String,
        startTimeMills: Long
    ) {
        launchIO {
            try {
                // Midnight is computed with the zone's raw offset, ignoring daylight saving. For
                // UTC+8 (offset 28,800,000) and startTimeMills 0, dayStart is 0 − 28,800,000 =
                // −28,800,000, and dayEnd is 86,400,000 − 28,800,000 = 57,600,000, the next local
                // midnight.
                val dayStartTime = startTimeMills - ((TimeZone.getDefault().rawOffset+startTimeMills)%(24*60*60*1000))
                val dayEndTime = startTimeMills + (24*60*60*1000) - ((TimeZone.getDefault().rawOffset+startTimeMills+(24*60*60*1000))%(24*60*60*1000))
                //完整的事件列表
                val allResult = Camera2kEventResp()
                val queryResult = requireEventList(kvsMac, dayStartTime, dayEndTime)
                allResult.addAll(queryResult)
                Logger.d(TAG, "kvs--SD--获取某一天的事件列表--长度=${queryResult.size}")
                //取得请求结果，并继续请求
                var dayEventList = Camera2kEventResp() //某一天的事件列表
                dayEventList.addAll(queryResult)
                //判断事件列表长度传入了1000，则继续请求
                while (dayEventList.size >=1000) {
                    Logger.d(TAG, "kvs--SD--持续获取--长度=${dayEventList.size}")
                    //叠加事件列表
                    val newEndTime = dayEventList.last().startTimestamp
                    dayEventList =requireEventList(kvsMac, dayStartTime, newEndTime)
                    allResult.addAll(dayEventList)
                }
                Logger.d(TAG, "kvs--SD----获取成功----长度=${allResult.size}")
                postState { it.copy(eventList = allResult) }
            }catch (e:Throwable){
                Logger.error(TAG, e)
                postState { it.copy(error = e.toUseCaseError()) }
            }
        }
    }

    //请求事件列表
    suspend fun requireEventList(
        kvsMac: String,
        dayStartTime: Long,
        dayEndTime: Long
    ): Camera2kEventResp {
        // Millisecond bounds become seconds by integer division, and count matches the loop's 1000
        // threshold.
        val req = KvsEventReq(
            type = "ALL", deviceID = DeviceController.simplifyMac(kvsMac),
            startTime = dayStartTime/1000L, endTime = dayEndTime/1000L, count = 1000
        )
        return kvsSdEventCase.execute(req)
    }


    //报警消息
    fun dealCamMessage(curEventList: Camera2kEventResp) {
        // Events whose start is after their end are dropped. msgContent defaults to the movement
        // text, and types other than MOVE, HUMAN and ANIMAL keep it.
        camMessageList.clear()
        // map is used only for its side effects; its result is discarded.
        curEventList.map {
            if (it.startTimestamp<=it.endTimestamp) {
                val info = CamImageInfo()
                info.eventMessageType = "Kvs"
                info.msgContent = DeviceApp.instance.getString(R.string.cam_movement_detect)
                info.deviceID = it.deviceID
                info.endTimestamp = it.endTimestamp
                info.eventId = it.eventId
                info.eventType = it.eventType
                when (info.eventType) {
                    "MOVE" -> {
                        info.msgContent =DeviceApp.instance.getString(R.string.cam_movement_detect)
                    }

                    "HUMAN" -> {
                        info.msgContent =DeviceApp.instance.getString(R.string.cam_scene_condition_people)
                    }

                    "ANIMAL" -> {
                        info.msgContent =DeviceApp.instance.getString(R.string.cam_scene_condition_pet)
                    }
                }
                info.hdPicPosition = it.hdPicPosition
                info.shortcut = it.shortcut
                info.startTimestamp = it.startTimestamp
                info.streamName = it.streamName
                info.version = it.version
                info.path = it.path
                info.msgCode = "ipc_motion"
                info.time = it.startTimestamp
                info.url = it.hdPicPosition
                info.id = it.eventId
                camMessageList.add(info)
            }
        }
        // Assigns a new, reversed list, so a reference held to the previous list keeps the
        // unreversed order.
        camMessageList = camMessageList.reversed().toMutableList()
    }

    //初始化进度条
    fun initProgress(
        timeLineView: CusTimelineView,
        lists: ArrayList<CusTimeBean>,
        currentTime: Long
    ) {
        // lists must not be empty, because first() throws on an empty list. The first clip's end
        // sets the time config.
        timeLineView.setCurrentTimeConfig(lists.first().getEndTimeInMillisecond())
        timeLineView.setCurrentTimeInMillisecond(currentTime)
        timeLineView.setRecordDataExistTimeClipsList(lists)
    }

    fun initFullProgress(
        timeLineView: TuyaTimelineView,
        lists: ArrayList<TimeBean>,
        currentTime: Long
    ) {
        timeLineView.currentTimeConfig = lists.first().endTimeInMillisecond
        timeLineView.currentTimeInMillisecond = currentTime
        timeLineView.recordDataExistTimeClipsList = lists
        // Both colours are the same resource, so the gradient is uniform. Its height is the view's
        // height at the time of the call.
        val startColor = DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val endColor = DeviceApp.instance.resources.getColor(R.color.color_66447eef)
        val gradient =
            LinearGradient(
                0f, 0f, 0f, timeLineView.height.toFloat(),
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
        timeLineView.contentShader = gradient
    }

    //查找最近的事件位置
    fun getCloseMessageIndex(startTime: Long): Int {
        // Picks the message nearest startTime within 300 units of startTimestamp. For starts 100,
        // 350 and 500 with startTime 400, the gaps are 300, 50 and 100, so index 1 is returned.
        // The strict < keeps the earlier index on a tie, and -1 means no match.
        val duration = 10 * 30L
        var flag = -1
        if (camMessageList.isNotEmpty()) {
            var offset = Long.MAX_VALUE
            val size = camMessageList.size
            for (i in 0 until size)
                if (abs(camMessageList[i].startTimestamp - startTime) <= duration && abs(camMessageList[i].startTimestamp - startTime) < offset) {
                    offset = abs(camMessageList[i].startTimestamp - startTime)
                    flag = i
                }
        }
        return flag
    }
    //查找包含该时间的录像片段位置
    fun getMessageToVideClipIndex(startTime: Long,videoClipList: ArrayList<PlayBackFileInfo>): Int {
        var index = -1
        if (videoClipList.isNotEmpty()) {
            val size = videoClipList.size
            for (i in 0 until size){
                val playBackFileInfo = videoClipList[i]
                // begin and end are multiplied by 1000 before the inclusive comparison. For
                // example, begin 10 and end 20 contain startTime 15000. The first matching clip
                // wins, and -1 is returned when none matches.
                if ((playBackFileInfo.begin!! * 1000) <= startTime && startTime<=(playBackFileInfo.end!! * 1000)){
                  return i
                }
            }
        }
        return index
    }


    //清除选中状态
    fun clearEventSelect(curActivity: KvsSdPlayBackActivity) {
        // Clears hasChecked on every event. The posted block redraws only the previously selected
        // row, then sets the selection to -1; it must notify before resetting, or the old row
        // index would be lost.
        val eventList = curActivity.kvsEventAdapter.getEventList()
        if (eventList.isNotEmpty()) {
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
