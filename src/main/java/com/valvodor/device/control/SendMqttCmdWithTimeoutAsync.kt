/*
 * Like sendMqttCmdAsync, but also passes timeOut to DeviceController.sendMqttCmdSync before
 * handing its result to callback unchanged.
 */
package com.valvodor.device.control

import com.valvodor.connector.abs.IDevice

internal suspend fun sendMqttCmdWithTimeoutAsync(
    device: IDevice,
    cmd: ByteArray,
    sessionId: String?,
    timeOut: Long,
    callback: (CmdResult) -> Unit,
) {
    val cmdResult = DeviceController.sendMqttCmdSync(device, cmd, sessionId, timeOut)
    callback(cmdResult)
}
