/*
 * Decodes raw plug reply frames into run values on an IDevice, using one extension function for
 * each reply kind: status, countdown and energy statistics. Each function reads fixed byte
 * offsets, never byte 0, and stores results through setRunBoolValue, setRunIntValue or
 * setRunLongValue. Status and countdown use the same rule for deciding whether a timer is active,
 * so both write the same delay keys. Status and energy both write the power key.
 */
package com.valvodor.device.impl.plugmini.utils

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import org.apache.commons.lang3.ArrayUtils

object PlugMiniMsgParser {

    /**
     * 解析设备状态
     */
    fun IDevice.parserPlugMiniStatus(response: ByteArray) {
        // The frame must be at least 15 bytes long, because indexes up to 14 are read directly and
        // a shorter array throws. The top bit of byte 1 is the switch state.
        val switchIsOnStatus = (response[1].toUByte().toInt() and 0x80) == 0x80

        // Bytes 4 to 7 hold the action time and bytes 8 to 11 the setting time, both in seconds.
        // Multiplying as a Long gives milliseconds without Int overflow, so the action time can be
        // compared with System.currentTimeMillis below.
        val delayOnActionSecond =
            HexUtil.bytesToInt(ArrayUtils.subarray(response, 4, 8)).toLong() * 1000
        val delayOnSettingSecond =
            HexUtil.bytesToInt(ArrayUtils.subarray(response, 8, 12)).toLong() * 1000

        val remainActionTime = delayOnActionSecond - System.currentTimeMillis()
        // A timer counts only when its action time is positive, larger than the setting time and
        // still in the future. Otherwise only the delay flag is cleared, and the other delay keys
        // keep their old values.
        if (
            delayOnActionSecond > 0 &&
            delayOnActionSecond - delayOnSettingSecond > 0 &&
            remainActionTime > 0
        ) {
            // One second is added to the stored action time, so a raw value of N seconds is stored
            // as N * 1000 + 1000 ms.
            val delayActionTime = delayOnActionSecond + 1000
            Logger.e("PTwoControlActivity", "读取到都actiponTime=" + delayActionTime)
            Logger.e("PTwoControlActivity", "读取到都settingTime=" + delayOnSettingSecond)
            val delayOpenStatus = ((response[12].toUByte().toInt() and 0xFF) and 0x80) == 0x80
            setRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_SET_TIME, delayOnSettingSecond)
            setRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_ACTION_TIME, delayActionTime)
            setRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY, true)
            setRunBoolValue(RunDataType.WO_PLUG_MINI_DELAY_OPEN_STATUS, delayOpenStatus)
        } else {
            setRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY, false)
        }

        // The top bit of byte 13 flags overload, and its lower seven bits are the high part of the
        // power reading.
        val power = response[13]
        val isOverload = (power.toUByte().toInt() and 0x80) == 0x80

        // During overload the power key is not written, so it keeps the value it last had.
        if (!isOverload) {
            // Masking with 0x7FFF drops the flag bit and any sign extension from toInt. For
            // example, bytes 0x01 and 0x2C give 256 + 44 = 300.
            val hardPower = ((power.toInt() shl 8) and 0x7FFF) + ((response[14].toInt() and 0xFF))
            setRunIntValue(RunDataType.WO_PLUG_MINI_POWER, hardPower)
        }

        setRunBoolValue(RunDataType.WO_PLUG_MINI_SWITCH_STATUS, switchIsOnStatus)
        setRunBoolValue(RunDataType.WO_PLUG_MINI_OVERLOAD_STATUS, isOverload)
    }

    /**
     * 解析倒计时
     */
    fun IDevice.parserPlugMiniDelay(response: ByteArray) {
        // The timer fields sit three bytes earlier than in the status frame: action time in bytes
        // 1 to 4 and setting time in bytes 5 to 8.
        val delayOnActionSecond =
            HexUtil.bytesToInt(ArrayUtils.subarray(response, 1, 5)).toLong() * 1000
        val delayOnSettingSecond =
            HexUtil.bytesToInt(ArrayUtils.subarray(response, 5, 9)).toLong() * 1000

        val remainActionTime = delayOnActionSecond - System.currentTimeMillis()
        if (
            delayOnActionSecond > 0 &&
            delayOnActionSecond - delayOnSettingSecond > 0 &&
            remainActionTime > 0
        ) {
            val delayActionTime = delayOnActionSecond + 1000
            Logger.e("PTwoControlActivity", "读取到都actiponTime=" + delayActionTime)
            Logger.e("PTwoControlActivity", "读取到都settingTime=" + delayOnSettingSecond)
            // Here the open-status flag is the top bit of byte 11, so this frame must be at least
            // 12 bytes long.
            val delayOpenStatus = ((response[11].toUByte().toInt() and 0xFF) and 0x80) == 0x80
            setRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_SET_TIME, delayOnSettingSecond)
            setRunLongValue(RunDataType.WO_PLUG_MINI_DELAY_ACTION_TIME, delayActionTime)
            setRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY, true)
            setRunBoolValue(RunDataType.WO_PLUG_MINI_DELAY_OPEN_STATUS, delayOpenStatus)
        } else {
            setRunBoolValue(RunDataType.WO_PLUG_MINI_HAS_DELAY, false)
        }
    }

    /**
     * 解析能耗统计
     */
    fun IDevice.parserPlugMiniEnergy(response: ByteArray) {
        // Each field is an unsigned big-endian number, because toUByte stops sign extension. For
        // example, bytes 0x01, 0x02, 0x03 give 65536 + 512 + 3 = 66051.
        val todayUser = (response[1].toUByte().toInt() shl 16 and 0x00FFFFFF)
            .plus((response[2].toUByte().toInt() shl 8 and 0x0000FFFF))
            .plus(response[3].toUByte().toInt() and 0x000000FF)
        val yesterdayUser = (response[4].toUByte().toInt() shl 16 and 0x00FFFFFF)
            .plus((response[5].toUByte().toInt() shl 8 and 0x0000FFFF))
            .plus(response[6].toUByte().toInt() and 0x000000FF)
        val time = (response[7].toUByte().toInt() shl 8 and 0x0000FFFF)
            .plus(response[8].toUByte().toInt() and 0x000000FF)
        val voltage = (response[9].toUByte().toInt() shl 8 and 0x0000FFFF)
            .plus(response[10].toUByte().toInt() and 0x000000FF)
        val current = (response[11].toUByte().toInt() shl 8 and 0x0000FFFF)
            .plus(response[12].toUByte().toInt() and 0x000000FF)
        val power = (response[13].toUByte().toInt() shl 8 and 0x0000FFFF)
            .plus(response[14].toUByte().toInt() and 0x000000FF)

        setRunIntValue(RunDataType.WO_PLUG_MINI_TODAY_USER, todayUser)
        setRunIntValue(RunDataType.WO_PLUG_MINI_YESTERDAY_USER, yesterdayUser)
        setRunIntValue(RunDataType.WO_PLUG_MINI_TODAY_TIME, time)
        // Current is stored under CURR_A and voltage under CURR_V.
        setRunIntValue(RunDataType.WO_PLUG_MINI_CURR_A, current)
        setRunIntValue(RunDataType.WO_PLUG_MINI_CURR_V, voltage)
        // Unlike the status frame, all 16 bits of bytes 13 and 14 go to the power key, with no
        // overload bit removed.
        setRunIntValue(RunDataType.WO_PLUG_MINI_POWER, power)
    }
}
