/*
 * Wraps a PhysicalDevice as a blind tilt device. Its state fields are delegates that read and
 * write the wrapped device's run data or stored metadata, so every wrapper of the same device sees
 * the same values. Most command builders fetch a base byte command by key from CmdMapper and
 * append payload bytes, and the payload layout changes with bleVersion (20 and above versus
 * older). The class also builds the JSON handed to React Native, turns MQTT status into run data
 * plus an RN event, and maps percent and direction to icons and strings. One wrapper per device is
 * cached under WO_DEVICE_PROXY and reused by toWoBlindTiltDevice and getDescText.
 */
package com.valvodor.device.impl.blindtilt.dto

import android.app.Activity
import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import cn.valvodor.milebex.R
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.getResourcesContext
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_CALIBRATED
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_CHARGE_STATUS
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_CONNECT_ALLOW
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_DIRECTION
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_DIRECTION_SET
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_LINK_LENGTH
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_PERCENT
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_SOLAR_PLUGIN
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_STUCK
import com.valvodor.connector.abs.RunDataType.WO_BLIND_TILT_SYNCED
import com.valvodor.connector.abs.RunDataType.WO_DEVICE_PROXY
import com.valvodor.connector.dto.toList
import com.valvodor.device.abs.IntListMetaDelegate
import com.valvodor.device.abs.StringListMetaDelegate
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightDataSource
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.curtain.util.CurtainDmManager
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.LowBatteryManager
import org.json.JSONArray
import org.json.JSONObject

@Keep
class WoBlindTiltDevice(val physicalDevice: PhysicalDevice) : IDevice by physicalDevice, IReactDevice {

    /**
     * Each runData field is read from and written to the wrapped device's run data under the named
     * RunDataType. Changes made here are therefore visible to any other code that reads the same
     * PhysicalDevice.
     */
    var calibrated: Boolean by runData(WO_BLIND_TILT_CALIBRATED, false)
    var isDirectionSet: Boolean by runData(WO_BLIND_TILT_DIRECTION_SET, false)
    var direction: Int by runData(WO_BLIND_TILT_DIRECTION, 0)
    var percent: Int by runData(WO_BLIND_TILT_PERCENT, 0)
    var stuck: Boolean by runData(WO_BLIND_TILT_STUCK, false)
    /**
     * Holds the two home buttons, stored in metadata under the given key. The default [50, 0]
     * matches getQuickDefaultResWithIndex and getDefaultDrawableResWithIndex, where button 0 shows
     * the mid state and any other button shows fully closed.
     */
    var homeCustomList: List<Int> by IntListMetaDelegate(this, "blindTiltHomeControl", listOf(50, 0))
    /**
     * The default [0, 50, 100] gives three buttons. Under getActionRes these mean close one way,
     * fully open (50), and close the other way.
     */
    var controlCustomList: List<Int> by IntListMetaDelegate(this, "blindTiltCustomControl", listOf(0, 50, 100))
    /**
     * Entries are compared with DeviceController.simplifyMac of this device's MAC in
     * generateReactProperty. For a group, isLinkError compares their count with linkLength.
     */
    var links: List<String> by StringListMetaDelegate(this, "deviceLinks", listOf())
    var linkLength: Int by runData(WO_BLIND_TILT_LINK_LENGTH, 0)
    var connectAllow: Boolean by runData(WO_BLIND_TILT_CONNECT_ALLOW, true)
    var chargeStatus: Int by runData(WO_BLIND_TILT_CHARGE_STATUS, 0)
    var isSolarPlugin: Boolean by runData(WO_BLIND_TILT_SOLAR_PLUGIN, false)
    var isSynced: Boolean by runData(WO_BLIND_TILT_SYNCED, false)

    /**
     * Reports a link error only after a successful MQTT sync. For example, a group with two stored
     * links and linkLength 3 gives true. A single device gives true when connecting is not allowed
     * or it reports more than one link.
     */
    val isLinkError: Boolean
        get() {
            if (isSynced) {
                return if (isGroup()) {
                    links.size != linkLength
                } else {
                    !connectAllow || linkLength > 1
                }
            }
            return false
        }

    /**
     * The low-battery threshold is chosen by LowBatteryManager from devType, so blind types with
     * the same level can differ.
     */
    fun isLowBattery(): Boolean {
        return LowBatteryManager.isLowBattery(devType, getBattery())
    }

    /**
     * Counts as online if it is seen in a BLE scan or connected through IoT; either one is enough.
     */
    fun isOnline(): Boolean {
        return getBleScanned() || getIotConnected()
    }

    fun readCalibrationInfoCmd(): ByteArray = getCmd("readCalibration")

    /**
     * Appends one byte, 0x2 OR direction. DIRECTION_HZ (0) sends 0x02 and DIRECTION_VT (1) sends
     * 0x03.
     */
    fun setDirectionCmd(direction: Int): ByteArray {
        return getCmd("setDirection") + (0x2 or direction).toByte()
    }

    // 01 01 43
    // 05 ff 43
    fun moveCmd(percent: Int): ByteArray {
        // The percent goes through actionPayload, so only its low byte is sent. For example, 67
        // becomes 0x43 after the version-dependent two-byte prefix.
        return getCmd("move") + actionPayload(percent)
    }

    fun forceStopCmd(): ByteArray = getCmd("forceStop")

    fun startCalibrationCmd(): ByteArray = getCmd("startCalibration")

    fun stopCalibrationCmd(): ByteArray = getCmd("stopCalibration")

    /**
     * Only the low byte of preset is sent; for example CALIBRATION_MID sends 0x02.
     */
    fun saveCalibrationCmd(preset: Int): ByteArray { return getCmd("saveCalibration") + preset.toByte() }

    /**
     * delayTime is in seconds and is added to the current Unix time in seconds, which gives an
     * absolute trigger time. For example, 600 at now = 1000000 gives 1000600. Devices below
     * bleVersion 20 get an extra 0xFF byte between the time bytes and the action.
     */
    fun saveDelaySetting(delayTime: Long, percent: Int): ByteArray {
        val time = delayTime + System.currentTimeMillis() / 1000
        Logger.d("delayTime--save:$time")
        val timeBytes = HexUtil.longToBytes(time)
        // isDown is always 0x01 here. It is the same leading byte that saveTimerInfo and
        // saveLightSensitiveActionCmd place before their action payloads.
        val isDown = 0x01.toByte()
        val data = byteArrayOf(isDown) + actionPayload(percent)
        return if (physicalDevice.bleVersion < 20)
            getCmd("saveDelay") + timeBytes + (-1).toByte() + data
        else
            getCmd("saveDelay") + timeBytes + data
    }

    fun deleteDelaySetting(): ByteArray { return getCmd("deleteDelay") }

    fun readDelaySetting(): ByteArray { return getCmd("readDelay") }

    fun readTimerCount(): ByteArray = getCmd("readTimerCount")

    fun readTimerInfo(index: Int): ByteArray {
        // Puts the timer index in the high nibble and fixes the low nibble at 6; index 2 gives
        // 0x26. Indexes above 15 lose their upper bits to the 0xf0 mask.
        return getCmd("readTimerInfo") + (((index shl 4) and 0xf0) or 6).toByte()
    }

    fun saveTimerCount(count: Int): ByteArray { return getCmd("saveTimerCount") + count.toByte() }

    /**
     * The payload is: index byte, enable byte, repeat mask, hour, minute, then 0x01 and the action
     * payload. timer.action must hold at least one element, and only the first is sent.
     */
    fun saveTimerInfo(timer: ScheduleItem): ByteArray {
        // Packs the repeat flags with HexUtil.boolArray2Int and keeps only the low seven bits.
        var repeatBytes =
            (HexUtil.boolArray2Int(timer.repeat.toBooleanArray(), true) and 0x7f).toByte()
        // A timer with no repeat flags sends 0x80 instead of 0x00, so the byte is never zero.
        if (repeatBytes == 0x00.toByte()) repeatBytes = 0x80.toByte()
        val time = timer.timeStamp
        // timeStamp is split into hour and minute of the day. For example, 27000 gives hour 7 and
        // minute (27000 - 25200) / 60 = 30; any leftover seconds are dropped.
        val timeStampHour = (time / 3600).toByte()
        val timeStampMinute = ((time - timeStampHour * 3600) / 60).toByte() // 0..59
        // Uses the same index encoding as readTimerInfo: index in the high nibble, 6 in the low
        // nibble.
        val index = ((((timer.index shl 4) and 0xf0) or 6)).toByte()
        // Enabled timers set only the top bit (0x80); disabled timers send 0x00.
        val status = ((if (timer.enable) 0x80 else 0x00).toByte())
        val data = byteArrayOf(0x01) + actionPayload(timer.action[0])
        return getCmd("saveTimerInfo") + byteArrayOf(
            index,
            status,
            repeatBytes,
            timeStampHour,
            timeStampMinute
        ) + data
    }

    // ------------------ light sensor ------------------------

    fun readLightSensitiveBasiInfoCmd(): ByteArray {
        return getCmd("readLightSensitiveBasiInfo")
    }

    fun readLightSensitiveActionInfoCmd(index: Int): ByteArray {
        return getCmd("readLightSensitiveActionInfo") + index.toByte()
    }

    fun readLightSensitiveDataInfoCmd(timeRange: Int, source: Int, index: Int): ByteArray {
        // The second byte is (source shl 1) + index. For example, LIGHT_SOURCE_SP with index 0
        // gives 0x02. Because index is added rather than masked, it stays in bit 0 only when it is
        // 0 or 1.
        return getCmd("readLightSensitiveData") + timeRange.toByte() + ((source shl 1) + index).toByte()
    }

    /**
     * Sends the last element of actionInfo.action, so that list must not be empty. The first byte
     * carries the index in its low nibble with a high nibble of 0. This separates it from the rule
     * record, which uses the same saveLightSensitive command with 0x10; index 3 gives 0x03 here
     * and 0x13 there.
     */
    fun saveLightSensitiveActionCmd(actionInfo: BlindTiltLightActionInfo): ByteArray {
        val action = byteArrayOf(0x01) + actionPayload(actionInfo.action.last())
        val data = byteArrayOf(((actionInfo.index and 0xf) or 0x00).toByte()) + action
        return getCmd("saveLightSensitive") + data
    }

    // Rule payload: index, enable and threshold type, threshold, repeat mask,
    // start hour, start minute, duration in minutes (two bytes, high byte first)
    fun saveLightSensitiveRuleCmd(actionInfo: BlindTiltLightActionInfo): ByteArray {
        // The payload is always eight bytes, filled in the order given by the comment above.
        val data = ByteArray(8)
        data[0] = ((actionInfo.index and 0xf) or 0x10).toByte()
        // enable sets bit 6 and thresholdType occupies bits 4 and 5. For example, enabled with
        // type 1 gives 0x40 | 0x10 = 0x50.
        data[1] = (((actionInfo.enable.let { if (it) 0x40 else 0} and 0x40) or ((actionInfo.thresholdType and 0x3) shl 4))).toByte()
        // Only the low four bits of threshold survive, so values above 15 wrap; for example, 17 is
        // sent as 1.
        data[2] = (actionInfo.threshold and 0xf).toByte()
        // Unlike saveTimerInfo, an empty repeat mask is sent here as 0x00.
        data[3] = (HexUtil.boolArray2Int(actionInfo.repeatList, true) and 0x7f).toByte()

        // startTime is split into hour and minute of the day in the same way as saveTimerInfo.
        data[4] = (actionInfo.startTime / 3600).toByte()
        data[5] = ((actionInfo.startTime - data[4] * 3600) / 60).toByte()

        // Folds the duration into 0..86399 seconds, so a negative value within one day wraps
        // around. For example, -3600 becomes 82800 s, or 1380 minutes, which is sent as 0x05 0x64.
        // Exactly 86400 becomes 0.
        val truncatedTimeLength = (actionInfo.timeLength + 86400) % 86400
        // The minute count is at most 1439, so the high byte is never more than 0x05.
        data[6] = ((truncatedTimeLength / 60) shr 8).toByte()
        data[7] = (truncatedTimeLength / 60 and 0xff).toByte()
        return getCmd("saveLightSensitive") + data
    }

    fun clearLightSensitiveActionCmd(): ByteArray {
        return getCmd("clearLightSensitiveActionInfo")
    }


    // sourceType:0，MB；1,SP
    fun saveLightSensitiveSourceCmd(source: BlindTiltLightDataSource): ByteArray {
        // Sends index and then type, one byte each.
        return getCmd("saveLightSensitiveSource") + source.index.toByte() + source.type.toByte()
    }

    // ------------------- light sensor ------------------------

    fun enableNotifyCmd(
        timeUnit: Int = 0,
        interval: Int = 10,
        readInfoCmd: ByteArray
    ): ByteArray {
        // timeUnit keeps only its top two bits, so it must already be shifted; for example, 0x40
        // is kept but 1 becomes 0. Then come one interval byte (default 10), two 0xFF bytes, and
        // readInfoCmd appended as given.
        val data = byteArrayOf(
            (timeUnit and 0b11000000).toByte(),
            interval.toByte(),
            0xff.toByte(), 0xff.toByte()
        ) + readInfoCmd
        // Uses the general command table instead of the device table that getCmd uses.
        return CmdMapper.mapGeneralCmd("enableNotify") + data
    }

    fun disableNotifyCmd(): ByteArray = CmdMapper.mapGeneralCmd("disableNotify")

    fun readActionPosition(): ByteArray = getCmd("readActionPosition")

    fun readAdvanceInfoCmd(): ByteArray = getCmd("readAdvanceInfo")

    // ………………………………………………………………………………群组功能相关指令…………………………………………………………………………………

    fun saveActionMode(mode: Int): ByteArray = getCmd("saveActionMode") + 0x01.toByte() + mode.toByte()

    fun readActionMode(): ByteArray = getCmd("readActionMode")

    fun readGroupFirmwareBattery(): ByteArray = getCmd("readFirmwareBattery")

    fun readGroupLinksInfo(): ByteArray = getCmd("readGroupLinksInfo")

    fun readDeviceLinkInfo(indexInfo: Byte): ByteArray {
        // Replaces the second-to-last byte of the base command with indexInfo and keeps the final
        // byte; a base of [a, b, c, d] becomes [a, b, indexInfo, d].
        return getCmd("readDeviceLinkInfo").let {
            (it.dropLast(2) + indexInfo + it.last()).toByteArray()
        }
    }

    // ………………………………………………………………………………群组功能相关指令…………………………………………………………………………………

    // ………………………………………………………………………………ai光照指令…………………………………………………………………………………
    fun clearAILight(): ByteArray {
        return getCmd("clearAILightSetting")
    }

    /**
     * Button 0 gets the mid icon and any other index gets a fully-closed icon; DIRECTION_VT picks
     * vertical icons and anything else picks horizontal ones.
     */
    fun getDefaultDrawableResWithIndex(buttonIndex: Int): Int {
        return if (direction == DIRECTION_VT)
            if (buttonIndex == 0) R.drawable.svg_blind_tilt_vt_mid else R.drawable.svg_blind_tilt_to_bottom_100
        else // Horizontal blind
            if (buttonIndex == 0) R.drawable.svg_blind_tilt_hz_mid else R.drawable.svg_blind_tilt_to_right_100
    }

    private fun getDefaultDrawableRes(): Int {
        return if (direction == DIRECTION_VT)
            R.drawable.svg_blind_tilt_vt_mid
        else // Horizontal blind
            R.drawable.svg_blind_tilt_hz_mid
    }

    /**
     * Within each branch, 0 and 100 map to the two fully-closed icons, 50 to mid, and 1..49 and
     * 51..99 to partial icons. Anything outside 0..100 returns default. Every direction other than
     * DIRECTION_HZ takes the second branch.
     */
    fun getStageDrawable(percent: Int, default: Int = getDefaultDrawableRes()): Int {
        return when {
            direction == DIRECTION_HZ -> {
                when {
                    percent == 0 -> R.drawable.svg_blind_tilt_to_bottom_100
                    percent == 100 -> R.drawable.svg_blind_tilt_to_top_100
                    percent == 50 -> R.drawable.svg_blind_tilt_vt_mid
                    (1..49).contains(percent) -> R.drawable.svg_blind_tilt_to_bottom
                    (51..99).contains(percent) -> R.drawable.svg_blind_tilt_to_top
                    else -> default
                }
            }
            else -> {
                when {
                    percent == 0 -> R.drawable.svg_blind_tilt_to_left_100
                    percent == 100 -> R.drawable.svg_blind_tilt_to_right_100
                    percent == 50 -> R.drawable.svg_blind_tilt_hz_mid
                    (1..49).contains(percent) -> R.drawable.svg_blind_tilt_to_left
                    (51..99).contains(percent) -> R.drawable.svg_blind_tilt_to_right
                    else -> default
                }
            }
        }
    }

    /**
     * Ignores direction and uses the same percent bands as getStageDrawable. An out-of-range
     * percent returns default, which is a drawable from getDefaultDrawableRes and not a mipmap.
     */
    fun getQuickRes(percent: Int, default: Int = getDefaultDrawableRes()): Int {
        return when {
            percent == 0 -> R.mipmap.icon_96pt_blind_down_off_default
            percent == 100 -> R.mipmap.icon_96pt_blind_up_off_default
            percent == 50 -> R.mipmap.icon_96pt_blind_on_default
            (1..49).contains(percent) -> R.mipmap.icon_96pt_blind_down_on_default
            (51..99).contains(percent) -> R.mipmap.icon_96pt_blind_up_on_default
            else -> default
        }
    }

    /**
     * Looks up the command bytes by the WoBlindTilt type code and a key; most builders above start
     * from this result.
     */
    private fun getCmd(cmdKey: String): ByteArray {
        return CmdMapper.mapCmd(DeviceType.WoBlindTilt.code, cmdKey)
    }

    override val device: IDevice get() = physicalDevice

    /**
     * Adds bleVersion and parentDevice to the base "device" object. For a master, it also adds
     * subDeviceList. Each link other than this device's own simplified MAC is looked up. If a
     * lookup fails or returns something that is not a PhysicalDevice, the error is caught by
     * runCatching, logged and skipped.
     */
    override fun generateReactProperty(): JSONObject {
        val property = super.generateReactProperty()
        val deviceJson = property.getJSONObject("device")
        deviceJson.put("bleVersion", physicalDevice.bleVersion)
        deviceJson.put("parentDevice", physicalDevice.parentMac)
        if (isMaster()) {
            val arr = JSONArray()
            // Filters out this device's own entry so that the master does not list itself as a
            // sub-device.
            val list = links.filter { it != DeviceController.simplifyMac(physicalDevice.deviceMac) }
            for (m in list) {
                val device = runCatching {
                    DeviceUtil.getDevice(m) as PhysicalDevice
                }.getOrNull()
                device?.let {
                    val deviceItem = JSONObject()
                    deviceItem.put("deviceName", it.deviceName)
                    deviceItem.put("deviceMac", it.deviceMac)
                    deviceItem.put("isScanned", it.getBleScanned())
                    arr.put(deviceItem)
                }?: run {
                    Logger.d("$LOG_TAG 获取从设备失败,deviceLinks=$links")
                }
            }
            deviceJson.put("subDeviceList", arr)
        }
        property.put("device", deviceJson)
        return property
    }

    /**
     * whiteRoster comes from CurtainDmManager and does not depend on this device.
     */
    override fun deviceRNExtra(): JSONObject {
        return JSONObject().apply {
            put("whiteRoster", CurtainDmManager.isWhiteRoster())
        }
    }

    /**
     * Snapshots the current fields into WoBlindTiltRNDetail and serialises it with toJson. The
     * result is parsed back into an org.json object, and isAddingDevice keeps its default of
     * false.
     */
    override fun deviceRNDetail(): JSONObject {
        return JSONObject(
            toJson(
                WoBlindTiltRNDetail(
                    percent, calibrated, stuck, direction,
                    controlCustomList.toTypedArray(), homeCustomList.toTypedArray(), getBattery()
                )
            )
        )
    }

    /**
     * Reads every field before writing any. If a read fails, the exception is logged and nothing
     * after it runs, so isSynced is not set.
     */
    fun parseMqttDeviceStatus(jsonObject: com.alibaba.fastjson.JSONObject) {
        Logger.d("$LOG_TAG--parseMqttDeviceStatus--$jsonObject")
        try {
            val status = jsonObject.getJSONObject("status")
            val battery = status.getIntValue("battery")
            val direction = status.getString("direction")
            val calibrated = status.getBoolean("isCalibrate")
            val percent = status.getIntValue("position")
            val running = status.getString("runStatus")
            val stuck = status.getBoolean("isStuck")
            // 0: static, 1: running, 2: stuck
            val state =
                when { running == "static" ->
                    when {
                        stuck -> 2
                        else -> 0
                    }
                    else -> 1
                }
            setBattery(battery)
            this.calibrated = calibrated
            this.stuck = state == 2
            this.percent = percent
            // "vertical" maps to DIRECTION_VT (1) and "horizontal" to DIRECTION_HZ (0). Any other
            // string leaves direction unchanged.
            when(direction) {
                "vertical" -> this.direction = 1
                "horizontal" -> this.direction = 0
            }
            // The event name is built from devType; for example, a devType of "woblindtilt" would
            // produce "WOBLINDTILT_CHANGE_POSITION".
            val payloadEvent =
                devType.uppercase() + "_CHANGE_POSITION"
            val payloadParams: WritableMap = Arguments.createMap()
            payloadParams.putInt("position", percent)
            payloadParams.putInt("state", state)
            payloadParams.putString("deviceMac", DeviceController.revivificationMac(uniqueId()))
            BlindTiltHandler.emitRnEvent(payloadEvent, payloadParams)
            // Set only after the whole status has been applied; isLinkError stays false until this
            // happens.
            isSynced = true
        } catch (e: Exception) {
            Logger.d("$LOG_TAG--parseMqttDeviceStatus:$e")
        }
    }

    /**
     * @param action: [0x00, 0x64] in which closing and opening is represented by 0x00 and 0x64
     */
    private fun actionPayload(action: Int): ByteArray {
        // Only the low byte of action is kept, which is enough for 0..100.
        return actionPayload(action.toByte())
    }

    /**
     * Always returns three bytes: prefix 05 FF for bleVersion 20 and above, 01 01 below, then the
     * action byte.
     */
    private fun actionPayload(action: Byte): ByteArray {
        return if (physicalDevice.bleVersion >= 20) {
            byteArrayOf(0x05.toByte(), 0xff.toByte()) + action
        } else {
            byteArrayOf(0x01.toByte(), 0x01.toByte()) + action
        }
    }

    /**
     * Parses the text form of the ReadableMap and expects a "NativeMap" object inside it. A list
     * that is absent leaves the stored value unchanged. The cast does not check the element types.
     * controlCustomList is written first, so a failure on homeCustomList leaves the new control
     * list in place.
     */
    fun handleInfoFromRN(readableMap: ReadableMap) {
        kotlin.runCatching {
            val json = JSONObject(readableMap.toString())
            val nativeMap = json.getJSONObject("NativeMap")
            runCatching {
                val array = nativeMap.optJSONArray("controlCustomList")
                array?.let {
                    controlCustomList = it.toList() as List<Int>
                }
                val array2 = nativeMap.optJSONArray("homeCustomList")
                array2?.let {
                    homeCustomList = it.toList() as List<Int>
                }
            }.getOrElse {
                Logger.d("$LOG_TAG handleInfoFromRN err:$it")
            }
        }.getOrElse {
            Logger.d("$LOG_TAG handleInfoFromRN err:$it")
        }
    }

    companion object {

        const val LOG_TAG = "BlindTiltLog"

        const val IS_ADDING_DEVICE = "isAddingDevice"

        /**
         * Match the direction codes set by parseMqttDeviceStatus: "horizontal" is 0 and "vertical"
         * is 1.
         */
        const val DIRECTION_HZ = 0
        const val DIRECTION_VT = 1

        const val CALIBRATION_ZERO = 1
        const val CALIBRATION_MID = 2
        const val CALIBRATION_FULL = 3

        const val LIGHT_SOURCE_MB = 0
        const val LIGHT_SOURCE_SP = 1

        /**
         * Shows a bottom sheet whose label follows the seek bar through getDescText. Cancel only
         * dismisses the sheet. OK dismisses it and then passes the current progress to okListener.
         * The returned sheet is already shown.
         */
        fun showPercentageSelectDialog(
            activity: Activity,
            deviceMac: String,
            okListener: (Int) -> Unit
        ): QMUIBottomSheet {
            val diaiog = QMUIBottomSheet(activity)
            diaiog.addContentView(R.layout.dialog_blind_tilt_select_percentage)
            val seekBar =
                diaiog.rootView.findViewById<SeekBar>(com.tuya.ota.R.id.seekbar)
            val action =
                diaiog.rootView.findViewById<TextView>(R.id.actionContent)
            action.text = getDescText(seekBar.progress, deviceMac)
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    action.text = getDescText(progress, deviceMac)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
            // Set after the listener is attached, so that the label is refreshed for 50 if the
            // starting progress was different.
            seekBar.progress = 50
            diaiog.rootView.findViewById<TextView>(R.id.dialogCancel)
                .setOnClickListener { diaiog.dismiss() }
            diaiog.rootView.findViewById<TextView>(R.id.dialogOk)
                .setOnClickListener {
                    diaiog.dismiss()
                    okListener(seekBar.progress)
                }
            diaiog.show()
            return diaiog
        }

        /**
         * Gets direction from the cached wrapper and creates and caches a new one when the slot is
         * empty or holds another type. A null mac or any lookup failure gives -1, which makes the
         * other overload fall back to generic strings.
         */
        fun getDescText(percent: Int, mac: String?, isAction: Boolean = true): String? {
            val direction = mac?.let {
                try {
                    val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                    val deviceDirection = when(val proxy = physicalDevice.getRunAnyValue(WO_DEVICE_PROXY)) {
                        is WoBlindTiltDevice -> {
                            proxy
                        }
                        null -> {
                            val newProxy =
                                WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                                    .newInstance(physicalDevice)
                            physicalDevice.setRunAnyValue(WO_DEVICE_PROXY, newProxy)
                            newProxy
                        }
                        else -> {
                            val newProxy =
                                WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                                    .newInstance(physicalDevice)
                            physicalDevice.setRunAnyValue(WO_DEVICE_PROXY, newProxy)
                            newProxy
                        }
                    }.direction
                    deviceDirection
                } catch (e: Exception) {
                    Logger.d("WoBlindTiltDevice.getStateText device not found")
                    -1
                }
            } ?: -1

            return getDescText(percent, direction, isAction)
        }

        /**
         * For 1..49 the shown value is percent * 2, and for 51..99 it is (100 - percent) * 2; so
         * 30 gives "60" and 80 gives "40". With direction -1, 0 and 100 give string_close_fully in
         * both modes, 50 gives a fully-open text, and partial values give the bare number.
         * Anything outside 0..100 returns the literal text below.
         */
        fun getDescText(percent: Int, direction: Int, isAction: Boolean = true): String? {
            val context: Context = getResourcesContext()

            val descString =
                if (direction == -1) {
                    null
                } else {
                    if (isAction) {
                        context.getString(getActionRes(percent, direction))
                    } else {
                        context.getString(getStateRes(percent, direction))
                    }
                }

            return when {
                percent == 0 || percent == 100 -> {
                    descString
                        ?: (if(isAction) context.getString(R.string.string_close_fully) else context.getString(
                            R.string.string_close_fully))
                }
                percent == 50 -> {
                    descString
                        ?: (if(isAction) context.getString(R.string.blind_tilt_action_fully_open) else context.getString(
                            R.string.blind_tilt_fully_opened))
                }
                (1..49).contains(percent) -> {
                    val value = (percent * 2).toString()
                    descString?.let {
                        String.format(descString, value)
                    } ?: value
                }
                (51..99).contains(percent) -> {
                    val value = ((100 - percent) * 2).toString()
                    descString?.let {
                        String.format(descString, value)
                    } ?: value
                }
                else -> {
                    "percent number exception"
                }
            }
        }


        /**
         * Direction 0 picks down and up wording, and any other value picks left and right wording.
         * An out-of-range percent returns default.
         */
        fun getActionRes(percent: Int, direction: Int, default: Int = R.string.string_open_fully): Int {
            return when(direction) {
                0 -> {
                    when {
                        percent == 0 -> R.string.blind_tilt_action_close_down
                        percent == 100 -> R.string.blind_tilt_action_close_up
                        percent == 50 -> R.string.blind_tilt_action_fully_open
                        (1..49).contains(percent) -> R.string.blind_tilt_action_open_down
                        (51..99).contains(percent) -> R.string.blind_tilt_action_open_up
                        else -> default
                    }
                }
                else -> {
                    when {
                        percent == 0 -> R.string.blind_tilt_action_close_left
                        percent == 100 -> R.string.blind_tilt_action_close_right
                        percent == 50 -> R.string.blind_tilt_action_fully_open
                        (1..49).contains(percent) -> R.string.blind_tilt_action_open_left
                        (51..99).contains(percent) -> R.string.blind_tilt_action_open_right
                        else -> default
                    }
                }
            }
        }

        /**
         * Uses the same bands as getActionRes but with state wording, such as closed or opened,
         * instead of action wording.
         */
        fun getStateRes(percent: Int, direction: Int, default: Int = R.string.string_open_fully): Int {
            return when(direction) {
                0 -> {
                    when {
                        percent == 0 -> R.string.blind_tilt_closed_down
                        percent == 100 -> R.string.blind_tilt_closed_up
                        percent == 50 -> R.string.blind_tilt_fully_opened
                        (1..49).contains(percent) -> R.string.blind_tilt_opened_down
                        (51..99).contains(percent) -> R.string.blind_tilt_opened_up
                        else -> default
                    }
                }
                else -> {
                    when {
                        percent == 0 -> R.string.blind_tilt_closed_left
                        percent == 100 -> R.string.blind_tilt_closed_right
                        percent == 50 -> R.string.blind_tilt_fully_opened
                        (1..49).contains(percent) -> R.string.blind_tilt_opened_left
                        (51..99).contains(percent) -> R.string.blind_tilt_opened_right
                        else -> default
                    }
                }
            }
        }

        /**
         * Same choice as the instance getDefaultDrawableRes, but takes direction as an argument
         * instead of reading the field.
         */
        private fun getDefaultDrawableRes(direction: Int): Int {
            return if (direction == DIRECTION_VT)
                R.drawable.svg_blind_tilt_vt_mid
            else // Horizontal blind
                R.drawable.svg_blind_tilt_hz_mid
        }

        fun getDefaultDrawableResWithIndex(buttonIndex: Int, direction: Int): Int {
            return if (direction == DIRECTION_VT)
                if (buttonIndex == 0) R.drawable.svg_blind_tilt_vt_mid else R.drawable.svg_blind_tilt_to_bottom_100
            else // Horizontal blind
                if (buttonIndex == 0) R.drawable.svg_blind_tilt_hz_mid else R.drawable.svg_blind_tilt_to_right_100
        }
    }

    /**
     * These overrides forward to physicalDevice, so name, order, room and every run-data read or
     * write act on the wrapped device.
     */
    override val devName: String get() = physicalDevice.devName

    override val devType: String get() = physicalDevice.devType

    override val groupId: String get() = physicalDevice.groupId

    override val itemType: Int get() = physicalDevice.itemType

    override var order: Int get() = physicalDevice.order
        set(order) { physicalDevice.order = order }

    /**
     * Button 0 gets the same icon that getQuickRes gives for 50, and any other index gets the one
     * it gives for 0. This matches the default homeCustomList of [50, 0].
     */
    fun getQuickDefaultResWithIndex(buttonIndex: Int): Int {
        return if (buttonIndex == 0) R.mipmap.icon_96pt_blind_on_default else R.mipmap.icon_96pt_blind_down_off_default
    }

    override var roomId: String get() = physicalDevice.roomId
        set(roomId) { physicalDevice.roomId = roomId }

    override fun getRunAnyValue(dataType: RunDataType): Any? = physicalDevice.getRunAnyValue(dataType)

    override fun getRunBoolValue(dataType: RunDataType, defVal: Boolean): Boolean = physicalDevice.getRunBoolValue(dataType, defVal)

    override var runData: Map<RunDataType, Any> get() = physicalDevice.runData
        set(data) { physicalDevice.runData = data }

    override fun getRunFloatValue(dataType: RunDataType, defVal: Float): Float = physicalDevice.getRunFloatValue(dataType, defVal)

    override fun getRunIntValue(dataType: RunDataType, defVal: Int): Int = physicalDevice.getRunIntValue(dataType, defVal)

    override fun getRunLongValue(dataType: RunDataType, defVal: Long): Long = physicalDevice.getRunLongValue(dataType, defVal)

    override fun getRunStringValue(dataType: RunDataType, defVal: String): String = physicalDevice.getRunStringValue(dataType, defVal)

    override val userID: String get() = physicalDevice.userID

    override val userName: String get() = physicalDevice.userName

    override fun setRunAnyValue(dataType: RunDataType, value: Any?) = physicalDevice.setRunAnyValue(dataType, value)

    override fun setRunBoolValue(dataType: RunDataType, value: Boolean) = physicalDevice.setRunBoolValue(dataType, value)

    override fun setRunFloatValue(dataType: RunDataType, value: Float) = physicalDevice.setRunFloatValue(dataType, value)

    override fun setRunIntValue(dataType: RunDataType, value: Int) = physicalDevice.setRunIntValue(dataType, value)

    override fun setRunLongValue(dataType: RunDataType, value: Long) = physicalDevice.setRunLongValue(dataType, value)

    override fun setRunStringValue(dataType: RunDataType, value: String) = physicalDevice.setRunStringValue(dataType, value)

    override fun subDeviceType(): Int = physicalDevice.subDeviceType()

    override fun uniqueId(): String = physicalDevice.uniqueId()

    override fun updateRunData(data: List<RunData>) = physicalDevice.updateRunData(data)

    override fun updateRunData(data: Map<RunDataType, Any>) = physicalDevice.updateRunData(data)

}

/**
 * Looks up the physical device by uniqueId and reuses a WoBlindTiltDevice cached under
 * WO_DEVICE_PROXY. If the slot holds anything else or nothing, it builds one through the
 * reflective constructor and caches it, so later calls return the same instance.
 */
fun IDevice.toWoBlindTiltDevice(): WoBlindTiltDevice {
    return DeviceUtil.getPhysicalDevice(uniqueId()).run {
        val runAnyValue = getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // Reuse the cached proxy if present, otherwise create and cache a new one
        try {
            if (WoBlindTiltDevice::class.java.isInstance(runAnyValue)) runAnyValue as WoBlindTiltDevice else null
        } catch (e: Throwable) {
            null
        } ?: let {
            val proxy =
                WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(this)
            setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
    }
}
