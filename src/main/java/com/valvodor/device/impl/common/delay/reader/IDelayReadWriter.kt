/*
 * Defines how a device's delay timer is read and written, with a shared default helper that wraps
 * a raw command and sends it synchronously through DeviceController for both implementations to
 * use.
 */
package com.valvodor.device.impl.common.delay.reader

import android.content.Context
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.delay.bean.DelayItem
import com.valvodor.device.protocol.MqttCmdGenerator

interface  IDelayReadWriter {
    suspend fun read(context: Context, device: IDevice): DelayItem
    suspend fun write(device: IDevice, delay: DelayItem): Boolean
    /**
     * Resolves the connection type, tags the command with a fresh random ID, and passes the
     * controller both the raw bytes and the MQTT-wrapped copy carrying that same ID.
     */
    suspend fun commonSendCmdSync(
        device: IDevice,
        cmd: ByteArray,
        cmdType: CmdConnectType? = null
    ): CmdResult {
        val realCmdType = device.getCmdType(cmdType)
        val commandId = HexUtil.getRandomBase62Bytes()
        val mqttCmd = MqttCmdGenerator.sendBcdCommand(
            device.uniqueId(),
            device.devType,
            commandId,
            true,
            cmd
        )
        return DeviceController.sendCmdSync(
            device,
            cmd,
            mqttCmd,
            commandId, realCmdType
        )
    }
}
