/*
 * Shared base for camera OTA models that binds a device id to the Wi-Fi OTA use case from
 * OtaUseCaseManager during construction and exposes that use case's Wi-Fi signal check. Subclasses
 * supply the upgrade start and the update-info query, may register listeners, and can pass status
 * to an optional IOTAControlModel. onDestroy releases the use case, so no use-case call should
 * come after it.
 */
package com.valvodor.device.impl.camshare.ota.model

import android.content.Context

import com.valvodor.device.impl.camshare.ota.view.CamOtaView
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.panel.newota.view.IUpdateInfoParse
import com.tuya.smart.panel.ota.OtaUseCaseManager
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

abstract class CamOTABaseModel : BaseModel {
    protected var mOtaUseCase: IWifiOtaUseCase? = null
    protected var mDevId = ""
    protected var mModel: CamOtaView.IOTAControlModel? = null

    constructor(
        ctx: Context,
        handler: SafeHandler,
        devId: String,
        mModel: CamOtaView.IOTAControlModel
    ) : super(ctx, handler) {
        mDevId = devId
        this.mModel = mModel
        // init runs inside this constructor, so mOtaUseCase is already set before any subclass
        // constructor body executes.
        init(devId)
    }

    constructor(
        ctx: Context,
        handler: SafeHandler,
        devId: String
    ) : super(ctx, handler) {
        mDevId = devId
        init(devId)
    }

    fun init(devId: String) {
        mOtaUseCase = OtaUseCaseManager.getInstance().getWifiOtaUseCase(devId)
    }

    /**
     * When no use case was obtained, the call is skipped and the callback is never invoked.
     */
    fun queryWifiSignal(callback: ITuyaDataCallback<Boolean>) {
        mOtaUseCase?.checkWifiSignal(object : ITuyaDataCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                callback.onSuccess(result)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                callback.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * Looks the device up in the cached device list of the ITuyaDevicePlugin service.
     */
    open fun getDeviceBean(devId: String): DeviceBean? {
        return (PluginManager.service(ITuyaDevicePlugin::class.java) as ITuyaDevicePlugin).devListCacheManager.getDev(
            devId
        )
    }

    open fun initListener() {}
    abstract fun startOTA()
    abstract fun checkOTAInfo(iUpdateInfoParse: IUpdateInfoParse)
    override fun onDestroy() {
        mOtaUseCase?.onDestroy()
    }
}
