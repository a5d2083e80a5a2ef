/*
 * Builds the byte frames of a device command protocol, one method per request, each returning a
 * new byte array or a list of them. The common path is newPack: byte 0 is the magic 0x57, and byte
 * 1 packs a key flag into bit 4 and a request code into the low bits. Four CRC32 bytes of the
 * device password follow when one is given, and a zeroed payload of the requested length closes
 * the frame. newCommonCmdPacket and newExtCmdPacket wrap it with a sub-command byte in front of
 * the payload, and most builders then fill the payload by indices counted from the end, so they
 * work with or without the key bytes. Other methods write whole frames as literals, go through
 * basicWoButtonCommandHead or fanBasicCommandHead, return what BleCmd gives, or split long values
 * into several packets carrying sequence numbers. The object holds only constants, so its calls
 * need no particular order.
 */
package com.valvodor.device.protocol

import android.text.TextUtils
import android.util.Log
import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.curtain.dto.CurtainDelay
import com.valvodor.device.impl.curtain.dto.LightAction
import com.valvodor.device.impl.hand.dto.BotCustomizeAction
import com.valvodor.devicemodel.compatibility.communication.BleCmd
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.TimeZone
import kotlin.math.abs
import okhttp3.internal.and
import org.apache.commons.lang3.ArrayUtils

object CmdGenerator {
    /**
     * Magic byte that newPack and basicWoButtonCommandHead put at index 0; the hand-built arrays
     * below also start with 0x57.
     */
    const val WOCODE_MAGIC_WORD = 0x57

    const val WOCODE_MAGIC_POS = 0
    const val WOCODE_REQ_HEADER_POS = 1
    const val WOCODE_REQ_KEY_POS = 2
    const val WOCODE_REQ_ACT_INVERSE_POS = 0
    const val WOCODE_REQ_ACT_MODE_POS = 4
    const val WOCODE_REQ_EXTCMD_POS = 2
    /**
     * Left shift for the key flag in the header byte: newPack puts 1 in bit 4 when a password is
     * given, so request code 0x0F becomes header 0x1F.
     */
    const val WOCODE_REQ_HD_ENMODE_BITS_POS = 4
    /**
     * Length of a timestamp field; the time builders copy exactly this many bytes, so a shorter
     * timestamp array throws ArrayIndexOutOfBoundsException.
     */
    const val WOCODE_TIMESTAMP_LEN = 8

    /**
     * These codes go either into the header low bits through newPack, or into the sub-command byte
     * after the header through newCommonCmdPacket or newExtCmdPacket. Values repeat between groups
     * (WOCODE_REQ_SET_TIME and WOCODE_REQ_GET_NET_KEY are both 0x09), so a code only means
     * something together with the slot it is written into.
     */
    const val WOCODE_REQ_COMMON_CMD = 0x00.toByte()
    const val WOCODE_REQ_CMD_ACTION = 0x01.toByte()
    const val WOCODE_REQ_GET_SETTING = 0x02.toByte()
    const val WOCODE_REQ_SET_SETTING = 0x03.toByte()
    const val WOCODE_REQ_GET_NET_STATUS = 0x04.toByte()
    const val WOCODE_REQ_GET_PAIR = 0x05.toByte()
    const val WOCODE_REQ_SET_PAIR = 0x06.toByte()
    const val WOCODE_REQ_NO_KEY = 0x00.toByte()
    const val WOCODE_REQ_SIMPLE_ENC = 0x01.toByte()
    const val WOCODE_REQ_GET_TIME = 0x08.toByte()
    const val WOCODE_REQ_EXT_CMD = 0x0F.toByte()
    const val WOCODE_REQ_BUILD_LINK = 0x0A.toByte()
    /**
     * Sub-command for newCommonCmdPacket in setTime and newSetCommonTimeAndStoneREQPacket; utcTime
     * writes the same 0x05 by hand.
     */
    const val WOCODE_COMMON_SET_TIME_CODE = 0x05.toByte()
    const val WOCODE_TIME_SC_CURRENT_TIME = 0x01.toByte()

    const val WOCODE_REQ_START_WIFI_OTA = 0x0A.toByte()
    const val WOCODE_REQ_OTA = 0x04.toByte()

    const val WOCODE_REQ_SET_NET_SSID = 0x01.toByte()
    const val WOCODE_REQ_SET_NET_PW = 0x02.toByte()
    const val WOCODE_REQ_SET_NET_OVER = 0x03.toByte()
    const val WOCODE_REQ_GET_NET_KEY = 0x09.toByte()
    const val WOCODE_REQ_GET_BROAD_MODE = 0x05.toByte()
    const val WOCODE_REQ_SET_BROAD_MODE = 0x06.toByte()
    const val WOCODE_REQ_SET_KEY = 0x07.toByte()
    const val WOCODE_REQ_SET_BUTTON_PW = 0x07.toByte()
    const val WOCODE_REQ_SET_HOLD_TIME = 0x08.toByte()
    const val WOCODE_REQ_SET_TIME = 0x09.toByte()
    const val WOCODE_REQ_SET_SCAN = 0x0B.toByte()
    const val WOCODE_REQ_SET_REGION = 0x0C.toByte()
    const val WOCODE_REQ_SET_GROUP = 0x0D.toByte()
    const val WOCODE_REQ_SET_CURTAIN_PARAMS = 0x45.toByte()

    /**
     * Allocates the whole frame zeroed: 2 header bytes, 4 key bytes only when devicePwd is
     * non-empty, then payloadLength bytes for the caller to fill. Example: command 0x0F, payload 2
     * and a password give 8 bytes (0x57, 0x1F, four CRC32 bytes, two payload bytes); without a
     * password the frame is 4 bytes with header 0x0F.
     */
    fun newPack(command: Byte, payloadLength: Int, devicePwd: String? = null): ByteArray {
        // Null and empty password both count as no key, here and in the CRC step below.
        val emNoKey = if (devicePwd.isNullOrEmpty()) 0 else 1
        val packSize = WOCODE_REQ_KEY_POS + 4 * emNoKey + payloadLength
        val requestData = ByteArray(packSize)

        // 有密码时，头部之后为密码的4字节CRC32
        if (devicePwd?.isNotEmpty() == true) {
            val crc32Data = HexUtil.crc32(devicePwd)
            // The CRC bytes are copied only when HexUtil.crc32 returns exactly 4 bytes; otherwise
            // the key slot stays zero while the header still carries the key flag.
            if (crc32Data.size == 4) {
                for (i in crc32Data.indices) {
                    requestData[2 + i] = crc32Data[i]
                }
            }
        }

        // Key flag in bit 4, request code OR-ed into the low bits without masking.
        val packetHeader = (emNoKey shl WOCODE_REQ_HD_ENMODE_BITS_POS) or command.toInt()
        requestData[WOCODE_MAGIC_POS] = WOCODE_MAGIC_WORD.toByte()
        requestData[WOCODE_REQ_HEADER_POS] = packetHeader.toByte()
        return requestData
    }

    /**
     * Frame for a common command (header code 0x00). It reserves one extra byte in front of the
     * payload and writes command at size - payloadLength - 1, which lands right after any key
     * bytes. Example: no password and payload 2 give 5 bytes with command at index 2; with a
     * password the frame is 9 bytes and command sits at index 6.
     */
    fun newCommonCmdPacket(command: Byte, payloadLength: Int, pwd: String? = null): ByteArray {
        val packet = newPack(WOCODE_REQ_COMMON_CMD, payloadLength + 1, pwd)
        packet[packet.size - payloadLength - 1] = command
        return packet
    }

    /**
     * Same layout as newCommonCmdPacket but under header 0x0F and never with a key, so the
     * sub-command is always at index 2 and the payload starts at index 3.
     */
    fun newExtCmdPacket(command: Byte, payloadLength: Int): ByteArray {
        val packet = newPack(WOCODE_REQ_EXT_CMD, payloadLength + 1)
        packet[packet.size - payloadLength - 1] = command
        return packet
    }


    /**
     * After sub-command 0x05 it writes sub-code 0x03, stone truncated to one byte and the first 8
     * bytes of timestamp, 13 bytes in all; setTime builds the same frame with default values.
     */
    fun newSetCommonTimeAndStoneREQPacket(timestamp: ByteArray, stone: Int): ByteArray {
        val reqPack = newCommonCmdPacket(
            WOCODE_COMMON_SET_TIME_CODE, 2
                    + WOCODE_TIMESTAMP_LEN
        )
        // Payload start is 13 - 10 = 3, right after 0x57, 0x00, 0x05.
        val offset = reqPack.size - (2
                + WOCODE_TIMESTAMP_LEN)
        reqPack[offset] = 0x03.toByte()
        reqPack[offset + 1] = stone.toByte()
        for (i in 0 until WOCODE_TIMESTAMP_LEN) {
            reqPack[offset + 2 + i] = timestamp[i]
        }
        return reqPack
    }

    /**
     * Header 0x01 (0x11 with key) and one payload byte holding the low 8 bits of action.
     */
    fun actionCmd(action: Int, pwd: String? = null): ByteArray {
        val cmd = newPack(WOCODE_REQ_CMD_ACTION, 1, pwd)
        cmd[cmd.lastIndex] = action.and(0xff).toByte()
        return cmd
    }

    /**
     * Extended header with the single payload byte 0x22; unlike newExtCmdPacket this path can
     * carry the password key.
     */
    fun stopAction(pwd: String? = null): ByteArray {
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 1, pwd)
        cmd[cmd.lastIndex] = (0x22).toByte()
        return cmd
    }

    /**
     * Two-byte payload: fixed 0x64, then newMode OR-ed with 0x01 when dualInverse is true. newMode
     * is not masked, so a mode that already has bit 0 keeps it even when dualInverse is false.
     */
    fun setModeCmd(newMode: Int, dualInverse: Boolean, pwd: String? = null): ByteArray {
        val cmd = newPack(WOCODE_REQ_SET_SETTING, 2, pwd)
        cmd[cmd.lastIndex - 1] = 0x64.toByte()
        cmd[cmd.lastIndex] =
            (newMode or if (dualInverse) 0x01 else 0x00).toByte()
        return cmd
    }


    /**
     * Payload 0x08, then time truncated to one byte, so values above 255 wrap.
     */
    fun setBotPressTime(time: Int, pwd: String? = null): ByteArray {
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 2, pwd)
        cmd[cmd.lastIndex - 1] = 0x08.toByte()
        cmd[cmd.lastIndex] = time.toByte()
        return cmd
    }

    // 设置设备密码
    fun setPassword(password: ByteArray, pwd: String? = null): ByteArray {
        // Payload: a flag that is 0 for an empty password and 1 otherwise, the length byte, then
        // the raw bytes. An empty array still gives the 2-byte payload 0x00, 0x00, and lengths
        // above 255 wrap in the length byte.
        val cmd = newPack(WOCODE_REQ_SET_KEY, password.size + 2, pwd)
        var offset = (cmd.size - (password.size + 2))
        cmd[offset++] = if (password.isEmpty()) 0.toByte() else 1.toByte()
        cmd[offset++] = password.size.toByte()
        for (i in password.indices) {
            cmd[offset++] = password[i]
        }
        return cmd
    }

    // 装载指定序列动作
    fun loadActions(seqIndex: Int, actIndex: Int, pwd: String? = null): ByteArray {
        // Payload 0x21, seqIndex, actIndex, each truncated to one byte.
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 3, pwd)
        cmd[cmd.lastIndex - 2] = 0x21.toByte()
        cmd[cmd.lastIndex - 1] = seqIndex.toByte()
        cmd[cmd.lastIndex] = actIndex.toByte()
        return cmd
    }

    // 设置bot自定义动作序列，每个动作一包
    fun setBotAction(actionIndex: Int, actionList: List<BotCustomizeAction>, pwd: String? = null): List<ByteArray> {
        // One 11-byte payload per action: 0x20, actionIndex, list size, the action's position,
        // repeatTimes, then holdTime, interval and delay as big-endian 16-bit values (holdTime 300
        // becomes 0x01, 0x2C). An empty list returns an empty list, so no packet is built.
        val commands = actionList.map {
            val cmd = newPack(WOCODE_REQ_EXT_CMD, 11, pwd)
            cmd[cmd.lastIndex - 10] = 0x20.toByte()
            cmd[cmd.lastIndex - 9] = actionIndex.toByte()
            cmd[cmd.lastIndex - 8] = actionList.size.toByte()
            cmd[cmd.lastIndex - 7] = actionList.indexOf(it).toByte()
            cmd[cmd.lastIndex - 6] = it.repeatTimes.toByte()
            cmd[cmd.lastIndex - 5] = ((it.holdTime shr 8) and 0xff).toByte()
            cmd[cmd.lastIndex - 4] = (it.holdTime and 0xff).toByte()
            cmd[cmd.lastIndex - 3] = ((it.interval shr 8) and 0xff).toByte()
            cmd[cmd.lastIndex - 2] = (it.interval and 0xff).toByte()
            cmd[cmd.lastIndex - 1] = ((it.delay shr 8) and 0xff).toByte()
            cmd[cmd.lastIndex] = (it.delay and 0xff).toByte()
            cmd
        }
        return commands
    }

    // 保存动作序列
    fun saveBotAction(pwd: String? = null): ByteArray {
        // Payload is the single byte 0x23; setBotAction and loadActions use 0x20 and 0x21 under
        // the same extended header.
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 1, pwd)
        cmd[cmd.lastIndex] = 0x23.toByte()
        return cmd
    }


    // 获取固件版本号
    fun versionCmd(pwd: String? = null): ByteArray {
        // No payload, only magic, header 0x02 (0x12 with key) and any key bytes.
        return newPack(WOCODE_REQ_GET_SETTING, 0, pwd)
    }

    fun getHardwareVersion(pwd: String? = null): ByteArray {
        // Gives 0x57, 0x00, 0x02 without a password; with one the header becomes 0x10 and the key
        // bytes sit before the 0x02.
        val ret = newCommonCmdPacket(WOCODE_REQ_GET_SETTING, 0, pwd);
        return ret;
    }

    fun getWifiDeviceInfo(): ByteArray {
        return BleCmd.getWifiDeviceInfo()
    }

    fun getWifiIp(): ByteArray {
        return BleCmd.getWifiIp()
    }


    fun readBasicInfo(): ByteArray {
        // Same bytes as versionCmd without a password: 0x57, 0x02.
        return newPack(WOCODE_REQ_GET_SETTING, 0)
    }




    fun setRegionCmd(region: Int): ByteArray {
        // 0x57, 0x0F, 0x0C, then the low 8 bits of region.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_REGION, 1)
        cmd[cmd.size - 1] = (region and 0xFF).toByte()
        return cmd
    }


    fun scanSsidCmd(payloadCmd: Int): ByteArray {
        // 0x57, 0x0F, 0x10, then the low byte of payloadCmd; newGetScanSsidREQPacket builds the
        // same layout from a Byte.
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_SCAN_SSID, 1)
        cmd[cmd.size - 1] = (payloadCmd and 0xFF).toByte()
        return cmd
    }

    fun getSsidCmd(index: Int, section: Int): ByteArray {
        // Sub-command 0x11, then index and section, each masked to 8 bits.
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_SCAN_SSID_INFOR, 2)
        cmd[cmd.size - 2] = (index and 0xFF).toByte()
        cmd[cmd.size - 1] = (section and 0xFF).toByte()
        return cmd
    }


    // 开始检测低电压; 硬件版本 5 以下的 Hub Mini 回复 0x05 (不支持)
    fun startCheckHUbMiniLowVol(device: PhysicalDevice): ByteArray {
        // Three bytes 0x57, 0x0F, 0x15 with no payload.
        return newExtCmdPacket(WOCODE_REQ_START_CHECK_LOW_VOL, 0)
    }

    fun checkHubMiniLowVol(): ByteArray {
        return BleCmd.checkHubMiniLowVol()
    }

    fun isHubMiniLowVol(): ByteArray {
        // Fixed two bytes 0x01, 0x01 with no 0x57 magic, so it is not a frame shaped like
        // newPack's.
        val ret = ByteArray(2) { 0 }
        ret[0] = 1
        ret[1] = 1
        return ret
    }

    fun getWifiStatusCmd(): ByteArray {
        // 0x57, 0x0F, 0x04 with no payload.
        val cmd = newExtCmdPacket(WOCODE_REQ_GET_NET_STATUS, 0)
        return cmd
    }

    fun getAwsKeyCmd(): ByteArray {
        //查询AWS Key
        val cmd = newExtCmdPacket(WOCODE_REQ_GET_NET_KEY, 0)
        // Frame is 0x57, 0x0F, 0x09 with no payload.
        return cmd
    }

    fun netSetupOver(): ByteArray {
        // 0x57, 0x0F, 0x03 with no payload; getSsidPacket and getWifiPwd use 0x01 and 0x02 under
        // the same header.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_NET_OVER, 0)
        return cmd
    }

    /**
     * Splits ssid into chunks of up to 11 bytes, one extended frame per chunk, each with the
     * payload: total ssid length (low 8 bits), sequence number from 0, then the chunk. Example: a
     * 25-byte ssid gives three frames carrying 11, 11 and 3 bytes with sequence 0, 1, 2, and every
     * frame repeats length 25. An empty ssid returns an empty list.
     */
    fun getSsidPacket(ssid: ByteArray): ArrayList<ByteArray> {
        val SIGLE_SEG_LEN = 11
        var _offset = 0
        var seq = 0
        val cmdList = ArrayList<ByteArray>()

        while (_offset < ssid.size) {
            // The last chunk takes whatever is left; when exactly 11 bytes remain both branches
            // give 11.
            val _seg = if (_offset + SIGLE_SEG_LEN < ssid.size) SIGLE_SEG_LEN else ssid.size - _offset
            val cmd = newExtCmdPacket(WOCODE_REQ_SET_NET_SSID, 2 + _seg)
            cmd[cmd.size - 2 - _seg] = ssid.size.and(0xFF).toByte()
            cmd[cmd.size - 2 - _seg + 1] = seq++.and(0xFF).toByte()
            for (i in 0 until _seg) {
                cmd[cmd.size - 2 - _seg + 2 + i] = ssid[_offset + i]
            }
            cmdList += cmd
            // Stepping by the full 11 also after the last chunk moves _offset past the end, which
            // ends the loop.
            _offset += SIGLE_SEG_LEN
        }

        return cmdList
    }

    /**
     * Same chunking and payload layout as getSsidPacket, under sub-command 0x02.
     */
    fun getWifiPwd(pw: ByteArray): ArrayList<ByteArray> {
        var _offset = 0
        var seq = 0

        val SIGLE_SEG_LEN = 11
        val cmdList = ArrayList<ByteArray>()

        // An empty password is still sent as one frame with payload 1, 0, 0, while an empty ssid
        // in getSsidPacket yields no frame at all.
        if (pw.isEmpty()) {
            val cmd = newExtCmdPacket(WOCODE_REQ_SET_NET_PW, 3)
            cmd[cmd.size - 3] = 1
            cmd[cmd.size - 3 + 1] = 0
            cmd[cmd.size - 3 + 2] = 0
            cmdList += cmd
            return cmdList
        }

        while (_offset < pw.size) {
            val _seg = if (_offset + SIGLE_SEG_LEN < pw.size) SIGLE_SEG_LEN else pw.size - _offset
            val cmd = newExtCmdPacket(WOCODE_REQ_SET_NET_PW, 2 + _seg)
            cmd[cmd.size - 2 - _seg] = pw.size.and(0xFF).toByte()
            cmd[cmd.size - 2 - _seg + 1] = seq++.and(0xFF).toByte()
            for (i in 0 until _seg) {
                cmd[cmd.size - 2 - _seg + 2 + i] = pw[_offset + i]
            }
            cmdList += cmd
            _offset += SIGLE_SEG_LEN
        }

        return cmdList
    }


    fun curtainPercentage(percentage: ByteArray, index: Int): ByteArray {
        // Writes at fixed indices 2 to 7, which fit the 8-byte frame newPack builds without a
        // password: 0x45, 1, 1, index, then the percentage. A one-byte percentage leaves index 7
        // at zero, any size other than 2 uses only the first byte, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        val byteArray = newPack(WOCODE_REQ_EXT_CMD, 6)
        byteArray[2] = 0x45.toByte()
        byteArray[3] = 1.toByte()
        byteArray[4] = 1.toByte()
        byteArray[5] = index.toByte()
        if (percentage.size == 2) {
            byteArray[6] = percentage[0]
            byteArray[7] = percentage[1]
        } else {
            byteArray[6] = percentage[0]
        }
        return byteArray
    }

    fun curtainStop(index: Int): ByteArray {
        // Six bytes 0x57, 0x0F, 0x45, 1, 0, index; curtainPercentage puts 1 instead of 0 at index
        // 4 and appends the percentage.
        val byteArray = newPack(WOCODE_REQ_EXT_CMD, 4)
        byteArray[2] = 0x45.toByte()
        byteArray[3] = 1.toByte()
        byteArray[4] = 0.toByte()
        byteArray[5] = index.toByte()
        return byteArray
    }

    fun readCurtainInfo(): ByteArray {
        // Fixed five bytes 0x57, 0x0F, 0x46, 0x81, 0x01.
        val byteArray = newPack(WOCODE_REQ_EXT_CMD, 3)
        byteArray[2] = 0x46.toByte()
        byteArray[3] = 0x81.toByte()
        byteArray[4] = 1.toByte()
        return byteArray
    }


    /**
     * The default timestamp is the current Unix time in seconds as 8 big-endian bytes,
     * ByteBuffer's default order. The default stone is the standard UTC offset in whole hours plus
     * 12, so UTC+8 gives 20 and UTC-5 gives 7. rawOffset leaves out daylight saving and integer
     * division drops half hours, so UTC+5:30 gives 17.
     */
    fun setTime(
        timestamp: ByteArray = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(System.currentTimeMillis() / 1000).array(),
        stone: Int = ((TimeZone.getDefault().rawOffset) / (1000 * 3600) + 12)
    ): ByteArray {
        val reqPack = newCommonCmdPacket(
            WOCODE_COMMON_SET_TIME_CODE, 2
                    + WOCODE_TIMESTAMP_LEN
        )
        val offset = reqPack.size - (2
                + WOCODE_TIMESTAMP_LEN)
        reqPack[offset] = 0x03.toByte()
        reqPack[offset + 1] = stone.toByte()
        for (i in 0 until WOCODE_TIMESTAMP_LEN) {
            reqPack[offset + 2 + i] = timestamp[i]
        }
        return reqPack
    }


    //查询仓储信息
    fun meterStoreInfo(): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_STORE_INFO, 0)
        return cmd
    }

    //查询存储数据
    fun meterIndex(section: Byte): ByteArray {
        // section goes unmasked as the single payload byte after 0x3B.
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_INDEX_INFO, 1)
        cmd[cmd.size - 1] = section
        return cmd
    }
    //清除数据
    fun meterClearData(): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_CLEAR_SAMPLE_DATA, 0)
        return cmd
    }
    //查询温湿计信息
    fun meterDesiredInfo(): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_METER_SETTING, 0)
        return cmd
    }
    //设置温湿计信息
    fun meterDesiredSetting(
        tempBetweenEnable: Boolean,
        tempHighEnable: Boolean,
        tempHighValue: Float,
        tempLowEnable: Boolean,
        tempLowValue: Float,
        humidityBetweenEnable: Boolean,
        humidityHighEnable: Boolean,
        humidityHighValue: Int,
        humidityLowEnable: Boolean,
        humidityLowValue: Int
    ): ByteArray {
        // Six payload bytes after 0x34: enable flags, high temperature, high humidity, tenths of
        // high (upper nibble) and low (lower nibble) temperature, low temperature, low humidity. A
        // temperature byte holds the integer part of the absolute value in bits 0-6, plus bit 7
        // only when the value is above zero, so zero and negatives share a clear bit 7. Humidity
        // keeps 7 bits.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_METER_SETTING, 6)
        val bytePos = cmd.size - 6
        // Bit 0 tempLowEnable, bit 1 tempHighEnable, bit 2 tempBetweenEnable, bit 4
        // humidityLowEnable, bit 5 humidityHighEnable, bit 6 humidityBetweenEnable; bits 3 and 7
        // stay 0. The OR with the existing byte combines with zero, since the frame is freshly
        // allocated.
        cmd[bytePos ] =
            (cmd[bytePos].toInt() or (if (tempBetweenEnable) 1 shl 2 else 0x00) or
                    (if (tempHighEnable) 1 shl 1 else 0x00) or
                    (if (tempLowEnable) 1 shl 0 else 0) or
                    (if (humidityBetweenEnable) 1 shl 6 else 0) or
                    (if (humidityHighEnable) 1 shl 5 else 0) or
                    (if (humidityLowEnable) 1 shl 4 else 0) or
                    (0) or (0)).toByte()
        val integerTemperatureHighAbs = abs(tempHighValue).toInt()
        // Tenths digit: Kotlin's Float.toBigDecimal goes through the float's decimal string, so
        // 25.3f gives 253 - 250 = 3 without binary rounding; digits past the tenths are cut, not
        // rounded.
        val floatTemperatureHighAbs = (abs(tempHighValue).toBigDecimal() * 10.toBigDecimal()).toInt() - integerTemperatureHighAbs * 10
        val integerTemperatureLowAbs = abs(tempLowValue).toInt()
        val floatTemperatureLowAbs = (abs(tempLowValue).toBigDecimal() * 10.toBigDecimal()).toInt() - integerTemperatureLowAbs * 10
        // Example: high 25.3 and low -5.7 give 0x99 here (0x80 | 25), 0x37 in the tenths byte and
        // 0x05 for the low temperature.
        cmd[bytePos + 1] =
            (cmd[bytePos + 1].toInt() or (integerTemperatureHighAbs and 0x7F) or
                    (if (tempHighValue > 0) 0x80 else 0)).toByte()
        cmd[bytePos + 2] =
            (cmd[bytePos + 2].toInt() or (humidityHighValue and 0x7F)).toByte()
        cmd[bytePos + 3] =
            (cmd[bytePos + 3].toInt() or ((floatTemperatureHighAbs and 0x0f) shl 4) or (floatTemperatureLowAbs and 0x0f)).toByte()
        cmd[bytePos + 4] =
            (cmd[bytePos + 4].toInt() or (integerTemperatureLowAbs and 0x7F) or
                    (if (tempLowValue > 0) 0x80 else 0)).toByte()
        cmd[bytePos + 5] =
            (cmd[bytePos + 5].toInt() or (humidityLowValue and 0x7F)).toByte()
        return cmd
    }
    //查询校准参数
    fun meterCalibration(): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_CALIBRATION, 0)
        return cmd
    }
    //读取温湿计数据
    fun readMeterValue(): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE, 0)
        return cmd
    }
    //设置校准参数
    fun setMeterCalibration(temperature: Float,humidity: Int): ByteArray {
        // Payload after 0x36: temperature integer part in 7 bits with bit 7 when above zero,
        // humidity magnitude in 7 bits with bit 7 when above zero, then the temperature tenths in
        // the low nibble. Example: temperature -1.5 and humidity 3 give 0x01, 0x83, 0x05.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CALIBRATION, 3)
        val bytePos = cmd.size - 3
        val integerTemperatureAbs = abs(temperature).toInt()
        // Tenths come from rounding abs * 10, so 2.46 gives round(24.6) = 25, minus 20 = 5;
        // meterDesiredSetting truncates instead.
        val floatTemperatureAbs= (Math.round(abs(temperature)*10) - 10*integerTemperatureAbs)
        //处理温度
        cmd[bytePos] =(cmd[bytePos].toInt() or (if (temperature > 0) -128 else 0) or (integerTemperatureAbs and 0x7F)).toByte()
        //处理湿度
        cmd[bytePos + 1] =(cmd[bytePos + 1].toInt() or (if (humidity > 0) -128 else 0)).toByte()
        // -128 from the line above is 0x80 once narrowed, so this OR only adds the 7-bit magnitude
        // under the sign bit.
        cmd[bytePos + 1] =(cmd[bytePos + 1].toInt() or (abs(humidity) and 0x7F)).toByte()
        //温度小数位
        cmd[bytePos + 2] =(cmd[bytePos + 2].toInt() or (floatTemperatureAbs and 0x0F)).toByte()
        return cmd
    }

    //时间同步
    fun setTimeSync(timestamp: ByteArray, devicePwd: String? = null):ByteArray {
        // Header 0x09 (0x19 with key), payload 0x01 and 8 timestamp bytes; timestamp needs at
        // least 8 bytes. setTimerNum and the schedule builders share this header code with other
        // leading bytes.
        val cmd = newPack(WOCODE_REQ_SET_TIME, 9, devicePwd)
        cmd[cmd.size - 9] = 0x01.toByte()
        for (i in 0 until WOCODE_TIMESTAMP_LEN) {
            cmd[cmd.size - 9 + 1 + i] = timestamp[i]
        }
        return cmd
    }

    fun curtainMove(direction: Int, index: Int = 0):ByteArray{
        // 0x57, 0x0F, 0x45, 0x05, 0x04, index, direction; both values are truncated to a byte, not
        // range-checked.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,4)
        cmd[cmd.size - 4] = 0x05.toByte()
        cmd[cmd.size - 3] = 0x04.toByte()
        cmd[cmd.size - 2] = index.toByte()
        cmd[cmd.size - 1] = direction.toByte()
        return cmd
    }

    fun curtainCalibration(action: Int):ByteArray{
        // Base for the calibration builders, 0x57, 0x0F, 0x45, 0x05, action;
        // singleCalibrationStart, preGroupCaliStart and calibrationEnd reuse it.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,2)
        cmd[cmd.size - 2] = 0x05.toByte()
        cmd[cmd.size - 1] = action.toByte()
        return cmd
    }

    fun getMotionStatus(): ByteArray {
        return BleCmd.getMotionStatus()
    }

    fun findMotionSensor(): ByteArray {
        // Two bytes 0x57, 0x01, the same as newPack(WOCODE_REQ_CMD_ACTION, 0) without a password.
        val ret = ByteArray(2)
        ret[0] = 0x57.toByte()
        ret[1] = 0x01.toByte()
        return ret
    }

    fun curtainCalibrationMode(mode:Int, index: Int):ByteArray {
        // mode fills both of the last two positions after 0x05, 0x08 and index; curtainMotionMode
        // repeats its mode the same way.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,5)
        cmd[cmd.size - 5] = 0x05.toByte()
        cmd[cmd.size - 4] = 0x08.toByte()
        cmd[cmd.size - 3] = index.toByte()
        cmd[cmd.size - 2] = mode.toByte()
        cmd[cmd.size - 1] = mode.toByte()
        return cmd
    }

    fun curtainCalibrationPause(index: Int = 0):ByteArray {
        // Payload 0x45, 0x05, 0x05, index.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,3)
        cmd[cmd.size - 3] = 0x05.toByte()
        cmd[cmd.size - 2] = 0x05.toByte()
        cmd[cmd.size - 1] = index.toByte()
        return cmd
    }

    fun curtainCalibrationTest(action: Int):ByteArray {
        // Payload 0x45, 0x05, 0x03, action; calibrationTest builds the same prefix by hand with
        // 0x01 or 0x02 last.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,3)
        cmd[cmd.size - 3] = 0x05.toByte()
        cmd[cmd.size - 2] = 0x03.toByte()
        cmd[cmd.size - 1] = action.toByte()
        return cmd
    }

    fun setCurtainOpenDirection(direction1:Int, direction2:Int,index: Int):ByteArray {
        // Payload 0x45, 0x04, 0x06, index, direction1, direction2; groupCalibrationSetModeCmd1
        // calls it with index 3.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,5)
        cmd[cmd.size - 5] = 0x04.toByte()
        cmd[cmd.size - 4] = 0x06.toByte()
        cmd[cmd.size - 3] = index.toByte()
        cmd[cmd.size - 2] = direction1.toByte()
        cmd[cmd.size - 1] = direction2.toByte()
        return cmd
    }

    fun curtainOpenInverse(index: Int, vararg inverse: Boolean):ByteArray {
        // Variable length: 0x04, 0x02, index, then one byte per flag, 1 or 0, in argument order.
        // Example: index 3 with (true, false) ends 0x04, 0x02, 0x03, 0x01, 0x00; with no flags
        // only the three fixed bytes follow 0x45.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS,3+inverse.size)
        cmd[cmd.size - inverse.size - 3] = 0x04.toByte()
        cmd[cmd.size - inverse.size - 2] = 0x02.toByte()
        cmd[cmd.size - inverse.size - 1] = index.toByte()

        // i counts down from inverse.size, so cmd.size - i and inverse.size - i both walk forward,
        // copying the flags in order into the tail.
        for(i in inverse.size downTo 1)
            cmd[cmd.size - i] = if(inverse[inverse.size-i]) 1 else 0
        return cmd
    }

    fun curtainShake(): ByteArray {
        return BleCmd.curtainShake()
    }

    fun curtainLinkage(slaveMac: String? = null): ByteArray {
        // Payload 0x02, 0x01, a flag byte, then the bytes HexUtil.hexToBytes gives for slaveMac.
        // The flag tests only for null, so an empty string still writes 0x01.
        val macData = if (slaveMac != null) HexUtil.hexToBytes(slaveMac) else byteArrayOf()
        val command = newExtCmdPacket(WOCODE_REQ_SET_CURTAIN_PARAMS, 3 + macData.size)

        command[command.size - 3 - macData.size] = 0x02.toByte()
        command[command.size - 2 - macData.size] = 0x01.toByte()

        // 是否带从设备mac地址
        command[command.size - 1 - macData.size] = if (slaveMac != null) 0x01.toByte() else 0x00.toByte()

        // 末尾附加从设备mac地址
        for(i in macData.size downTo 1)
            // Same countdown copy as curtainOpenInverse, appending macData in order.
            command[command.size - i] = macData[macData.size - i]
        return command
    }

    fun curtainChainInfo(): ByteArray {
        return BleCmd.curtainChainInfo()
    }

    fun curtainChainStatus(): ByteArray {
        return BleCmd.curtainChainStatus()
    }

    fun curtainSettingInfo(): ByteArray {
        return BleCmd.curtainSettingInfo()
    }

    fun curtainUngroup(): ByteArray {
        return BleCmd.curtainUngroup()
    }

    fun curtainLightInfo(): ByteArray {
        return BleCmd.curtainLightInfo()
    }

    fun curtainLightData(timeRange: Int, source: Int, index: Int): ByteArray {
        //保存光感采样数据
        val FLAG = ((source shl 1) + index).toByte();
        // Logged at error level with an empty tag on every call.
        Log.e("","FLAG======>"+FLAG)
        return byteArrayOf(
            0x57.toByte(),
            0x0F.toByte(),
            0x46.toByte(),
            0x03.toByte(),
            0x04.toByte(),
            timeRange.toByte(),
            FLAG
        )
    }

    fun curtainClearAction(): ByteArray {
        return BleCmd.curtainClearAction()
    }

    fun switchActionCmd(): ByteArray {
        return BleCmd.switchActionCmd()
    }

    /**
     * Two payload forms behind 0x57, 0x0F, 0x45, 0x03, 0x01. With isAction true: a flag byte
     * holding index in the low nibble with bit 4 clear, followed by action.action. Otherwise an
     * 8-byte settings block whose flag byte has bit 4 set, giving 13 bytes in all.
     */
    fun setLightSensitiveCommand(index: Int, action: LightAction, isAction: Boolean): ByteArray {
        var temp: ByteArray
        if (isAction) {
            val flag: Byte = (0 or (index and 0x0F)).toByte()
            val byteArray: ByteArray = action.action
            temp = ArrayUtils.addAll(
                byteArrayOf(
                    flag,
                ), *Arrays.copyOf(byteArray, byteArray.size)
            )
        } else {
            temp = ByteArray(8)
            temp[0] = (0x10 or (index and 0x0F)).toByte()
            // Bit 6 enabled, bits 4-5 thresholdType, bits 0-3 actionMode; threshold keeps only its
            // low 4 bits in the next byte.
            temp[1] = (((if (action.enabled) 1 else 0) shl 6) or ((action.thresholdType and 0x03) shl 4) or (action.actionMode and 0x0F)).toByte()
            temp[2] = (action.threshold and 0x0F).toByte()
            // Repeat days from HexUtil.boolArray2Int, masked to 7 bits.
            temp[3] = (HexUtil.boolArray2Int(action.repeatList.toBooleanArray(), true) and 0x7F).toByte()
            // startTime is seconds of the day: 27000 gives hour 7 and minute (27000 - 25200) / 60
            // = 30.
            temp[4] = (action.startTime / 3600).toByte()
            temp[5] = ((action.startTime - temp[4] * 3600) / 60).toByte()
            // Length in minutes as big-endian 16 bits after wrapping into one day: -3600 becomes
            // 82800 s, that is 1380 min, bytes 0x05, 0x64.
            temp[6] = (((((action.timeLength + 86400) % 86400) / 60) shr 8).toByte())
            temp[7] = ((((action.timeLength + 86400) % 86400) / 60) and 0xFF).toByte()
        }
        val tempByteArray: ByteArray = byteArrayOf(WOCODE_REQ_SET_CURTAIN_PARAMS, 0x03, 0x01)
        val tempByteArray2 = ArrayUtils.addAll(tempByteArray, *Arrays.copyOf(temp, temp.size))
        return byteArrayOf(0x57.toByte(), 0x0F.toByte()) + tempByteArray2
    }

    fun curtainDelayInfo(): ByteArray {
        return BleCmd.curtainDelayInfo()
    }

    fun curtainClearDelay(): ByteArray {
        return BleCmd.curtainClearDelay()
    }

    fun curtainSetDelay(delay: CurtainDelay): ByteArray {
        var temp: ByteArray
        // Frame is 0x57, 0x0F, 0x45, 0x06, 0x01, the bytes HexUtil.longToBytes gives for
        // delay.timeStamp, the mode byte, then delay.action, joined in that order.
        val utcByteArray: ByteArray = HexUtil.longToBytes(delay.timeStamp)
        temp = ArrayUtils.addAll(
            byteArrayOf(WOCODE_REQ_SET_CURTAIN_PARAMS, 0x06, 0x01), *Arrays.copyOf(utcByteArray, utcByteArray.size)
        )
        temp = ArrayUtils.addAll(temp, delay.mode.toByte())
        val byteArray: ByteArray = delay.action
        temp = ArrayUtils.addAll(temp, *Arrays.copyOf(byteArray, byteArray.size))
        return byteArrayOf(0x57.toByte(), 0x0F.toByte()) + temp
    }

    fun scheduleNum(): ByteArray {
        return BleCmd.scheduleNum()
    }

    fun botScheduleNum(pwd: String? = null): ByteArray {
        // Header 0x08 (0x18 with key), then the byte 0x02 appended after any key bytes.
        val reqPack = newPack(WOCODE_REQ_GET_TIME, 0, pwd)
        return reqPack + 2.toByte()
    }

    fun botScheduleDetail(index: Int, pwd: String? = null): ByteArray {
        val reqPack = newPack(WOCODE_REQ_GET_TIME, 0, pwd)
        // The appended byte puts index in the high nibble and 3 in the low nibble, so index 2
        // gives 0x23; index is masked to 4 bits.
        return reqPack + (index shl 4 and 0xF0 or 3).toByte()
    }

    fun readFanTimerIotReq(): ByteArray {
        return fanBasicCommandHead(0x42, funParamArray(0x82, -1, 0))
    }

    /**
     * With fucPara >= 0 the array holds fucCommand, fucPara and payloadLen zero bytes for the
     * caller to fill; a negative fucPara gives only the command byte, and payloadLen is then
     * ignored. readFanTimerIotReq passes -1, so its frame is 0x57, 0x0F, 0x42, 0x82.
     */
    fun funParamArray(fucCommand: Int, fucPara: Int, payloadLen: Int): ByteArray {
        var paramArray = ByteArray(if (fucPara >= 0) payloadLen + 2 else 0x01)
        paramArray[0] = fucCommand.toByte()
        if (fucPara >= 0) {
            paramArray[1] = fucPara.toByte()
        }
        return paramArray
    }

    fun fanBasicCommandHead(commandType: Int, funcArray: ByteArray): ByteArray {
        // Prefixes 0x57, 0x0F and commandType to a copy of funcArray; no key field is added.
        var head = ByteArray(funcArray.size + 3)
        head[0] = 0x57.toByte()
        head[1] = 0x0F.toByte()
        head[2] = commandType.toByte()
        System.arraycopy(funcArray, 0, head, 3, funcArray.size)
        return head
    }

    fun deviceOTA(password: String? = null): ByteArray {
        // Without a password this returns 0x57, 0x04, the same bytes newPack(WOCODE_REQ_OTA, 0)
        // would give; with one, newPack sets header 0x14 and adds the CRC32 key.
        return if (TextUtils.isEmpty(password)) byteArrayOf(0x57.toByte(), 0x04.toByte()) else newPack(
            WOCODE_REQ_OTA,
            0,
            password
        )
    }

    fun wifiOTAStatus(): ByteArray {
        return BleCmd.wifiOTAStatus()
    }

    fun curtainAdvancedInfo(): ByteArray {
        return BleCmd.curtainAdvancedInfo()
    }

    // 校准开始 (curtainCalibration 的开始子命令), type: 1 自动, 2 手动
    fun singleCalibrationStart(type: Int = 1): ByteArray {
        // Appends type to curtainCalibration(1), giving 0x57, 0x0F, 0x45, 0x05, 0x01, type.
        val cmd = curtainCalibration(1) + type.toByte()
        return cmd
    }

    // 预分组的两台窗帘一起开始校准, type: 1 自动, 2 手动
    fun preGroupCaliStart(type: Int = 1): ByteArray {
        // Same as singleCalibrationStart with sub-code 0x06 in place of 0x01.
        val cmd = curtainCalibration(0x06) + type.toByte()
        return cmd
    }


    fun calibrationEnd(): ByteArray {
        // 0x57, 0x0F, 0x45, 0x05, 0x02 with no type byte.
        val cmd = curtainCalibration(2)
        return cmd
    }

    // 双窗帘开合方向: 主机在左时主机 0 从机 1 (同 setCurtainOpenDirection(masterIdx, slaveIdx, 3))
    fun groupCalibrationSetModeCmd1(isLeft: Boolean = true): ByteArray {
        val cmd = if (isLeft) setCurtainOpenDirection(0, 1, 3) else setCurtainOpenDirection(1, 0, 3)

        return cmd
    }

    // 双窗帘反向: 主机在左时主机反向, 从机不反向
    fun groupCalibrationSetModeCmd2(isLeft: Boolean = true): ByteArray {
        val cmd = curtainOpenInverse(3, isLeft, !isLeft)

        return cmd
    }

    fun getCurtainCaliDistance(): ByteArray {
        return BleCmd.getCurtainCaliDistance()
    }

    fun setCurtainTinyAdjust(): ByteArray {
        return BleCmd.setCurtainTinyAdjust()
    }

    fun getCurtainDirection(): ByteArray {
        return BleCmd.getCurtainDirection()
    }


    fun setTimerNum(num: Int, pwd: String? = null): ByteArray {
        // Header 0x09 (0x19 with key), payload 0x02 and num, which wraps above 255.
        val reqPack = newPack(WOCODE_REQ_SET_TIME, 2, pwd)
        reqPack[reqPack.lastIndex - 1] = 0x02.toByte()
        reqPack[reqPack.lastIndex] = num.toByte()
        return reqPack
    }

    fun remotePairedActionInfo(index: Int): ByteArray {
        // Goes through basicWoButtonCommandHead, so there is no key flag or key: 0x57, 0x05,
        // index, 0x00.
        return basicWoButtonCommandHead(
            WOCODE_REQ_GET_PAIR,
            byteArrayOf(index.toByte(), 0x00)
        )
    }

    fun remoteFind(): ByteArray {
        return BleCmd.remoteFind()
    }

    /**
     * Literal frame: 0x57, 0x09, index in the high nibble over 0x06, bit 7 for enable OR-ed with
     * actionMode, repeat days, hour, minute, then item.action. timeStamp is seconds of the day, so
     * 30600 gives 8 and 30.
     */
    fun setCurtainSchedule(item: ScheduleItem): ByteArray {
        var repeatInt = (HexUtil.boolArray2Int(
            item.repeat.toBooleanArray(),
            true
        ) and 0x7F)
            .toByte()
        // An empty repeat set is sent as 0x80 instead of 0, so the repeat byte is never zero.
        if (repeatInt.toInt() == 0) repeatInt = 0x80.toByte()
        return byteArrayOf(
            0x57.toByte(),
            0x09.toByte(),
            (((item.index shl 4) and 0xF0) or 0x06).toByte(),
            ((if (item.enable) 0x80 else 0x00) or item.actionMode).toByte(),
            repeatInt,
            (item.timeStamp / 3600).toByte(),
            ((item.timeStamp - (item.timeStamp / 3600) * 3600) / 60).toByte(),
            *item.action
        )
    }

    /**
     * Same layout as setCurtainSchedule with low nibble 0x05 and no actionMode, but the day mask
     * is built here: bit i comes from item.repeat[i] for i from 0 to 6, so repeat needs at least 7
     * entries. Example: only repeat[0] and repeat[6] set gives 0x41.
     */
    fun setHumidiFierSchedule(item: ScheduleItem): ByteArray {
        var repeatInt: Int = 0
        for (i in 0 until 7) {
            repeatInt = repeatInt or ((if (item.repeat[i]) 0x01 else 0x00) shl i)
        }
        repeatInt = repeatInt and 0x7F
        if (repeatInt == 0) {
            repeatInt = repeatInt or 0x80
        }
        return byteArrayOf(
            0x57.toByte(),
            0x09.toByte(),
            (((item.index shl 4) and 0xF0) or 0x05).toByte(),
            ((if (item.enable) 0x80 else 0x00) or 0x00).toByte(),
            repeatInt.toByte(),
            (item.timeStamp / 3600).toByte(),
            ((item.timeStamp - (item.timeStamp / 3600) * 3600) / 60).toByte(),
            *item.action
        )
    }

    /**
     * Unlike setHumidiFierSchedule, bit 7 of the repeat byte comes from item.repeatMode rather
     * than being forced when no day is set, and the frame starts with newPack(WOCODE_REQ_SET_TIME,
     * 0), which is 0x57, 0x09.
     */
    fun setHumidifierSchedule(item: ScheduleItem): ByteArray {
        val flag1: Byte = ((item.index shl 4) and 0xF0 or 0x05).toByte()
        val enable: Int = if (item.enable) 0x80 else 0x00
        val repeat: Byte =
            (((item.repeatMode shl 7) or (HexUtil.boolArray2Int(item.repeat.toBooleanArray(), true) and 0x7F))).toByte()
        val hour = (item.timeStamp / 3600).toByte()
        val minute = ((item.timeStamp % 3600) / 60).toByte()
        val action: ByteArray = item.action
        return newPack(WOCODE_REQ_SET_TIME, 0) + flag1 + enable.toByte() + repeat + hour + minute + action
    }

    /**
     * After the header (0x09, or 0x19 with key bytes) come 12 bytes: index nibble over 0x03,
     * totalNum, index, repeat (0x80 when no day is set), hour, minute, 0, actionMode and four
     * zeros.
     */
    fun setBotSchedule(item: ScheduleItem, totalNum: Int, pwd: String? = null): ByteArray {
        var repeatInt = (HexUtil.boolArray2Int(
            item.repeat.toBooleanArray(),
            true
        ) and 0x7F)
            .toByte()
        if (repeatInt.toInt() == 0) repeatInt = 0x80.toByte()
        val reqPack = newPack(WOCODE_REQ_SET_TIME, 0, pwd)
        return reqPack + (((item.index shl 4) and 0xF0) or 0x03).toByte() + totalNum.toByte() + item.index.toByte() + repeatInt + (item.timeStamp / 3600).toByte() +
                ((item.timeStamp - (item.timeStamp / 3600) * 3600) / 60).toByte() + 0.toByte() + item.actionMode.toByte() + 0.toByte() + 0.toByte() + 0.toByte() + 0.toByte()
    }

    /**
     * Same 12-byte layout as setBotSchedule, but bit 7 of the repeat byte carries repeatMode, and
     * an empty day set stays 0 instead of becoming 0x80.
     */
    fun setBotScheduleV2(item: ScheduleItem, total: Int, pwd: String? = null): ByteArray {
        val flag1: Byte = (((item.index shl 4) and 0xF0) or 0x03).toByte()
        val flag2: Byte = total.toByte()
        val flag3: Byte = item.index.toByte()
        var flag4 = ((item.repeatMode shl 7) or (HexUtil.boolArray2Int(
            item.repeat.toBooleanArray(),
            true
        ) and 0x7F)).toByte()
        val flag5 = (item.timeStamp / 3600).toByte()
        val flag6 = ((item.timeStamp % 3600) / 60).toByte()
        var flag7: Byte = 0
        var flag8: Byte = item.actionMode.toByte()
        // 关闭时重复标志移到flag7/flag8中，flag4清零
        if (!item.enable) {
            // Example: repeatMode 0, days 0x1F, actionMode 1, disabled gives flag7 = 0x10 (high
            // nibble kept), flag8 = 0xF1 (low nibble moved up above actionMode) and flag4 = 0.
            flag7 = ((flag4.toInt() and 0xF.inv()) or 0x00).toByte()
            flag8 = (((flag4.toInt() and 0xf) shl 4) or flag8.toInt()).toByte()
            flag4 = 0x00
        }
        val reqPack = newPack(WOCODE_REQ_SET_TIME, 0, pwd)
        return reqPack + flag1 + flag2 + flag3 + flag4 + flag5 + flag6 + flag7 + flag8 + 0.toByte() + 0.toByte() + 0.toByte() + 0.toByte()
    }

    fun gettWoButtonStatusCommand(voiceOn: Boolean, lightOn: Boolean): ByteArray {
        // Bit 0 voiceOn, bit 1 lightOn, sent as 0x57, 0x03, status.
        val status: Byte =
            ((if (voiceOn) 0x01 else 0x00) or (if (lightOn) 0x02 else 0x00)).toByte()
        return basicWoButtonCommandHead(0x03.toByte(), byteArrayOf(status))
    }

    fun sendRingOrLightCmd(command: Byte): ByteArray {
        // Sends 0x57, 0x01 and the command byte, such as one of the WOBUTTON_ACTION values.
        return basicWoButtonCommandHead(
            WOCODE_REQ_CMD_ACTION,
            byteArrayOf(command)
        )
    }

    /**
     * Plain two-byte prefix of magic and cmd as given, with no key flag or password bytes, then a
     * copy of funcArray.
     */
    private fun basicWoButtonCommandHead(cmd: Byte, funcArray: ByteArray): ByteArray {
        var head = ByteArray(funcArray.size + 2)
        head[0] = WOCODE_MAGIC_WORD.toByte()
        head[1] = cmd
        System.arraycopy(funcArray, 0, head, 2, funcArray.size)
        return head
    }

    fun setMotionAllDeviceModePercentCommand(mode: Byte, percent: Byte): ByteArray {
        val CMD_MODE_AND_PERCENT: Byte = 0x45.toByte()
        val FUN_ACT: Byte = 0x05.toByte()
        // Literal payload 0x45, 0x01, 0x05, mode, percent behind 0x57, 0x0F.
        return basicWoButtonCommandHead(
            WOCODE_REQ_EXT_CMD, byteArrayOf(
                CMD_MODE_AND_PERCENT, 0x01, FUN_ACT, mode, percent
            )
        )
    }

    fun setCurtainAction(mode: Byte, percent: Byte, newVersion: Boolean): ByteArray {
        return BleCmd.setCurtainAction(mode, percent, newVersion)
    }

    /**
     * 分包发送：每包都带mac地址，第一包还带设备类型和指令的前7个字节，之后每包带指令的后续8个字节
     * @param index 索引
     * @param deviceType 设备类型，第一包使用
     * @param mac 设备的mac地址
     * @param command 需要设置的指令
     * @return 各个分包
     */
    fun setPairedInfoCommand(
        index: Int,
        deviceType: Byte?,
        mac: String,
        command: ByteArray
    ): Array<ByteArray> {
        val MAX_MERGED_PACK_TOTAL = 2
        val ONCE_SEND_LEN = 8
        val headLen = 7

        // Packet count is one when command fits the 7-byte head, else 2 + (size - 8) / 8. Example:
        // size 20 gives 3 packets carrying bytes 0-6, 7-14 and 15-19; size 15 gives 2 packets
        // (0-6, 7-14); size 16 gives 3 with a single byte in the last.
        var commands: Array<ByteArray> = if (command.size <= headLen) {
            arrayOf(ByteArray(0))
        } else {
            val total = MAX_MERGED_PACK_TOTAL + (command.size - headLen - 1) / ONCE_SEND_LEN
            Array(total) { ByteArray(0) }
        }

        val total = commands.size
        for (i in 0 until total) {
            // Every packet starts 0x57, 0x06, 0x02, 0x01, index, then total in the high nibble
            // over the packet number, followed by the mac bytes.
            var commandHead: ByteArray = basicWoButtonCommandHead(
                WOCODE_REQ_SET_PAIR,
                byteArrayOf(
                    0x02,
                    0x01,
                    index.toByte(),
                    ((total shl 4) or i).toByte()
                )
            )
            commandHead += HexUtil.hexToBytes(mac)

            if (i == 0) {
                // deviceType must be non-null for the first packet; !! throws NullPointerException
                // otherwise.
                commandHead += deviceType!!
                commandHead += command.sliceArray(0 until minOf(headLen, command.size))
            } else {
                commandHead += command.sliceArray(
                    headLen + (i - 1) * ONCE_SEND_LEN until minOf(
                        headLen + i * ONCE_SEND_LEN,
                        command.size
                    )
                )
            }
            commands[i] = commandHead
        }
        return commands
    }

    fun newOnOffActionREQPacket(type: Int, pwd: String? = null): ByteArray {
        // Same frame as actionCmd: header 0x01 (0x11 with key), then the low 8 bits of type.
        val cmd = newPack(WOCODE_REQ_CMD_ACTION, 1, pwd)
        cmd[cmd.size - 1] = (type and 0xFF).toByte()
        return cmd
    }

    fun lockMasterRandom(): ByteArray {
        return BleCmd.lockMasterRandom()
    }

    fun lockMacEncrypt(): ByteArray {
        return BleCmd.lockMacEncrypt()
    }

    fun newGetScanSsidREQPacket(payloadCmd: Byte): ByteArray {
        // Matches scanSsidCmd byte for byte, built through newPack directly.
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 2)
        cmd[cmd.size - 2] = WOCODE_REQ_READ_SCAN_SSID
        cmd[cmd.size - 1] = (payloadCmd and 0xFF).toByte()
        return cmd
    }

    fun newGetScanSsidInfoREQPacket(index: Int, section: Int): ByteArray {
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 3)
        cmd[cmd.size - 3] = WOCODE_REQ_READ_SCAN_SSID_INFOR
        cmd[cmd.size - 2] = (index and 0xFF).toByte()
        cmd[cmd.size - 1] = (section and 0xFF).toByte()
        return cmd
    }

    fun newGetSsidSignalREQPacket(index: Int): ByteArray {
        val cmd = newPack(WOCODE_REQ_EXT_CMD, 2)
        // Sub-command 0x12 with index truncated to one byte.
        cmd[cmd.size - 2] = 0x12.toByte()
        cmd[cmd.size - 1] = index.toByte()
        return cmd
    }

    fun newChangeGetLightStateREQPacket(): ByteArray {
        return BleCmd.newChangeGetLightStateREQPacket()
    }

    fun stripGetStatusCmd(): ByteArray {
        return BleCmd.stripGetStatusCmd()
    }

    fun clearKeyPair(): ByteArray {
        return BleCmd.clearKeyPair()
    }

    // 密钥分两包发送，每包8字节
    fun lockSetKey(key: ByteArray, keyId: Byte): Array<ByteArray> {
        return BleCmd.lockSetKey(key, keyId)
    }

    fun lockSetNotify(enable: Boolean, isGroup: Boolean): ByteArray {
        return BleCmd.lockSetNotify(enable, isGroup)
    }

    fun lockInfo(isGroup: Boolean): ByteArray {
        return BleCmd.lockInfo(isGroup)
    }

    fun lockAction(
        source: Int,
        device: Byte,
        action: Byte,
        direction: Int,
        stopFlag: Int,
        degree: Int,
        unlockLatch: Boolean = false
    ): ByteArray {
        // flag is (source shl 4) + device: source 1 with device 2 gives 0x12.
        val flag: Byte = ((source shl 4) + device).toByte()
        // Direction in bit 7, stopFlag in bit 6 and 0x20 for unlockLatch: direction 1, stopFlag 0
        // with the latch gives 0xA0.
        val dirFlag: Byte = (if (unlockLatch) {
            (direction shl 7) or (stopFlag shl 6) or 0x20
        } else {
            (direction shl 7) or (stopFlag shl 6)
        }).toByte()
        // Action 0 sends no direction byte, 1 adds dirFlag, 2 adds stopFlag shl 6 and degree but
        // neither direction nor the latch bit, and any other value throws
        // IllegalArgumentException.
        return when (action.toInt()) {
            0 -> byteArrayOf(0x57, 0x0F, 0x4E, 0x01, action, flag)
            1 -> byteArrayOf(0x57, 0x0F, 0x4E, 0x01, action, flag, dirFlag)
            2 -> byteArrayOf(0x57, 0x0F, 0x4E, 0x01, action, flag, (stopFlag shl 6).toByte(), degree.toByte())
            else -> throw IllegalArgumentException("不能识别的action值")
        }
    }

    fun setLockAlert(device: Byte, type: Byte, enable: Boolean, time: Int): ByteArray {
        // time in seconds is split into the remainder under 60 plus 0x80 when enabled, then whole
        // minutes: 150 s enabled gives 0xB0, 0x02.
        val enableFlag = if (enable) 0x80 else 0x00
        val minute = time / 60
        return byteArrayOf(
            0x57, 0x0F, 0x4E, 0x05, type, device,
            (enableFlag + (time - minute * 60)).toByte(),
            minute.toByte()
        )
    }

    fun readAutoLock(): ByteArray {
        return BleCmd.readAutoLock()
    }

    fun readForceLock(): ByteArray {
        return BleCmd.readForceLock()
    }

    fun readLockDelay(): ByteArray {
        return BleCmd.readLockDelay()
    }

    fun readAutoLockPause(): ByteArray {
        return BleCmd.readAutoLockPause()
    }

    fun setAutoLock(device: Byte, enable: Boolean, time: Long): ByteArray {
        // Same split as setLockAlert with time as a Long and the fixed type byte 0x02;
        // setForceLock uses 0x04.
        val enableFlag = if (enable) 0x80 else 0x00
        val minute = (time / 60).toInt()
        return byteArrayOf(
            0x57, 0x0F, 0x4E, 0x04, 0x02, device,
            (enableFlag + (time - minute * 60)).toInt().toByte(),
            minute.toByte()
        )
    }

    fun setForceLock(device: Byte, enable: Boolean, time: Long): ByteArray {
        val enableFlag = if (enable) 0x80 else 0x00
        val minute = (time / 60).toInt()
        return byteArrayOf(
            0x57, 0x0F, 0x4E, 0x04, 0x04, device,
            (enableFlag + (time - minute * 60)).toInt().toByte(),
            minute.toByte()
        )
    }

    fun readLockBasicAttr(): ByteArray {
        return BleCmd.readLockBasicAttr()
    }

    fun magnetCalibrate(): ByteArray {
        return BleCmd.magnetCalibrate()
    }

    fun lockLogBaseTime(baseTime: Long): ByteArray {
        return BleCmd.Lock.lockLogBaseTime(baseTime)
    }

    fun readLockLog(): ByteArray {
        return BleCmd.readLockLog()
    }

    fun meterPlusDesiredInfo(): ByteArray {
        // Sub-command 0x35 with the one-byte selector 0x00; meterPlusComfortInfo sends 0x01
        // instead.
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_METER_SETTING, 1)
        cmd[cmd.size - 1] = 0x00.toByte()
        return cmd
    }

    fun meterPlusComfortInfo(): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_READ_METER_SETTING, 1)
        cmd[cmd.size - 1] = 0x01.toByte()
        return cmd
    }

    fun meterPlusDesiredSetting(
        tempBetweenEnable: Boolean,
        tempHighEnable: Boolean,
        tempHighValue: Float,
        tempLowEnable: Boolean,
        tempLowValue: Float,
        humidityBetweenEnable: Boolean,
        humidityHighEnable: Boolean,
        humidityHighValue: Int,
        humidityLowEnable: Boolean,
        humidityLowValue: Int
    ): ByteArray {
        // Byte-for-byte the same encoding as meterDesiredSetting, with bit 7 of the flag byte left
        // clear; meterPlusComfortSetting sets that bit.
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_METER_SETTING, 6)
        val bytePos = cmd.size - 6
        cmd[bytePos] =
            (cmd[bytePos].toInt() or (if (tempBetweenEnable) 1 shl 2 else 0x00) or
                    (if (tempHighEnable) 1 shl 1 else 0x00) or
                    (if (tempLowEnable) 1 shl 0 else 0) or
                    (if (humidityBetweenEnable) 1 shl 6 else 0) or
                    (if (humidityHighEnable) 1 shl 5 else 0) or
                    (if (humidityLowEnable) 1 shl 4 else 0) or
                    (0)).toByte()
        val integerTemperatureHighAbs = abs(tempHighValue).toInt()
        val floatTemperatureHighAbs = (abs(tempHighValue).toBigDecimal() * 10.toBigDecimal()).toInt() - integerTemperatureHighAbs * 10
        val integerTemperatureLowAbs = abs(tempLowValue).toInt()
        val floatTemperatureLowAbs = (abs(tempLowValue).toBigDecimal() * 10.toBigDecimal()).toInt() - integerTemperatureLowAbs * 10
        cmd[bytePos + 1] =
            (cmd[bytePos + 1].toInt() or (integerTemperatureHighAbs and 0x7F) or
                    (if (tempHighValue > 0) 0x80 else 0)).toByte()
        cmd[bytePos + 2] =
            (cmd[bytePos + 2].toInt() or (humidityHighValue and 0x7F)).toByte()
        cmd[bytePos + 3] =
            (cmd[bytePos + 3].toInt() or ((floatTemperatureHighAbs and 0x0f) shl 4) or (floatTemperatureLowAbs and 0x0f)).toByte()
        cmd[bytePos + 4] =
            (cmd[bytePos + 4].toInt() or (integerTemperatureLowAbs and 0x7F) or
                    (if (tempLowValue > 0) 0x80 else 0)).toByte()
        cmd[bytePos + 5] =
            (cmd[bytePos + 5].toInt() or (humidityLowValue and 0x7F)).toByte()
        return cmd
    }

    fun meterPlusComfortSetting(
        comfortMode: Int,
        comfortTempLow: Float,
        comfortTempHigh: Float,
        comfortHumidityLow: Int,
        comfortHumidityHigh: Int
    ): ByteArray {
        val cmd = newExtCmdPacket(WOCODE_REQ_SET_METER_SETTING, 6)
        val bytePos = cmd.size - 6
        // The flag byte always has bit 7 set, plus bit 3 when comfortMode is 1; the other five
        // bytes follow the meterPlusDesiredSetting layout, high values before low.
        cmd[bytePos] =
            (cmd[bytePos].toInt() or (if (comfortMode == 1) 1 shl 3 else 0) or 0x80).toByte()
        val integerTemperatureHighAbs = abs(comfortTempHigh).toInt()
        // Tenths use plain float arithmetic and truncate toward zero instead of going through
        // BigDecimal, so the digit depends on how the float product rounds.
        val floatTemperatureHighAbs = (abs(comfortTempHigh) * 10 - integerTemperatureHighAbs * 10).toInt()
        val integerTemperatureLowAbs = abs(comfortTempLow).toInt()
        val floatTemperatureLowAbs = (abs(comfortTempLow) * 10 - integerTemperatureLowAbs * 10).toInt()
        cmd[bytePos + 1] =
            (cmd[bytePos + 1].toInt() or (if (comfortTempHigh > 0) 0x80 else 0) or
                    (integerTemperatureHighAbs and 0x7F)).toByte()
        cmd[bytePos + 2] =
            (cmd[bytePos + 2].toInt() or (comfortHumidityHigh and 0x7F)).toByte()
        cmd[bytePos + 3] =
            (cmd[bytePos + 3].toInt() or ((floatTemperatureHighAbs and 0x0f) shl 4) or (floatTemperatureLowAbs and 0x0f)).toByte()
        cmd[bytePos + 4] =
            (cmd[bytePos + 4].toInt() or (if (comfortTempLow > 0) 0x80 else 0) or
                    (integerTemperatureLowAbs and 0x7F)).toByte()
        cmd[bytePos + 5] =
            (cmd[bytePos + 5].toInt() or (comfortHumidityLow and 0x7F)).toByte()
        return cmd
    }

    fun utcTime(): ByteArray {
        // 0x57, 0x00, 0x05, 0x01, then the current Unix seconds as 8 big-endian bytes: 12 bytes
        // with no stone byte, where setTime writes 0x03 and a stone.
        val timeBytes = ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 1000).array()
        return byteArrayOf(0x57, 0x00, 0x05, 0x01, *timeBytes)
    }

    fun lockGroupPair(simplifyMac: String, keyId: Byte): ByteArray {
        // 0x57, 0x0F, 0x4E, 0x02, 0x01, 0x02, the bytes HexUtil.hexToBytes gives for simplifyMac,
        // then keyId.
        return byteArrayOf(
            0x57, 0x0F, 0x4E, 0x02, 0x01, 0x02,
            *HexUtil.hexToBytes(simplifyMac),
            keyId
        )
    }

    fun lockUngroupPair(): ByteArray {
        return BleCmd.lockUngroupPair()
    }

    fun lockGroupInfo(): ByteArray {
        return BleCmd.lockGroupInfo()
    }

    fun resetDevice(): ByteArray {
        return BleCmd.resetDevice()
    }

    fun curtainWorkMode(): ByteArray {
        return BleCmd.curtainWorkMode()
    }

    fun curtainReadCaliMode(): ByteArray {
        return BleCmd.curtainReadCaliMode()
    }

    fun curtainResetPwm(): ByteArray {
        return BleCmd.curtainResetPwm()
    }

    fun curtainReboot(): ByteArray {
        return BleCmd.curtainReboot()
    }

    fun curtainReadLightSource(): ByteArray {
        return BleCmd.curtainReadLightSource()
    }

    fun osc2kGetMode(): ByteArray {
        // 0x57, 0x0F, 0x19 with no payload; osc2kWakeUp is the same with 0x1A.
        return newExtCmdPacket(WOCODE_REQ_OSC2K_GET_MODE, 0)
    }

    fun osc2kWakeUp(): ByteArray {
        return newExtCmdPacket(WOCODE_REQ_OSC2K_WAKE_UP, 0)
    }

    fun calibrateTestCmd(device: Byte, direction: Int, stopFlag: Int): ByteArray {
        return BleCmd.calibrateTestCmd(device, direction, stopFlag)
    }

    fun calibrationTest(open: Boolean): ByteArray {
        // open gives a last byte of 0x01, otherwise 0x02; same prefix as curtainCalibrationTest.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x05, 0x03, if (!open) 0x02 else 0x01)
    }

    fun curtainCalibrateIndex(devIndex: Int, itemIndex: Int): ByteArray {
        // Same 0x05, 0x08 prefix as curtainCalibrationMode, but with devIndex and itemIndex as the
        // last two bytes.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x05, 0x08, devIndex.toByte(), itemIndex.toByte())
    }

    fun curtainLight(enable: Boolean, index: Int): ByteArray {
        val flag: Byte = if (enable) 1 else 0
        // flag is written twice after index, as in curtainTouchGo.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x04, 0x04, index.toByte(), flag, flag)
    }

    fun curtainLightActionList(index: Int): ByteArray {
        return BleCmd.curtainLightActionList(index)
    }

    fun curtainLightSource(index: Int, source: Int): ByteArray {
        // Literal payload 0x45, 0x03, 0x02, index, source.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x03, 0x02, index.toByte(), source.toByte())
    }

    fun curtainMotionMode(mode: Int, index: Int): ByteArray {
        // mode fills both final bytes, as in curtainCalibrationMode.
        return byteArrayOf(0x57, 0x0F, 0x45, 0x04, 0x01, index.toByte(), mode.toByte(), mode.toByte())
    }

    fun curtainScheduleDetail(index: Int): ByteArray {
        return BleCmd.curtainScheduleDetail(index)
    }

    fun curtainTouchGo(enable: Boolean, index: Int): ByteArray {
        val flag: Byte = if (enable) 1 else 0
        return byteArrayOf(0x57, 0x0F, 0x45, 0x04, 0x03, index.toByte(), flag, flag)
    }

    fun fanScheduleDetail(index: Int): ByteArray {
        return BleCmd.fanScheduleDetail(index)
    }

    fun getSensorActionList(curActionIndex: Byte, curPayload: Byte): ByteArray {
        // Raw 0x57, 0x05 header followed by the two bytes as given.
        return byteArrayOf(0x57, 0x05, curActionIndex, curPayload)
    }

    fun getWifiSSID(seq: Int): ByteArray {
        // The third byte 0x0F equals WOCODE_REQ_READ_CURRENT_SSID; seq is truncated to one byte.
        return byteArrayOf(0x57, 0x0F, 0x0F, seq.toByte())
    }

    fun humidifierScheduleDetail(index: Int): ByteArray {
        return BleCmd.humidifierScheduleDetail(index)
    }

    fun lockCalibrate(device: Byte, start: Boolean): ByteArray {
        return BleCmd.lockCalibrate(device, start)
    }

    fun lockCkRandom(keyId: Byte): ByteArray {
        return BleCmd.lockCkRandom(keyId)
    }

    fun lockDoorStatusSource(source: Byte): ByteArray {
        return BleCmd.lockDoorStatusSource(source)
    }

    fun lockRecoverCali(device: Byte): ByteArray {
        return BleCmd.lockRecoverCali(device)
    }

    fun lockRemoveKey(keyId: Byte): ByteArray {
        return BleCmd.lockRemoveKey(keyId)
    }

    fun lockSetKeyId(keyId: Byte, keyType: Byte): ByteArray {
        // Literal frame ending in keyId and keyType after 0x20, 0x03.
        return byteArrayOf(0x57, 0x0F, 0x20, 0x03, keyId, keyType)
    }

    fun osc2kSetMode(mode: Byte): ByteArray {
        // Sub-command 0x18 with mode as the single payload byte.
        val cmd = newExtCmdPacket(WOCODE_REQ_OSC2K_SET_MODE, 1)
        cmd[cmd.size - 1] = mode
        return cmd
    }

    fun readCurtainMoveInfo(index: Int): ByteArray {
        return BleCmd.readCurtainMoveInfo(index)
    }

    fun readLockAlert(type: Byte): ByteArray {
        return BleCmd.readLockAlert(type)
    }

    fun saveCalibrate(device: Byte, isDoorOpened: Boolean, isLockUnLocked: Boolean): ByteArray {
        return BleCmd.saveCalibrate(device, isDoorOpened, isLockUnLocked)
    }

    fun setAutoLockPause(device: Byte, enable: Boolean, active: Boolean): ByteArray {
        return BleCmd.setAutoLockPause(device, enable, active)
    }

    fun setLockBasicAttr(
        device: Byte,
        lightEnable: Boolean,
        soundEnable: Boolean,
        lockGoEnable: Boolean,
        linkEnable: Boolean
    ): ByteArray {
        return BleCmd.setLockBasicAttr(device, lightEnable, soundEnable, lockGoEnable, linkEnable)
    }

    fun setLockDelay(time: Int): ByteArray {
        return BleCmd.setLockDelay(time)
    }

    fun setLockType(lockType: Int): ByteArray {
        return BleCmd.setLockType(lockType)
    }

    fun startCheckHubMiniLowVolNoSupport(): ByteArray {
        // Single bytes rather than frames: 0x05 here and 0x01 below, the first matching the 0x05
        // reply noted above startCheckHUbMiniLowVol.
        return byteArrayOf(0x05)
    }

    fun startCheckHubMiniLowVolSucc(): ByteArray {
        return byteArrayOf(0x01)
    }

    fun startWifiOTA(version: Int): ByteArray {
        return BleCmd.startWifiOTA(version)
    }

    /**
     * Extended sub-command bytes written after 0x57, 0x0F by newExtCmdPacket; as compile-time
     * constants they can sit after the methods that use them.
     */
    const val WOCODE_REQ_READ_HARD_WARE_V: Byte = 0x14.toByte()                     //硬件版本
    const val WOCODE_REQ_START_CHECK_LOW_VOL: Byte = 0x15.toByte()                  //开始检测低电压 (0x16 读取)
    const val WOCODE_REQ_OSC2K_SET_MODE: Byte = 0x18.toByte()                       //设置 Osc2k 模式
    const val WOCODE_REQ_OSC2K_GET_MODE: Byte = 0x19.toByte()                       //读取 Osc2k 模式
    const val WOCODE_REQ_OSC2K_WAKE_UP: Byte = 0x1A.toByte()                        //唤醒 Osc2k

    /**
     * Action codes for sendRingOrLightCmd; masking with 0x0ff keeps the values 1, 2 and 3, and 3
     * equals 1 OR 2.
     */
    const val WOBUTTON_ACTION_LIGHT: Byte = (0x01 and 0x0ff).toByte()
    const val WOBUTTON_ACTION_RING: Byte = (0x02 and 0x0ff).toByte()
    const val WOBUTTON_ACTION_RING_AND_LIGHT: Byte =
        (0x03 and 0x0ff).toByte()

    const val WOCODE_REQ_GET_WIFIOTA_STA: Byte = 0x0B.toByte()
    const val WOCODE_REQ_READ_CURRENT_SSID: Byte = 0x0F.toByte()             //获取当前绑定wifi名称
    /**
     * Sent by scanSsidCmd and newGetScanSsidREQPacket; the next code is sent by getSsidCmd and
     * newGetScanSsidInfoREQPacket.
     */
    const val WOCODE_REQ_READ_SCAN_SSID: Byte = 0x10.toByte()               //扫描wifi数量
    const val WOCODE_REQ_READ_SCAN_SSID_INFOR: Byte = 0x11.toByte()        //获取扫描ssid的信息
    const val WOCODE_REQ_READ_STORE_INFO: Byte = 0x3A.toByte()             //查询仓储信息
    const val WOCODE_REQ_READ_INDEX_INFO: Byte = 0x3B.toByte()             //查询存储数据
    const val WOCODE_REQ_READ_SAMPLE_INFO: Byte = 0x3C.toByte()            //查询采样数据
    const val WOCODE_REQ_CLEAR_SAMPLE_DATA: Byte = 0x3D.toByte()           //清除数据
    /**
     * 0x35 is sent by meterDesiredInfo, meterPlusDesiredInfo and meterPlusComfortInfo; 0x34
     * carries the six-byte payloads of meterDesiredSetting and the meterPlus setters.
     */
    const val WOCODE_REQ_READ_METER_SETTING: Byte = 0x35.toByte()          //查询温湿计信息
    const val WOCODE_REQ_SET_METER_SETTING: Byte = 0x34.toByte()           //设置温湿计信息
    const val WOCODE_REQ_READ_TEMPERATURE_HUMIDITY_VALUE: Byte =
        0x31.toByte() //读取温湿计数据
    const val WOCODE_REQ_READ_CALIBRATION: Byte = 0x37.toByte()            //查询校准参数
    const val WOCODE_REQ_SET_CALIBRATION: Byte = 0x36.toByte()             //设置校准参数
}
