/*
 * Shared keys, status and event codes, storage paths and permission helpers for the camera
 * screens. The codes are plain Ints grouped by purpose, and values repeat across groups, so a
 * value only has meaning inside its own group. The paths and centerDp are computed when
 * CamConstants is first accessed, which reads DeviceApp.instance, so that instance must already
 * exist. The permission helpers either report a granted permission or start a request, an
 * explanation dialog or the app settings page, and return false in every case except granted.
 */
package com.valvodor.device.impl.camshare.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.util.gotoAppDetailIntent
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp

object CamConstants {

    /*** 监听的livedata 公共 key */
    const val LIVEDATA_CAM_DATA = "LIVEDATA_CAM_DATA"

    const val LIVEDATA_CAM_CLOUD = "LIVEDATA_CAM_CLOUD"

    // camera extra
    const val CAM_PAY_PRODUCT_LIST = "CAM_PAY_PRODUCT_LIST"
    const val CAM_FOUR_LIST = "CAM_FOUR_LIST"


    // 摄像头状态
    const val CAM_STATUS_FREE = -1
    const val CAM_STATUS_LOADING = 0
    const val CAM_STATUS_RETRY = 1
    const val CAM_STATUS_SUCCESS = 2
    const val CAM_STATUS_PRIVACY = 3
    const val CAM_STATUS_PRIVATE = 4
    const val CAM_STATUS_ADD = 5
    const val CAM_STATUS_OFFLINE = 6
    const val CAM_STATUS_NO_CAM = 7
    const val CAM_STATUS_CAM_OVER = 8
    const val CAM_STATUS_CUR_NO_CAM = 9

    /**
     * Shares the value 3 with CAM_STATUS_PRIVACY and CAM_STATUS_NO_WIFI, so these must never be
     * compared across groups.
     */
    const val SET_KVS_SHOW_VIEW = 3

    const val CAM_STATUS_NO_WIFI = 3
    const val CAM_STATUS_NORMAL = 0

    const val CAM_MEDIA_LIST_KEY = "CAM_MEDIA_LIST_KEY"

    /**
     * Intent or bundle key whose value is one of the MODE_ constants below.
     */
    const val CALL_MODE = "callmode"
    const val MODE_AUTO = 0
    const val MODE_OUTSIDE = 1
    const val MODE_INSIDE = 2

    const val tyCam = "tyCam"

    const val tyBlackList = "tyBlackList"

    const val KVS_SD_TIP = "KVS_SD_TIP"

    const val TY_HOME_INFO = "TY_HOME_INFO"

    const val SET_PRIVATE = 6


    /**
     * CAM_STATUS_VOICE_AND_VIDEO is 4, not VOICE or VIDEO combined (3), so compare these by
     * equality rather than as bit flags.
     */
    const val CAM_STATUS_VIDEO = 2
    const val CAM_STATUS_VOICE = 1
    const val CAM_STATUS_VOICE_AND_VIDEO = 4

    // 更新事件
    const val UPDATE_MUTE = 0
    const val UPDATE_CLARITY_RESULT = 1
    const val UPDATE_PLAY_PAUSE = 2
    const val UPDATE_VIDEO = 5
    const val UPDATE_VOICE_VIEW = 4
    const val UPDATE_PRIVATE_SHOW = 8
    const val UPDATE_CAM_DP = 11
    const val UPDATE_CAM_STATUS = 12
    const val UPDATE_OSC_SHOW = 26
    const val UPDATE_CAM_PRIVATE = 7
    const val UPDATE_CLARITY_LOADING = 10
    const val UPDATE_SHOW_WIFI = 27
    const val UPDATE_SMALL_CAM_ID = 13
    const val UPDATE_CAM_ALBUM = 14
    const val UPDATE_CAM_ALBUM_SELECT = 15
    const val UPDATE_PLAY_RETRY = 16
    const val UPDATE_STOP_VIDEO = 17
    const val UPDATE_FOUR_EMPTY = 18
    const val UPDATE_EVENT_DELETE = 19
    const val UPDATE_EVENT_SELECT = 20
    const val UPDATE_REFRESH_CAM = 21
    const val UPDATE_OFFLINE_CAM = 22
    const val UPDATE_VOICE_WARN_SHOW = 23
    const val UPDATE_PLAY_BACK_SPEED = 24
    const val UPDATE_KVS_RECONNECT = 25
    const val UPDATE_FOUR_MODE_PRIVATE = 28
    const val CAM_IS_MUTE = "CAM_IS_MUTE"
    const val CAM_VIDEO_QUALITY = "CAM_VIDEO_QUALITY"

    const val CAM_SMALL_ONE_SELECT = 9

    // album livedata
    const val LIVEDATA_CAM_ALBUM = "LIVEDATA_CAM_ALBUM"
    const val LIVEDATA_CAM_PLAYBACK = "LIVEDATA_CAM_PLAYBACK"

    // event livedata
    const val LIVEDATA_CAM_EVENT = "LIVEDATA_CAM_EVENT"

    // ota update livedata
    const val LIVEDATA_CAM_UPDATE = "LIVEDATA_CAM_UPDATE"

    // dp
    const val LIVEDATA_CAM_DP = "LIVEDATA_CAM_DP"

    /**
     * Ends with a slash, so appending a camera ID gives that camera's subfolder.
     */
    val tyCamPicPath = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera/"

    val tyCamVideoPathOld = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera/Thumbnail/"
    /**
     * Uses the first volume returned for the app-specific Downloads directory.
     */
    val tyCamVideoPathNew = DeviceApp.instance.getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS)[0].absolutePath + "/Camera/Thumbnail/"


    /**
     * Holds DeviceType code values, so membership checks must use .code and not the enum entries.
     */
    val directionCams = listOf(DeviceType.WoPanTiltCam.code, DeviceType.WoPanTiltCam3MP.code, DeviceType.WoCamKvs.code, DeviceType.WoCamKvs5mp.code)

    /**
     * Request codes passed back to the Activity's permission result. EXTERNAL_AUDIO_REQ_CODE also
     * picks the dialog branch in requestVoicePermission.
     */
    const val EXTERNAL_AUDIO_REQ_CODE = 11
    const val REQ_EXTERNAL_STORAGE_PERMISSION = 101



    /**
     * 12 dp converted to pixels once, using the application context's display metrics.
     */
    var centerDp = QMUIDisplayHelper.dp2px(DeviceApp.instance, 12)

    @Synchronized
    fun requestVoicePermission(context: Context?, permission: String,requestCode:Int): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = true
            return true
        }
        if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要解释权限使用
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission)) {
                ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
                return false
            } else {
                if (requestCode == EXTERNAL_AUDIO_REQ_CODE){
                    IosTipDialog.Builder(context).setMessage(DeviceApp.instance.getString(R.string.cam_mic_tip))
                        .setCanCancelOutside(false).setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                        .setEnsureText(DeviceApp.instance.getString(R.string.device_common_to_settings))
                        .setCancelCickListener { it.dismiss() }.setEnsureClickListener {
                            it.dismiss()
                            context.gotoAppDetailIntent()
                        }.build().show()
                }else{
                    context.gotoAppDetailIntent()
                }
            }
        } else {
            result = true
        }
        return result
    }

    @Synchronized
    fun requestStoragePermission(context: Context?, permission: Array<String>, requestCode: Int): Boolean {
        var result = false
        if (ContextCompat.checkSelfPermission(context!!, permission[0]) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要解释权限使用
            if (!ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission[0])) {
                ActivityCompat.requestPermissions(context, permission, requestCode)
                return false
            } else {
                val builder = IosTipDialog.Builder(context).setMessage(DeviceApp.instance.getString(R.string.cam_album_permission_tip))
                        .setCanCancelOutside(false).setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                        .setEnsureText(DeviceApp.instance.getString(R.string.device_common_to_settings))
                        .setCancelCickListener { it.dismiss() }.setEnsureClickListener {
                            it.dismiss()
                            context.gotoAppDetailIntent()
                        }
                val dialog = builder.build()
                // In landscape the dialog is shown with showCus instead of show.
                if (context.resources.configuration.orientation== Configuration.ORIENTATION_LANDSCAPE){
                    dialog.showCus()
                }else{
                    dialog.show()
                }
            }
        } else {
            result = true
        }
        return result
    }

    /**
     * Probes the microphone by actually recording rather than by querying the permission. It opens
     * an 8000 Hz mono 16-bit AudioRecord and reads 640 bytes, which is 320 samples or 40 ms. It
     * returns true only if that read yields data.
     */
    fun hasRecordPermission(): Boolean {
        var hasPermission = false
        val frequency = 8000
        val channelConfiguration = AudioFormat.CHANNEL_IN_MONO
        val audioEncoding = AudioFormat.ENCODING_PCM_16BIT

        val bufferSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding)

        val bytes = ByteArray(640)
        var audioRecord: AudioRecord? = null
        // A construction or start failure, including an invalid buffer size from getMinBufferSize,
        // is treated as no permission.
        try {
            //参数分别为 音频来源、采样率、音频通道、采样位数、缓冲区大小
            audioRecord = AudioRecord(MediaRecorder.AudioSource.DEFAULT, frequency, channelConfiguration, audioEncoding,
                    bufferSize)
            audioRecord!!.startRecording()
        } catch (e: Exception) {
            if (audioRecord != null) {
                audioRecord.release()
            }
            return false
        }

        // Every branch stops and releases the recorder, so no handle is left open whichever result
        // is returned.
        when (audioRecord!!.recordingState) {
            AudioRecord.RECORDSTATE_RECORDING -> {
                val readSize = audioRecord.read(bytes, 0, bytes.size)
                if (readSize > 0) {
                    audioRecord.stop()
                    audioRecord.release()
                    hasPermission = true
                } else {
                    audioRecord.stop()
                    audioRecord.release()
                    Log.e("ss", "No recording permission")
                }
            }
            else -> {
                audioRecord.stop()
                audioRecord.release()
            }
        }
        return hasPermission
    }

    enum class WorkMode {
        LOW_POWER_MODE,
        CONTINUE_MODE,
        DEEP_SLEEP_MODE
    }
}
