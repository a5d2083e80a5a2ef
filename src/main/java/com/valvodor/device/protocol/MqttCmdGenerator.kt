/*
 * Builds the MQTT frames sent to devices, each returned as the bytes of one string that starts
 * with a command word (ACTH, CMD, SETL or BCD) and then MqttService.sessionID as read at call
 * time. The BCD builders share one layout: a version code and the caller's random value, a
 * three-hex-digit length, and then, after a space, either a device-type-plus-MAC target or a fixed
 * broadcast target, followed by the hex payload. They differ in how the payload is prepared,
 * whether a length byte comes first and whether a time value is added.
 */
package com.valvodor.device.protocol

import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.impl.remote.tool.WoUtils
import org.apache.commons.lang3.StringUtils

object MqttCmdGenerator {

    const val BCD_VERSION = 3
    const val TCD_VERSION = 2
    const val CMD_VERSION = 1
    const val CMD_VERSION2 = 2
    const val BCD_VERSION3 = 4
    /**
     * Upper bound for the white channel: alpha 0..255 is scaled onto 0..16.
     */
    private const val MAX_COLOR_LIGHTNESS = 16

    /**
     * The MAC is shortened by DeviceController.simplifyMac, and the command hex follows it with no
     * separator.
     */
    fun actCmd(deviceMac: String, cmd: ByteArray): ByteArray =
        ("ACTH " + MqttService.sessionID + " " + DeviceController.simplifyMac(deviceMac) + HexUtil.bytesToHex(cmd)).toByteArray()

    /**
     * Builds "CMD " + session + "01" + random + "006" + " AAAL0F", because 1 and 6 are written in
     * hex and zero-padded to two and three digits.
     */
    fun hubMiniLight(random: String): ByteArray {
        val encryptionType = 6.toString(16).padStart(3, '0')
        val version = 1.toString(16).padStart(2, '0')
        return ("CMD " + MqttService.sessionID + version + random + encryptionType + " " + "AAAL0F").toByteArray()
    }

    /**
     * Reads color as ARGB. Red, green and blue each become two lowercase hex digits, and alpha is
     * scaled to 0..16 by integer division, so 0xFF gives 16 ("10") and 0x80 gives 8 ("08"). For
     * 0xFF112233 the group is "11223310".
     */
    fun colorCommand(color: Int): ByteArray {
        val rgb = color and 0xFFFFFF
        val b = rgb and 0xFF
        val g = (rgb and 0xFF00) shr 8
        // The trailing and 0xFF undoes the sign extension that shr leaves on a negative ARGB
        // value.
        val w = ((color and 0xFF000000.toInt()) shr 24 and 0xFF) * MAX_COLOR_LIGHTNESS / 255
        var hexR: String = (rgb and 0xFF0000 shr 16 and 0xFF).toString(16)
        if (hexR.length == 1) hexR = "0$hexR"
        var hexG: String = (g and 0xFF).toString(16)
        if (hexG.length == 1) hexG = "0$hexG"
        var hexB: String = (b and 0xFF).toString(16)
        if (hexB.length == 1) hexB = "0$hexB"
        var hexW: String = (w and 0xFF).toString(16)
        if (hexW.length == 1) hexW = "0$hexW"
        val eachSpectrum = hexR + hexG + hexB + hexW
        var multiSpectrum = ""
        // Repeats the same four-channel group eight times, giving 64 hex characters.
        for (i in 0..7) multiSpectrum += eachSpectrum
        return lightColor(multiSpectrum)
    }

    fun lightColor(color: String): ByteArray =
        ("SETL " + MqttService.sessionID + " " + color).toByteArray()

    fun hubLightColorful(): ByteArray =
        "CMD 01010300A AAAGAQ==16".toByteArray()

    /**
     * Builds the same frame as sendBcdCommand, except that the device type uses
     * String.format("0%x"), which always puts a 0 in front. Type 0xA gives "0a" and 0x1F gives
     * "01f", where sendBcdCommand writes "a" and "1f".
     */
    fun sendBcdCommandSpecial(mac: String, type: String, random: String, isMac: Boolean, sendCmd: ByteArray): ByteArray {
        val hexStringToByteArray = WoUtils.hexStringToByteArray(SimpleUtils.cmdToHex(sendCmd))
        val encryptBytes = ByteArray(hexStringToByteArray.size + 1)
        // The prefix byte holds the payload's hex-character count (size * 2) cut to 8 bits, so a
        // 5-byte payload gives 10 and a 128-byte payload wraps to 0.
        encryptBytes[0] = (hexStringToByteArray.size * 2 and 255).toByte()
        System.arraycopy(hexStringToByteArray, 0, encryptBytes, 1, hexStringToByteArray.size)

        var sendCommand = "BCD " + MqttService.sessionID + "01" + random
        return try {
            val hexDataBytes = HexUtil.bytesToHex(encryptBytes)
            // The length is the hex payload plus 14, which is the length of the "02"-plus-twelve-F
            // target. A 5-byte payload gives 12 hex characters, so the field is 26, written "01a".
            // leftPad never truncates.
            val dataLen = StringUtils.leftPad(Integer.toHexString(hexDataBytes.length + 14), 3, "0")
            sendCommand += dataLen
            if (isMac) {
                // Colons are stripped from the MAC. A null from getBleDeviceType throws here
                // through !!.
                sendCommand += (" " + String.format("0%x", DeviceUtil.getBleDeviceType(type)!!.toInt()) + mac.replace(":", "") + hexDataBytes)
            } else {
                sendCommand += " 02FFFFFFFFFFFF$hexDataBytes"
            }
            sendCommand.toByteArray()
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * The payload is sendCmd passed through SimpleUtils.cmdToHex and back to bytes with
     * WoUtils.hexStringToByteArray, then a length byte is put in front. The version code is "01".
     */
    fun sendBcdCommand(mac: String, type: String, random: String, isMac: Boolean, sendCmd: ByteArray): ByteArray {
        val hexStringToByteArray = WoUtils.hexStringToByteArray(SimpleUtils.cmdToHex(sendCmd))
        val encryptBytes = ByteArray(hexStringToByteArray.size + 1)
        encryptBytes[0] = (hexStringToByteArray.size * 2 and 255).toByte()
        System.arraycopy(hexStringToByteArray, 0, encryptBytes, 1, hexStringToByteArray.size)

        var sendCommand = "BCD " + MqttService.sessionID + "01" + random
        return try {
            val hexDataBytes = HexUtil.bytesToHex(encryptBytes)
            val dataLen = StringUtils.leftPad(Integer.toHexString(hexDataBytes.length + 14), 3, "0")
            sendCommand += dataLen
            if (isMac) {
                sendCommand += (" " + Integer.toHexString(DeviceUtil.getBleDeviceType(type)!!.toInt()) + mac.replace(":", "") + hexDataBytes)
            } else {
                sendCommand += " 02FFFFFFFFFFFF$hexDataBytes"
            }
            sendCommand.toByteArray()
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Takes sendCmd as raw bytes, with no hex round trip. It uses version code "03" and puts a
     * time value between the length field and the target.
     */
    fun sendBcdCommandV3(mac: String, type: String, random: String, isMac: Boolean, sendCmd: ByteArray): ByteArray {
        val encryptBytes = ByteArray(sendCmd.size + 1)
        encryptBytes[0] = (sendCmd.size * 2 and 255).toByte()
        System.arraycopy(sendCmd, 0, encryptBytes, 1, sendCmd.size)
        var sendCommand = "BCD " + MqttService.sessionID + "03" + random
        return try {
            val hexDataBytes = HexUtil.bytesToHex(encryptBytes)
            val dataLen = StringUtils.leftPad(Integer.toHexString(hexDataBytes.length + 14), 3, "0")
            sendCommand += dataLen
            // last 8 hex digits of the current time
            val currentTimeMillis = System.currentTimeMillis()
            // These eight characters are the low 32 bits of the millisecond clock, and they are
            // not counted in dataLen.
            sendCommand += currentTimeMillis.toString(16).substring(currentTimeMillis.toString(16).length - 8)
            if (isMac) {
                sendCommand += (" " + Integer.toHexString(DeviceUtil.getBleDeviceType(type)!!.toInt()) + mac.replace(":", "") + hexDataBytes)
            } else {
                sendCommand += " 02FFFFFFFFFFFF$hexDataBytes"
            }
            sendCommand.toByteArray()
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Sends sendCmd's hex unchanged, with no length byte, under version code "01".
     */
    fun sendBcdCommandNoLength(mac: String, type: String, random: String, isMac: Boolean, sendCmd: ByteArray): ByteArray {
        var sendCommand = "BCD " + MqttService.sessionID + "01" + random
        return try {
            val hexDataBytes = HexUtil.bytesToHex(sendCmd)
            val dataLen = StringUtils.leftPad(Integer.toHexString(hexDataBytes.length + 14), 3, "0")
            sendCommand += dataLen
            if (isMac) {
                sendCommand += (" " + Integer.toHexString(DeviceUtil.getBleDeviceType(type)!!.toInt()) + mac.replace(":", "") + hexDataBytes)
            } else {
                sendCommand += " 02FFFFFFFFFFFF$hexDataBytes"
            }
            sendCommand.toByteArray()
        } catch (e: Exception) {
            throw e
        }
    }
}
