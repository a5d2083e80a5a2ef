/*
 * An abstract base activity that ties a camera settings screen to the Tuya SDK. setup derives
 * cameraId from the app device's unique id, opens an ITuyaDevice, registers this activity as its
 * listener, and can load the home detail to pass the matching DeviceBean and its dps to subclass
 * hooks. Commands go out two ways: as a one-key dps JSON through publishDps, or as a JSON message
 * published through the app service on a per-device topic. fetchSnapshot chains P2P connect,
 * preview and snapshot, and stores the result in SpAccessor. stopPreviewAndDisconnect ends that
 * session, and onDestroy calls it too.
 */
package com.valvodor.device.impl.camera.ui

import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.CommonApp
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.getGson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.camera.TuYaInitializer
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.setting.DeviceSettingsActivity
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback
import com.tuya.smart.sdk.api.IDevListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDevice
import com.tuya.smart.sdk.bean.DeviceBean
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The device listener callbacks are empty here, so subclasses override only the events they need.
 */
abstract class TuyaCameraBaseActivity<T : ViewBinding> : DeviceSettingsActivity<T>(), IDevListener {
    /**
     * Stays null until setup runs. Every use is null-safe, so a call made before setup does
     * nothing.
     */
    protected var tuyaDevice: ITuyaDevice? = null
    /**
     * Set once in setup. Reading it earlier, for example through getCurCameraId, throws because
     * the property is lateinit.
     */
    lateinit var cameraId: String
        protected set
    /**
     * A null or 0 value makes setup skip the home detail request, so neither onTuyaDeviceInfo nor
     * onTuyaInitData is called.
     */
    protected var homeId: Long? = null
    /**
     * Assigned only in fetchSnapshot. Until then it is null, and stopPreviewAndDisconnect does
     * nothing.
     */
    internal var tyP2P: ITuyaSmartCameraP2P<Any>? = null

    open val TAG = TuyaCameraBaseActivity::class.simpleName
    /**
     * Requires super.setup to leave a non-null device that is a PhysicalDevice. Otherwise the !!
     * or the cast throws.
     */
    override fun setup() {
        super.setup()
        cameraId = DeviceController.simplifyMac(device!!.uniqueId(), false)
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(device!!.uniqueId())
        tuyaDevice?.registerDevListener(this@TuyaCameraBaseActivity)
        homeId = (device as PhysicalDevice).homeID
        if (needGetHomeDetail() && homeId != null && homeId != 0L) {
            dialog = TipUtil.showLoading(this, R.string.connecting_device)
            // The ?: 0L fallback is never taken, because the condition above already excludes
            // null.
            TuyaHomeSdk.newHomeInstance(homeId ?: 0L).getHomeDetail(object : ITuyaHomeResultCallback {
                override fun onSuccess(bean: HomeBean) {
                    Logger.d(TAG, "获取涂鸦HomeDetail")
                    dialog?.dismiss()
                    // The first entry whose devId equals the simplified id gets both hooks, and
                    // the return leaves onSuccess, so later entries are ignored. If none matches,
                    // the loading dialog just closes and no hook runs.
                    bean.deviceList.forEach {
                        if (it.devId == DeviceController.simplifyMac(device!!.uniqueId(), false)) {
                            onTuyaDeviceInfo(it)
                            val dps = it.dps
                            onTuyaInitData(it.devId, dps)
                            return
                        }
                    }
                }

                // Any failure to load the home closes the screen after a toast.
                override fun onError(errorCode: String, errorMsg: String) {
                    dialog?.dismiss()
                    Logger.e(TAG, "获取涂鸦设备初始数据出错:${"errorCode=$errorCode   errorMsg=$errorMsg"}")
                    TipUtil.showToast(this@TuyaCameraBaseActivity, R.string.something_wrong)
                    finish()
                }

            })
        }


    }

    // 获取涂鸦设备信息
    open fun onTuyaDeviceInfo(device: DeviceBean) {

    }

    // 需要获取房间详情
    open fun needGetHomeDetail(): Boolean = true

    /**
     * The listener is unregistered before the P2P teardown. That teardown is a no-op if
     * fetchSnapshot never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        tuyaDevice?.unRegisterDevListener()
        TyCamManager.tyDeviceUnregister()
        stopPreviewAndDisconnect()
    }


    override fun onDpUpdate(devId: String, dpStr: String) {

    }

    /**
     * Called at most once per setup, with the dps map of the matched DeviceBean.
     */
    open fun onTuyaInitData(devId: String, dps: Map<String, Any>) {

    }

    // 发送dps指定维度
    open fun publishCommand(dps: String, value: Any, listener: IResultCallback? = null) {
        try {
            // For camera types in oscCameras, the currently selected camera gets the wake checks
            // before the command is sent.
            if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
                val device = DeviceUtil.getDevice(TyCamManager.getCurSelectCamId())
                ShareCamUtil.isOscWakeUp(device)
                ShareCamUtil.isOsc2kNeedWakeUp(device)
            }
            // Builds a one-entry map, so dps "101" with value true becomes the payload
            // {"101":true}.
            val map: MutableMap<String, Any> = java.util.HashMap()
            map[dps] = value
            val payload: String = getGson().toJson(map)
            // When tuyaDevice is null, nothing is published, yet the payload is still logged
            // below.
            tuyaDevice?.publishDps(payload, listener)
            Logger.d(TAG, "publishCommand:" + payload + "}")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onStatusChanged(devId: String?, online: Boolean) {

    }

    override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

    }

    override fun onDevInfoUpdate(devId: String?) {

    }

    override fun onRemoved(devId: String?) {

    }

    fun getCurHomeId(): Long? {
        return homeId
    }

    fun getCurCameraId(): String {
        return cameraId
    }

    /**
     * Throttles snapshots to one per minute per camera. If the last stored time was 30000 ms ago,
     * 30000 < 60000 and the method returns without doing anything. A stored 0 means no snapshot
     * yet, so it always proceeds.
     */
    fun fetchSnapshot() {
        val lastEventTime = SpAccessor.getLong("ipc_snapshot:${cameraId}", 0)
        val nowTime = System.currentTimeMillis()
        val duration = nowTime - lastEventTime
        if (!(lastEventTime > 0 && duration < 60 * 1000)) {
            try {
                // Replaces any earlier tyP2P instance. Later callbacks and the teardown read this
                // field, not a local copy.
                tyP2P = TuYaInitializer.getCameraP2P(cameraId)
                tyP2P!!.connect(cameraId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        // The folder is created before preview starts, so the snapshot call below
                        // has an existing target path.
                        val validTyImageDir = File(cacheDir, "tySnapshot/")
                        if (!validTyImageDir.exists()) {
                            validTyImageDir.mkdirs()
                        }
                        Logger.d(TAG, "fetchSnapshot=connect")
                        tyP2P!!.startPreview(object : OperationDelegateCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                                Logger.d(TAG, "fetchSnapshot=snapshot=start")
                                val snapshotImage = "${System.currentTimeMillis()}.jpg"
                                // Waits 500 ms after preview starts before taking the snapshot.
                                // The isDestroyed check skips the snapshot if the activity has
                                // closed during that wait.
                                MainScope().launch { // launch 会在主线程上启动协程
                                    delay(500)
                                    if (isDestroyed) return@launch
                                    // This path string points at the same tySnapshot folder
                                    // created on connect.
                                    tyP2P!!.snapshot(cacheDir.path + "/tySnapshot/",
                                        snapshotImage,
                                        this@TuyaCameraBaseActivity,
                                        object : OperationDelegateCallBack {
                                            override fun onSuccess(
                                                sessionId: Int,
                                                requestId: Int,
                                                data: String
                                            ) {
                                                Logger.d(TAG, "fetchSnapshot=snapshot=onSuccess")
                                                // The stored time feeds the one-minute throttle, and
                                                // data is stored under a second key for this camera.
                                                SpAccessor.put("ipc_snapshot:${cameraId}", System.currentTimeMillis())
                                                SpAccessor.put("ipc_snapshot_uri:${cameraId}", data)
                                                // The session is torn down on the UI thread whether
                                                // the snapshot succeeds or fails.
                                                runOnUiThread {
                                                    stopPreviewAndDisconnect()
                                                }
                                            }

                                            override fun onFailure(
                                                sessionId: Int,
                                                requestId: Int,
                                                errCode: Int
                                            ) {
                                                Logger.d(
                                                    TAG,
                                                    "fetchSnapshot=snapshot=onFailure:$sessionId   $requestId   $errCode"
                                                )
                                                runOnUiThread {
                                                    stopPreviewAndDisconnect()
                                                }
                                            }

                                        })
                                }
                            }

                            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                                Logger.d(TAG, "fetchSnapshot=onFailure1:$sessionId   $requestId   $errCode")
                                runOnUiThread {
                                    stopPreviewAndDisconnect()
                                }
                            }

                        })
                    }

                    // A failed connect is only logged. No teardown is started, because no preview
                    // was begun.
                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        Logger.d(TAG, "fetchSnapshot=onFailure2:$sessionId   $requestId   $errCode")
                    }

                })
            } catch (e: java.lang.Exception) {
                // A synchronous throw from getCameraP2P or connect ends here and leaves no stored
                // time, so the next call tries again.
                e.printStackTrace()
                Logger.d(TAG, "fetchSnapshot=onFailure3")
            }
        }
    }

    /**
     * Issues stopPreview and then disconnect without waiting for the first callback. Both results
     * are only logged.
     */
    public fun stopPreviewAndDisconnect() {
        tyP2P?.stopPreview(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.d(TAG, "fetchSnapshot=stopPreview-onSuccess")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.d(TAG, "fetchSnapshot=stopPreview-onFailure")
            }

        })
        tyP2P?.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                Logger.d(TAG, "fetchSnapshot=disconnect-onSuccess")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                Logger.d(TAG, "fetchSnapshot=disconnect-onFailure")
            }

        })
    }

    /**
     * Serializes any with fastjson and publishes the bytes on "switchlink/<userId>/<simplified
     * id>/<devType>/appToKvsBack". Here simplifyMac is called with a single argument, unlike the
     * two-argument calls above.
     */
    fun pushCommand(device: IDevice, any: Any) {
        val msg = JSONObject.toJSONString(any)
        val bytes = msg.toByteArray()
        val subTopic = "switchlink/" + UserUtil.getUserId() + "/" +
                DeviceController.simplifyMac(device.uniqueId()) +
                "/" + device.devType +
                "/appToKvsBack"
        Logger.d(TAG, "kvs发送mqtt指令--pubMsg subTopic= " + subTopic + " ,msg payload:" + String(bytes))
        // When the app service is null, the message is dropped without notice.
        if (CommonApp.mService != null) {
            CommonApp.mService!!.pubMsg(subTopic, bytes)
        }
    }

}
