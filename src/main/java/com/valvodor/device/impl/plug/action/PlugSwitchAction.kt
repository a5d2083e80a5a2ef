/*
 * Toggles a plug relay over MQTT and logs the outcome. It reads the plug's current on/off state,
 * builds a "set" command with a random sequence ID, and sends it synchronously through
 * DeviceController. It then uploads a device log entry with an error code.
 */
package com.valvodor.device.impl.plug.action

import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.plug.data.WoPlugDevice
import com.valvodor.device.impl.plug.utils.PlugDataUtils

class PlugSwitchAction(device: WoPlugDevice) : BcdSucceedIAction(device) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean,Int> {
        val sequenceId = HexUtil.getRandomBase62Bytes()
        // Reads the cached run state, not live state; the command is built from this value.
        val plugStatusIsOn = device.getRunBoolValue(RunDataType.WO_PLUG_STATUS_IS_ON)
        // Toggle: request the opposite of the current relay state
        val data = PlugDataUtils.formatTcpCommand(MqttService.sessionID, sequenceId, "set", if(plugStatusIsOn) "1 off" else "1 on")

        val mqttSuccess =
            DeviceController.sendMqttCmdSync(device, data!!.toByteArray(), sequenceId).success

        // Stays 0 on success; any MQTT failure sets a fixed nonzero code for the log.
        var errCode = 0
        if (!mqttSuccess) {
            errCode = 190
        }
        val macstr = DeviceController.simplifyMac(device.uniqueId())
        // Uses the boolValue argument, not the state sent in the command, so the logged action can
        // differ from the toggle actually requested.
        val typeStr = if (boolValue) "turnOn" else "turnOff"
        DeviceLogManager.uploadDeviceLog(
            macstr,
            device.devName,
            device.devType,
            typeStr,
            "default",
            "",
            errCode
        )

        // The second element is always 0, whatever errCode was logged.
        return Pair(mqttSuccess, 0)

    }

}
