/*
 * Keeps one cloud-playback camera in a singleton and sends it mute, pause/resume, snapshot, local
 * MP4 recording and playback-speed commands. Each command's callback moves to the UI thread, then
 * shows a toast or posts a CamUpdateType on the "LIVEDATA_CAM_CLOUD" LiveDataBus channel, where
 * the first number picks the kind of update. setCloudCam has to run first, because the commands
 * reach the camera only through the stored reference. Starting and stopping a recording share
 * curVideoFileName, so the stop path can rebuild the file path the start path wrote to. Two
 * helpers work on the playback activity's event list: one finds the time range nearest a given
 * start time, and one clears the selection.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCloudPlayBackBinding
import com.valvodor.device.impl.camshare.activity.CamCloudPlayBackActivity
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean
import java.io.File
import kotlin.math.abs

object CamCloudPlayManager {

    private var TAG = CamCloudPlayManager::class.simpleName

    /**
     * Null until setCloudCam stores a camera. Every command below reads this same reference, so a
     * later setCloudCam call sends all later commands to the new camera.
     */
    private var cloudCamera: ITYCloudCamera? = null

    /**
     * Set when a recording starts and read again when it stops. A second start before a stop
     * overwrites it, so the stop path then builds the path of the newer file.
     */
    var curVideoFileName = ""

    fun setCloudCam(cloudCamera: ITYCloudCamera) {
        this.cloudCamera = cloudCamera
    }

    fun getCloudCam(): ITYCloudCamera? {
        return cloudCamera
    }

    /**
     * 静音设置
     */
    fun muteClick(cameraId: String?, muteMode: Int = 1) {
        // A null or empty id returns before the camera is touched. Otherwise the id is not used
        // here.
        if (cameraId.isNullOrEmpty()) return
        cloudCamera?.setCloudMute(muteMode, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                ktxRunOnUi {
                    // The payload is true only when muteMode is 1. For example, the default
                    // muteClick(id) posts CamUpdateType(0, true), and muteMode 0 posts
                    // CamUpdateType(0, false).
                    LiveDataBus.get().with("LIVEDATA_CAM_CLOUD")
                        .value = CamUpdateType(0, muteMode == 1)
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                ktxRunOnUi {
                    DeviceApp.instance.getString(R.string.operation_failed).showToast()
                }
            }
        })

    }

    fun getMute(): Int {
        // With no camera this returns 1, the same value muteClick uses by default.
        return cloudCamera?.cloudMute ?: 1
    }

    /**
     * True resumes and false pauses. For type 2 the boolean payload is true when playback ends up
     * paused, matching ivPlayPause being selected. A failure posts the state from before the call
     * and leaves the view alone. For example, a failed resume posts true.
     */
    fun playBackStartOrPause(setStartPlay: Boolean, ivPlayPause: View?) {
        if (setStartPlay) {
            cloudCamera?.resumePlayCloudVideo(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    ktxRunOnUi {
                        ivPlayPause?.isSelected = false
                        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(2,false)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(2,true)
                        DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()
                    }
                }
            })
        } else {
            cloudCamera?.pausePlayCloudVideo(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    ktxRunOnUi {
                        ivPlayPause?.isSelected = true
                        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(2,true)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        LiveDataBus.get().with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(2, false)
                        DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()
                    }
                }

            })
        }
    }

    /**
     * 截图
     */
    fun setShortCut(cameraId: String) {
        cloudCamera?.let {
            // Snapshots go into a folder named after the camera id under the picture path. The
            // folder is created before the call so the camera gets a directory that exists.
            var videoDir = CamConstants.tyCamPicPath + cameraId
            val dirs = File(videoDir)
            if (!dirs.exists()) {
                dirs.mkdirs()
            }
            it.snapshot(videoDir, object : OperationDelegateCallBack {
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
    }

    /**
     * 录像保存
     */
    fun setVideoRecord(
        context: Context,
        cameraId: String?,
        isVideoRecording: Boolean,
        ivVideoBtn: View
    ) {
        if (cameraId.isNullOrEmpty())return
        // A false isVideoRecording means start a new recording. A true value means stop the
        // current one.
        if (!isVideoRecording) {
            var videoDir = CamConstants.tyCamVideoPathOld+cameraId
            // The base folder depends on AlbumScannerUtil.isNewApi(). The stop branch makes the
            // same choice again, so both branches resolve to the same folder.
            if(AlbumScannerUtil.isNewApi()){
                videoDir = CamConstants.tyCamVideoPathNew+cameraId
            }
            val dirs = File(videoDir)
            if (!dirs.exists()) {
                dirs.mkdirs()
            }
            // The name is the current clock in milliseconds plus ".mp4". For example, a clock
            // reading of 1234 gives "1234.mp4".
            curVideoFileName = "${System.currentTimeMillis()}.mp4"
            cloudCamera!!.startRecordLocalMp4(videoDir, curVideoFileName, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    ktxRunOnUi {
                        // A successful start sets the shared camera status to 2 and posts
                        // CamUpdateType(5, true).
                        TyCamManager.setCurCamStatus(2)
                        LiveDataBus.get()
                            .with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(5,true)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        getString(R.string.operation_failed_please_retry).showToast()
                        // If the start fails, the record button is deselected so it shows that
                        // nothing is recording.
                        ivVideoBtn.isSelected = false
                    }
                }
            })
        } else {
            cloudCamera?.stopRecordLocalMp4(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    ktxRunOnUi {
                        TyCamManager.setCurCamStatus(0)
                        getString(R.string.cam_save_success).showToast()
                        var videoDir = CamConstants.tyCamVideoPathOld+cameraId
                        if(AlbumScannerUtil.isNewApi()){
                            videoDir = CamConstants.tyCamVideoPathNew+cameraId
                        }
                        // Rebuilt from cameraId and curVideoFileName. It matches the started file
                        // only if both values are unchanged since the start.
                        val realVideoPath = videoDir+"/"+curVideoFileName
                        // Passes the saved file's path and its MP4 MIME type to AlbumScannerUtil.
                        AlbumScannerUtil(context)
                            .notifyAlbum(realVideoPath,"video/mp4",true)
                        LiveDataBus.get()
                            .with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(5,false)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    ktxRunOnUi {
                        // If stopping fails, a status of 4 becomes 1 and any other status becomes
                        // 0.
                        if( TyCamManager.curCamStatus == 4 ){
                            TyCamManager.setCurCamStatus(1)
                        }else{
                            TyCamManager.setCurCamStatus(0)
                        }
                        getString(R.string.cam_save_pic).showToast()
                        // The button stays selected, but type 5 is still posted with false.
                        ivVideoBtn.isSelected = true
                        LiveDataBus.get()
                            .with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(5,false)
                    }
                }
            })
        }
    }

    /**
     * 回放倍速
     */
    fun setCloudSpeed(speed: Int) {
        // The requested speed goes to the camera unchanged. Only on success is it posted back as
        // CamUpdateType(24, speed). A failure only shows a toast.
        cloudCamera?.setPlayCloudDataSpeed(
            speed,
            object : OperationCallBack {
                override fun onSuccess(
                    sessionId: Int,
                    requestId: Int,
                    data: String?,
                    camera: Any?
                ) {
                    ktxRunOnUi {
                        LiveDataBus.get()
                            .with("LIVEDATA_CAM_CLOUD")
                            .value = CamUpdateType(24,speed)
                    }
                }

                override fun onFailure(
                    sessionId: Int,
                    requestId: Int,
                    errCode: Int,
                    camera: Any?
                ) {
                    ktxRunOnUi {
                        getString(R.string.operation_failed_please_retry).showToast()
                    }
                }

            }
        )

    }

    /**
     * Index of the message whose start time is closest to [startTime] (at most 300 apart), or -1.
     */
    fun getCloseMessageIndex(camMessageList: List<TimeRangeBean>, startTime: Int): Int {
        var minDiff = Integer.MAX_VALUE
        var closeIndex = -1
        var diff = 0
        // An empty list skips the loop, so -1 is returned.
        if (!camMessageList.isNullOrEmpty()) {
            val size = camMessageList.size
            // For start times [100, 450, 520] and a startTime of 500, the differences are 400, 50
            // and 20. The first is over 300 and skipped, so the result is index 2. A difference of
            // exactly 300 still counts. On a tie the strict "<" keeps the earlier index.
            for (index in 0 until size) {
                diff = abs(camMessageList[index].startTime - startTime)
                if (diff > 300) {
                    continue
                } else if (diff < minDiff) {
                    minDiff = diff
                    closeIndex = index
                }
            }
        }
        return closeIndex
    }

    /**
     * Marks every event as UN_SELECT, then refreshes only the row that was selected before. An
     * empty or null event list returns at once and leaves curSelectItem as it is.
     */
    fun clearEventSelect(curActivity: CamCloudPlayBackActivity) {
        if (curActivity.tyEventAdapter.getEventList().isNullOrEmpty())return
        curActivity.tyEventAdapter.getEventList().forEach {
            it.status = TimeRangeBean.STATUS.UN_SELECT
        }
        // The activity's binding is cast to this layout's binding to reach rvCamEventList.
        val viewBinding = curActivity.binding as ActivityCloudPlayBackBinding
        // The row refresh is posted to run later on the list view's UI queue, not at once.
        viewBinding.rvCamEventList.post {
            // The old curSelectItem is refreshed before it is reset. Doing these the other way
            // round would call notifyItemChanged with -1 and leave the old row drawn as selected.
            curActivity.tyEventAdapter.notifyItemChanged(curActivity.tyEventAdapter.curSelectItem)
            curActivity.tyEventAdapter.curSelectItem = -1
        }
    }

}
