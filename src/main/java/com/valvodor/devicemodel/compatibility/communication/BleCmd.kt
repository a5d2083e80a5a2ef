/*
 * Builds the byte arrays sent over BLE to a range of devices, one packet or a list of packets per
 * command. Most packets start with the magic byte 0x57 and a header byte that holds a command in
 * its low nibble and an encryption mode in its high nibble. newPack is the base builder: it sizes
 * the array, optionally inserts a 4-byte CRC32 of the device password, and writes the magic and
 * header bytes. newCommonCmdPacket and newExtCmdPacket wrap it and add a sub-command byte just
 * before the payload. The higher-level builders fill the payload from the end of the array, so the
 * same offsets work with or without the CRC field. Long values such as an SSID or Wi-Fi password
 * are split into numbered chunks, which the caller sends in list order.
 */
package com.valvodor.devicemodel.compatibility.communication

import android.text.TextUtils
import android.util.Log
import com.valvodor.common.util.HexUtil
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.TimeZone
import kotlin.math.abs
import okhttp3.internal.and
import org.apache.commons.lang3.ArrayUtils

object BleCmd {

    /**
     * Written at index 0 by newPack. Also appears as the literal 0x57 or 87 at the start of the
     * fixed arrays below.
     */
    const val WOCODE_MAGIC_WORD = 0x57
    const val WOCODE_MAGIC_POS = 0x0

    const val WOCODE_REQ_ACT_MODE_POS = 0x4
    const val WOCODE_REQ_ACT_INVERSE_POS = 0x0

    const val WOCODE_REQ_KEY_POS = 2
    const val WOCODE_REQ_EXTCMD_POS = 2
    const val WOCODE_REQ_HEADER_POS = 1
    /**
     * Shift that places the encryption mode in the high nibble of the header byte.
     * WOCODE_REQ_SIMPLE_ENC shifted by 4 gives 0x10.
     */
    const val WOCODE_REQ_HD_ENMODE_BITS_POS = 4

    const val WOCODE_REQ_NO_KEY = 0x0.toByte()
    /**
     * Encryption mode values for the header's high nibble. newPack picks SIMPLE_ENC whenever a
     * non-empty password is passed.
     */
    const val WOCODE_REQ_SIMPLE_ENC = 0x1.toByte()

    /**
     * Header commands and extended sub-commands share one set of constants, so equal values mean
     * different things by placement. For example, 0x4 goes into the header via newPack as
     * WOCODE_REQ_OTA. The same 0x4 goes into the sub-command byte via newExtCmdPacket as
     * WOCODE_REQ_GET_NET_STATUS.
     */
    const val WOCODE_REQ_COMMON_CMD = 0x0.toByte()
    const val WOCODE_REQ_CMD_ACTION = 0x1.toByte()
    const val WOCODE_REQ_GET_SETTING = 0x2.toByte()
    const val WOCODE_REQ_SET_SETTING = 0x3.toByte()
    const val WOCODE_REQ_GET_NET_STATUS = 0x4.toByte()
    const val WOCODE_REQ_OTA = 0x4.toByte()
    const val WOCODE_REQ_GET_PAIR = 0x5.toByte()
    const val WOCODE_REQ_GET_BROAD_MODE = 0x5.toByte()
    const val WOCODE_REQ_SET_PAIR = 0x6.toByte()
    const val WOCODE_REQ_SET_BROAD_MODE = 0x6.toByte()
    const val WOCODE_REQ_SET_KEY = 0x7.toByte()
    const val WOCODE_REQ_SET_BUTTON_PW = 0x7.toByte()
    const val WOCODE_REQ_SET_HOLD_TIME = 0x8.toByte()
    const val WOCODE_REQ_SET_GROUP = 0xD.toByte()
    const val WOCODE_REQ_GET_TIME = 0x8.toByte()
    const val WOCODE_REQ_SET_TIME = 0x9.toByte()
    const val WOCODE_REQ_GET_NET_KEY = 0x9.toByte()
    const val WOCODE_REQ_BUILD_LINK = 0xA.toByte()
    const val WOCODE_REQ_START_WIFI_OTA = 0xA.toByte()
    const val WOCODE_REQ_SET_SCAN = 0xB.toByte()
    const val WOCODE_REQ_GET_WIFIOTA_STA = 0xB.toByte()
    /**
     * Used only as sub-commands under the 0xF extended header, so these do not collide with the
     * header commands that share their values.
     */
    const val WOCODE_REQ_SET_NET_SSID = 0x1.toByte()
    const val WOCODE_REQ_SET_NET_PW = 0x2.toByte()
    const val WOCODE_REQ_SET_REGION = 0xC.toByte()
    const val WOCODE_REQ_READ_CALIBRATION = 0x37.toByte()
    const val WOCODE_REQ_SET_CALIBRATION = 0x36.toByte()
    const val WOCODE_REQ_SET_NET_OVER = 0x3.toByte()
    const val WOCODE_REQ_READ_METER_SETTING = 0x35.toByte()
    const val WOCODE_REQ_SET_METER_SETTING = 0x34.toByte()

    /**
     * Fills the whole low nibble of the header. With encryption the header byte becomes 0x1F.
     */
    const val WOCODE_REQ_EXT_CMD = 0xF.toByte()

    const val WOCODE_REQ_READ_CURRENT_SSID = 0xF.toByte()
    const val WOCODE_REQ_READ_SCAN_SSID = 0x10.toByte()

    const val WOCODE_REQ_READ_HARD_WARE_V = 0x14.toByte()
    const val WOCODE_REQ_READ_SCAN_SSID_INFOR = 0x11.toByte()

    const val WOCODE_REQ_SET_CURTAIN_PARAMS = 0x45.toByte()

    const val WOCODE_COMMON_SET_TIME_CODE = 0x05.toByte()
    /**
     * Eight bytes, the size of a Long written by ByteBuffer, which is big-endian by default.
     */
    const val WOCODE_TIMESTAMP_LEN = 8
    const val WOCODE_TIME_SC_CURRENT_TIME = 0x01.toByte()

    const val WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE = 0x31.toByte()

    const val WOCODE_REQ_READ_STORE_INFO = 0x3A.toByte()
    const val WOCODE_REQ_READ_INDEX_INFO = 0x3B.toByte()
    const val WOCODE_REQ_READ_SAMPLE_INFO = 0x3C.toByte()
    const val WOCODE_REQ_CLEAR_SAMPLE_DATA = 0x3D.toByte()

    const val WOBUTTON_ACTION_LIGHT = 1.toByte()
    const val WOBUTTON_ACTION_RING = 2.toByte()
    /**
     * Equal to LIGHT or RING, so the three values work as a two-bit mask.
     */
    const val WOBUTTON_ACTION_RING_AND_LIGHT = 3.toByte()

    // 有密码时包头后带4字节密码crc32，并在包头置加密位
    fun newPack(command: Byte, payloadLen: Int, devicePwd: String? = null): ByteArray {
        // Layout is [0] magic, [1] header, then [2..5] CRC32 of the password when one is given,
        // then payloadLen bytes. The size is payloadLen + 2 without a password and payloadLen + 6
        // with one. Example: payloadLen 1 with a password gives 7 bytes with the payload at index
        // 6. If crc32 does not return exactly 4 bytes, indexes 2..5 stay zero but the encryption
        // bit is still set.
        val resultPacket =
            if (!devicePwd.isNullOrEmpty()) {
                ByteArray(payloadLen + 6).also { packet ->
                    val result = HexUtil.crc32(devicePwd)
                    if (result.size == 4) {
                        packet[2] = result[0]
                        packet[3] = result[1]
                        packet[4] = result[2]
                        packet[5] = result[3]
                    }
                }
            } else ByteArray(payloadLen + 2)
        resultPacket[WOCODE_MAGIC_POS] = WOCODE_MAGIC_WORD.toByte()
        // header = command or (mode shl 4). Example: WOCODE_REQ_CMD_ACTION with a password gives
        // 0x11, and without one gives 0x01. A command must fit in the low nibble, or it overlaps
        // the mode bits.
        resultPacket[WOCODE_REQ_HEADER_POS] =
            (
                command.toInt() or
                    ((if (devicePwd.isNullOrEmpty()) 0x00 else WOCODE_REQ_SIMPLE_ENC.toInt()) shl WOCODE_REQ_HD_ENMODE_BITS_POS)
                ).toByte()
        return resultPacket
    }

    /**
     * Reserves one extra payload byte and writes the sub-command at size - payload_len - 1,
     * directly before the caller's payload, whether or not the CRC field exists. Example:
     * payload_len 10 without a password gives 13 bytes, sub-command at index 2 and payload at
     * 3..12.
     */
    fun newCommonCmdPacket(command: Byte, payload_len: Int, pwd: String? = null): ByteArray {
        val packet = newPack(WOCODE_REQ_COMMON_CMD, payload_len + 1, pwd)
        packet[packet.size - payload_len - 1] = command
        return packet
    }

    /**
     * Same scheme as newCommonCmdPacket, but under the 0xF extended header and never encrypted.
     * With payload_len 0 the result is the three bytes 57 0F command.
     */
    fun newExtCmdPacket(command: Byte, payload_len: Int): ByteArray {
        val packet = newPack(WOCODE_REQ_EXT_CMD, payload_len + 1, null)
        packet[packet.size - payload_len - 1] = command
        return packet
    }

    /**
     * Payload is 0x03, the zone byte, then the 8 timestamp bytes. timePayload = 13 - 8 - 2 = 3, so
     * the packet reads 57 00 05 03 stone ts0..ts7. setTime builds the same layout.
     */
    fun newSetCommonTimeAndStoneREQPacket(timestamp: ByteArray, stone: Int): ByteArray {
        val packet = newCommonCmdPacket(WOCODE_COMMON_SET_TIME_CODE, WOCODE_TIMESTAMP_LEN + 2, null)
        val timePayload = packet.size - WOCODE_TIMESTAMP_LEN - 2
        packet[timePayload] = 0x03
        packet[timePayload + 1] = stone.toByte()
        for (pos in 0 until WOCODE_TIMESTAMP_LEN) {
            packet[timePayload + 2 + pos] = timestamp[pos]
        }
        return packet
    }

    /**
     * 指夹操作指令
     * @param action 动作指令
     * @param pwd 带密码加密，不带密码该参数不传
     */
    fun actionCmd(action: Int, pwd: String? = null): ByteArray {
        // The action is masked to its low 8 bits. Without a password the packet is 57 01 action,
        // and with one the header is 0x11 followed by the CRC.
        val packet = newPack(WOCODE_REQ_CMD_ACTION, 1, pwd)
        packet[packet.lastIndex] = (action.toInt() and 0xFF).toByte()
        return packet
    }

    /**
     * 指夹停止循环按下 - 指令
     *
     * @param pwd 带密码加密，不带密码该参数不传
     */
    fun stopAction(pwd: String? = null): ByteArray {
        // Extended header with the single payload byte 34 (0x22). A password turns the header into
        // 0x1F and adds the CRC.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 1, pwd)
        packet[packet.lastIndex] = 34
        return packet
    }

    /**
     * 指夹基本设置
     * @param newMode 模式
     * @param dualInverse 双向反转 true-反转 false-不反转
     * @param pwd 带密码加密，不带密码该参数不传
     */
    fun setModeCmd(newMode: Int, dualInverse: Boolean, pwd: String? = null): ByteArray {
        // Two payload bytes: a fixed 0x64, then newMode ORed with the inverse flag in bit 0. If
        // newMode already has bit 0 set, passing false does not clear it.
        val packet = newPack(WOCODE_REQ_SET_SETTING, 2, pwd)
        packet[packet.lastIndex - 1] = 0x64.toByte()
        packet[packet.lastIndex] = (newMode or if (dualInverse) 1 else 0).toByte()
        return packet
    }

    /**
     * 设置按压时长
     */
    fun setBotPressTime(time: Int, pwd: String? = null): ByteArray {
        // Payload is 0x08 and then time truncated to one byte. For example, 300 becomes 44.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 2, pwd)
        packet[packet.lastIndex - 1] = 0x08
        packet[packet.lastIndex] = time.toByte()
        return packet
    }

    /**
     * 设置指夹密码
     * @param password 密码
     * @param pwd 带密码加密，不带密码该参数不传
     */
    fun setPassword(password: ByteArray, pwd: String? = null): ByteArray {
        // Payload is a flag (1 when the password is non-empty), a length byte, then the raw bytes.
        // An empty password sends just 00 00. endPos is measured from the end, so the CRC field
        // does not shift it.
        val len = password.size + 2
        val packet = newPack(WOCODE_REQ_SET_BUTTON_PW, len, pwd)
        val endPos = packet.size - len
        packet[endPos] = if (password.isNotEmpty()) 1 else 0
        packet[endPos + 1] = password.size.toByte()
        for (index in password.indices) {
            packet[endPos + 2 + index] = password[index]
        }
        return packet
    }

    /**
     * 加载动作
     */
    fun loadActions(seqIndex: Int, actIndex: Int, pwd: String? = null): ByteArray {
        // Payload is 0x21, the sequence index and the action index, each truncated to one byte.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 3, pwd)

        packet[packet.lastIndex - 2] = 0x21
        packet[packet.lastIndex - 1] = seqIndex.toByte()
        packet[packet.lastIndex] = actIndex.toByte()
        return packet
    }

    /**
     * 保存动作
     */
    fun saveBotAction(pwd: String? = null): ByteArray {
        // Extended header with the single payload byte 0x23.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 1, pwd)

        packet[packet.lastIndex] = 0x23
        return packet
    }

    /**
     * 读取版本号
     */
    fun versionCmd(pwd: String? = null): ByteArray {
        // Header only, with no payload: 57 02, or 12 plus the CRC when a password is given.
        // readBasicInfo builds the same bytes without a password.
        return newPack(WOCODE_REQ_GET_SETTING, 0, pwd)
    }

    fun readBasicInfo(): ByteArray {
        return newPack(WOCODE_REQ_GET_SETTING, 0)
    }

    //wifi读取指夹内部的ip address
    fun getWifiIp(): ByteArray {
        // Built with newPack directly. The bytes match newExtCmdPacket(0x13, 1) with a final 0x02:
        // 57 0F 13 02.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 2, null)
        packet[packet.size - 2] = 0x13.toByte()
        packet[packet.size - 1] = 0x02.toByte()
        return packet
    }

    //向指夹发送获取wifi连接状态的指令
    fun getWifiStatusCmd(): ByteArray {
        // Three bytes: 57 0F 04.
        return newExtCmdPacket(WOCODE_REQ_GET_NET_STATUS, 0)
    }

    fun getAwsKeyCmd(): ByteArray {
        return newExtCmdPacket(WOCODE_REQ_GET_NET_KEY, 0)
    }

    // 获取硬件版本
    fun getHardwareVersion(pwd: String? = null): ByteArray {
        // Unlike versionCmd, 0x2 goes in the sub-command byte under the common header: 57 00 02,
        // with the CRC between the header and 02 when a password is given.
        return newCommonCmdPacket(WOCODE_REQ_GET_SETTING, 0, pwd)
    }

    // 查询 Hub Mini 是否是低电压产品
    fun checkHubMiniLowVol(): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x16)
    }

    // 判断Hub Mini电压是否小于3.3v
    fun isHubMiniLowVol(): ByteArray {
        return byteArrayOf(WOCODE_REQ_SIMPLE_ENC, WOCODE_REQ_CMD_ACTION)
    }

    // 获取wifi设备信息
    fun getWifiDeviceInfo() = byteArrayOf(WOCODE_MAGIC_WORD.toByte(), 0, 0x03)

    fun netSetupOver(): ByteArray {
        return newExtCmdPacket(WOCODE_REQ_SET_NET_OVER, 0)
    }

    /**
     * Splits the SSID into chunks of at most 11 bytes. Each packet is 57 0F 01 total index data,
     * where total is the full SSID length. Example: 25 bytes give chunks of 11, 11 and 3 with
     * indexes 0, 1 and 2. An empty SSID yields an empty list, and total wraps above 255.
     */
    fun getSsidPacket(ssid: ByteArray): ArrayList<ByteArray> {
        val list = arrayListOf<ByteArray>()
        val payloadLength = 11
        val payLoadLength0 = ssid.size

        var payloadIndex = 0
        var packetIndex = 0
        while (payloadIndex < payLoadLength0) {
            // The strict < sends an exact remainder of 11 to the else branch, which still yields
            // 11, so no empty trailing packet is made.
            val len = if (payloadIndex + payloadLength < payLoadLength0) {
                payloadLength
            } else payLoadLength0 - payloadIndex
            // The + 2 makes room for the total-length and chunk-index bytes ahead of the data.
            val packet = newExtCmdPacket(WOCODE_REQ_SET_NET_SSID, len + 2)
            packet[packet.size - len - 2] = ssid.size.toByte() //total size
            packet[packet.size - len - 1] = ((packetIndex++) and 0xff).toByte()
            var packetIndexPayload = 0
            while (packetIndexPayload < len) {
                packet[packet.size - len + packetIndexPayload] = ssid[payloadIndex]
                payloadIndex++
                packetIndexPayload++
            }
            list.add(packet)
        }
        return list
    }

    /**
     * Same chunking as getSsidPacket, except for the empty case.
     */
    fun getWifiPwd(pw: ByteArray): ArrayList<ByteArray> {
        val list = arrayListOf<ByteArray>()
        val payloadLength = 11
        val payLoadLength = pw.size
        // An empty password still produces one packet, 57 0F 02 01 00 00, with total 1, index 0
        // and a single zero data byte. The device therefore always receives at least one password
        // packet.
        if (payLoadLength == 0) {
            val packet = newExtCmdPacket(WOCODE_REQ_SET_NET_PW, 3)
            packet[packet.size - 3] = 0x1.toByte()
            packet[packet.size - 2] = 0x0.toByte()
            packet[packet.size - 1] = 0x00
            list.add(packet)
            return list
        }

        var payloadIndex = 0
        var packetIndex = 0
        while (payloadIndex < payLoadLength) {
            val len = if (payloadIndex + payloadLength < payLoadLength) {
                payloadLength
            } else payLoadLength - payloadIndex
            val packet = newExtCmdPacket(WOCODE_REQ_SET_NET_PW, len + 2) //因为加了两个字节的总length和index，所以需要加2
            packet[packet.size - len - 2] = pw.size.toByte() //总长度
            packet[packet.size - len - 1] = (packetIndex++ and 0xff).toByte()
            var cmdIndex = 0
            while (cmdIndex < len) {
                packet[packet.size - len + cmdIndex] = pw[payloadIndex++]
                cmdIndex++
            }
            list.add(packet)
        }
        return list
    }

    //幕帘开合
    fun curtainPercentage(percentage: ByteArray, index: Int): ByteArray {
        // Writes fixed indexes 2..7, which is valid because no password is passed and the CRC
        // field is absent. The packet is 57 0F 45 01 01 index p0 p1. A one-byte percentage leaves
        // index 7 at zero, and an empty array throws on percentage[0].
        val packet = newPack(WOCODE_REQ_EXT_CMD, 6, null)
        packet[2] = WOCODE_REQ_SET_CURTAIN_PARAMS
        packet[3] = 0x01.toByte()
        packet[4] = 0x01.toByte()
        packet[5] = index.toByte()
        if (percentage.size == 2) {
            packet[6] = percentage[0]
            packet[7] = percentage[1]
        } else {
            packet[6] = percentage[0]
        }
        return packet
    }

    //幕帘停止
    fun curtainStop(index: Int): ByteArray {
        // Bytes are 57 0F 45 01 00 index, the same prefix as curtainPercentage but with 0x00 in
        // place of 0x01 at index 4.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 4, null)
        packet[2] = WOCODE_REQ_SET_CURTAIN_PARAMS
        packet[3] = 0x01.toByte()
        packet[4] = 0x00.toByte()
        packet[5] = index.toByte()
        return packet
    }

    //读取电机的运行状态 Cmd 0x46, Arg 0x81 0x01
    fun readCurtainInfo(): ByteArray {
        // Fixed result 57 0F 46 81 01, written by absolute index with no password.
        val packet = newPack(WOCODE_REQ_EXT_CMD, 3, null)
        packet[2] = 0x46.toByte()
        packet[3] = 0x81.toByte()
        packet[4] = 0x01.toByte()
        return packet
    }

    //新的Ble的时间和时区设置指令
    fun setTime(
        // 默认取本地时间
        timestamp: ByteArray = ByteBuffer.allocate(WOCODE_TIMESTAMP_LEN)
            .putLong(System.currentTimeMillis() / 1000).array(),
        // 默认取当前时区, 单位：小时, 加12偏移
        stone: Int =
            (TimeZone.getDefault().rawOffset / (60 * 60 * 1000) + 12)
    ): ByteArray {
        // Default timestamp is epoch seconds, big-endian in 8 bytes. Default zone byte is the raw
        // offset in whole hours plus 12. UTC+8 gives 20 and UTC-5 gives 7. Integer division
        // truncates, so UTC+5:30 gives 17. rawOffset excludes daylight saving.
        val packet = newCommonCmdPacket(
            WOCODE_COMMON_SET_TIME_CODE,
            WOCODE_TIMESTAMP_LEN + 2,
            null
        )
        // 13 - 8 - 2 = 3, so the payload begins right after 57 00 05.
        val timePayload = packet.size - WOCODE_TIMESTAMP_LEN - 2
        packet[timePayload] = 0x03
        packet[timePayload + 1] = stone.toByte()
        for (pos in 0 until WOCODE_TIMESTAMP_LEN) {
            packet[timePayload + 2 + pos] = timestamp[pos]
        }
        return packet
    }

    // 带密码的时间同步
    fun setTimeSync(timestamp: ByteArray, devicePwd: String? = null): ByteArray {
        // Header command 0x9, then 0x01 and the 8 timestamp bytes. That is 11 bytes without a
        // password and 15 with one, and the offsets from the end hold in both cases.
        val packet = newPack(WOCODE_REQ_SET_TIME, WOCODE_TIMESTAMP_LEN + 1, devicePwd)
        val timePayload = packet.size - WOCODE_TIMESTAMP_LEN - 1
        packet[timePayload] = WOCODE_TIME_SC_CURRENT_TIME
        for (pos in 0 until WOCODE_TIMESTAMP_LEN) {
            packet[timePayload + 1 + pos] = timestamp[pos]
        }
        return packet
    }

    // 温湿度计发送指令
    // 读取数据
    fun readMeterValue() =
        newExtCmdPacket(
            WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE, 0
        )

    fun newChangeGetLightStateREQPacket(): ByteArray {
        return byteArrayOf(
            WOCODE_MAGIC_WORD.toByte(),
            WOCODE_REQ_EXT_CMD,
            0x48,
            1.toByte()
        )
    }

    // 设置地区
    fun setRegionCmd(region: Int): ByteArray {
        // Bytes are 57 0F 0C region, with region masked to 8 bits.
        val packet = newExtCmdPacket(WOCODE_REQ_SET_REGION, 1)
        packet[packet.size - 1] = (region and 0xFF).toByte()
        return packet
    }

    // 开始wifi扫描
    fun scanSsidCmd(payloadCmd: Int): ByteArray {
        // Bytes are 57 0F 10 x. newGetScanSsidREQPacket builds the same four bytes from a Byte
        // argument.
        val packet = newExtCmdPacket(WOCODE_REQ_READ_SCAN_SSID, 1)
        packet[packet.size - 1] = (payloadCmd and 0xFF).toByte()
        return packet
    }

    // 读取SSID
    fun getSsidCmd(index: Int, section: Int): ByteArray {
        // Bytes are 57 0F 11 index section. newGetScanSsidInfoREQPacket builds the same bytes.
        val packet = newExtCmdPacket(WOCODE_REQ_READ_SCAN_SSID_INFOR, 2)
        packet[packet.size - 2] = (index and 0xFF).toByte()
        packet[packet.size - 1] = (section and 0xFF).toByte()
        return packet
    }

    fun meterStoreInfo() =
        newExtCmdPacket(WOCODE_REQ_READ_STORE_INFO, 0)

    /**
     * Bytes are 57 0F 3B section.
     */
    fun meterIndex(section: Byte) =
        newExtCmdPacket(WOCODE_REQ_READ_INDEX_INFO, 1).apply {
            this[this.size - 1] = section
        }

    fun meterClearData() =
        newExtCmdPacket(WOCODE_REQ_CLEAR_SAMPLE_DATA, 0)

    // 读取智慧仪表设置
    fun meterDesiredInfo() =
        newExtCmdPacket(WOCODE_REQ_READ_METER_SETTING, 0)

    //设置仪表的温湿度报警值
    fun meterDesiredSetting(
        tempBetweenEnable: Boolean, tempHighEnable: Boolean, tempHighValue: Float,
        tempLowEnable: Boolean, tempLowValue: Float, humidityBetweenEnable: Boolean,
        humidityHighEnable: Boolean, humidityHighValue: Int, humidityLowEnable: Boolean, humidityLowValue: Int,
    ): ByteArray {
        // Six payload bytes. Byte 0 holds the enable bits: temperature between, high and low in
        // bits 2..0, and humidity in bits 6..4. Bytes 1 and 4 hold a sign bit 7 and the whole
        // degrees of the high and low temperature. Bytes 2 and 5 hold the humidity limits in 7
        // bits. Byte 3 holds the high and low tenths digits as nibbles.
        val packet = newExtCmdPacket(WOCODE_REQ_SET_METER_SETTING, 6)
        var endPos = packet.size - 6
        packet[endPos] = (
            (if (tempBetweenEnable) 4 else 0) or
                (if (tempHighEnable) 2 else 0) or
                (if (tempLowEnable) 1 else 0) or
                (if (humidityBetweenEnable) 64 else 0) or
                (if (humidityHighEnable) 32 else 0) or
                (if (humidityLowEnable) 16 else 0)
            ).toByte()

        // Float.toBigDecimal goes through the decimal string, so 25.3f becomes 25.3 × 10 = 253,
        // minus 250, giving a tenths digit of 3. Digits beyond tenths are truncated.
        val iHighValueInteger = abs(tempHighValue).toInt()
        val iHighValueDecimal = (abs(tempHighValue).toBigDecimal() * 10.toBigDecimal()).toInt() - iHighValueInteger * 10
        val iLowValueInteger = abs(tempLowValue).toInt()
        val iLowValueDecimal = (abs(tempLowValue).toBigDecimal() * 10.toBigDecimal()).toInt() - iLowValueInteger * 10

        // The index ++endPos is evaluated before the right side reads packet[endPos], so the OR
        // reads the fresh zero byte. Bit 7 is set only for values strictly above 0. For example,
        // 25.3 gives 0x80 | 25 = 0x99.
        packet[++endPos] = (packet[endPos].toInt() or (if (tempHighValue > 0 /*正数*/) 0x80 else 0 /*负数*/)).toByte()
        packet[endPos] = (packet[endPos].toInt() or (iHighValueInteger and 0x7f)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or (humidityHighValue and 0x7f)).toByte()
        // High tenths in the upper nibble, low tenths in the lower nibble. High 25.3 and low 18.7
        // give 0x37.
        packet[++endPos] = (packet[endPos].toInt() or ((iHighValueDecimal and 0xf) shl 4)).toByte()
        packet[endPos] = (packet[endPos].toInt() or (iLowValueDecimal and 0xf)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or (if (tempLowValue > 0 /*正数*/) 0x80 else 0 /*负数*/)).toByte()
        packet[endPos] = (packet[endPos].toInt() or (iLowValueInteger and 0x7f)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or (humidityLowValue and 0x7f)).toByte()

        return packet
    }

    // 智慧仪表读取校准的参数
    fun meterCalibration() =
        newExtCmdPacket(WOCODE_REQ_READ_CALIBRATION, 0)

    // 智真仪表校准参数
    fun setMeterCalibration(temperature: Float, humidity: Int) =
        newExtCmdPacket(WOCODE_REQ_SET_CALIBRATION, 3).apply {
            // Three bytes: sign and whole degrees, sign and humidity magnitude, then the tenths of
            // the temperature. Tenths here come from Math.round rather than BigDecimal. Example:
            // -1.26 gives 0x01, then round(12.6) = 13 minus 10 = 3.
            var endPos = this.size - 3
            this[endPos] = (this[endPos].toInt() or (if (temperature > 0 /*正数*/) 0x80 else 0 /*负数*/)).toByte()
            this[endPos] = (this[endPos].toInt() or (abs(temperature).toInt() and 0x7f)).toByte()
            this[++endPos] = (this[endPos].toInt() or (if (humidity > 0 /*正数*/) 0x80 else 0 /*负数*/)).toByte()
            this[endPos] = (this[endPos].toInt() or (abs(humidity) and 0x7f)).toByte()
            this[++endPos] = (
                this[endPos].toInt() or
                    ((Math.round(abs(temperature) * 10) - abs(temperature).toInt() * 10) and 0xf)
                ).toByte()
        }

    //智能锁
    fun lockMasterRandom() = byteArrayOf(0x57, 0x00, 0x00, 0x00, 0x0F, 0x21, 0x03, 0x01)
    fun lockCkRandom(keyId: Byte) = byteArrayOf(0x57, 0x00, 0x00, 0x00, 0x0F, 0x21, 0x03, keyId)
    fun lockMacEncrypt() = byteArrayOf(0x57, 0x00, 0x00, 0x00, 0x0F, 0x21, 0x04, 0x01)
    fun clearKeyPair() = byteArrayOf(0x57, 0x0F, 0x20, 0x01)
    fun lockSetKeyId(keyId: Byte, keyType: Byte) = byteArrayOf(0x57, 0x0F, 0x20, 0x03, keyId, keyType)
    fun lockRemoveKey(keyId: Byte) = byteArrayOf(0x57, 0x0F, 0x20, 0x02, keyId)

    // 分两包设置16字节密钥
    fun lockSetKey(key: ByteArray, keyId: Byte): Array<ByteArray> {
        return arrayOf(
            ArrayUtils.addAll(byteArrayOf(0x57, 0x0F, 0x20, 0x04, keyId, 0x00), *key.copyOfRange(0, 8)),
            ArrayUtils.addAll(byteArrayOf(0x57, 0x0F, 0x20, 0x04, keyId, 0x01), *key.copyOfRange(8, 16))
        )
    }

    // 开关的开合
    fun newOnOffActionREQPacket(type: Int, pwd: String? = null): ByteArray {
        // Builds the same packet as actionCmd: the action header with the type as the single
        // payload byte.
        val packet = newPack(WOCODE_REQ_CMD_ACTION, 1, pwd)
        packet[packet.size - 1] = (type and 0xFF).toByte()
        return packet
    }

    /**
     * Older firmware always gets 05 mode percent. Newer firmware gets 07 01 for 0 and 07 02 for
     * 100, and the mode is dropped in those two cases. Any other percent uses the older form.
     */
    fun setCurtainAction(mode: Byte, percent: Byte, newVersion: Boolean): ByteArray {
        return if (!newVersion) {
            byteArrayOf(0x57, 0x0F, 0x45, 0x01, 0x05, mode, percent)
        } else {
            if (percent == 0.toByte()) {
                byteArrayOf(0x57, 0x0F, 0x45, 0x01, 0x07, 0x01)
            } else if (percent == 100.toByte()) {
                byteArrayOf(0x57, 0x0F, 0x45, 0x01, 0x07, 0x02)
            } else {
                byteArrayOf(0x57, 0x0F, 0x45, 0x01, 0x05, mode, percent)
            }
        }
    }

    fun curtainMove(direction: Int, index: Int = 0): ByteArray {
        // Bytes are 57 0F 45 05 04 index direction.
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 4)
        packet[packet.size - 4] = 0x05
        packet[packet.size - 3] = 0x04
        packet[packet.size - 2] = index.toByte()
        packet[packet.size - 1] = direction.toByte()
        return packet
    }

    fun curtainCalibration(action: Int): ByteArray {
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 2)
        packet[packet.size - 2] = 0x05
        packet[packet.size - 1] = action.toByte()
        return packet
    }

    fun curtainCalibrationMode(mode: Int, index: Int): ByteArray {
        // The mode is written into both of the last two bytes.
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 5)
        packet[packet.size - 5] = 0x05
        packet[packet.size - 4] = 0x08
        packet[packet.size - 3] = index.toByte()
        packet[packet.size - 2] = mode.toByte()
        packet[packet.size - 1] = mode.toByte()
        return packet
    }

    fun curtainCalibrationPause(index: Int = 0): ByteArray {
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 3)
        packet[packet.size - 3] = 0x05
        packet[packet.size - 2] = 0x05
        packet[packet.size - 1] = index.toByte()
        return packet
    }

    fun curtainCalibrationTest(action: Int): ByteArray {
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 3)
        packet[packet.size - 3] = 0x05
        packet[packet.size - 2] = 0x03
        packet[packet.size - 1] = action.toByte()
        return packet
    }

    fun setCurtainOpenDirection(direction1: Int, direction2: Int, index: Int): ByteArray {
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 5)
        packet[packet.size - 5] = 0x04
        packet[packet.size - 4] = 0x06
        packet[packet.size - 3] = index.toByte()
        packet[packet.size - 2] = direction1.toByte()
        packet[packet.size - 1] = direction2.toByte()
        return packet
    }

    fun curtainOpenInverse(index: Int, vararg inverse: Boolean): ByteArray {
        // Payload is 04 02 index, then one byte per flag. Example: index 0 with true and false
        // gives 57 0F 45 04 02 00 01 00. With no flags only the three fixed payload bytes are
        // sent.
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, inverse.size + 3)
        packet[packet.size - inverse.size - 3] = 0x04
        packet[packet.size - inverse.size - 2] = 0x02
        packet[packet.size - inverse.size - 1] = index.toByte()
        for (pos in inverse.indices) {
            packet[packet.size - inverse.size + pos] = if (inverse[pos]) 1 else 0
        }
        return packet
    }

    fun curtainShake(): ByteArray {
        return byteArrayOf(0x57, 0x01, 0x00)
    }

    // slaveMac 为空时解除联动
    fun curtainLinkage(slaveMac: String? = null): ByteArray {
        // A null MAC gives 57 0F 45 02 01 00 with no MAC bytes. A non-null MAC sets the flag byte
        // to 1 and appends its hex-decoded bytes.
        val macBytes = if (slaveMac != null) HexUtil.hexToBytes(slaveMac) else ByteArray(0)
        val packet = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, macBytes.size + 3)
        packet[packet.size - macBytes.size - 3] = 0x02
        packet[packet.size - macBytes.size - 2] = 0x01
        packet[packet.size - macBytes.size - 1] = if (slaveMac != null) 1 else 0
        for (pos in macBytes.indices) {
            packet[packet.size - macBytes.size + pos] = macBytes[pos]
        }
        return packet
    }

    fun curtainChainInfo() = byteArrayOf(0x57, 0x0F, 0x46, 0x02, 0x00, 0x01)

    fun curtainChainStatus() = byteArrayOf(0x57, 0x0F, 0x46, 0x02, 0x00, 0x02)

    fun curtainSettingInfo() = byteArrayOf(0x57, 0x0F, 0x46, 0x04, 0x01)

    fun curtainUngroup() = byteArrayOf(0x57, 0x0F, 0x45, 0x02, 0x01, 0x00)

    fun curtainLightInfo() = byteArrayOf(0x57, 0x0F, 0x46, 0x03, 0x00)

    fun curtainClearAction() = byteArrayOf(0x57, 0x0F, 0x45, 0x03, 0x03)

    fun curtainDelayInfo() = byteArrayOf(0x57, 0x0F, 0x46, 0x06)

    fun curtainClearDelay() = byteArrayOf(0x57, 0x0F, 0x45, 0x06, 0x00)

    fun readCurtainMoveInfo(index: Int) = byteArrayOf(0x57, 0x0F, 0x46, 0x01, index.toByte())

    fun scheduleNum() = byteArrayOf(0x57, 0x08, 0x02)

    /**
     * The 0x02 is appended after whatever newPack returns. Without a password this is 57 08 02,
     * the same as scheduleNum. With one, the 0x02 follows the CRC.
     */
    fun botScheduleNum(pwd: String? = null) = byteArrayOf(*newPack(0x08, 0, pwd), 0x02)

    /**
     * The infix operators group left to right: ((index shl 4) and 0xF0) or 0x03. Index 2 gives
     * 0x23, while index 16 wraps to 0x03.
     */
    fun botScheduleDetail(index: Int, pwd: String? = null) =
        byteArrayOf(*newPack(0x08, 0, pwd), (index shl 4 and 0xF0 or 0x03).toByte())

    fun funParamArray(fucCommand: Int, fucPara: Int, payloadLen: Int): ByteArray {
        // A negative fucPara yields a one-byte array holding only the command. Otherwise the array
        // is payloadLen + 2 bytes with the command and parameter first and zeros after. Example:
        // (5, 1, 2) gives 05 01 00 00.
        val array = ByteArray(if (fucPara >= 0) payloadLen + 2 else 1)
        array[0] = fucCommand.toByte()
        if (fucPara >= 0) {
            array[1] = fucPara.toByte()
        }
        return array
    }

    fun deviceOTA(password: String? = null): ByteArray {
        // TextUtils.isEmpty treats null and "" alike, giving the two bytes 57 04. A password gives
        // 57 14 plus the 4 CRC bytes.
        return if (TextUtils.isEmpty(password)) byteArrayOf(0x57, 0x04) else newPack(WOCODE_REQ_OTA, 0, password)
    }

    fun setTimerNum(num: Int, pwd: String? = null): ByteArray {
        // Header command 0x9, with the payload 02 and then num truncated to one byte.
        val packet = newPack(WOCODE_REQ_SET_TIME, 2, pwd)
        packet[packet.lastIndex - 1] = 0x02
        packet[packet.lastIndex] = num.toByte()
        return packet
    }

    /**
     * payloadCmd and 0xFF uses the imported okhttp Byte.and extension, which widens the byte to an
     * unsigned Int before the conversion back to Byte.
     */
    fun newGetScanSsidREQPacket(payloadCmd: Byte) = newPack(WOCODE_REQ_EXT_CMD, 2, null).apply {
        this[this.size - 2] = WOCODE_REQ_READ_SCAN_SSID
        this[this.size - 1] = (payloadCmd and 0xFF).toByte()
    }

    fun newGetScanSsidInfoREQPacket(index: Int, section: Int) = newPack(WOCODE_REQ_EXT_CMD, 3, null).apply {
        this[this.size - 3] = WOCODE_REQ_READ_SCAN_SSID_INFOR
        this[this.size - 2] = (index and 0xFF).toByte()
        this[this.size - 1] = (section and 0xFF).toByte()
    }

    /**
     * Bytes are 57 0F 12 index.
     */
    fun newGetSsidSignalREQPacket(index: Int) = newPack(WOCODE_REQ_EXT_CMD, 2, null).apply {
        this[this.size - 2] = 0x12.toByte()
        this[this.size - 1] = index.toByte()
    }

    fun stripGetStatusCmd() = byteArrayOf(0x57.toByte(), 0x0F.toByte(), 0x4A.toByte(), 0x01.toByte())

    // 智能锁
    fun lockSetNotify(enable: Boolean, isGroup: Boolean): ByteArray {
        // Written in decimal: 87 is 0x57, 14 is 0x0E, and -127 is the signed form of 0x81. The two
        // enabled forms differ only in the last byte, 2 for a group and 1 otherwise.
        return if (enable) {
            if (isGroup) {
                byteArrayOf(87, 14, 1, 0, 30, 0, 0, -127, 2)
            } else {
                byteArrayOf(87, 14, 1, 0, 30, 0, 0, -127, 1)
            }
        } else {
            byteArrayOf(87, 14, 0)
        }
    }

    /**
     * Again -127 is 0x81 as a signed byte. The group form ends in 2 and the single form in 1.
     */
    fun lockInfo(isGroup: Boolean): ByteArray {
        return if (isGroup) {
            byteArrayOf(87, 15, 79, -127, 2)
        } else {
            byteArrayOf(87, 15, 79, -127, 1)
        }
    }

    // 提醒时间：秒数与启用位合并为一字节，分钟数为一字节
    fun setLockAlert(device: Byte, type: Byte, enable: Boolean, time: Int): ByteArray {
        // Splits time in seconds into whole minutes and leftover seconds. The enable bit 0x80 is
        // added to the seconds byte. Example: 150 s enabled gives minute 2 and 0x80 + 30 = 0x9E.
        // Minutes above 255 wrap. The type byte comes before the device byte.
        val e = if (enable) 0x80 else 0x00
        val minute = time / 60
        val partSecond = time - minute * 60

        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x4E, 0x05, type, device, (e + partSecond).toByte(), minute.toByte())
    }

    fun readLockAlert(type: Byte) = byteArrayOf(0x57, 0x0F, 0x4F, 0x05, type)

    fun setForceLock(device: Byte, enable: Boolean, time: Long): ByteArray {
        // Here e is the Byte -128 when enabled, and adding the Long seconds gives, for 30 s, -98.
        // That value converts to 0x9E, the same bit pattern setLockAlert produces with its Int
        // 0x80. The sub-type byte is 4.
        val e = if (enable) 0x80.toByte() else 0x00.toByte()
        val minute = (time / 60).toInt()
        val partSecond = time - minute * 60

        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x4E, 0x04, 4, device, (e + partSecond).toByte(), minute.toByte())
    }

    fun readAutoLock() =
        byteArrayOf(0x57, 0x0F, 0x4F, 0x04, 0x02)

    fun readForceLock() =
        byteArrayOf(0x57, 0x0F, 0x4F, 0x04, 0x04)

    fun readLockDelay() =
        byteArrayOf(0x57, 0x0F, 0x4F, 0x04, 0x09)

    fun readAutoLockPause() =
        byteArrayOf(0x57, 0x0F, 0x4F, 0x04, 0x03)

    fun setAutoLock(device: Byte, enable: Boolean, time: Long): ByteArray {
        // Same encoding as setForceLock, with sub-type 0x02.
        val e = if (enable) 0x80.toByte() else 0x00.toByte()
        val minute = (time / 60).toInt()
        val partSecond = time - minute * 60

        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x4E, 0x04, 0x02, device, (e + partSecond).toByte(), minute.toByte())
    }

    fun setAutoLockPause(device: Byte, enable: Boolean, active: Boolean): ByteArray {
        // Bit 7 is the enable flag and bit 6 the active flag. Both set give 0xC0.
        val flag = if (enable) 0x80 else 0x00
        return byteArrayOf(0x57, 0x0F, 0x4E, 0x04, 0x03, device, (if (active) flag + 0x40 else flag).toByte())
    }

    fun setLockDelay(time: Int) = byteArrayOf(0x57, 0x0F, 0x4E, 0x04, 0x09, time.toByte())

    fun setLockType(lockType: Int) = byteArrayOf(0x57, 0x0F, 0x4E, 0x04, 0x08, lockType.toByte())

    fun readLockBasicAttr() =
        byteArrayOf(0x57, 0x0F, 0x4F, 0x04, 0x01)

    fun setLockBasicAttr(
        device: Byte, lightEnable: Boolean, soundEnable: Boolean, lockGoEnable: Boolean,
        linkEnable: Boolean,
    ): ByteArray {
        // Light sets bit 7, sound bit 6 and link bit 4 of the last byte. The byte before it is
        // always 0xF0.
        var flag = if (lightEnable) 0x80 else 0x00
        if (soundEnable) {
            flag = flag or 0x40
        }
        return byteArrayOf(0x57, 0x0F, 0x4E, 0x04, 0x01, device, 0xF0.toByte(), (if (linkEnable) flag or 0x10 else flag).toByte())
    }

    fun lockCalibrate(device: Byte, start: Boolean): ByteArray {
        // Start sends 03 01 device C0. Any other call sends 03 02 device with no trailing flag
        // byte.
        return if (start) {
            byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x01, device, 0xC0.toByte())
        } else {
            byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x02, device)
        }
    }

    fun saveCalibrate(device: Byte, isDoorOpened: Boolean, isLockUnLocked: Boolean): ByteArray {
        // An unlocked lock sets bit 7 and an open door sets bit 6. Both give 0xC0 after the fixed
        // 0xC0 byte.
        val flag = if (isLockUnLocked) 0x80 else 0x00
        return byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x04, device, 0xC0.toByte(), (if (isDoorOpened) flag or 0x40 else flag).toByte())
    }

    /**
     * Produces the same bytes as lockResumeCalibrate.
     */
    fun lockRecoverCali(device: Byte) = byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x06, device)

    fun lockResumeCalibrate(device: Byte) = byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x06, device)

    fun lockDoorStatusSource(source: Byte) = byteArrayOf(0x57, 0x0F, 0x4E, 0x02, 0x03, source)

    fun magnetCalibrate() =
        byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x04, 0x00, 0x40, 0x40)

    fun readLockLog() =
        byteArrayOf(0x57, 0x00, 0x14, 0x05)

    fun meterPlusDesiredInfo(): ByteArray {
        // Bytes are 57 0F 35 00. meterPlusComfortInfo differs only in its final 01.
        val packet = newExtCmdPacket(0x35, 1)
        packet[packet.size - 1] = 0.toByte()
        return packet
    }

    fun meterPlusComfortInfo(): ByteArray {
        val packet = newExtCmdPacket(0x35, 1)
        packet[packet.size - 1] = 1.toByte()
        return packet
    }

    //设置仪表的温湿度报警值
    fun meterPlusDesiredSetting(
        tempBetweenEnable: Boolean, tempHighEnable: Boolean, tempHighValue: Float,
        tempLowEnable: Boolean, tempLowValue: Float, humidityBetweenEnable: Boolean,
        humidityHighEnable: Boolean, humidityHighValue: Int, humidityLowEnable: Boolean, humidityLowValue: Int,
    ): ByteArray {
        // Same six-byte layout and sign/tenths encoding as meterDesiredSetting, under sub-command
        // 0x34.
        val packet = newExtCmdPacket(0x34, 6)
        var endPos = packet.size - 6
        packet[endPos] = (
            (if (tempBetweenEnable) 4 else 0) or
                (if (tempHighEnable) 2 else 0) or
                (if (tempLowEnable) 1 else 0) or
                (if (humidityBetweenEnable) 64 else 0) or
                (if (humidityHighEnable) 32 else 0) or
                (if (humidityLowEnable) 16 else 0)
            ).toByte()

        val iHighValueInteger = abs(tempHighValue).toInt()
        val iHighValueDecimal = (abs(tempHighValue).toBigDecimal() * 10.toBigDecimal()).toInt() - iHighValueInteger * 10
        val iLowValueInteger = abs(tempLowValue).toInt()
        val iLowValueDecimal = (abs(tempLowValue).toBigDecimal() * 10.toBigDecimal()).toInt() - iLowValueInteger * 10

        packet[++endPos] = (packet[endPos].toInt() or (if (tempHighValue > 0 /*正数*/) 0x80 else 0 /*负数*/)).toByte()
        packet[endPos] = (packet[endPos].toInt() or (iHighValueInteger and 0x7f)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or (humidityHighValue and 0x7f)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or ((iHighValueDecimal and 0xf) shl 4)).toByte()
        packet[endPos] = (packet[endPos].toInt() or (iLowValueDecimal and 0xf)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or (if (tempLowValue > 0 /*正数*/) 0x80 else 0 /*负数*/)).toByte()
        packet[endPos] = (packet[endPos].toInt() or (iLowValueInteger and 0x7f)).toByte()
        packet[++endPos] = (packet[endPos].toInt() or (humidityLowValue and 0x7f)).toByte()

        return packet
    }

    fun meterPlusComfortSetting(
        comfortMode: Int, comfortTempLow: Float, comfortTempHigh: Float,
        comfortHumidityLow: Int, comfortHumidityHigh: Int,
    ): ByteArray {
        val packet = newExtCmdPacket(0x34, 6)
        var endPos = packet.size - 6
        // Byte 0 always has bit 7 set, and bit 3 is added when comfortMode is 1. That gives 0x88
        // or 0x80.
        packet[endPos] = ((if (comfortMode == 1) 8 else 0) or (packet[endPos].toInt() or 0x80)).toByte()
        val highTempInt = abs(comfortTempHigh).toInt()
        // Unlike the alert builders, the tenths digit is computed in Float arithmetic and
        // truncated by toInt.
        val highTempDec = ((abs(comfortTempHigh) * 10 - highTempInt * 10)).toInt() // 单位为1/10
        val lowTempInt = abs(comfortTempLow).toInt()
        val lowTempDec = ((abs(comfortTempLow) * 10 - lowTempInt * 10)).toInt() // 单位为1/10

        packet[++endPos] = ((if (comfortTempHigh > 0) 0x80 else 0) or (packet[endPos].toInt() or (highTempInt and 0x7f))).toByte()

        packet[++endPos] = (packet[endPos].toInt() or (comfortHumidityHigh and 0x7f)).toByte()
        // Grouped as (highTempDec and 0xf) shl 4, so the high tenths go in the upper nibble and
        // the low tenths in the lower.
        packet[++endPos] = ((packet[endPos].toInt() or (highTempDec and 0xf shl 4) or (lowTempDec and 0xf))).toByte()

        packet[++endPos] = ((if (comfortTempLow > 0) 0x80 else 0) or (packet[endPos].toInt() or (lowTempInt and 0x7f))).toByte()

        packet[++endPos] = (packet[endPos].toInt() or (comfortHumidityLow and 0x7f)).toByte()

        return packet
    }

    /**
     * Twelve bytes: 57 00 05 01, then epoch seconds big-endian. Unlike setTime, there is no zone
     * byte and the flag is 0x01 instead of 0x03.
     */
    fun utcTime(): ByteArray {
        val timestamp = System.currentTimeMillis() / 1000
        val timestampByte = ByteBuffer.allocate(WOCODE_TIMESTAMP_LEN)
            .putLong(timestamp)
            .array()
        return byteArrayOf(
            WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_COMMON_CMD, WOCODE_COMMON_SET_TIME_CODE,
            0x01.toByte(),
            // Timestamp高位在前
            *timestampByte
        )
    }

    fun readUTCTime(): ByteArray {
        return byteArrayOf(
            WOCODE_MAGIC_WORD.toByte(),
            WOCODE_REQ_COMMON_CMD, 0x06, 0x01
        )
    }

    fun readTimeZone(): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_COMMON_CMD, 0x07, 2)
    }

    /**
     * The hex-decoded MAC bytes are followed by the single keyId byte. ByteArray + Byte appends
     * one element.
     */
    fun lockGroupPair(simplifyMac: String, keyId: Byte): ByteArray {
        return byteArrayOf(
            WOCODE_MAGIC_WORD.toByte(),
            WOCODE_REQ_EXT_CMD,
            0x4E,
            0x02,
            1,
            0x02
        ) + HexUtil.hexToBytes(simplifyMac) + keyId
    }

    fun lockUngroupPair(): ByteArray {
        return byteArrayOf(
            WOCODE_MAGIC_WORD.toByte(),
            WOCODE_REQ_EXT_CMD,
            0x4E,
            0x02,
            1,
            0x01
        )
    }

    fun lockGroupInfo() = byteArrayOf(
        WOCODE_MAGIC_WORD.toByte(),
        WOCODE_REQ_EXT_CMD,
        0x4F,
        0x02,
        1
    )

    object Lock {
        // The device byte is offset by 16, so device 1 is sent as 0x11. Position 0 maps to 0x00, 1
        // to 0x80, and every other value to 0xA0.
        fun lockToPosition(device: Byte, position: Int) =
            byteArrayOf(
                0x57, 0x0F, 0x4E, 0x01, 0x01, (16 + device).toByte(),
                when (position) {
                    0 -> 0x00.toByte() /* 开 */
                    1 -> 0x80.toByte() /* 关 */
                    else -> 0xA0.toByte() /* 停止 */
                }
            )

        // Unlock sends 0xC0, with bits 7 and 6 set. Lock sends 0x40.
        fun actionUntilStuck(device: Byte, unlock: Boolean) =
            byteArrayOf(
                0x57, 0x0F, 0x4E, 0x01, 0x01, (0x10 + device).toByte(), (if (unlock) (0x80 or 0x40) else 0x40).toByte()
            )

        // Writes the Long big-endian into 8 bytes and keeps the last 4, the low 32 bits. Example:
        // 0x1_0000_0005 sends 00 00 00 05. The array is always 8 bytes, so the trim always runs.
        fun lockLogBaseTime(baseTime: Long): ByteArray {
            // BigEndian
            val byteBuffer = ByteBuffer.allocate(8)
            byteBuffer.putLong(0, baseTime)

            var array = byteBuffer.array()
            if (array.size > 4) {
                array = ArrayUtils.subarray(array, array.size - 4, array.size)
            }
            return ArrayUtils.addAll(byteArrayOf(0x57, 0x00, 0x14, 0x01), *array)
        }

        // -0x7F is the signed form of the byte 0x81.
        fun readStatus() =
            byteArrayOf(0x57, 0x0F, 0x4F, -0x7F, 0x02)
    }

    fun resetDevice(): ByteArray {
        return byteArrayOf(0x57.toByte(), 0x0.toByte(), 0x0D.toByte(), 0x04.toByte())
    }

    object LockPro {
        /**
         * Unlike Lock.lockToPosition, the device byte is not offset and a fixed 0x01 precedes the
         * position byte.
         */
        fun lockToPosition(device: Byte, position: Int) =
            byteArrayOf(
                0x57, 0x0F, 0x4E, 0x01, 0x01, device, 0x01,
                when (position) {
                    0 -> 0x00.toByte() /* 开 */
                    1 -> 0x80.toByte() /* 关 */
                    else -> 0xA0.toByte() /* 停止 */
                }
            )
    }

    fun startCheckHubMiniLowVolSucc(): ByteArray {
        return byteArrayOf(WOCODE_REQ_SIMPLE_ENC)
    }

    fun startCheckHubMiniLowVolNoSupport(): ByteArray {
        return byteArrayOf(0x05)
    }

    //wifi升级
    fun startWifiOTA(version: Int): ByteArray {
        // Bytes are 57 0F 0A 01 version, with the version masked to 8 bits.
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, WOCODE_REQ_START_WIFI_OTA, 1.toByte(), (version and 0xFF).toByte())
    }

    /**
     * 读取传感器绑定的动作列表
     */
    fun getSensorActionList(curActionIndex: Byte, curPayload: Byte): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), 0x05.toByte(), curActionIndex, curPayload)
    }

    /**
     * 读取wifi ssid
     */
    fun getWifiSSID(seq: Int): ByteArray {
        // The third byte 0x0F has the same value as WOCODE_REQ_READ_CURRENT_SSID, and the sequence
        // number follows it.
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x0F, seq.toByte())
    }

    //获取 Motion 传感器状态
    fun getMotionStatus(): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), 0x00, 0x11)
    }

    //查找 Motion 传感器
    fun findMotionSensor(): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), 0x01)
    }

    /**
     * 设置所有设备的模式及百分比
     */
    fun setMotionAllDeviceModePercentCommand(mode: Byte, percent: Byte): ByteArray {
        return byteArrayOf(
            WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x45, 0x01, 0x05, mode, percent
        )
    }

    fun curtainReadLightSource(): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), WOCODE_REQ_EXT_CMD, 0x46, 0x03, 0x02)
    }

    fun getCurtainDirection(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x46, 0x05)
    }

    fun getCurtainCaliDistance(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x46, 0x81.toByte(), 0x03)
    }

    fun setCurtainTinyAdjust(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x45, 0x05, 0x0A, 0x03)
    }

    fun curtainAdvancedInfo(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x46, 0x04, 0x02)
    }

    fun curtainLightData(timeRange: Int, source: Int, index: Int): ByteArray {
        // flag = source × 2 + index. Source 1 and index 1 give 3. Each call also logs the flag at
        // error level.
        val flag = ((source shl 1) + index).toByte()
        Log.e("读取光照数据", "FLAG======>$flag")
        return byteArrayOf(0x57, 0x0F, 0x46, 0x03, 0x04, timeRange.toByte(), flag)
    }

    fun curtainLightActionList(index: Int): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x46, 0x03, 0x01, index.toByte())
    }

    fun curtainLightSource(index: Int, source: Int): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x45, 0x03, 0x02, index.toByte(), source.toByte())
    }

    fun curtainMotionMode(mode: Int, index: Int): ByteArray {
        // The mode is written into both of the last two bytes.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x04, 0x01, index.toByte(), mode.toByte(), mode.toByte())
    }

    /**
     * 一键滑帘
     */
    fun switchActionCmd(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x45, 0x01, 0x06)
    }

    fun curtainTouchGo(enable: Boolean, index: Int): ByteArray {
        val flag = if (enable) 1.toByte() else 0.toByte()
        // The flag is written into both of the last two bytes.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x04, 0x03, index.toByte(), flag, flag)
    }

    fun curtainScheduleDetail(index: Int): ByteArray {
        // The index goes in the high nibble and 0x06 in the low one. Index 3 gives 0x36.
        return byteArrayOf(
            0x57,
            0x08,
            ((index shl 4 and 0xF0) + 0x06).toByte()
        )
    }

    /**
     * Low nibble 0x05. humidifierScheduleDetail produces the same bytes.
     */
    fun fanScheduleDetail(index: Int): ByteArray {
        return byteArrayOf(
            0x57,
            0x08,
            ((index shl 4 and 0xF0) + 0x05).toByte()
        )
    }

    fun humidifierScheduleDetail(index: Int): ByteArray {
        return byteArrayOf(
            0x57,
            0x08,
            ((index shl 4 and 0xF0) + 0x05).toByte()
        )
    }

    fun wifiOTAStatus(): ByteArray {
        val cmd = byteArrayOf(0x57, 0x0F, 0x0B)
        return cmd
    }

    fun remotePairedActionInfo(index: Int): ByteArray {
        // Result is 57 05 index 00.
        return basicWoButtonCommandHead(0x05, byteArrayOf(index.toByte(), 0))
    }

    fun remoteFind(): ByteArray {
        return byteArrayOf(WOCODE_MAGIC_WORD.toByte(), 0x01, 0x03)
    }

    /**
     * 根据 voiceOn 与 lightOn 拼接指令：bit0 为 voiceOn，bit1 为 lightOn
     */
    fun gettWoButtonStatusCommand(voiceOn: Boolean, lightOn: Boolean): ByteArray {
        val func = (((if (voiceOn) 0x01 else 0x00) or (if (lightOn) 0x02 else 0x00)).toByte())
        return basicWoButtonCommandHead(0x03, byteArrayOf(func))
    }

    /**
     * 发送响铃或亮灯指令
     *
     * @param funcValue  功能指令
     */
    fun sendRingOrLightCmd(funcValue: Byte): ByteArray {
        return basicWoButtonCommandHead(WOCODE_REQ_CMD_ACTION, byteArrayOf(funcValue))
    }

    /**
     * Header without a password or mode bit: cmd goes into byte 1 exactly as given, followed by
     * funcArray.
     */
    private fun basicWoButtonCommandHead(cmd: Byte, funcArray: ByteArray): ByteArray {
        // 构建报文：前2字节为头部，后续字节为功能指令
        val timesCmdData = ByteArray(2 + funcArray.size)
        // 57为固定量
        timesCmdData[0] = WOCODE_MAGIC_WORD.toByte()
        timesCmdData[1] = cmd
        // 将方法内拼接指令拼接在头部指令后
        System.arraycopy(funcArray, 0, timesCmdData, 2, funcArray.size)
        return timesCmdData
    }

    fun setPairedInfoCommand(index: Int, deviceType: Byte?, mac: String, command: ByteArray): Array<ByteArray> {
        // Fewer than 8 command bytes fit in one packet. Otherwise the first packet takes 7 bytes,
        // each later one takes 8, and size / 8 + 1 slots are allocated. Example: 20 bytes
        // give 3 packets holding 7, 8 and 5 bytes.
        val subCmdArray = if (command.size < 8) {
            arrayOf(byteArrayOf())
        } else {
            // 首包带7字节指令，后续每包8字节
            Array(command.size / 8 + 1) { byteArrayOf() }
        }

        for (index2 in subCmdArray.indices) {
            // The fourth function byte packs the packet count in the high nibble and this packet's
            // number in the low nibble. Three packets give 0x30, 0x31 and 0x32, and counts above
            // 15 overflow the nibble.
            val subCmd = basicWoButtonCommandHead(
                0x06, byteArrayOf(
                    0x02, 0x01, index.toByte(), (subCmdArray.size shl 4 or index2).toByte()
                )
            )
            // mac地址
            val macBytes = HexUtil.hexToBytes(mac)
            var curCmd = ArrayUtils.addAll(
                subCmd,
                *Arrays.copyOf(
                    macBytes,
                    macBytes.size
                )
            )
            // 首包带设备类型
            if (index2 == 0) {
                // The first packet always exists, so a null deviceType throws here on every call.
                // At most 7 command bytes follow the type byte.
                curCmd = ArrayUtils.add(curCmd, deviceType!!)
                val arrayHead = ArrayUtils.subarray(command, 0, 7.coerceAtMost(command.size))
                curCmd = ArrayUtils.addAll(curCmd, *Arrays.copyOf(arrayHead, arrayHead.size))
            } else {
                // Packet k (k ≥ 1) takes command bytes 8k - 1 up to 8k + 7, clamped to the array
                // size. An 8-byte command gives two packets carrying 7 and 1 bytes.
                val arrayTail = ArrayUtils.subarray(
                    command, (index2 - 1) * 8 + 7,
                    (index2.times(8) + 7).coerceAtMost(command.size)
                )
                curCmd = ArrayUtils.addAll(curCmd, *Arrays.copyOf(arrayTail, arrayTail.size))
            }
            subCmdArray[index2] = curCmd
        }
        return subCmdArray
    }

    fun curtainReadCaliMode(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x46.toByte(), 0x81.toByte(), 4)
    }

    fun curtainWorkMode(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x46, 0x82.toByte(), 3)
    }

    fun curtainLight(enable: Boolean, index: Int): ByteArray {
        val flag = if (enable) 0x01.toByte() else 0x00.toByte()
        return byteArrayOf(0x57, 0x0F, 0x45, 0x04, 0x04, index.toByte(), flag, flag)
    }

    fun calibrateTestCmd(device: Byte, direction: Int, stopFlag: Int): ByteArray {
        // Direction goes in bit 7 and stopFlag in bit 6. Values above 1 shift into bits that
        // toByte drops, so direction 2 contributes nothing.
        return byteArrayOf(0x57, 0x0F, 0x4E, 0x03, 0x03, device, (direction shl 7 or (stopFlag shl 6)).toByte())
    }

    fun curtainReboot(): ByteArray {
        return byteArrayOf(0x57, 0x0F, 0x45, 0x82.toByte(), 0x03)
    }

    fun curtainResetPwm(): ByteArray {
        // The last two bytes are both the decimal 50.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x82.toByte(), 0x02, 50, 50)
    }
}
