/*
 * Switches BLE notifications on or off for a blind-tilt device and forwards incoming notify
 * packets to React Native as position or calibration events. execute builds an enable or disable
 * command and calls clearCurJob to close the previously tracked session. It then sends the command
 * over BLE and sets the BLE manager's notify flag from the result. updateNotify starts a listener
 * coroutine on the device's notify channel and records it in companion state shared by every
 * instance. When a packet signals the end, the handler calls execute with enable false and cancels
 * its own coroutine.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.facebook.react.bridge.Arguments
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.usecase.UseCase
import kotlin.experimental.and
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext

class BlindTiltNotifyCase : UseCase<BlindTiltNotifyCase.Params, Boolean> {

    class Params(
        val enable: Boolean,
        val readInfoCmd: ByteArray? = null,
        device: IDevice,
        connectType: CmdConnectType = device.getCmdType()
    ) : DeviceParams(device, connectType)

    companion object {
        const val TAG = "BlindTiltNotifyCase"
        private var curNotifyJob: Job? = null
        /**
         * Mac of the device that clearCurJob sends a disable command to; an empty value finds no
         * device, so no command is sent.
         */
        var curMac = ""

        // Notify types for updateNotify
        const val POSITION_NOTIFY = 0
        const val CALIBRATION_NOTIFY = 1
    }

    override suspend fun execute(input: Params): Boolean {
        val device = input.device
        val enable = input.enable

        val blindTiltDevice = device.toWoBlindTiltDevice()
        val cmd = if (enable) {
            // When enable is true, readInfoCmd must be set; a null value throws here before
            // anything is sent.
            blindTiltDevice.enableNotifyCmd(readInfoCmd = input.readInfoCmd!!)
        } else {
            blindTiltDevice.disableNotifyCmd()
        }

        val mac = DeviceController.revivificationMac(device.uniqueId())
        // The command always goes over BLE, whatever connectType the caller passed.
        val reInput = DeviceParams(device, CmdConnectType.CMD_BLE)

        // The old session is closed first: its device gets a disable command and its listener is
        // cancelled before the new command is sent.
        clearCurJob()
        val result = BlindTiltHandler.sendDeviceData(reInput, cmd)
        val isSuccess = result.isSuccess()
        // The notify flag is turned on only for a successful enable; a failed enable and every
        // disable turn it off.
        if (enable && isSuccess) {
            IBleManager.getInstance().enableNotify(mac, true)
        } else {
            IBleManager.getInstance().enableNotify(mac, false)
        }
        return isSuccess
    }

    /**
     * states: CalibrationNotify 、 PositionNotify
     */
    fun updateNotify(type: Int, mac: String) {
        if (type != POSITION_NOTIFY && type != CALIBRATION_NOTIFY) return

        curMac = mac

        // The new job replaces the stored reference, so only the most recent listener is tracked
        // for clearCurJob to cancel.
        curNotifyJob = MainScope().launch(Dispatchers.IO) {
            val db_mac = DeviceController.revivificationMac(mac)
            val channel = IBleManager.getInstance().getNotifyChannel(db_mac)

            var lastValue = ByteArray(0)
            try {
                for (value in channel) {
                    // Packets are compared as hex strings, so a repeated packet is handled but not
                    // logged, while the first non-empty packet is always logged.
                    val printLog = value.toHex() != lastValue.toHex()
                    if (type == POSITION_NOTIFY) {
                        positionNotify(mac,value,printLog)
                    }else if (type == CALIBRATION_NOTIFY) {
                        calibrationNotify(mac,value,printLog)
                    }
                    lastValue = value
                }
            } catch (e: Throwable) {
                Logger.d("$TAG -- error:$e")
            } finally {
                Logger.d("$TAG -- finally")
            }
        }
    }

    private suspend fun positionNotify(mac: String, result: ByteArray,printLog:Boolean = true){
        val device = DeviceUtil.getDevice(mac) ?: return

        // A packet needs at least 7 bytes: byte 6 is the position percent and byte 1 is the state.
        val position = result[6]
        val state = result[1]

        if (printLog){
            Logger.d("BlindTiltLog--positionData:" + result.toHex()
                    + "--newPercent" + " ${position.toInt()}" + "--status:" + "${state.toInt()}"
            )
        }

        // emit event
        val rnEventName = "${device.devType.uppercase()}_CHANGE_POSITION"
        val dataMap = Arguments.createMap()
        dataMap.putInt("position", position.toInt())
        dataMap.putInt("state", state.toInt())
        BlindTiltHandler.emitRnEvent(rnEventName, dataMap)

        // update percent status
        device.toWoBlindTiltDevice().percent = position.toInt()

        // A state of 0 ends the session, first disabling notifications and then cancelling this
        // listener.
        if (state == 0.toByte()) {
            Logger.d("BlindTiltLog--positionNotify-- exit!!!!!")
            execute(Params(false,device = device))
            coroutineContext.cancel()
        }
    }

    private suspend fun calibrationNotify(mac: String, notifyData: ByteArray,printLog: Boolean = true){
        val device = DeviceUtil.getDevice(mac) ?: return
        val calibrationStatus = notifyData[1]

        // Status byte bits, e.g. 0x35: 0x10 set gives overFifteen true, the low nibble gives step
        // 5, 0x20 set gives exit true, 0x40 clear gives directionErr false.
        val overFifteen = (calibrationStatus.toInt() and 0x10) == 0x10
        val stepCode = (calibrationStatus and 0x0F)
        val exit = (calibrationStatus.toInt() and 0x20) == 0x20
        val directionErr = (calibrationStatus.toInt() and 0x40) == 0x40

        if (printLog){
            Logger.d("BlindTiltLog--CalibrationData:" + notifyData.toHex()
                    + " overFifteen:" + overFifteen + "--stepCode:" + stepCode + " exit:" + exit
            )
        }
        // emit event
        val result = Arguments.createMap()
        result.putInt("currentStep", stepCode.toInt())
        result.putBoolean("enableToNext", overFifteen)
        result.putBoolean("directionErr", directionErr)
        val rnEventName = "${device.devType.uppercase()}_CHANGE_CALIBRATION"
        BlindTiltHandler.emitRnEvent(rnEventName, result)

        if (exit){
            Logger.d("BlindTiltLog--calibrationNotify-- exit!!!!!")
            execute(Params(false,device = device))
            coroutineContext.cancel()
        }
    }

    private suspend fun clearCurJob() {
        try {
            // The disable send is capped at 3000 ms; a timeout or failure is only logged, and the
            // job is still cleared below.
            withTimeout(3000) {
                val device = DeviceUtil.getDevice(curMac) ?: return@withTimeout
                val reInput = DeviceParams(device, CmdConnectType.CMD_BLE)
                val disableCmd = device.toWoBlindTiltDevice().disableNotifyCmd()
                BlindTiltHandler.sendDeviceData(reInput, disableCmd)
            }
        } catch (e: Throwable) {
            Logger.d("$TAG---clearCurJob disableNotify exception:${e.message}")
        }
        // On the exit path this runs inside the listener itself, and joining its own job would
        // never return, so cancelAndJoin is skipped then.
        if (curNotifyJob !== coroutineContext[Job]) curNotifyJob?.cancelAndJoin()
        curNotifyJob = null
        curMac = ""
    }

}
