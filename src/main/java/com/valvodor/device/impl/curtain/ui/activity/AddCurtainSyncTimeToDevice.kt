/*
 * Builds a set-time command and sends it to the given device over BLE through the synchronous send
 * call, suspending until that call returns.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.CmdGenerator

internal class AddCurtainSyncTimeToDevice(
    private val device: IDevice
) {
    suspend fun invoke() {
        // 写入时间到设备
        val cmd = CmdGenerator.setTime()
        DeviceController.sendBleCmdSync(device, cmd)
    }
}
