/*
 * Bridges React Native calls for thermostats to native device control, doing its work on an IO
 * coroutine. dispatch turns a JS integer array into a byte command for a device looked up by MAC.
 * It sends the command synchronously through sendDeviceData and resolves the promise with the
 * reply as hex. deleteDevice deletes the device on the server first and, only if that succeeds,
 * clears its BLE link, group members, room link, cache, database rows and metadata before
 * notifying the app. Both methods report failures by rejecting the promise.
 */
package com.valvodor.device.impl.thermostat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.logger.Logger
import com.valvodor.common.rn.interfaces.RNNativeMethodDispatchers
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ThermostatHandler : RNNativeMethodDispatchers<ReadableMap> {
    override fun getMethodName(data: ReadableMap): String? {
        return data.getString("method")
    }

    override fun dispatch(data: ReadableMap, promise: Promise) {
        // Each call starts its own coroutine, and the promise is settled from that coroutine.
        MainScope().launch(Dispatchers.IO) {
            try {
                // Each JS number keeps only its low 8 bits, so 255 becomes byte -1 and 256 becomes
                // 0. A missing "cmd" or "deviceMac" throws, which the catch turns into a
                // rejection.
                val cmdArr = data.getArray("cmd")!!.run {
                    ByteArray(size()) { i ->
                        getInt(i).toByte()
                    }
                }
                val deviceMac = data.getString("deviceMac")!!
                val device = DeviceUtil.getPhysicalDevice(deviceMac)
                Logger.d("dispatch cmd:$cmdArr")
                val result = sendDeviceData(device, device.getCmdType(), cmdArr)
                promise.resolve(result.reply.toHex())
            } catch (th: Throwable) {
                promise.reject(th)
            }
        }
    }

    suspend fun sendDeviceData(
        device: IDevice,
        cmdType: CmdConnectType,
        cmd: ByteArray
    ): CmdResult {
        Logger.d("Thermostat Cmd:" + cmd.toHex())
        // A fresh ID for every command; the same ID goes into the MQTT payload and to sendCmdSync.
        val commandID = HexUtil.randomBase62Bytes
        val mCmd = MqttCmdGenerator.sendBcdCommandSpecial(
            device.uniqueId(),
            device.devType,
            commandID,
            true,
            cmd
        )
        // The raw bytes, the MQTT-wrapped command and the connection type are all handed over, and
        // this suspends until the controller returns a result.
        return DeviceController.sendCmdSync(
            device, cmd, mCmd, commandID,
            cmdType
        )
    }

    fun deleteDevice(data: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val deviceMac = data.getString("deviceMac")
                val device = DeviceUtil.getDevice(deviceMac)!!
                val success = DeviceRepo.deleteDevicesFromNet(listOf(device))
                // On a failed server delete, nothing local is removed.
                if (!success) {
                    promise.reject(Exception("delete device fail"))
                    return@launch
                } else {
                    // The promise resolves before local cleanup, so JS gets the result while
                    // cleanup continues.
                    promise.resolve("delete device success")
                    if (device is PhysicalDevice) {
                        if (deviceMac != null) {
                            IBleManager.getInstance().disconnect(deviceMac)
                        }
                        val isGroupType = DeviceType.groupAbleTypes.contains(device.devType)
                        // Only a stored value of true counts, so a missing or non-boolean meta
                        // means not a group.
                        val isGroup: Boolean = device.getMeta("isGroup", false) == true
                        if (isGroupType && isGroup) {
                            // Member MACs are comma-separated. Each member is dropped from the
                            // cache and the database under its simplified MAC, and its metadata is
                            // removed.
                            val deviceMacs = (device.getMeta("deviceLinks", "") as String).split(",")
                            for (mac in deviceMacs) {
                                DeviceUtil.removeCacheDevice(mac)
                                val wDevice = PhysicalDevice(deviceMac = DeviceController.simplifyMac(mac))
                                DeviceRepo.deleteDevicesFromDb(listOf(wDevice))
                            }
                            ExtraDataRepo.deleteMeta(deviceMacs)
                        }
                    }
                }
                // If no service is registered at this route, room unlinking is skipped.
                val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
                if (device is PhysicalDevice) {
                    service?.deleteDeviceForRoom(
                        device.uniqueId(),
                        device.groupID,
                        device.roomID
                    )
                } else if (device is RemoteDevice) {
                    service?.deleteDeviceForRoom(
                        device.uniqueId(),
                        device.groupID,
                        device.roomID
                    )
                }
                // The device's own cache entry, database row and metadata are removed by its
                // unique ID, whatever its type.
                DeviceUtil.removeCacheDevice(device.uniqueId())
                DeviceRepo.deleteDevicesFromDb(listOf(device))
                ExtraDataRepo.deleteMeta(listOf(device.uniqueId()))
                IAppService.getInstance()?.notifyHomeConfigChange(true, true)
            } catch (th: Exception) {
                promise.reject(th)
            }
        }
    }
}
