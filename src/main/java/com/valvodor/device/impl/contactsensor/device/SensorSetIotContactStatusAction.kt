/*
 * Sends the same options, go-out mode and timeout bytes as the contact status action. It uses a
 * five-byte command without the light sensor and work mode byte, and sends it only over MQTT.
 * cmdType is never consulted, and nothing from the reply is written back to the device object. It
 * returns true to 0 when parseReply accepts the reply and false to -1 otherwise.
 */
package com.valvodor.device.impl.contactsensor.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.MqttCmdGenerator

class SensorSetIotContactStatusAction(device: WoSensorDevice) : IAction(device) {


    private var TAG = SensorSetIotContactStatusAction::class.simpleName
    private var curDevice: WoSensorDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val ledswitch = when (device.getRunIntValue(RunDataType.WO_SENSOR_LED, 0)) {
            1 -> 1
            else -> 0
        }
        val motionMode = when (device.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, 0)) {
            1 -> 2
            else -> 0
        }
        // Site fills bits 2–3, so 0–3 become 0, 4, 8 or 12; other values are ORed in as they are.
        val site = when (val siteValue = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)) {
            0 -> 0
            1 -> 4
            2 -> 8
            3 -> 12
            else -> siteValue
        }
        // Bit 4 is set only when cloud service is available, and the cast throws if iDevice is not
        // a PhysicalDevice.
        val cloudMode = if ((device.iDevice as PhysicalDevice).cloudServiceAble) 16 else 0
        val detectRange = when (device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DETECT_RANGE, 0)) {
            1 -> 32
            else -> 0
        }
        // Active hall fills bits 6–7, so for example hall 2 with LED 1 gives 128|1 = 129, which
        // toByte turns into -127.
        val activeHal = when (val activeHalValue = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_ACTIVEHAL, 0)) {
            0 -> 0
            1 -> 64
            2 -> 128
            3 -> 192
            else -> activeHalValue
        }
        // Bit flags: LED, motion mode, site, cloud service, detect range, active hall
        val options = (ledswitch or motionMode or site or cloudMode or detectRange or activeHal).toByte()
        val mode = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, 0).toByte()
        // Only the low 8 bits survive toByte, so 300 becomes 44.
        val timeout = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, 0).toByte()
        val cmd = byteArrayOf(0x57, 0x03, options, mode, timeout)
        val curPk = HexUtil.getRandomBase62Bytes()
        val mqttCmd =
            MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, curPk, true, cmd)
        // Because it calls sendMqttCmdSync with curPk instead of sendCmdSync, no plain command or
        // connection type is involved.
        val result = DeviceController.sendMqttCmdSync(device, mqttCmd, curPk)
        return if (parseReply(result).first) {
            true to 0
        } else {
            false to -1
        }
    }
}
