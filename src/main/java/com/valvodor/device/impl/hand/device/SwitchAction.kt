/*
 * Turns the device on or off and returns whether it succeeded, together with the result code.
 * boolValue picks the action number. The command and its MQTT wrapper go to DeviceController in
 * one call, and the reply gives both the code and the success flag. After that, a background job
 * disconnects BLE and uploads a log entry. A failure caused by a bad password is handed to
 * BotController with the top activity. The float, int and string inputs are ignored.
 */
package com.valvodor.device.impl.hand.device

import cn.valvodor.milebex.R
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SwitchAction(device: WoHandDevice) :
    IAction(device) {
    override fun getNameResId() = R.string.hand_action_switch

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String,
    ): Pair<Boolean, Int> {

        // true gives action 1 (logged as turnOn) and false gives action 2 (turnOff). Press uses 0.
        val json = if (boolValue) {
            CmdGenerator.actionCmd(1, password)
        } else {
            CmdGenerator.actionCmd(2, password)
        }

        val mqttSb = MqttCmdGenerator.actCmd(device.uniqueId(), json)
        // cmdType may be null and is passed through as is.
        val rep = DeviceController.sendCmdSync(device, json, mqttSb, null, cmdType)

        val code = BotController.getResultCode(rep)
        val isSuccess = BotController.isSuccess(rep)
        // Started before the password check and never awaited, so a slow upload does not delay the
        // result. The cast throws if iDevice is not a PhysicalDevice.
        reportLog(isSuccess, if (boolValue) "turnOn" else "turnOff", device.iDevice as PhysicalDevice)

        // Both conditions must hold. A failure with any other code returns without prompting, and
        // a missing top activity skips handlePwdError.
        if (!isSuccess && BotController.invalidPassword(code)) {
            val topActivity = ActivityUtils.getTopActivity()
            topActivity?.let { BotController.handlePwdError(it, device) }
        }
        return Pair(isSuccess, code)
    }
    private fun reportLog(isSuccess: Boolean, deviceCmd: String, woHandDevice: PhysicalDevice) {
        // A fresh MainScope on the IO dispatcher each time. The job reference is dropped.
        MainScope().launch(Dispatchers.IO) {
            try {
                IBleManager.getInstance().disconnect(DeviceController.revivificationMac(woHandDevice.deviceMac))
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed disconnect ends the job before any log is uploaded.
                return@launch
            }

            try {
                // The status is 0 on success and 190 otherwise. Device and parent MACs both pass
                // through simplifyMac.
                DeviceLogManager.uploadDeviceLog(
                    DeviceController.simplifyMac(woHandDevice.uniqueId()),
                    woHandDevice.devName,
                    woHandDevice.devType,
                    deviceCmd,
                    "default",
                    DeviceController.simplifyMac(woHandDevice.parentMac),
                    if (isSuccess) 0 else 190
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
