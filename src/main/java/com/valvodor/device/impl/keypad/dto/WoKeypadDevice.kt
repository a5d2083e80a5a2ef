/*
 * Wraps a PhysicalDevice as a keypad and forwards every IDevice member to it. Alarm flags and the
 * loss-registration state are kept in run data, while user settings such as the lock button,
 * backlight, sound, disable and alarm are kept in metadata; both go through property delegates.
 * refreshStatus fetches base info with KeypadGetBaseInfoCase (built on KeypadSecurityCase) and
 * passes it to setupBaseInfo, which overwrites each stored setting. The mode predicates test a
 * state argument rather than the stored field, so callers can check a candidate value before
 * saving it.
 */
package com.valvodor.device.impl.keypad.dto

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.battery
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.data.KeypadBaseInfoResp
import com.valvodor.device.impl.keypad.usecase.KeypadGetBaseInfoCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.util.LowBatteryManager
import kotlin.coroutines.cancellation.CancellationException

class WoKeypadDevice(val device: PhysicalDevice) : IDevice by device {
    companion object {
        const val MODE_FINGER_PRINT = "fingerprint"

        /**
         * Single-bit masks (1, 2, 4), so several alarm kinds can be ORed into one int and tested
         * with a bitwise AND.
         */
        const val ALARM_DISABLE = 0x1 shl 0
        const val ALARM_MALICIOUS_REMOVE = 0x1 shl 1
        const val ALARM_URGENT_UNLOCK = 0x1 shl 2

        /**
         * 禁用
         */
        const val MODE_DISABLE = 0x1
        /**
         * 永远开启
         */
        const val MODE_ENABLE_ALWAYS = 0x2
        /**
         * 定时启用
         */
        const val MODE_ENABLE_TIME = 0x3
        /**
         * 长亮
         */
        const val MODE_LIGHT_ENABLE = 0x3
        /**
         * 自动
         */
        const val MODE_LIGHT_AUTO = 0x2
        /**
         * 关闭
         */
        const val MODE_LIGHT_DISABLE = 0x1

        /**
         * 正常normal
         */
        const val REG_LOST_NORMAL = 0x0

        /**
         * 挂失mark
         */
        const val REG_LOST_MARK = 0x1

        /**
         * 挂失clear
         */
        const val REG_LOST_CLEAR = 0x2

        /**
         * 紧急解锁密码
         */
        const val URGENT_PWD = 0x1

        /**
         * 紧急解锁NFC
         */
        const val URGENT_NFC = 0x2

        /**
         * 紧急解锁指纹
         */
        const val URGENT_FPRINT = 0x4

        //error count penalty
        const val TIME_PENALTY_PWD = 0x1
        /**
         * Also single-bit flags (1, 2, 4), so any mix of credential types can share one value.
         */
        const val TIME_PENALTY_NFC = 0x2
        const val TIME_PENALTY_FINGER = 0x4
    }

    /**
     * True when any of the three urgent-unlock flags held in run data is set, for example only the
     * NFC flag.
     */
    val isUrgentAlarm: Boolean
        get() = isUrgentPwdAlarm || isUrgentNFCAlarm || isUrgentFprintAlarm

    val isDisableAlarm: Boolean
        get() = isPwdDisableAlarm || isNFCDisableAlarm || isFingerDisableAlarm


    /**
     * Decided only by the device type code matching WoKeypadTouch, not by any stored setting.
     */
    fun hasFingerprint(): Boolean {
        return devType == DeviceType.WoKeypadTouch.code
    }

    /**
     * Requires the keypad to be online: if LowBatteryManager reports low but neither bleScanned
     * nor iotConnected is true, this returns false.
     */
    val isLowBattery: Boolean
        get() = LowBatteryManager.isLowBattery(this) && isOnline

    val isOnline: Boolean
        get() = bleScanned || device.iotConnected


    /**
     * Defaults to 0, which equals REG_LOST_NORMAL; 1 and 2 match REG_LOST_MARK and REG_LOST_CLEAR.
     */
    var regLostState: Int by runData(RunDataType.WO_KEYPAD_REG_LOST_STATE, 0)

    var isRemoveAlarm: Boolean by runData(RunDataType.WO_KEYPAD_REMOVE_ALARM, false)

    var isUrgentPwdAlarm: Boolean by runData(RunDataType.WO_KEYPAD_URGENT_PWD_ALARM, false)

    var isUrgentNFCAlarm: Boolean by runData(RunDataType.WO_KEYPAD_URGENT_NFC_ALARM, false)

    var isUrgentFprintAlarm: Boolean by runData(RunDataType.WO_KEYPAD_URGENT_FINGER_ALARM, false)

    var isPwdDisableAlarm: Boolean by runData(RunDataType.WO_KEYPAD_PWD_DISABLE_ALARM, false)

    var isNFCDisableAlarm: Boolean by runData(RunDataType.WO_KEYPAD_NFC_DISABLE_ALARM, false)

    var isFingerDisableAlarm: Boolean by runData(RunDataType.WO_KEYPAD_FINGER_DISABLE_ALARM, false)


    /**
     * bleVersion is written directly on the wrapped device and battery through its extension
     * property. Every other field goes through the metadata delegates, so each call replaces all
     * values without merging.
     */
    fun setupBaseInfo(baseInfo: KeypadBaseInfoResp) {
        device.bleVersion = baseInfo.bleVersion
        this.battery = baseInfo.battery

        lockBtnState = baseInfo.lockButtonState
        lockBtnTime = baseInfo.lockButtonEnableTime
        isDisable = baseInfo.isDisable
        alarmEnable = baseInfo.alarmEnable
        lightState = baseInfo.backlightState
        lightLevel = baseInfo.backlightLevel
        soundEnable = baseInfo.soundEnable
    }

    /**
     * Reads the keypad's base info (over BLE or the hub) and stores it; on failure the stored
     * values stay as they are.
     */
    suspend fun refreshStatus() {
        try {
            setupBaseInfo(KeypadGetBaseInfoCase(KeypadSecurityCase()).execute(device))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error("Keypad refreshStatus", e)
        }
    }

    var lockMac: String by this.metaData("lockMac", "")

    /**
     * Reads back as MODE_DISABLE (1) until a value has been stored.
     */
    var lockBtnState: Int by this.metaData("lockBtnState", MODE_DISABLE)


    fun isLockBtnDisable(state: Int): Boolean {
        return state == MODE_DISABLE
    }

    fun isLockBtnAlwaysEnable(state: Int): Boolean {
        return state == MODE_ENABLE_ALWAYS
    }

    /**
     * Accepts both always-on (2) and timed (3); for example, state 3 gives true here but false
     * from isLockBtnAlwaysEnable.
     */
    fun isLockBtnEnable(state: Int): Boolean {
        return state == MODE_ENABLE_ALWAYS || state == MODE_ENABLE_TIME
    }
    var lockBtnTime: Int by this.metaData("lockBtnTime", 0)

    var isDisable: Boolean by this.metaData("isDisable", false)

    var alarmEnable: Boolean by this.metaData("alarmEnable", false)

    var lightState: Int by this.metaData("lightState", MODE_LIGHT_DISABLE)
    fun isLightDisable(state: Int): Boolean {
        return state == MODE_LIGHT_DISABLE
    }

    fun isLightAuto(state: Int): Boolean {
        return state == MODE_LIGHT_AUTO
    }

    /**
     * Auto (2) also counts as enabled, so only 1 gives false. Light values share numbers with
     * lock-button modes (3 is both MODE_ENABLE_TIME and MODE_LIGHT_ENABLE), so compare only
     * against the light constants.
     */
    fun isLightEnable(state: Int): Boolean {
        return state == MODE_LIGHT_ENABLE || state == MODE_LIGHT_AUTO
    }

    var lightLevel: Int by this.metaData("lightLevel", 0)

    var soundEnable: Boolean by this.metaData("soundEnable", false)
}
