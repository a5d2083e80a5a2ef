/*
 * Concrete camera OTA model that caches the DeviceBean during construction and forwards
 * update-info, progress and auto-upgrade calls to the Wi-Fi OTA use case. It starts the upgrade
 * only when the device is cloud-online. After initListener registers this object, use-case status
 * arrives through onStatusChanged and is relayed on the UI thread to the IOTAControlModel set by a
 * constructor or by setListener. Cancel outcomes go to the handler as what codes 19 and 18.
 * onDestroy releases the use case and drops the handler and model, so late callbacks are
 * discarded.
 */
package com.valvodor.device.impl.camshare.ota.model

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.valvodor.common.logger.Logger
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.ota.view.CamOtaView
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.bleota.R
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.panel.newota.business.OtaMqttBusiness
import com.tuya.smart.panel.newota.view.IUpdateInfoParse
import com.tuya.smart.panel.ota.bean.OTAProgressBean
import com.tuya.smart.panel.ota.listener.IOtaStatusListener
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class CamOTANormalModel : CamOTABaseModel, IOtaStatusListener {
    private var TAG = CamOTANormalModel::class.simpleName
    var deviceBean: DeviceBean? = null

    constructor(ctx: Context, handler: SafeHandler, devId: String) : super(ctx, handler, devId) {
        init()
    }

    constructor(
        ctx: Context,
        handler: SafeHandler,
        devId: String,
        mModel: CamOtaView.IOTAControlModel
    ) : super(ctx, handler, devId, mModel) {
        init()
    }

    /**
     * The bean is a snapshot taken once during construction, so startOTA's online check sees later
     * changes only if init is called again.
     */
    fun init() {
        deviceBean = getDeviceBean(mDevId)
    }

    override fun getDeviceBean(devId: String): DeviceBean? {
        return (PluginManager.service(ITuyaDevicePlugin::class.java) as ITuyaDevicePlugin).devListCacheManager.getDev(
            devId
        )
    }

    /**
     * Must run before startOTA for upgrade status to reach mModel; it does nothing if no use case
     * was obtained.
     */
    override fun initListener() {
        mOtaUseCase?.setOtaStatusListener(this)
    }

    fun setListener(mModel: CamOtaView.IOTAControlModel) {
        this.mModel = mModel
    }

    override fun checkOTAInfo(iUpdateInfoParse: IUpdateInfoParse) {
        mOtaUseCase?.getUpgradeInfo(object : ITuyaDataCallback<List<UpgradeInfoBean>> {
            override fun onSuccess(result: List<UpgradeInfoBean>) {
                iUpdateInfoParse.onReceivedInfo(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                iUpdateInfoParse.onError(errorCode, errorMessage)
            }
        })
    }

    // Reports status 0 once the upgrade is started, status 10 when the device is not online
    override fun startOTA() {
        if (checkDevNetwok()) {
            // When mOtaUseCase is null, the Elvis return leaves without starting anything and
            // without reporting status 0.
            mOtaUseCase?.startUpgrade() ?: return
            if (mModel != null) {
                mModel!!.onStatusChanged(0, -1, mDevId, null)
            }
        } else {
            if (mModel != null) {
                // Dual-mode devices (Bluetooth plus Wi-Fi) get a different offline message; both
                // messages carry an empty error code.
                if (isWifiBleDevice) {
                    mModel!!.onStatusChanged(
                        10,
                        -1,
                        mDevId,
                        Result<Any>(
                            "",
                            DeviceApp.getInstance().getString(R.string.dualmode_equipment_network_error)
                        )
                    )
                } else {
                    mModel!!.onStatusChanged(
                        10,
                        -1,
                        mDevId,
                        Result<Any>(
                            "",
                            DeviceApp.getInstance().getString(com.tuya.sdk.log.R.string.equipment_network_error)
                        )
                    )
                }
            }
        }
    }

    private fun checkDevNetwok(): Boolean {
        if (deviceBean != null) {
            // Only isCloudOnline is checked, and a null bean also counts as offline.
            if (deviceBean!!.isCloudOnline) {
                return true
            }
        }
        return false
    }

    private val isWifiBleDevice: Boolean
        private get() {
            if (deviceBean != null) {
                // True only for a Bluetooth bean whose productBean exists and reports hasWifi()
                // true; for example, a Bluetooth device with a null productBean yields false.
                if (deviceBean!!.isBluetooth && deviceBean!!.productBean != null && deviceBean!!.productBean
                        .hasWifi()
                ) {
                    return true
                }
            }
            return false
        }

    override fun onDestroy() {
        super.onDestroy()
        mOtaUseCase?.onDestroy()
        // Clearing the handler and model makes resultSuccess, resultError and the UI-thread relay
        // drop any callback that arrives after destroy.
        mHandler = null
        mModel = null
    }

    /**
     * type is passed to the use case unchanged, and a null progress result is forwarded to the
     * callback as null.
     */
    fun queryOTAProgress(type: Int, callback: ITuyaResultCallback<OTAProgressBean>) {
        mOtaUseCase?.queryUpgradeProgress(type, object : ITuyaDataCallback<OTAProgressBean?> {
            override fun onSuccess(result: OTAProgressBean?) {
                callback.onSuccess(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                callback.onError(errorCode, errorMessage)
            }
        })
    }

    fun getAutoUpgradeState(callback: ITuyaDataCallback<Int?>?) {
        mOtaUseCase?.getAutoUpgradeStatus(object : ITuyaDataCallback<Int?> {
            override fun onSuccess(result: Int?) {
                callback?.onSuccess(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * value is forwarded unchanged; with a null callback, the outcome is simply discarded.
     */
    fun switchAutoUpgradeState(value: Int, callback: IResultCallback?) {
        mOtaUseCase?.switchAutoUpgradeStatus(value, object : IResultCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }

            override fun onError(code: String, error: String) {
                callback?.onError(code, error)
            }
        })
    }

    /**
     * Success posts what 19 with a null payload, and failure posts what 18 with the code and
     * message, both through the base handler helpers.
     */
    fun cancelFirmwareUpgrade(type: Int) {
        mOtaUseCase?.cancelDeviceWakeup(type, object : IResultCallback {
            override fun onSuccess() {
                resultSuccess(19, null)
            }

            override fun onError(code: String, error: String) {
                resultError(18, code, error)
            }
        })
    }

    override fun onStatusChanged(otaStatus: Int, otaType: Int, devId: String, obj: Any?) {
        Logger.d(TAG, "摄像头升级status: $otaStatus, type: $otaType, devId: $devId, obj: $obj")
        (mContext as Activity).runOnUiThread {
            if (mModel != null) {
                mModel!!.onStatusChanged(otaStatus, otaType, mDevId, obj)
            }
        }
    }

    /**
     * Works only for sub-devices: without a parentDevId, nothing is sent. The election request
     * goes to the parent with this device's nodeId. Success reports status 0 just as startOTA
     * does, and failure is only logged.
     */
    fun sendElectionOtaNotification() {
        if (this.deviceBean != null && !TextUtils.isEmpty(
                deviceBean!!.parentDevId
            )
        ) {
            val otaMqttBusiness = OtaMqttBusiness()
            otaMqttBusiness.sendElectionOtaMqttToDevice(
                deviceBean!!.parentDevId, deviceBean!!.nodeId,
                object : IResultCallback {
                    override fun onSuccess() {
                        L.d("CamOTANormalModel", "start to election and ota")
                        mModel?.onStatusChanged(0, -1, mDevId, null)
                    }

                    override fun onError(code: String, error: String) {
                        L.w("CamOTANormalModel", "send ota failed, code: $code, msg: $error")
                    }
                }
            )
        }
    }
}
