/*
 * Deletes devices on the server and, only if that succeeds, clears their local traces: cache
 * entries, keypad and remote lock links, selection flags, room membership, database rows and
 * stored metadata. Grouped lock, curtain or blind-tilt devices add their linked sub-devices to the
 * database deletion set. The server result is posted to the LiveData before local cleanup starts.
 * Any exception, even one thrown during cleanup, overwrites that result with false.
 */
package com.valvodor.device.impl.common.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.service.IAppService
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo

/**
 * 从网络和数据库删除设备
 */
internal suspend fun DeviceViewModel.deleteDevices(devices: List<IDevice>, result: MutableLiveData<Boolean>) {

    // Collects the devices to remove from the database: the input devices plus sub-devices of
    // groups. As a HashSet, duplicates collapse only according to IDevice equality.
    val deletedDevices: MutableSet<IDevice> = HashSet()
    deletedDevices.addAll(devices)

    try {
        val response = DeviceRepo.deleteDevicesFromNet(devices)
        // Assigning value requires the main thread, so the calling coroutine must run there.
        result.value = response
        // Local cleanup runs only after the server confirms deletion. On failure, local data is
        // left as it was.
        if (result.value!!) {

            for (device in devices) {
                // Defaults mean a device without a keypad yields an empty string, and one without
                // remotes yields an empty JSON array, so the remote loop below does nothing.
                val keyPad = DeviceController.simplifyMac(device.internalGetMeta("keypadMac", "") as String)
                val remotes = device.internalGetMeta("remoteMacList", "[]") as String
                // 移除缓存的设备信息
                DeviceUtil.removeCacheDevice(device.uniqueId())

                if (device is PhysicalDevice) {
                    // Only lock, curtain and WoBlindTilt types are checked for the group flag.
                    if ((DeviceType.lockTypes + DeviceType.curtainTypes + DeviceType.WoBlindTilt.code).contains(device.devType)) {
                        val groupedDevice = device.getMeta("isGroup", false) as Boolean

                        if (groupedDevice) { // 是组合设备, 需要将子设备也加到deletedDevices中
                            val groupDevices = device.getMeta("deviceLinks", "") as String
                            // deviceLinks is split on commas. An empty value gives one empty
                            // string, which is still passed to cache removal and the database
                            // lookup.
                            val groupDeviceList = groupDevices.split(",")

                            // 清除子设备缓存
                            for (g in groupDeviceList) {
                                DeviceUtil.removeCacheDevice(g)
                            }

                            // 新增到需要删除的列表中
                            deletedDevices.addAll(DeviceRepo.loadDeviceByMacs(groupDeviceList))
                        }
                    }
                    // 锁, 需要清除键盘的lockMac数据
                    if (device.devType in DeviceType.lockTypes) {
                        // Removes the lockMac entry stored under the bound keypad's simplified
                        // MAC.
                        ExtraDataRepo.deleteDeviceMeta(keyPad, "lockMac")

                        // 锁绑定的遥控, 也需要删除
                        val remoteList = gson.fromJson<List<String>>(remotes, object : TypeToken<List<String>>() {}.type)
                        // Each remote bound to the lock loses its lockMac entry as well.
                        for (remote in remoteList) {
                            ExtraDataRepo.deleteDeviceMeta(remote, "lockMac")
                        }
                    }
                }

                // 清除选中的
                device.setRunBoolValue(RunDataType.WO_INDEX_SELECTED, false)
                // Physical and remote devices are removed from their room without notification.
                // When spaceDataService is null, this step is skipped.
                when (device) {
                    is PhysicalDevice -> {
                        spaceDataService?.deleteDeviceForRoom(
                            deviceMac = device.uniqueId(),
                            familyId = device.groupID,
                            roomId = device.roomID,
                            isNotify = false
                        )
                    }
                    is RemoteDevice -> {
                        spaceDataService?.deleteDeviceForRoom(
                            deviceMac = device.uniqueId(),
                            familyId = device.groupID,
                            roomId = device.roomID,
                            isNotify = false
                        )
                    }
                    else -> {}
                }
            }

            // Identifiers come from the full set, so grouped sub-devices lose their metadata along
            // with the input devices.
            val deleteMacs = deletedDevices.map { it.uniqueId() }.toList()
            DeviceRepo.deleteDevicesFromDb(deletedDevices.toMutableList(), true)
            ExtraDataRepo.deleteMeta(deleteMacs)

            // Notified once, after all database and metadata deletions have finished.
            IAppService.instance?.notifyHomeConfigChange(true, true)
        }
    } catch (e: Exception) {
        Logger.e("删除设备网络请求出错:" + e.message)
        e.printStackTrace()
        // A failure during local cleanup also lands here and replaces the true already posted,
        // even though the server deletion has happened.
        result.value = false
    }
}
