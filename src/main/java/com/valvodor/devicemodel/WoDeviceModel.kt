package com.valvodor.devicemodel

import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceInfoBean
import com.valvodor.devicemodel.core.callback.WoResultCallback

/**
 * Holds only the device id, which is the key for every cache read below.
 */
class WoDeviceModel(val deviceId:String) {

    fun getInfo() : DeviceInfoBean {
      return DeviceCacheManager.getDeviceInfo(deviceId)
    }



    /**
     * The cast is unchecked because T is erased, so a wrong T surfaces as a ClassCastException
     * where the caller uses the value. Returns null when the cache returns null.
     */
    fun <T> getPropertyCache(propertyId:String) : T? {
        return DeviceCacheManager.getProperty(deviceId,propertyId) as T?
    }

    fun getAllPropertyCache() : Map<String,Any> {
        return emptyMap()
    }

    fun callService(serviceId:String,input:Map<String,Any>,callback: WoResultCallback<Any>) {

    }

    fun getAllProperty(callback: WoResultCallback<Map<String, Any>>){

    }

    fun getProperty(propertyId:String,callback: WoResultCallback<Any>) {

    }

    fun setProperty(props: Map<String,Any>, callback: WoResultCallback<Any>) {

    }
}
