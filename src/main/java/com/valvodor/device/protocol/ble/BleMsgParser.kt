/*
 * Turns device replies into run-data records, settings objects and stored device fields. Apart
 * from parseWifiStatus, each parser goes through validData, which accepts a reply only when
 * checkReplySuccess sees a success status byte and the payload reaches a minimum length. Before
 * that, payload unwraps replies that start with ACTH through MqttMsgParser. Fields are read with
 * the unsigned helpers u and u16 and wrapped by the intData, boolData, floatData and stringData
 * builders, and most parsers push the finished list into the device with updateRunData before
 * returning it. Version and serial values are written to the PhysicalDevice that physical() finds,
 * either directly or behind a DeviceProxy.
 */
package com.valvodor.device.protocol.ble

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.button.device.ButtonBindDeviceAction
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import com.valvodor.device.impl.curtain.dto.LightAction
import com.valvodor.device.impl.hand.dto.BotCustomizeAction
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.mqtt.MqttMsgParser

/**
 * 解析设备的蓝牙回复. 回复首字节为状态码 (0x01/0x06 成功), 其后为数据:
 * - 基本信息 (versionCmd / readBasicInfo): 电量, 固件版本; Bot 再跟 模式(bit0 反转), 按压时长
 * - 硬件版本: 第 2 字节; wifi 信息: 蓝牙版本, wifi 版本; wifi 状态: wifi 码, aws 码, wifi mac(6)
 * - 传感器基本信息: 电量, 版本, 设置位(与 0x57 0x03 设置指令同布局)...
 * ACTH 形式的 MQTT 回复先取出其中的蓝牙数据.
 */
object BleMsgParser {

    /**
     * A null reply or a false success flag fails at once. Otherwise the status is the first byte
     * of the unwrapped payload, and only 0x01 or 0x06 counts as success, so an empty payload fails
     * too.
     */
    fun checkReplySuccess(reply: ByteArray?, success: Boolean = true): Boolean {
        if (!success || reply == null) return false
        val data = payload(reply)
        return data.isNotEmpty() && (data[0] == 0x01.toByte() || data[0] == 0x06.toByte())
    }

    fun isSuccess(result: CmdResult): Boolean = result.isSuccess()

    fun parseBaseInfo(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 3) ?: return emptyList()
        // Needs three bytes. Byte 2 is written as the Bluetooth version before anything else is
        // built.
        dev.physical()?.bleVersion = data.u(2)
        // Only the low seven bits of the battery byte are kept, so 0xE4 (228) reads as 100.
        val list = arrayListOf(intData(RunDataType.WO_BATTERY_LEVEL, data.u(1) and 0x7F))
        // A size above 4 guarantees byte 4 exists. Dual mode is any set bit in the high nibble of
        // byte 3, and inversion is bit 0.
        if (dev.devType == DeviceType.WoHand.code && data.size > 4) {
            list += boolData(RunDataType.WO_HAND_IS_DUAL_MODE, data.u(3) and 0xF0 != 0)
            list += boolData(RunDataType.WO_HAND_DUAL_INVERSE, data.u(3) and 0x01 == 1)
            list += intData(RunDataType.WO_HAND_HOLD_TIME, data.u(4))
        }
        return list.also { dev.updateRunData(it) }
    }

    fun parseHardwareVersion(dev: IDevice, reply: ByteArray?): List<Int> {
        val data = validData(reply, 3) ?: return emptyList()
        // An invalid reply leaves the stored hardware version untouched and returns an empty list.
        dev.physical()?.hardwareVersion = data.u(2)
        return listOf(data.u(2))
    }

    fun parseWifiVersion(dev: IDevice, reply: ByteArray?): List<Int> {
        val data = validData(reply, 2) ?: return emptyList()
        // A device that is neither a PhysicalDevice nor a proxy for one yields an empty list and
        // stores nothing.
        val pd = dev.physical() ?: return emptyList()
        // With only two bytes the Wi-Fi version keeps its previous value, and that old value is
        // what the returned list carries first.
        if (data.size > 2) pd.wifiVersion = data.u(2)
        pd.bleVersion = data.u(1)
        return listOf(pd.wifiVersion, pd.bleVersion)
    }

    fun parseWifiStatus(dev: IDevice, reply: ByteArray?): List<RunData> {
        // This parser does not look at the status byte. It only unwraps the payload and needs
        // three bytes, so a reply is read whatever its first byte is.
        if (reply == null) return emptyList()
        val data = payload(reply)
        if (data.size < 3) return emptyList()
        val list = arrayListOf(
            intData(RunDataType.WO_NET_STATUS, data.u(1)),
            intData(RunDataType.WO_HUB_MINI_AWS_CONNECT_STATUS, data.u(2))
        )
        // The MAC is added only when bytes 3 to 8 are all present, formatted as twelve uppercase
        // hex digits with no separators.
        if (data.size >= 9) list += stringData(RunDataType.WO_WIFI_MAC, data.hex(3, 9))
        return list.also { dev.updateRunData(it) }
    }

    fun parseWifiIP(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 5) ?: return emptyList()
        val ip = (1..4).joinToString(".") { data.u(it).toString() }
        return listOf(stringData(RunDataType.WO_WIFI_IP, ip)).also { dev.updateRunData(it) }
    }

    fun parseAwsKey(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 2) ?: return emptyList()
        // The bytes after the status are read as UTF-8 text. Characters at or below a space,
        // including NUL padding, are stripped from both ends before the text is stored as mSn.
        val sn = String(data.copyOfRange(1, data.size)).trim { it <= ' ' }
        dev.physical()?.mSn = sn
        return listOf(stringData(RunDataType.WO_AWS_KEY, sn)).also { dev.updateRunData(it) }
    }

    /** 与设置指令同布局: 设置位, 模式, 超时, 光感/工作模式 */
    fun parseGetContactSensorBasicInfo(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 7) ?: return emptyList()
        dev.physical()?.bleVersion = data.u(2)
        // Example: options 0x15 give LED 1, mode 0, site 1 and cloud true. Byte 6 holds the light
        // sensor in bits 0-1 and the work mode in bit 2.
        val options = data.u(3)
        val list = listOf(
            intData(RunDataType.WO_BATTERY_LEVEL, data.u(1) and 0x7F),
            intData(RunDataType.WO_SENSOR_LED, options and 0x01),
            intData(RunDataType.WO_MOTION_SENSOR_MODE, (options shr 1) and 0x01),
            intData(RunDataType.WO_CONTACT_SENSOR_SITE, (options shr 2) and 0x03),
            boolData(RunDataType.WO_SENSOR_LOCAL_CLOUD, options and 0x10 != 0),
            intData(RunDataType.WO_CONTACT_SENSOR_DETECT_RANGE, (options shr 5) and 0x01),
            intData(RunDataType.WO_CONTACT_SENSOR_ACTIVEHAL, (options shr 6) and 0x03),
            intData(RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, data.u(4)),
            intData(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, data.u(5)),
            intData(RunDataType.WO_SENSOR_LIGHT_SENSOR, data.u(6) and 0x03),
            intData(RunDataType.WO_CONTACT_SENSOR_WORK_MODE, (data.u(6) shr 2) and 0x01)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 设置位: bit0 LED, bit1 模式, bit2-3 距离(0 自动 1 近 2 远), bit4 云服务, bit5/bit6 手机亮度 开/关 */
    fun parseGetMotionSensorBasicInfo(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 4) ?: return emptyList()
        dev.physical()?.bleVersion = data.u(2)
        val value = data.u(3)
        // The two distance bits map 01 to 1 and 10 to 2. Any other value, including both bits set,
        // reads as 0.
        val distance = when (value and 0x0C) {
            0x04 -> 1
            0x08 -> 2
            else -> 0
        }
        // Bit 5 is tested first, so a value with both bit 5 and bit 6 set gives 1.
        val brightness = when {
            value and 0x20 != 0 -> 1
            value and 0x40 != 0 -> 2
            else -> 0
        }
        val list = listOf(
            intData(RunDataType.WO_BATTERY_LEVEL, data.u(1) and 0x7F),
            intData(RunDataType.WO_SENSOR_LED, value and 0x01),
            intData(RunDataType.WO_MOTION_SENSOR_MODE, (value shr 1) and 0x01),
            intData(RunDataType.WO_MOTION_SENSOR_DISTANCE, distance),
            boolData(RunDataType.WO_SENSOR_LOCAL_CLOUD, value and 0x10 != 0),
            intData(RunDataType.WO_SENSOR_LIGHT_SENSOR, brightness)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 与 setAutoLock 同布局: bit7 开关 + 秒, 分钟 */
    fun parseAutoLock(dev: IDevice, reply: ByteArray?): List<RunData> =
        parseLockTime(dev, reply, RunDataType.WO_LOCK_AUTO_LOCK_ENABLE, RunDataType.WO_LOCK_AUTO_LOCK_TIME, false)

    fun parseForceLock(dev: IDevice, reply: ByteArray?): List<RunData> =
        parseLockTime(dev, reply, RunDataType.WO_LOCK_FORCE_LOCK_ENABLE, RunDataType.WO_LOCK_FORCE_LOCK_TIME, false)

    /** [type] 1 未关门提醒, 2 未上锁提醒 */
    fun parseLockAlert(dev: IDevice, type: Int, reply: ByteArray?): List<RunData> = if (type == 1) {
        parseLockTime(dev, reply, RunDataType.WO_LOCK_CLOSE_ALERT_ENABLE, RunDataType.WO_LOCK_CLOSE_ALERT_TIME, true)
    } else {
        // Any type other than 1, not only 2, is read as the lock alert.
        parseLockTime(dev, reply, RunDataType.WO_LOCK_LOCK_ALERT_ENABLE, RunDataType.WO_LOCK_LOCK_ALERT_TIME, true)
    }

    private fun parseLockTime(
        dev: IDevice, reply: ByteArray?, enableType: RunDataType, timeType: RunDataType, longTime: Boolean
    ): List<RunData> {
        val data = validData(reply, 3) ?: return emptyList()
        // Bit 7 of byte 1 is the enable flag, its low seven bits are seconds, and byte 2 is
        // minutes. So 0x9E 0x02 gives enabled and 30 + 2 × 60 = 150 seconds.
        val time = (data.u(1) and 0x7F) + data.u(2) * 60
        // Alert times are stored as LONG values, while auto-lock and force-lock times are stored
        // as INT.
        val list = listOf(
            boolData(enableType, data.u(1) and 0x80 != 0),
            if (longTime) RunData(timeType, longValue = time.toLong(), valueType = ValueType.LONG) else intData(timeType, time)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 与 setBotAction 同布局: 序列号, 总步数, 步序号, 重复次数, 按压(2), 间隔(2), 延时(2) */
    fun parseBotAction(reply: ByteArray?): BotCustomizeAction {
        val action = BotCustomizeAction()
        // An invalid or short reply returns the new action with its default fields, not null.
        val data = validData(reply, 11) ?: return action
        // Byte 1 is not read. Two-byte fields are big-endian, so a hold time of 0x01 0xF4 is 500.
        action.seqLength = data.u(2)
        action.index = data.u(3)
        action.repeatTimes = data.u(4)
        action.holdTime = data.u16(5)
        action.interval = data.u16(7)
        action.delay = data.u16(9)
        return action
    }

    /** 数量, 每台: 位置, 电量, 充电状态, 太阳能 */
    fun parseCurtainInfo(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 6) ?: return emptyList()
        // The unit count is clamped to 1..2, so 0 reads as one unit and 5 as two.
        val count = data.u(1).coerceIn(1, 2)
        val list = arrayListOf(intData(RunDataType.WO_CURTAIN_LINK_LENGTH, count))
        val types = listOf(
            listOf(RunDataType.WO_CURTAIN_0_POSITION, RunDataType.WO_CURTAIN_0_BATTERY, RunDataType.WO_CURTAIN_0_CHARGE_STATUS, RunDataType.WO_CURTAIN_0_SOLAR_PLUGIN),
            listOf(RunDataType.WO_CURTAIN_1_POSITION, RunDataType.WO_CURTAIN_1_BATTERY, RunDataType.WO_CURTAIN_1_CHARGE_STATUS, RunDataType.WO_CURTAIN_1_SOLAR_PLUGIN)
        )
        for (i in 0 until count) {
            val pos = 2 + i * 4
            // Each unit takes four bytes from offset 2, and a unit whose bytes are not all present
            // ends the loop. So a six-byte reply that claims two units reports only the first.
            if (data.size < pos + 4) break
            list += intData(types[i][0], data.u(pos))
            list += intData(types[i][1], data.u(pos + 1) and 0x7F)
            list += intData(types[i][2], data.u(pos + 2))
            list += boolData(types[i][3], data.u(pos + 3) == 1)
        }
        // The overall battery level is taken from byte 3, which is the first unit's battery byte.
        list += intData(RunDataType.WO_BATTERY_LEVEL, data.u(3) and 0x7F)
        return list.also { dev.updateRunData(it) }
    }

    /** 标志(bit0 主设备, bit1 已组队), 前一台 mac(6), 后一台 mac(6) */
    fun parseCurtainChainInfo(dev: IDevice, reply: ByteArray?): List<RunData> {
        // Needs fourteen bytes. mac() turns an all-zero six-byte address into an empty string.
        val data = validData(reply, 14) ?: return emptyList()
        val list = listOf(
            boolData(RunDataType.WO_CURTAIN_IS_MASTER, data.u(1) and 0x01 != 0),
            boolData(RunDataType.WO_CURTAIN_IN_GROUP, data.u(1) and 0x02 != 0),
            stringData(RunDataType.WO_CURTAIN_PRE_MAC, data.mac(2)),
            stringData(RunDataType.WO_CURTAIN_NEXT_MAC, data.mac(8))
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 标志(bit0 已校准, bit1 反向, bit2 touch&go, bit3 灯), 开合方向, 运行模式 */
    fun parseCurtainSettingsInfo(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 4) ?: return emptyList()
        val flags = data.u(1)
        val list = listOf(
            boolData(RunDataType.WO_CURTAIN_CALIBRATION, flags and 0x01 != 0),
            boolData(RunDataType.WO_CURTAIN_OPEN_INVERSE, flags and 0x02 != 0),
            boolData(RunDataType.WO_CURTAIN_TOUCH_AND_GO, flags and 0x04 != 0),
            boolData(RunDataType.WO_CURTAIN_LIGHT, flags and 0x08 != 0),
            intData(RunDataType.WO_CURTAIN_OPEN_DIRECTION, data.u(2)),
            intData(RunDataType.WO_CURTAIN_ACTION_MODE, data.u(3))
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 与 setLightSensitiveCommand 规则同布局: 序号, 开关/阈值类型/模式, 阈值, 重复, 时, 分, 时长(2, 分钟), 动作... */
    fun parseCurtainLightAction(reply: ByteArray?): LightAction? {
        // Needs nine bytes. Byte 2 of 0x52 gives enabled true, threshold type 1 and action mode 2;
        // only the low nibble of bytes 1 and 3 is kept.
        val data = validData(reply, 9) ?: return null
        return LightAction().apply {
            index = data.u(1) and 0x0F
            enabled = data.u(2) and 0x40 != 0
            thresholdType = (data.u(2) shr 4) and 0x03
            actionMode = data.u(2) and 0x0F
            threshold = data.u(3) and 0x0F
            // Bits 0 to 6 of byte 4 become seven flags, with bit 0 first.
            repeatList = (0 until 7).map { data.u(4) and (1 shl it) != 0 }
            // Times become seconds: hour 7 and minute 30 give 27000, and a two-byte length of 90
            // minutes gives 5400.
            startTime = data.u(5) * 3600 + data.u(6) * 60
            timeLength = data.u16(7) * 60
            // Everything after byte 8 is the action, so a reply of exactly nine bytes gives an
            // empty array.
            action = data.copyOfRange(9, data.size)
        }
    }

    /** 与 curtainSetDelay 同布局: 时间戳(4, HexUtil.longToBytes), 模式, 动作... */
    fun parseCurtainDelayInfo(reply: ByteArray?): CurtainDelay? {
        val data = validData(reply, 6) ?: return null
        return CurtainDelay().apply {
            // Bytes 1 to 4 are folded big-endian into a Long, so 00 00 01 00 gives 256.
            timeStamp = (1..4).fold(0L) { acc, i -> (acc shl 8) or data.u(i).toLong() }
            mode = data.u(5)
            action = data.copyOfRange(6, data.size)
        }
    }

    /** 与 meterDesiredSetting 同布局 */
    fun parseMeterDesiredSettings(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 7) ?: return emptyList()
        // Flag bits 0-2 are the temperature alarms and bits 4-6 the humidity alarms. Byte 4 holds
        // both decimals: its high nibble belongs to the high temperature and its low nibble to the
        // low one. So byte 2 = 0x99 with byte 4 = 0x53 gives a high temperature of 25.5.
        val flags = data.u(1)
        val list = listOf(
            boolData(RunDataType.WO_METER_T_LA_ENABLED, flags and 0x01 != 0),
            boolData(RunDataType.WO_METER_T_HA_ENABLED, flags and 0x02 != 0),
            boolData(RunDataType.WO_METER_T_RA_ENABLED, flags and 0x04 != 0),
            boolData(RunDataType.WO_METER_H_LA_ENABLED, flags and 0x10 != 0),
            boolData(RunDataType.WO_METER_H_HA_ENABLED, flags and 0x20 != 0),
            boolData(RunDataType.WO_METER_H_RA_ENABLED, flags and 0x40 != 0),
            floatData(RunDataType.WO_METER_T_HA_VALUE, temperature(data.u(2), data.u(4) shr 4)),
            intData(RunDataType.WO_METER_H_HA_VALUE, data.u(3) and 0x7F),
            floatData(RunDataType.WO_METER_T_LA_VALUE, temperature(data.u(5), data.u(4))),
            intData(RunDataType.WO_METER_H_LA_VALUE, data.u(6) and 0x7F)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 与 meterPlusComfortSetting 同布局 */
    fun parseMeterPlusComfortSetting(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 7) ?: return emptyList()
        val list = listOf(
            intData(RunDataType.WO_METER_COMFORT_MODE, (data.u(1) shr 3) and 0x01),
            floatData(RunDataType.WO_METER_T_CH_VALUE, temperature(data.u(2), data.u(4) shr 4)),
            intData(RunDataType.WO_METER_H_CH_VALUE, data.u(3) and 0x7F),
            floatData(RunDataType.WO_METER_T_CL_VALUE, temperature(data.u(5), data.u(4))),
            intData(RunDataType.WO_METER_H_CL_VALUE, data.u(6) and 0x7F)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 与 setMeterCalibration 同布局: 温度(bit7 正), 湿度(bit7 正), 温度小数 */
    fun parseMeterCalibration(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 4) ?: return emptyList()
        // The humidity sign follows the temperature rule: bit 7 set means positive, so 0x85 gives
        // 5 and 0x05 gives -5.
        val humidity = data.u(2) and 0x7F
        val list = listOf(
            floatData(RunDataType.WO_METER_T_CALIBRATION, temperature(data.u(1), data.u(3))),
            intData(RunDataType.WO_METER_H_CALIBRATION, if (data.u(2) and 0x80 != 0) humidity else -humidity)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 与 setMeterCalibration 同布局 */
    fun parseMeterValue(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 4) ?: return emptyList()
        val list = listOf(
            floatData(RunDataType.WO_METER_T_VALUE, temperature(data.u(1), data.u(3))),
            intData(RunDataType.WO_METER_H_VALUE, data.u(2) and 0x7F)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 开关(1 开), 模式, 亮度, R, G, B, 色温(2), 预设序号, 延时 */
    fun parseBulbStatus(dev: IDevice, reply: ByteArray?): List<RunData> {
        // Needs eleven bytes. The switch is on only when byte 1 is exactly 1. Colour is packed as
        // 0xRRGGBB, so FF 80 00 gives 0xFF8000, and the colour temperature is a big-endian pair.
        val data = validData(reply, 11) ?: return emptyList()
        val list = listOf(
            boolData(RunDataType.WO_BULB_SWITCH_STATUS, data.u(1) == 1),
            intData(RunDataType.WO_BULB_MODE, data.u(2)),
            intData(RunDataType.WO_BULB_AL, data.u(3)),
            intData(RunDataType.WO_BULB_COLOR, (data.u(4) shl 16) or (data.u(5) shl 8) or data.u(6)),
            intData(RunDataType.WO_BULB_CW, data.u16(7)),
            intData(RunDataType.WO_BULB_INDEX, data.u(9)),
            boolData(RunDataType.WO_BULB_HAS_DELAY, data.u(10) == 1)
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 白光, 彩光, 动态 预设数量 */
    fun parseBulbPresetNumber(dev: IDevice, reply: ByteArray?): List<RunData> {
        val data = validData(reply, 4) ?: return emptyList()
        val list = listOf(
            intData(RunDataType.WO_BULB_WHITE_PRESET_NUMBER, data.u(1)),
            intData(RunDataType.WO_BULB_COLOR_PRESET_NUMBER, data.u(2)),
            intData(RunDataType.WO_BULB_DYNAMIC_PRESET_NUMBER, data.u(3))
        )
        return list.also { dev.updateRunData(it) }
    }

    /** 数量, 每个: 亮度, 色温(2) */
    fun parseWhitePreset(dev: IDevice, reply: ByteArray?): List<BulbPresetBean> {
        val data = validData(reply, 2) ?: return emptyList()
        // Byte 1 is the count, and each preset takes three bytes from offset 2. Presets that do
        // not fully fit are dropped, so a count of 3 in an eight-byte reply yields two presets.
        return (0 until data.u(1)).filter { 2 + it * 3 + 3 <= data.size }.map {
            val pos = 2 + it * 3
            BulbPresetBean().apply {
                al = data.u(pos)
                cw = data.u16(pos + 1)
            }
        }
    }

    /** 数量, 每个: 亮度, R, G, B */
    fun parseColorPreset(dev: IDevice, reply: ByteArray?): List<BulbPresetBean> {
        val data = validData(reply, 2) ?: return emptyList()
        // Four bytes per preset here, so a count of 2 in a nine-byte reply yields one preset.
        return (0 until data.u(1)).filter { 2 + it * 4 + 4 <= data.size }.map {
            val pos = 2 + it * 4
            BulbPresetBean().apply {
                al = data.u(pos)
                colorRed = data.u(pos + 1)
                colorGreen = data.u(pos + 2)
                colorBlue = data.u(pos + 3)
            }
        }
    }

    /** 电量, 固件版本, 标志(bit0 声音, bit1 灯, bit7 加密) */
    fun parseRemoteRunData(input: WoButtonDevice, reply: ByteArray?): List<RunData> {
        // Needs four bytes. The result is stored on the button device itself.
        val data = validData(reply, 4) ?: return emptyList()
        val flags = data.u(3)
        val list = listOf(
            intData(RunDataType.WO_BATTERY_LEVEL, data.u(1) and 0x7F),
            intData(RunDataType.WO_BUTTON_RUN_FIRMWARE, data.u(2)),
            boolData(RunDataType.WO_BUTTON_VOICE_OPEN, flags and 0x01 != 0),
            boolData(RunDataType.WO_BUTTON_LIGHT_OPEN, flags and 0x02 != 0),
            boolData(RunDataType.WO_REMOTE_ENCRYPT, flags and 0x80 != 0)
        )
        return list.also { input.updateRunData(it) }
    }

    /** WoButtonGetActionCase 拼好的回复: 头 11 字节(第 5-10 字节为 mac), 设备类型, 动作... */
    fun parseRemoteActionInfo(woButton: WoButtonDevice, actionIndex: Int, response: ByteArray?): ButtonBindDeviceAction? {
        val data = validData(response, 12)
        // Needs twelve bytes, and bytes 5 to 10 become the address. Because && binds before ||,
        // the slot is cleared when the reply is invalid, or when the address is all zeros and the
        // type byte is 0. An all-zero address with a nonzero type still yields an action.
        val mac = data?.hex(5, 11) ?: ""
        // an empty key has no address and no type; a scene's action has type 98 and no address
        val action = if (data == null || mac.all { it == '0' } && data[11] == 0.toByte()) null else {
            // an encrypted action (a lock's) is stored with type bit 7 set, then its key id and the command
            ButtonBindDeviceAction(mac, (data[11].toInt() and 0x7F).toByte(), actions = data.copyOfRange(12, data.size))
        }
        // Index 0 fills the first slot and any other index fills the second. A null result also
        // overwrites the slot.
        if (actionIndex == 0) woButton.firstDeviceAction = action else woButton.secondDeviceAction = action
        return action
    }

    /**
     * Only a reply of at least four bytes whose first four read as ACTH is unwrapped. Any other
     * reply is used as it is.
     */
    private fun payload(reply: ByteArray): ByteArray =
        if (reply.size >= 4 && String(reply, 0, 4) == "ACTH") MqttMsgParser.getBlePayload(reply) else reply

    private fun validData(reply: ByteArray?, minSize: Int): ByteArray? {
        if (!checkReplySuccess(reply)) return null
        // reply!! cannot throw here, because checkReplySuccess has already returned false for
        // null.
        return payload(reply!!).takeIf { it.size >= minSize }
    }

    /**
     * Any other device type gives null, so the ?. writes in the parsers are skipped.
     */
    private fun IDevice.physical(): PhysicalDevice? =
        this as? PhysicalDevice ?: (this as? DeviceProxy)?.iDevice as? PhysicalDevice

    /** 整数位 bit7 为 1 表示正值, 小数取低 4 位 */
    private fun temperature(intByte: Int, decimal: Int): Float {
        // 0x96 with decimal 0x05 gives 22 + 0.5 = 22.5, and 0x16 with the same decimal gives
        // -22.5.
        val value = (intByte and 0x7F) + (decimal and 0x0F) / 10f
        return if (intByte and 0x80 != 0) value else -value
    }

    /**
     * Reads a byte as 0..255, so 0xFF gives 255 rather than -1.
     */
    private fun ByteArray.u(index: Int): Int = this[index].toInt() and 0xFF

    /**
     * Big-endian: 0x12 0x34 gives 0x1234, which is 4660.
     */
    private fun ByteArray.u16(index: Int): Int = (u(index) shl 8) or u(index + 1)

    /**
     * Covers bytes from the start index up to but not including the end index, two uppercase hex
     * digits each.
     */
    private fun ByteArray.hex(from: Int, to: Int): String =
        copyOfRange(from, to).joinToString("") { String.format("%02X", it) }

    private fun ByteArray.mac(from: Int): String = hex(from, from + 6).let { if (it.all { c -> c == '0' }) "" else it }

    /**
     * Each builder fills only the value field that matches its ValueType.
     */
    private fun intData(type: RunDataType, value: Int) = RunData(type, intValue = value, valueType = ValueType.INT)

    private fun boolData(type: RunDataType, value: Boolean) = RunData(type, boolValue = value, valueType = ValueType.BOOL)

    private fun floatData(type: RunDataType, value: Float) = RunData(type, floatValue = value, valueType = ValueType.FLOAT)

    private fun stringData(type: RunDataType, value: String) = RunData(type, stringValue = value, valueType = ValueType.STRING)
}
