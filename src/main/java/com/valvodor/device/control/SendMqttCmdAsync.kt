/*
 * Runs DeviceController.sendMqttCmdSync for the device and hands its result to callBack without
 * switching dispatcher.
 */
package com.valvodor.device.control

import com.valvodor.connector.abs.IDevice

internal suspend fun sendMqttCmdAsync(
    device: IDevice,
    cmd: ByteArray,
    sessionId: String?,
    callBack: (CmdResult) -> Unit,
) {
    val cmdResult = DeviceController.sendMqttCmdSync(device, cmd, sessionId)
    callBack(cmdResult)
}
