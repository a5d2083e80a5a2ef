/*
 * Gives callers device handles and reports device add, remove and update requests through
 * WoResultCallback. Adding and removing tell DeviceEventCenter and then report success at once.
 * Removing first clears the devices' cached data, while an info update is always refused.
 */
package com.valvodor.devicemodel

import android.content.Context

import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.bean.DeviceInfoBean
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.callback.WoResultCallback

object WoDeviceManager {

    private lateinit var mContext: Context

    /**
     * It keeps the application context rather than the given one, so an Activity passed in is not
     * held for the object's lifetime.
     */
    fun init(context: Context){

        mContext = context.applicationContext
    }

    /**
     * It builds a new model on every call, with no registry behind it; two models for one id read
     * the same cache entries.
     */
    fun getDevice(deviceId: String): WoDeviceModel {
        return WoDeviceModel(deviceId)
    }
    fun getAllDevice() : List< WoDeviceModel> {
        return emptyList()
    }
    fun addDevice(info: DeviceInfoBean, callback: WoResultCallback<Any>) {
        DeviceEventCenter.notifyDeviceAdded(info.deviceId)
        // The success result is the device id string itself.
        callback.onSuccess(info.deviceId)
    }
    fun removeDevice(deviceIdList: List<String>, callback: WoResultCallback<Any>) {
        // The removed devices' cached and stored properties go with them.
        DeviceCacheManager.clearCacheByMacs(deviceIdList)
        // The cache is cleared before the event is sent, so listeners reacting to the removal no
        // longer find the devices' cached values.
        DeviceEventCenter.notifyDeviceRemoved(deviceIdList)
        callback.onSuccess(deviceIdList)
    }
    /**
     * Device info is read from the device service (getDeviceInfoBeanByUniqueId); this layer holds no
     * copy to update.
     */
    fun updateDeviceInfo(deviceId: String, info: Map<String,Any>, callback: WoResultCallback<Any>) {
        callback.onError(WoDeviceServiceError.UnsupportedOperation, deviceId)
    }

}
