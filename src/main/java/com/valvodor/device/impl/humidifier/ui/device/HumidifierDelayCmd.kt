/*
 * Builds and sends humidifier delay and time-sync commands. setDelayCmd asks the device for a raw
 * frame chosen by cmdType and wraps it with a fresh random sequence into an MQTT BCD command. It
 * then returns the CmdResult of DeviceController.sendCmdSync. It is a suspend function, so it must
 * be called from a coroutine.
 */
package com.valvodor.device.impl.humidifier.ui.device

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humidifier.ui.const_.HumidifierConst
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.device.protocol.MqttCmdGenerator

object HumidifierDelayCmd {

    /**
     * 按 cmdType 生成并发送延时相关指令
     */
    suspend fun setDelayCmd(
        cmdType: Int,
        device: WoHumidifierDevice,
        action: String = ""
    ): CmdResult {
        // Assigned only in the when branches below, which cover SYNC_TIME_AND_TIME_ZONE,
        // READ_DELAY, SET_DELAY_ACTION and SET_DELAY_NO_ACTION.
        lateinit var cmd: ByteArray
        when (cmdType) {
            HumidifierConst.SYNC_TIME_AND_TIME_ZONE -> {
                // The timestamp is taken at the moment the command is built.
                cmd = device.syncTimer(WoHumidifierUtil.getCurrentUtcTimestamp())
            }

            HumidifierConst.READ_DELAY -> {
                cmd = device.getDelay()
            }

            HumidifierConst.SET_DELAY_ACTION -> {
                // Uses the delayUtc already stored on the device. action is read only here, where
                // it is parsed as an Int and mapped by the device to a payload.
                cmd = device.setDelay(
                    device.delayUtc,
                    device.action2Payload(action.toInt())
                )
            }

            HumidifierConst.SET_DELAY_NO_ACTION -> {
                cmd = device.setDelay(0L, null)
            }
        }
        // The same random bytes go into the MQTT frame and to sendCmdSync, so both carry one
        // sequence value.
        val sn = HexUtil.getRandomBase62Bytes()
        return DeviceController.sendCmdSync(
            device,
            cmd,
            MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd),
            sn,
            null
        )
    }
}
