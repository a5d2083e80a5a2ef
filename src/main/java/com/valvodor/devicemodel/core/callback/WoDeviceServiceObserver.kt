/*
 * Callback receiving a device id, a service id and a string-keyed data map.
 */
package com.valvodor.devicemodel.core.callback

/**
 * @Description 设备服务观察者
 */
interface WoDeviceServiceObserver {
    fun onServiceUpdate(deviceId: String, serviceId: String, data: Map<String, Any>)
}
