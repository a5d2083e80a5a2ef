/*
 * Writes the contact sensor's settings to the device. Stored run values are each mapped to their
 * bit positions and ORed into one options byte, followed by go-out mode, timeout and a second
 * flags byte. The six-byte command is sent synchronously over the connection resolved from
 * cmdType, together with an MQTT-wrapped copy. When the reply is accepted and its first byte is 1,
 * the second byte is kept as the light sensor result.
 */
package com.valvodor.device.impl.contactsensor.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.MqttCmdGenerator

class SensorSetContactStatusAction(device: WoSensorDevice) : IAction(device) {


    private var TAG = SensorSetContactStatusAction::class.simpleName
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
        // Site uses bits 2–3, so stored values 0–3 become 0, 4, 8 or 12; any other value is ORed
        // in unchanged.
        val site = when (val siteValue = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, 0)) {
            0 -> 0
            1 -> 4
            2 -> 8
            3 -> 12
            else -> siteValue
        }
        // Bit 4 is set only when the PhysicalDevice reports cloud service, and the as cast throws
        // if iDevice is not a PhysicalDevice.
        val cloudMode = if ((device.iDevice as PhysicalDevice).cloudServiceAble) 16 else 0
        val detectRange = when (device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DETECT_RANGE, 0)) {
            1 -> 32
            else -> 0
        }
        // Active hall uses bits 6–7 (0, 64, 128, 192). For example, LED 1, motion mode 1, site 2,
        // cloud on, range 1 and hall 1 give an options byte of 1|2|8|16|32|64 = 123.
        val activeHal = when (val activeHalValue = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_ACTIVEHAL, 0)) {
            0 -> 0
            1 -> 64
            2 -> 128
            3 -> 192
            else -> activeHalValue
        }
        // Bit flags: LED, motion mode, site, cloud service, detect range, active hall
        val options = (ledswitch or motionMode or site or cloudMode or detectRange or activeHal).toByte()
        // toByte keeps only the low 8 bits, so a stored 300 would be sent as 44.
        val mode = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, 0).toByte()
        val timeout = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, 0).toByte()
        val lightSensor = when (device.getRunIntValue(RunDataType.WO_SENSOR_LIGHT_SENSOR, 0)) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
        val workMode = when (device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_WORK_MODE, 0)) {
            1 -> 4
            else -> 0
        }
        // The light sensor value 0–2 fills bits 0–1 and work mode adds bit 2, so light sensor 2
        // with work mode 1 gives 6.
        val body =
            (lightSensor or workMode).toByte()
        val cmd = byteArrayOf(0x57, 0x03, options, mode, timeout, body)
        val type = device.getCmdType(cmdType)
        val curPk = HexUtil.getRandomBase62Bytes()
        val mqttCmd =
            MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, curPk, true, cmd)
        val result = DeviceController.sendCmdSync(device, cmd, mqttCmd, curPk, type)
        return if (parseReply(result).first) {
            // The second byte is stored only when the first reply byte is 1; success is still
            // returned when it is not.
            if (result.reply[0].toInt() == 1) {
                curDevice.sensorLightSensorResult = result.reply[1].toInt()
            }
            true to 0
        } else {
            false to -1
        }
    }
}
