/*
 * Tracks the event thumbnails that cameras show on the home page and tells registered listeners
 * each camera's display state. addCameraDevice registers a camera id and then decides what to do
 * from the device's online flag and the per-camera cache: report OFF, report the cached state, or
 * fetch the latest event. Devices whose type is in DeviceType.kvsCameras fetch through KVS; all
 * others use the Tuya message API, which needs init() to have run first. Successful or empty
 * fetches store an entry in the cache, and every outcome is passed to listeners through
 * notifyDeviceStatusChanged. All state is held in this singleton's collections, which clear,
 * clearCameraCache and the listener methods change directly.
 */
package com.valvodor.milebex.index.ui.homepro.camera

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

/**
 * @Description: 摄像机状态管理类
 */
object CameraStatusManager {

    /**
     * Set only by init() when the SDK returns a message object; otherwise setTyMessage throws and
     * the catch reports LOAD_FAIL.
     */
    private lateinit var tyCameraMessage: ITYCameraMessage
    /**
     * A HashSet, so registering the same listener instance twice still gives one callback per
     * change.
     */
    private val statusListeners = HashSet<CameraStatusChangedListener>()
    private val deviceList = HashSet<String>()
    /**
     * Last known event per camera id; a blank picUrl marks a camera with no event, and having any
     * entry lets judgmentNeedLoadPic skip the LOADING state.
     */
    private val cacheStatue = HashMap<String, CameraDisplayChild>()
    /**
     * Threshold in seconds between the device's latest motion time and the cached entry's mqttTime
     * before a background reload runs.
     */
    private const val GAP_TIME = 60

    /**
     * 摄像头初始化
     */
    fun init() {
        val message = TuyaIPCSdk.getMessage()
        if (message != null) {
            tyCameraMessage = message.createCameraMessage()
        }
    }

    /**
     * 清空缓存
     */
    fun clear() {
        // Only the event cache is emptied; listeners stay registered, so the next addCameraDevice
        // for each camera does a full fetch that starts with LOADING.
        cacheStatue.clear()
    }

    /**
     * 添加摄像机到 状态管理器里
     */
    fun addCameraDevice(cameraId: String) {
        deviceList.add(cameraId)
        // The state is evaluated again on every call, so adding an id that is already known acts
        // as a refresh.
        judgmentNeedLoadPic(cameraId)
    }

    /**
     * 根据 回调信息 判断是否需要重新加载缩略图
     */
    private fun judgmentNeedLoadPic(cameraId: String) {
        val device = HomeTools.getDevice(cameraId)
        // An offline device is reported as OFF and its cache entry is left untouched.
        if (DeviceController.isOnline(device)) {
            if (cacheStatue.containsKey(cameraId)) {
                //执行判断
                val lastMotionTime = device.getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)
                val lastMotionSeconds = lastMotionTime / 1000
                val mqttSeconds = cacheStatue[cameraId]?.mqttTime!! / 1000

                // The cached state is sent first so the page shows something at once, before any
                // reload.
                if (cacheStatue[cameraId]?.picUrl.isNullOrBlank()) {
                    notifyDeviceStatusChanged(cameraId, CameraStatus.NO_EVENT)
                } else {
                    notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_SUCCESS, cacheStatue[cameraId])
                }
                // The reload passes needLoad=false, so listeners keep the cached view instead of
                // being switched to LOADING.
                if ((lastMotionSeconds - mqttSeconds) > GAP_TIME) {
                    loadCameraEvent(false, cameraId)
                }
            } else {
                // No cache entry yet: listeners see LOADING, then the result of the fetch.
                loadCameraEvent(true, cameraId)
            }
        } else {
            notifyDeviceStatusChanged(cameraId, CameraStatus.OFF)
        }
    }

    /**
     * 根据设备的信息判断是判断是 tuya 的设备 还是 kvs 的设备 ，给出对应的方法进行 调用接口拿到缩略图地址，
     * 并通知外部 页面更新
     */
    private fun loadCameraEvent(needLoad: Boolean, cameraId: String) {
        if (needLoad) notifyDeviceStatusChanged(cameraId, CameraStatus.LOADING, null)

        // Current time in epoch seconds, used as the end of the Tuya query window.
        val curEventTime = System.currentTimeMillis() / 1000
        Logger.i("CameraStatusManager，首页拉取设备事件cameraId=$cameraId")
        val device = HomeTools.getDevice(cameraId)
        // The backend is chosen by device type, not by anything in the cache.
        if (DeviceType.kvsCameras.contains(device.devType)) {
            setKvsMessage(device, cameraId)
        } else {
            setTyMessage(cameraId, curEventTime)
        }
    }

    /**
     * 通过 kvs 查询 事件缩略图
     */
    private fun setKvsMessage(device: IDevice, cameraId: String) {
        val pEventPath = device.getRunStringValue(RunDataType.WO_KVS_LAST_EVENT_PATH)
        // An empty event path means no event is recorded, so a blank entry is cached and listeners
        // get NO_EVENT.
        if (pEventPath.isNotEmpty()) {
            val lastDeteTime = device.getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)
            // The lookup uses the stored path with every "shortcut" replaced by "hd".
            val hdPath = pEventPath.replace("shortcut", "hd")
            val result = KvsCamUtils.checkPicExists(device.uniqueId(), hdPath)
            // result.first says whether a local copy exists, and result.second is then used as the
            // picture path.
            if (result.first) {
                Logger.d("kvs事件图片--setCameraPic--LOCAL_FILE_SCHEME=${result.second}")
                // time is stored in seconds and mqttTime in milliseconds; for example,
                // 1,700,000,000,500 ms gives time 1,700,000,000.
                val item = CameraDisplayChild(result.second, lastDeteTime / 1000, lastDeteTime)
                cacheStatue[cameraId] = item
                notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_SUCCESS, item)
            } else {
                Logger.d("kvs事件图片--setCameraPic--开始下载=$hdPath")
                // The download result comes through an observer: an empty first value means
                // failure, and otherwise the returned path is written back to the device and
                // cached. Exceptions are reported as LOAD_FAIL.
                KvsCamUtils.loadKvsPic(hdPath, device.uniqueId()).observeForever {
                    try {
                        if (it.first.isNotEmpty()) {
                            device.setRunStringValue(RunDataType.WO_KVS_LAST_EVENT_PATH, it.first)
                            val item = CameraDisplayChild(it.first, lastDeteTime / 1000, lastDeteTime)
                            cacheStatue[cameraId] = item
                            notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_SUCCESS, item)
                        } else {
                            notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_FAIL)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.d("kvs事件图片--setCameraPic--e=$e")
                        notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_FAIL)
                    }
                }
            }
        } else {
            //data reset
            val lastDeteTime = HomeTools.getDevice(cameraId).getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)
            // The blank picUrl marks no event, while the current motion time is kept so the
            // GAP_TIME check has a value to compare against later.
            val item = CameraDisplayChild("", 0, lastDeteTime)
            cacheStatue[cameraId] = item
            notifyDeviceStatusChanged(cameraId, CameraStatus.NO_EVENT)
        }
    }

    /**
     * tuya 查询 事件缩略图
     */
    private fun setTyMessage(cameraId: String, curEventTime: Long) {
        try {
            // Asks for detection messages from time 0 up to now; only the first returned message
            // is used.
            tyCameraMessage.getAlarmDetectionMessageList(
                cameraId, 0, curEventTime.toInt(),
                null,
                0,
                1,
                object : ITuyaResultCallback<List<CameraMessageBean>> {
                    override fun onSuccess(result: List<CameraMessageBean>) {
                        try {
                            if (result.isNotEmpty()) {
                                val lastDeteTime = HomeTools.getDevice(cameraId).getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)
                                // attachPics of the first message becomes the thumbnail, and its
                                // own time becomes the event time.
                                val picUrl = result[0].attachPics
                                val time = result[0].time

                                val item = CameraDisplayChild(picUrl, time, lastDeteTime)
                                cacheStatue[cameraId] = item
                                notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_SUCCESS, item)
                            } else {
                                //显示无事件
                                val lastDeteTime = HomeTools.getDevice(cameraId).getRunLongValue(RunDataType.WO_LAST_MOTION_DETE)
                                // An empty result gets the same blank marker as a KVS camera with
                                // no event path.
                                val item = CameraDisplayChild("", 0, lastDeteTime)
                                cacheStatue[cameraId] = item
                                notifyDeviceStatusChanged(cameraId, CameraStatus.NO_EVENT)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On error nothing is cached, so a camera with no prior entry gets a full
                    // fetch again on its next addCameraDevice.
                    override fun onError(errorCode: String, errorMessage: String) {
                        try {
                            notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_FAIL)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            // Also reached when init() never set tyCameraMessage, because reading the
            // uninitialized lateinit property throws here.
            e.printStackTrace()
            notifyDeviceStatusChanged(cameraId, CameraStatus.LOAD_FAIL)
        }

    }


    /**
     * 添加监听者
     */
    fun addListener(listener: CameraStatusChangedListener) {
        statusListeners.add(listener)
    }

    /**
     * 删除监听者
     */
    fun removeListener(listener: CameraStatusChangedListener) {
        statusListeners.remove(listener)
    }

    /**
     * 清空监听者
     */
    fun clearListener() {
        statusListeners.clear()
    }

    /**
     * 删除摄像机的缓存
     */
    fun clearCameraCache(cameraId: String) {
        // Removing the entry makes the next addCameraDevice for this id fetch with LOADING instead
        // of reusing old data.
        cacheStatue.remove(cameraId)
    }

    /**
     * 通知外界 状态变化
     */
    private fun notifyDeviceStatusChanged(deviceId: String, status: CameraStatus, cameraDisplayChild: CameraDisplayChild? = null) {
        // A single try wraps the whole loop, so a listener that throws, or a change to the set
        // during iteration, stops delivery to the listeners left in that round.
        try {
            for (listener in statusListeners) {
                listener.onDeviceStatusChanged(deviceId, status, cameraDisplayChild)
            }
        } catch (throwable: Throwable) {
            Logger.e("CameraStatusManager", throwable)
        }
    }
}
