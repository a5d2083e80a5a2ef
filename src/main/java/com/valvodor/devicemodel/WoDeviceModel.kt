/*
 * Acts as a per-device handle that holds only its deviceId. Cached reads go to DeviceCacheManager.
 * Service calls, property reads and writes become request objects, carrying the caller's callback,
 * for WoDeviceServiceCenter. getAllProperty fetches from DeviceServiceRepo in a coroutine and
 * stores the results in the cache before answering.
 */
package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.DeviceServiceRepo
import com.valvodor.devicemodel.core.request.WoDevicePropertyRequest
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.valvodor.devicemodel.core.bean.DeviceInfoBean
import com.valvodor.devicemodel.core.callback.WoResultCallback

class WoDeviceModel(val deviceId:String) {

    /**
     * It asks the cache on every access and keeps no copy, so it always reflects the latest cache
     * state.
     */
    val info: DeviceInfoBean
        get() = DeviceCacheManager.getDeviceInfo(deviceId)



    /**
     * The cast is unchecked because T is erased at runtime; a value of the wrong type fails later,
     * where the caller uses it, not here.
     */
    fun <T> getPropertyCache(propertyId:String) : T? {
        return DeviceCacheManager.getProperty(deviceId,propertyId) as T?
    }

    fun getAllPropertyCache() : Map<String,Any> {
        return emptyMap()
    }

    fun callService(serviceId:String,input:Map<String,Any>,callback: WoResultCallback<Any>) {
        WoDeviceServiceCenter.callDeviceService(WoDeviceServiceRequest(deviceId, serviceId, input, callback = callback))
    }

    /**
     * Reads the device shadow from the server; the values also refresh the cache.
     */
    fun getAllProperty(callback: WoResultCallback<Map<String, Any>>){
        // It starts a new MainScope on each call, so the callback runs on the main thread.
        MainScope().launch {
            val result = DeviceServiceRepo.getProperties(deviceId, mapOf("deviceID" to WoDeviceServiceCenter.simpMac(deviceId)))
            val properties = result.data
            // A result with no data and no error is still reported as a failure, with
            // UnknownError.
            if (result.error != null || properties == null) {
                callback.onError(result.error ?: WoDeviceServiceError.UnknownError)
                return@launch
            }
            // The cache is written before the callback runs, so getPropertyCache inside onSuccess
            // already sees the fetched values.
            DeviceCacheManager.setPropertyList(properties, false)
            // If two entries share a propertyId, associate keeps the later value.
            callback.onSuccess(properties.associate { it.propertyId to it.value })
        }
    }

    fun getProperty(propertyId:String,callback: WoResultCallback<Any>) {
        WoDeviceServiceCenter.callDeviceProperty(WoDevicePropertyRequest(deviceId, propertyId, WoDevicePropertyRequest.read, callback = callback))
    }

    fun setProperty(props: Map<String,Any>, callback: WoResultCallback<Any>) {
        // The whole props map is sent as one value under the key "0" of service 842's input.
        WoDeviceServiceCenter.callDeviceService(WoDeviceServiceRequest(deviceId, ServiceId.index842_setProps, mapOf("0" to props), callback = callback))
    }
}
