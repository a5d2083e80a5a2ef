/*
 * Gathers keypad logs by first refreshing local storage from the best reachable source, then
 * reading them back from that storage. When the device was seen over BLE scan or is IoT-connected,
 * logs read from the device are saved to the server and then locally. Otherwise server logs are
 * saved locally. The result always comes from the local read.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCase

class KeypadGetLogsCase(
    private val getDeviceLogsCase: KeypadGetLogsFromDeviceCase,
    private val getServerLogsCase: KeypadGetLogsFromServerCase,
    private val getLocalLogsCase: KeypadGetLogsFromLocalCase,
    private val saveLogsToLocalCase: KeypadSaveLogsToLocalCase,
    private val saveLogsToServerCase: KeypadSaveLogsToServerCase,
) : UseCase<KeypadGetLogsCase.Params, List<KeypadLogEntity>> {

    /**
     * The same Params object is passed unchanged to the device, server and local fetch cases.
     */
    data class Params(
        val device: IDevice,

        val time: Long,
        val count: Int,
    )

    override suspend fun execute(input: Params): List<KeypadLogEntity> {
        val all = arrayListOf<KeypadLogEntity>()
        /**
         * This cast throws if the given IDevice is not a PhysicalDevice.
         */
        val device = input.device as PhysicalDevice
        if (device.bleScanned || device.iotConnected) {
            // 1. 优先从设备获取，之后存入服务器和本地
            val logsFromDevice = getDeviceLogsCase.execute(input)
            // The server save runs before the local save, and an exception in either aborts the
            // call before the local read.
            saveLogsToServerCase.execute(logsFromDevice)
            saveLogsToLocalCase.execute(logsFromDevice)
        } else {
            // 2. 只从服务器获取，并存入本地
            val logsFromServer = getServerLogsCase.execute(input)
            saveLogsToLocalCase.execute(logsFromServer)
        }
        // 3. 从本地数据库中加载
        val logsFromLocal = getLocalLogsCase.execute(input)
        all.addAll(logsFromLocal)
        return all
    }
}
