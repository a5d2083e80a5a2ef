/*
 * Decodes MQTT control payloads and device replies. ACTH strings carry, after a colon, a
 * 12-character device ID, a two-digit power status and a trailing hex BLE payload. Space-separated
 * plug replies and hub light replies are written onto the device as run data. Some helpers return
 * a fallback on bad input and others let the exception reach the caller. parseAccountStatus signs
 * the user out and resets state.
 */
package com.valvodor.device.protocol.mqtt

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.ValueType
import com.valvodor.connector.service.IUserService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.CmdResult
import com.valvodor.device.protocol.DeviceUtil

object MqttMsgParser {
    /**
     * Characters 0–11 of the segment after the colon are the device ID, and characters 12–13 are
     * the power status, which is true only when it parses to 1. For example, "AABBCCDDEEFF01"
     * gives ("AABBCCDDEEFF", true). Bad input gives ("", false).
     */
    fun parseControl(topic: String, payload: String): Pair<String, Boolean> {
        if (payload.startsWith("ACTH") && payload.length >= 16) {
            try {
                val list = payload.split(":")
                val control = list[1]
                val deviceId = control.substring(0, 12)
                val powerStatus = control.substring(12, 14).toInt()
                return Pair(deviceId, powerStatus == 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Pair("", false)
    }

    /**
     * The checks run in order. A failed send is false, a first byte of 0x01 or 0x06 is true, and
     * TCD is true. ACTH is true only with power status 1, and anything else is false. Unlike
     * parseControl, a malformed ACTH reply throws here.
     */
    fun checkReplySuccess(reply: ByteArray, success: Boolean): Boolean {
        if (!success) {
            return false
        }

        if (reply.isNotEmpty() && (reply[0] == 0x01.toByte() || reply[0] == 0x06.toByte())) {
            return true
        }

        val replyStr = String(reply)
        if (replyStr.startsWith("TCD")) {
            return success
        }

        if (replyStr.startsWith("ACTH") && replyStr.length >= 16) {
            val list = replyStr.split(":")
            val control = list[1]
            control.substring(0, 12)
            val powerStatus = control.substring(12, 14).toInt()
            return powerStatus == 1
        }

        return false
    }

    fun getBlePayload(reply: ByteArray): ByteArray {
        try {
            val replyStr = String(reply)
            if (replyStr.startsWith("ACTH") && replyStr.length >= 16) {
                val list = replyStr.split(":")
                // The text after the ID and status is hex-decoded. An exception or a non-ACTH
                // reply yields an empty array.
                val bleHex = list[1].substring(12)
                return HexUtil.hexToBytes(bleHex)
            }
        } catch (e: Exception) {
        }
        return byteArrayOf()
    }

    /**
     * Only the last two reply characters matter. 2A sets both flags true, 2D sets only the light
     * flag, and anything else sets both false. A failed command returns an empty list without
     * updating the device. A reply shorter than two characters throws.
     */
    fun IDevice.parseHubMiniLightSettings(cmdResult: CmdResult): List<RunData> {
        if (!cmdResult.success) {
            return emptyList()
        }
        val offset = 0xFF000000L
        val replyStr = String(cmdResult.reply)
        val bit = replyStr.substring(replyStr.length - 2, replyStr.length)
        val byteHex = when (bit) {
            "2D" -> {
                0xCC000000
            }

            "2A" -> {
                0xFF000000
            }

            else -> {
                0x00000000
            }
        }
        val byteNum = byteHex.toLong() and offset
        val runData = if (byteNum == 0xFF000000L) {
            listOf(
                RunData(RunDataType.WO_HUB_MINI_LIGHT_ENABLE, boolValue = true, valueType = ValueType.BOOL),
                RunData(RunDataType.WO_HUB_MINI_LIGHT_STANDBY_ENABLE, boolValue = true, valueType = ValueType.BOOL),
            )
        } else if (byteNum == 0x00000000L) {
            listOf(
                RunData(RunDataType.WO_HUB_MINI_LIGHT_ENABLE, boolValue = false, valueType = ValueType.BOOL),
                RunData(RunDataType.WO_HUB_MINI_LIGHT_STANDBY_ENABLE, boolValue = false, valueType = ValueType.BOOL),
            )
        } else {
            listOf(
                RunData(RunDataType.WO_HUB_MINI_LIGHT_ENABLE, boolValue = true, valueType = ValueType.BOOL),
                RunData(RunDataType.WO_HUB_MINI_LIGHT_STANDBY_ENABLE, boolValue = false, valueType = ValueType.BOOL),
            )
        }
        updateRunData(runData)
        return runData
    }

    fun IDevice.plugDelayParser(cmdResult: CmdResult) {
        val infoList = String(cmdResult.reply).split(" ").toTypedArray()
        // Tokens 10 and 11 of the space-split reply hold the delay status and count seconds. Fewer
        // than 12 tokens throws.
        setRunIntValue(RunDataType.WO_PLUG_DELAY_STATUS, infoList[10].trim().toInt())
        val countTime = infoList[11].trim().toLong()
        val now = System.currentTimeMillis() / 1000
        setRunLongValue(RunDataType.WO_PLUG_COUNT_SECOND, countTime)
    }

    fun IDevice.plugStatusParser(cmdResult: CmdResult) {
        val infoList = String(cmdResult.reply).split(" ").toTypedArray()
        // This needs at least 15 tokens. Raw values are scaled: a token 10 of 2205 gives a voltage
        // of 220.5, a token 9 of 1500 gives a power of 1.5, and a token 14 above zero sets the
        // count flag.
        setRunIntValue(RunDataType.WO_PLUG_WIFI_VERSION, infoList[12].toInt())
        setRunIntValue(RunDataType.WO_PLUG_TIMER_NUMBER, infoList[13].toInt())
        setRunBoolValue(RunDataType.WO_PLUG_COUNT_SETTING, infoList[14].toInt() > 0)
        setRunFloatValue(RunDataType.WO_PLUG_ELEC, infoList[11].toDouble().toFloat() / 1000f)
        setRunFloatValue(RunDataType.WO_PLUG_VOLT, infoList[10].toDouble().toFloat() / 10)
        setRunFloatValue(RunDataType.WO_PLUG_POWR, infoList[9].toDouble().toFloat() / 1000f)

        setRunFloatValue(RunDataType.WO_PLUG_TODAY_ELEC, infoList[8].toDouble().toFloat() / 1000f)
    }


    fun parseAccountStatus(action: String) {
        // Nothing happens if there is no user service or sign-out fails. On success, the caches
        // are cleared and the logout event is posted before the stack unwinds to the main index
        // and the login screen opens.
        IUserService.getImpl()?.signOut(action) {
            if (it) {
                DeviceUtil.clearCache()
                LiveDataBus.get().with("userLogOutSuccess").postValue(true)
                FamilyManager.clear()
                ActivityManager.finishToActivity("/app/mainIndex")
                ARouterUtil.navigation(
                    ActivityUtils.getTopActivity(),
                    "/user/login",
                    "account_manager",
                    true
                )
            }
        }
    }
}
