/*
 * Resolves an MQTT report to a stored remote-control device and, for air-type remotes, saves the
 * last reported state through SpAccessor. Unlike the BaseStatusHandler subclasses, it implements
 * IDeviceStatusHandler directly and returns the device it found.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toRemoteAirStatus
import com.valvodor.device.repo.DeviceRepo

class RemoteHandler : IDeviceStatusHandler {

    override fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        // An unknown ID returns an empty list, so nothing downstream sees the report.
        val remoteID = data.deviceID
        //根据ID从本地数据库加载遥控器设备
        val device = DeviceRepo.loadOneRemoteDevice(remoteID) ?: return emptyList()

        //空气遥控器
        if (DeviceType.remoteAirTypes.contains(device.type) && !data.status.isEmpty()) {
            val remoteStatusData = data.status.toRemoteAirStatus()
            //已空气遥控器的ID标记
            val airRemoteStatusData = RemoteStatusData(device.remoteID).apply {
                // The parsed status copies itself into a RemoteStatusData tagged with the device's
                // remoteID.
                remoteStatusData.setStatusToSP(this)
            }
            //保存在SP中
            SpAccessor.put(
                DeviceApp.instance, "remoteLastStatus${data.deviceID}", airRemoteStatusData.getAirValue()
            )
        }

        // Any remote found is returned, even when it is not an air type or the status was empty.
        return listOf(device)
    }
}
