/*
 * Drives a live view of the camera selected in TyCamManager. Voice, speaker, data-channel,
 * recording and playback calls go to that camera's manager from KvsCamManager; only startRecorder
 * takes an explicit camera id. Starting playback enables voice, and stopping first takes a
 * snapshot, then stops the stream. Voice is changed at start and stop only when the camera's
 * stored mute value is 0. Preset points are fetched and updated over the network, and each result
 * is delivered through a new LiveData.
 */
package com.valvodor.device.impl.kvs.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.common.util.getGson
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.AlbumScannerUtil
import com.valvodor.device.impl.camshare.utils.CamConstants
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.dto.device.DeviceIdReq
import com.valvodor.device.impl.kvs.dto.device.KvsPresetListResp
import com.valvodor.device.impl.kvs.dto.device.KvsUpdateSiteReq
import com.valvodor.device.impl.kvs.dto.device.PresetItem
import com.valvodor.device.impl.kvs.manager.AudioMangerUtils
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.repo.service.DeviceService
import com.valvodor.device.usecase.UseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.switchbotwebrtc.data.CredentialsResp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.SurfaceViewRenderer

class KvsShowViewModel : BaseViewModel<KvsShowViewModel.State>() {
    override  fun defaultState(): State = State()
    val TAG: String = KvsShowViewModel::class.java.simpleName
    /**
     * Created on first access, so the network service is only built once a preset method runs.
     */
    internal val service: DeviceService by lazy { NetWorkingManager.create(DeviceService::class.java) }


    fun sendChannelTxt(obj: Any) {
        // The object is turned into JSON with the shared Gson instance and sent as text on the
        // selected camera's channel.
        val str = getGson().toJson(obj)
        val kvsManager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
        kvsManager.sendChannelTxt(str)
    }

    fun toggleSpeaker(enable: Boolean) = AudioMangerUtils.toggleSpeaker(enable, true)

    fun setVoiceEnable(enable: Boolean): Boolean {
        // Comparing with true gives false for any result other than true.
        return KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setVoiceEnable(enable) == true
    }

    fun setSpeakEnable(enable: Boolean): Boolean {
        return KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).setSpeakEnable(enable) == true
    }

    fun startRecorder(cameraId: String) {
        var video_path = CamConstants.tyCamVideoPathOld + cameraId
        // The base folder depends on the album API check; the camera id is appended to give one
        // folder per camera.
        if (AlbumScannerUtil.isNewApi()) {
            video_path = CamConstants.tyCamVideoPathNew + cameraId
        }

        val aliCamImagePathName: String? //录像文件以当前时间戳命名
        val file = File(video_path)
        // mkdirs also creates any missing parent folders of the recording path.
        if (!file.exists()) {
            file.mkdirs()
        }

        // The file is named from the current epoch milliseconds, e.g.
        // <base><cameraId>/1700000000000.mp4.
        aliCamImagePathName = video_path + "/" + System.currentTimeMillis().toString() + ".mp4"
        KvsCamManager.getKvsManager(cameraId).startRecord(aliCamImagePathName)

    }

    fun stopRecorder(showToast: Boolean = true) {
        val file = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).stopRecord()
        // stopRecord reports the written path; when it is null or empty, the album is not notified
        // and no toast is shown.
        if (!file.isNullOrEmpty()) {
            MainScope().launch(Dispatchers.Main) {
                delay(1000)
                AlbumScannerUtil(DeviceApp.instance).notifyAlbum(file, "video/mp4", true)

                // The toast needs a top activity; when there is none, it is skipped silently.
                if (showToast) ActivityUtils.getTopActivity()
                    ?.let {
                        MainScope().launch(Dispatchers.Main) {
                            TipUtil.showToast(it, R.string.cam_save_success)
                        }
                    }
            }
        }
    }


    fun startPlayKvs() {
        KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId()).startPlayKvs()
        if (ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 0) { //只有不静音才自动开启扬声器
            setVoiceEnable(true)
        }

    }

    fun stopPlayKvs(curPlayView: SurfaceViewRenderer?) {
        // Runs in a main-thread coroutine, so this method returns at once and the stop happens
        // about 500 ms later.
        MainScope().launch(Dispatchers.Main) {
            val manager = KvsCamManager.getKvsManager(TyCamManager.getCurSelectCamId())
            // The snapshot is taken while the stream is still running, and the stream is stopped
            // only after the delay.
            manager.takePhoto(curPlayView, TyCamManager.getCurSelectCamId(), true)
            delay(500)
            manager.stopPlayKvs()
            if (ShareCamUtil.getCamMute(TyCamManager.getCurSelectCamId()) == 0) { //只有不静音才自动关闭扬声器
                setVoiceEnable(enable = false)
            }
        }
    }

    fun getPresetList(deviceID: String): LiveData<KvsPresetListResp?> {
        // Each call makes a new LiveData that is filled from the IO coroutine with postValue, so
        // callers must observe the instance this call returns.
        val mLiveData = MutableLiveData<KvsPresetListResp?>()
        MainScope().launch(Dispatchers.IO) {
            try {
                // The device id is passed through simplifyMac before it is sent.
                val bodyReq = DeviceIdReq(DeviceController.simplifyMac(deviceID))
                val res = service.getPresetList(bodyReq)
                // Both a failed business result and a thrown error post null, so observers cannot
                // tell the two apart.
                if (res.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--获取兴趣点列表--成功")
                    mLiveData.postValue(res.body)
                } else {
                    Logger.d(TAG, "kvs--获取兴趣点列表--失败")
                    mLiveData.postValue(null)
                }
            } catch (e: Throwable) {
                Logger.d(TAG, "kvs--获取兴趣点列表--失败=$e")
                mLiveData.postValue(null)
            }
        }
        return mLiveData
    }


    fun updatePreset(deviceID: String, pointBean: PresetItem): LiveData<Boolean> {
        // Posts true only on business success; failures and exceptions both post false.
        val mLiveData = MutableLiveData<Boolean>()
        MainScope().launch(Dispatchers.IO) {
            try {
                // Fields are taken from the given preset item in the order id, name, favorite
                // flag.
                val bodyReq = KvsUpdateSiteReq(
                    DeviceController.simplifyMac(deviceID),
                    pointBean.id,
                    pointBean.name,
                    pointBean.isFavorite
                )
                val res = service.updatePreset(bodyReq)
                if (res.isSuccessBiz()) {
                    Logger.d(TAG, "kvs--更新兴趣点--成功")
                    mLiveData.postValue(true)
                } else {
                    Logger.d(TAG, "kvs--更新兴趣点--失败")
                    mLiveData.postValue(false)
                }
            } catch (e: Throwable) {
                Logger.d(TAG, "kvs--更新兴趣点--失败=$e")
                mLiveData.postValue(false)
            }
        }
        return mLiveData
    }

    /**
     * All fields have defaults, and this class never copies the state with new values.
     */
    data class State(
        val loading: Boolean = false,
        val error: UseCaseError? = null,
        val getCredentialsSuccess: Boolean = false,
        val credentialsList: CredentialsResp? = null,
        val deleteSuccess: Boolean = false,
        val sendSuccess: Boolean = false
    )
}
