/*
 * Keeps one Tuya P2P playback session per camera id in a shared map and routes playback controls
 * to it. getCameraP2P must run first to create and cache a session; the other controls (mute,
 * snapshot, pause and resume, speed, local recording, teardown) do nothing for an id that is not
 * in the map. SDK results come back through callbacks, which switch to the UI thread before they
 * update stored mute state or TyCamManager.curCamStatus and post CamUpdateType events on
 * LiveDataBus channels. destroyCam drops the entry, so a later getCameraP2P builds a fresh
 * session. Two helpers map playback times to event-list and clip indices.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCamPlayBackBinding
import com.valvodor.device.impl.camshare.activity.CamPlayBackActivity
import com.valvodor.device.impl.camshare.bean.CamImageInfo
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.timeline.CusTimeBean
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.bean.IPCRecordConfig
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import kotlin.math.abs

object PlayBackManager {

    private val TAG = PlayBackManager::class.simpleName

    /**
     * Only getCameraP2P adds entries and only destroyCam removes them.
     */
    private val tyPlayBackP2PHolder=HashMap<String,ITuyaSmartCameraP2P<Any>>()

    @Synchronized
    fun getCameraP2P(cameraId: String?): ITuyaSmartCameraP2P<Any>? {
        if (cameraId.isNullOrEmpty()) return null
        if (tyPlayBackP2PHolder.keys.contains(cameraId)) {
            return tyPlayBackP2PHolder[cameraId]!!
        }
        // getCameraInstance may return null; the ?. call then yields null and nothing is cached,
        // so the next call tries again.
        val ipcCore = TuyaIPCSdk.getCameraInstance()
        val camera: ITuyaSmartCameraP2P<Any>? = ipcCore?.createCameraP2P(cameraId)
        return if (camera != null) {
            tyPlayBackP2PHolder[cameraId] = camera
            tyPlayBackP2PHolder[cameraId]!!
        } else {
            null
        }
    }

    /**
     * 设置静音
     */
    fun setMute(
        cameraId:String,
        curMute:Int,
        muteCallBack:OperationDelegateCallBack
    ){
        // For an unknown id the SDK is not called and muteCallBack never fires.
        if(tyPlayBackP2PHolder.keys.contains(cameraId)) {
            tyPlayBackP2PHolder[cameraId]!!.setMute(curMute, muteCallBack)
        }
    }

    /**
     * Returns 1 as the fallback when no session exists.
     */
    fun getMute(cameraId:String):Int{
        return if(tyPlayBackP2PHolder.keys.contains(cameraId)) {
            tyPlayBackP2PHolder[cameraId]!!.getMute()
        }else
            1
    }

    fun camSnapShot(cameraId: String, snapShotCallBack: OperationDelegateCallBack){
        // Turns SDK logging on at every snapshot.
        L.setLogSwitcher(true)
        // With no session the callback never fires, so setShortCut shows no toast at all.
        if(!tyPlayBackP2PHolder.keys.contains(cameraId)) return
        val path = CamConstants.tyCamPicPath+cameraId
        val tempFile= java.io.File(path)
        if(!tempFile.exists()) tempFile.mkdirs()
        // The file is named by the current epoch milliseconds, for example 1700000000000.jpg,
        // inside a folder named after the camera id under tyCamPicPath.
        val fileName= "${System.currentTimeMillis()}.jpg"
        tyPlayBackP2PHolder[cameraId]!!.snapshot(path,fileName,DeviceApp.instance, snapShotCallBack)
    }

    fun muteClick(cameraId:String?,muteMode:Int?=null){
        if(cameraId.isNullOrEmpty()) return
        // The target value comes from ShareCamUtil's stored mute and not from getMute: a stored 1
        // becomes 0 and any other value becomes 1. A non-null muteMode overrides this, so a stored
        // 0 gives 1, but muteMode = 0 gives 0.
        val curMute= ShareCamUtil.getCamMute(cameraId).let{
            if(it==1)
                0
            else
                1
        }.let{
            muteMode?:it
        }
        setMute(cameraId,curMute, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                // Stored mute and the update event change only after the SDK confirms, and on the
                // UI thread.
                ktxRunOnUi {
                    ShareCamUtil.setCamMute(cameraId,curMute)
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(0,curMute == 1)
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                ktxRunOnUi {
                    DeviceApp.instance.getString(R.string.operation_failed).showToast()
                }
            }
        })
    }

    fun playBackStartOrPause(cameraId:String?,setStartPlay:Boolean,ivPlayPause:View?){
        if(cameraId.isNullOrEmpty()) return
        if(!tyPlayBackP2PHolder.keys.contains(cameraId)) return
        if(setStartPlay){
            // The button state flips before the SDK answers: deselected for resume, selected for
            // pause. The event flag is false after a resume that works or a pause that fails, and
            // true otherwise, so it tracks whether playback ended up paused.
            ivPlayPause?.isSelected =false
            tyPlayBackP2PHolder[cameraId]!!.resumePlayBack(object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    ktxRunOnUi {
                        LiveDataBus.get().with("LIVEDATA_CAM_PLAYBACK").value =CamUpdateType(2,false)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        LiveDataBus.get().with("LIVEDATA_CAM_PLAYBACK").value =CamUpdateType(2,true)
                    }
                }
            })
        }else{
            ivPlayPause?.isSelected =true
            tyPlayBackP2PHolder[cameraId]!!.pausePlayBack(object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    ktxRunOnUi {
                        LiveDataBus.get().with("LIVEDATA_CAM_PLAYBACK").value =CamUpdateType(2,true)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        LiveDataBus.get().with("LIVEDATA_CAM_PLAYBACK").value =CamUpdateType(2,false)
                    }
                }
            })
        }
    }

    fun setShortCut(cameraId:String?){
        if(cameraId.isNullOrEmpty()) return
        // Wraps camSnapShot and turns its outcome into a toast.
        camSnapShot(cameraId,object : OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                ktxRunOnUi {
                    DeviceApp.instance.getString(R.string.cam_shout_album_tip).showToast()
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                ktxRunOnUi {
                    DeviceApp.instance.getString(R.string.cam_shout_fail_tip).showToast()
                }
            }
        })
    }

    fun setPlayBackSpeed(cameraId:String,curRate:Int,playBackCallBack: OperationDelegateCallBack){
        // curRate is passed to the SDK unchecked.
        if(cameraId.isEmpty())
            return
        if(tyPlayBackP2PHolder.keys.contains(cameraId)){

            tyPlayBackP2PHolder[cameraId]!!.setPlayBackSpeed(curRate, playBackCallBack)
        }
    }

    /**
     * 设置录像
     */
    fun setVideoRecord(context:Context,cameraId:String?,isVideoRecording:Boolean,ivVideoBtn:View){
        if(cameraId.isNullOrEmpty()) return
        if(tyPlayBackP2PHolder.keys.contains(cameraId)){
            // isVideoRecording picks the branch: false starts a recording and true stops the
            // current one.
            if(!isVideoRecording){
                // 下面是开启录制本地视频
                var path = CamConstants.tyCamVideoPathOld+cameraId
                // The folder depends on AlbumScannerUtil.isNewApi. The stop branch repeats the
                // same choice so it finds the file written here.
                if(AlbumScannerUtil.isNewApi())
                    path= CamConstants.tyCamVideoPathNew+ cameraId
                val tempFile= java.io.File(path)
                if(!tempFile.exists()) tempFile.mkdirs()
                // The name is kept in the object so the stop branch can rebuild the path. A second
                // start before a stop overwrites it.
                curVideoFileName= "${System.currentTimeMillis()}.mp4"
                tyPlayBackP2PHolder[cameraId]!!.startRecordLocalMp4(path, curVideoFileName,context,object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        ktxRunOnUi {
                            // Status 2 is set only after recording has started. A failure
                            // deselects the button instead.
                            TyCamManager.curCamStatus = 2
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(5,true)
                        }
                    }
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        ktxRunOnUi {
                            getString(R.string.operation_failed_please_retry).showToast()
                            ivVideoBtn.isSelected = false
                        }
                    }
                })
            }else{
                // 下面是关闭录制本地视频
                tyPlayBackP2PHolder[cameraId]!!.stopRecordLocalMp4(IPCRecordConfig().apply {
                    // The SDK is told not to save to the album. The success branch below registers
                    // the file through notifyAlbum instead.
                    setSaveToAlbum(false)
                }, object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        ktxRunOnUi {
                            TyCamManager.curCamStatus = 0
                            getString(R.string.cam_save_success).showToast()
                            var path = CamConstants.tyCamVideoPathOld+cameraId
                            if(AlbumScannerUtil.isNewApi())
                                path= CamConstants.tyCamVideoPathNew+cameraId
                            // The path is rebuilt from the current cameraId and curVideoFileName,
                            // for example tyCamVideoPathNew + id + "/" + "1700000000000.mp4".
                            val filename = "$path/$curVideoFileName"
                            val albumScannerUtil = AlbumScannerUtil(context)
                            albumScannerUtil.notifyAlbum(filename,"video/mp4",true)
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(5,false)
                        }
                    }
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        ktxRunOnUi{
                            // On a failed stop, status 4 becomes 1 and anything else becomes 0.
                            // The button stays selected, and the event still posts false.
                            if(TyCamManager.curCamStatus==4){
                                TyCamManager.curCamStatus = 1
                            }else
                                TyCamManager.curCamStatus = 0
                            getString(R.string.cam_save_pic).showToast()
                            ivVideoBtn.isSelected = true
                            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(5,false)
                        }
                    }
                })
            }
        }
    }

    /**
     * This one name is shared by all cameras.
     */
    var curVideoFileName = ""
    fun destroyCam(cameraId: String?) {
        if(cameraId.isNullOrEmpty()) return
        if(tyPlayBackP2PHolder.keys.contains(cameraId)){
            // The listener is removed and disconnect is requested, then the session is destroyed
            // and unmapped at once without waiting for the disconnect callback. Those callbacks
            // only log.
            tyPlayBackP2PHolder[cameraId]!!.removeOnP2PCameraListener()
            tyPlayBackP2PHolder[cameraId]!!.disconnect(object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    Logger.e(TAG,"摄像头连接=destroyCam-断开连接成功")
                }
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Logger.e(TAG,"摄像头连接=destroyCam-断开连接失败")
                }
            })
            tyPlayBackP2PHolder[cameraId]!!.destroyP2P()
            tyPlayBackP2PHolder.remove(cameraId)
        }
    }

    /**
     * Returns the index of the message whose time is nearest playTime, within 300. Because the
     * comparison is strict, the earliest of equally near messages wins. An empty list returns 0,
     * while a non-empty list with no message in range returns -1.
     */
    fun getCloseMessageIndex(camMessageList: List<CamImageInfo>, playTime: Int): Int {
        return if(camMessageList.isNotEmpty()){
            var index = -1
            var closeTime = Int.MAX_VALUE
            val listSize = camMessageList.size
            for(i in 0 until listSize){
                // time is truncated with toInt. For times [100, 500, 900] and playTime 600 the
                // gaps are 500, 100 and 300, so the result is 1.
                val cusCloseTime = abs(camMessageList[i].time.toInt() - playTime)
                if(cusCloseTime <= 300 && cusCloseTime < closeTime){
                    closeTime = cusCloseTime
                    index = i
                }
            }
            index
        } else {
            0
        }
    }
    /**
     * Returns the first clip that contains startTime, or -1 if none does or the list is empty.
     */
    fun getMessageToVideClipIndex(startTime:Long,videoClipList:List<CusTimeBean>):Int{
        if(videoClipList.isNotEmpty()){
            val listSize = videoClipList.size
            for(i in 0 until listSize){
                val item = videoClipList[i]
                // Clip bounds are multiplied by 1000 before the comparison, and both ends are
                // inclusive. A clip from 10 to 20 matches startTime 15000, and also 10000 and
                // 20000.
                if(item.startTime*1000L<=startTime && startTime<=item.endTime*1000L){
                    return i
                }
            }
        }
        return -1
    }

    fun clearEventSelect(curActivity:CamPlayBackActivity) {
        val eventList = curActivity.tyEventAdapter.eventList
        // With an empty list nothing is cleared and curSelectItem keeps its value.
        if (eventList.isNotEmpty()) {
            eventList.forEach {
                it.hasChecked = false
            }
            val binding = curActivity.binding as ActivityCamPlayBackBinding
            // The refresh runs on the RecyclerView's next post. The old selected row is redrawn
            // before curSelectItem is reset to -1, so the right row loses its highlight.
            binding.rvCamEventList.post {
                curActivity.tyEventAdapter.notifyItemChanged(curActivity.tyEventAdapter.curSelectItem)
                curActivity.tyEventAdapter.curSelectItem =-1
            }
        }
    }
}
