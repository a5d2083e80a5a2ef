/*
 * Helpers for motion and contact sensors: they send one status log entry to the service, check
 * whether a hub lists a device, turn MQTT JSON into run values on a PhysicalDevice, open the right
 * action setup page for a target device, and turn MAC or command integer arrays into display names
 * and action text. Status messages go from a string through fastjson beans into RunDataType slots
 * on the device. Message times are divided by 1000 before storing, and getSensorTimeStr and
 * exceed24Hours compare those stored values against the current time in seconds. The object keeps
 * no state apart from its log tag.
 */
package com.valvodor.device.impl.motionsensor.utils

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import cn.valvodor.milebex.R

import com.alibaba.fastjson.JSONObject
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.LogListInfo
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.contactsensor.bean.ContactStatusData
import com.valvodor.device.impl.motionsensor.bean.MotionStatusData
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.BotDataStore

import java.util.Locale

object SensorUtils {

    private val TAG = this::class.java.simpleName

    /**
     * Wraps one entry, stamped with the current time in milliseconds, in a DeviceLog for this
     * device and sends it through the view model. The result is observed with the owner's
     * lifecycle and only logged, so a failure is never retried or reported to the caller.
     */
    fun setMotionLogToService(
        logType: String,
        logValue: String,
        physicalDevice: PhysicalDevice,
        deviceViewModel: DeviceViewModel,
        owner: LifecycleOwner
    ) {
        val log = LogListInfo(
            System.currentTimeMillis(), logType, logValue
        )
        val logs = arrayListOf<LogListInfo>()
        logs.add(log)
        deviceViewModel.setDeviceStatusLog(
            DeviceLog(
                physicalDevice.deviceMac, physicalDevice.deviceType, logs
            )
        ).observe(owner) { //code
            // A null result counts as failure, as does any code other than the success code.
            if (it == null || it != BizStatus.success.code) {
                Logger.d(TAG, "setMotionLogToService-fail")
            } else {
                Logger.d(TAG, "setMotionLogToService-success")
            }
        }
    }

    /**
     * Returns true when any hub-type device lists a sub-device whose simplified id equals this
     * device's. Both sides use the same simplifyMac flag so their formats match. The repo is
     * loaded on every call, and the work grows with hubs times sub-devices.
     */
    fun getCurHubScanDevice(device: PhysicalDevice): Boolean {
        val nowMac = DeviceController.simplifyMac(device.uniqueId(), true)

        val curPollMacs = DeviceRepo.loadPhysicalDevice(*DeviceType.hubType())
        val containList = curPollMacs.filter {
            val curSubMacs = it.subDevices.map { sub -> DeviceController.simplifyMac(sub.uniqueId(), true) }
            curSubMacs.contains(nowMac)
        }
        return containList.isNotEmpty()
    }

    fun mqttMsgParserMotion(msg: String, device: PhysicalDevice) {
        // Empty messages and the bare "{}" object are dropped before parsing.
        if (TextUtils.isEmpty(msg) || msg == "{}") {
            return
        }
        val data = JSONObject.parseObject(msg, MotionStatusData::class.java) ?: return
        // If parsing yields null or isMove is absent, the method returns before any field is
        // written, so brightness, range, LED and cloud values in that message are ignored too.
        val isMove = data.isMove ?: return
        device.setRunBoolValue(RunDataType.WO_MOTION_SENSOR_MOVE, isMove)
        // data.time is divided by 1000 before use, for example 5000 becomes 5. The same value is
        // stored as LAST_TIME below, which is the unit getSensorTimeStr and exceed24Hours compare
        // against.
        val lastTime = DateUtils.timeStampToHM(
            (data.time / 1000).toString(),
            null
        )
        device.setRunStringValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME_STR, lastTime)
        device.setRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME, data.time / 1000)
        // An empty brightness leaves the earlier run value as it was. "bright" maps to 2 and any
        // other non-empty text maps to 1, which is not the 1/0 scale the contact parser uses.
        data.brightness.let { // Light intensity of usage scenarios
            if (it.isNotEmpty()) {
                device.setRunIntValue(
                    RunDataType.WO_MOTION_SENSOR_LIGHT_INTENSITY,
                    if (data.brightness == "bright") 2 else 1
                )
            }
        }

        data.distanceRange.let {
            if (it.isNotEmpty()) {
                // Any unrecognised non-empty range maps to 0, the same as "long".
                val distanceRange = when (data.distanceRange) {
                    "long" -> 0
                    "middle" -> 1
                    "short" -> 2
                    else -> 0
                }
                device.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, distanceRange)
            }
        }

        data.lightEnable.let {
            if (it.isNotEmpty()) {
                // Only the exact text "true" gives 1, so "TRUE" or "1" turn the LED state off. The
                // state is set through a WoSensorDevice wrapped around this same device.
                val state = if (data.lightEnable == "true") 1 else 0
                WoSensorDevice(device).setLedState(state)
            }
        }

        data.cloudEnable.let {
            if (it.isNotEmpty()) {
                // Runs only when the field is non-empty, so an empty cloudEnable keeps the current
                // flag.
                device.cloudServiceAble = data.cloudEnable == "true"
            }
        }
    }

    /**
     * Unlike the motion parser, this has no empty or "{}" guard and no required field, so each
     * non-empty field is applied on its own.
     */
    fun mqttMsgParserContact(msg: String, device: PhysicalDevice) {
        val data = JSONObject.parseObject(msg, ContactStatusData::class.java) ?: return
        // The state is worked out before openState is checked for emptiness. An unknown value maps
        // to 0, the same as "close".
        val state = when (data.openState) {
            "open" -> 1
            "close" -> 0
            "timeOutNotClose" -> 2
            else -> 0
        }
        // Door status and last time are written together and only when openState is present, so a
        // message without a state never moves the last-change time.
        data.openState.let {
            if (it.isNotEmpty()) {
                device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, state)
                device.setRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, data.time / 1000)
            }
        }
        data.brightness.let { // Light intensity of usage scenarios
            if (it.isNotEmpty()) {
                val brightness = if (data.brightness == "bright") 1 else 0
                device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_LIGHT_LEVEL, brightness)
            }
        }

        data.lightEnable.let {
            if (it.isNotEmpty()) {
                val state = if (data.lightEnable == "true") 1 else 0
                WoSensorDevice(device).setLedState(state)
            }
        }

        data.setTimeOut.let {
            if (it.isNotEmpty()) {
                // A non-empty value that is not an integer makes toInt throw, and the fields after
                // this one are then not applied.
                device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, data.setTimeOut.toInt())
            }
        }

        data.setSite.let {
            if (it.isNotEmpty()) {
                device.setRunIntValue(RunDataType.WO_CONTACT_SENSOR_SITE, data.setSite.toInt())
            }
        }

        data.cloudEnable.let {
            if (it.isNotEmpty()) {
                device.cloudServiceAble = data.cloudEnable == "true"
            }
        }
    }

    /**
     * Picks a setup page from the target device's type. Each branch first stores the device in
     * router memory under "curActionItem" and then navigates. If no type matches, nothing happens.
     */
    fun goToActionPage(context: Activity, curWoDevice: PhysicalDevice) {
        if (curWoDevice.deviceType == DeviceType.WoHand.code) {
            // An encrypted bot with no stored password gets a dialog that cannot be cancelled by
            // tapping outside, and the method returns without navigating.
            if (curWoDevice.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)
                && BotDataStore.getPassword(curWoDevice.uniqueId()).isEmpty()
            ) {
                val dialog2 = IosTipDialog.Builder(context)
                    .setTitle(DeviceApp.instance.getString(R.string.title_alert))
                    .setMessage(DeviceApp.instance.getString(R.string.bot_password_tip))
                    .setShowOKButton(true)
                    .setCanCancelOutside(false)
                    .setEnsureClickListener {
                        it.dismiss()
                    }.build()
                dialog2.show()
                return
            }
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            // Bot and curtain pages receive the target device's own id, turned back into MAC form.
            ARouterUtil.navigation(context, "/device/deviceMotionSensorAddBotStatus") { card ->
                card.extras.putString(
                    "deviceMac", DeviceController.revivificationMac(
                        curWoDevice.uniqueId()
                    )
                )
            }
        } else if (curWoDevice.deviceType == DeviceType.WoCurtain.code) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context,
                "/device/deviceMotionSensorAddCurtainStatus"
            ) { card ->
                card.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(
                        curWoDevice.uniqueId()
                    )
                )
                // Both curtain types share one page, and the deviceType extra tells them apart.
                card.extras.putString("deviceType", DeviceType.WoCurtain.code)
            }
        } else if (curWoDevice.deviceType == DeviceType.WoCurtain3.code) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context,
                "/device/deviceMotionSensorAddCurtainStatus"
            ) { card ->
                card.extras.putString(
                    "deviceMac",
                    DeviceController.revivificationMac(
                        curWoDevice.uniqueId()
                    )
                )
                card.extras.putString("deviceType", DeviceType.WoCurtain3.code)
            }
        } else if (curWoDevice.deviceType == DeviceType.WoPlugJP.code || curWoDevice.deviceType == DeviceType.WoPlugUS.code) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context, "/device/deviceMotionSensorAddPlugMiniStatus"
            ) { card ->
                card.extras.putString("deviceMac", context.intent.getStringExtra("deviceMac"))
            }
        } else if (curWoDevice.deviceType == DeviceType.WoBulb.code) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context, "/device/deviceSensorAddBulbStatus"
            ) { card ->
                card.extras.putString("deviceMac", context.intent.getStringExtra("deviceMac"))
            }
        } else if (curWoDevice.deviceType == DeviceType.WoStrip.code) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context, "/device/deviceSensorAddStripStatus"
            ) { card ->
                card.extras.putString("deviceMac", context.intent.getStringExtra("deviceMac"))
            }
        } else if (DeviceType.ceilingTypes.contains(curWoDevice.deviceType)) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context,
                "/device/deviceMotionSensorAddCeilingStatus"
            ) { card ->
                card.extras.putString("deviceMac", context.intent.getStringExtra("deviceMac"))
            }
        } else if (curWoDevice.deviceType == DeviceType.WoHumi2.code) {
            ARouterUtil.putMemData("curActionItem", curWoDevice)
            ARouterUtil.navigation(
                context, "/device/SensorAddHumi2Status"
            ) { card ->
                card.extras.putString("deviceMac", context.intent.getStringExtra("deviceMac"))
            }
        }
    }

    /**
     * mac地址转字节
     */
    fun macTo16(deviceMac: String): IntArray {
        val macBytes = deviceMac.split(":")
        return intArrayOf(
            macBytes[0].toInt(16),
            macBytes[1].toInt(16),
            macBytes[2].toInt(16),
            macBytes[3].toInt(16),
            macBytes[4].toInt(16),
            macBytes[5].toInt(16)
        )
    }

    //将mac字节数组转化为设备名称
    @JvmStatic
    fun getDeviceNameWithMacBytes(macBytes: IntArray, devType: Int): String {
        // Only the first six entries are used. toByte keeps the low 8 bits, and the upper-case hex
        // parts are joined with no separator to form the key for loadOnePhysicalDevice.
        val hex0 = HexUtil.byteToHex(macBytes[0].toByte()).uppercase(Locale.getDefault())
        val hex1 = HexUtil.byteToHex(macBytes[1].toByte()).uppercase(Locale.getDefault())
        val hex2 = HexUtil.byteToHex(macBytes[2].toByte()).uppercase(Locale.getDefault())
        val hex3 = HexUtil.byteToHex(macBytes[3].toByte()).uppercase(Locale.getDefault())
        val hex4 = HexUtil.byteToHex(macBytes[4].toByte()).uppercase(Locale.getDefault())
        val hex5 = HexUtil.byteToHex(macBytes[5].toByte()).uppercase(Locale.getDefault())
        val mac = hex0 + hex1 + hex2 + hex3 + hex4 + hex5
        val physicalDevice = DeviceRepo.loadOnePhysicalDevice(mac)
        // A stored device's own name wins, and the generic name for the type is used only when no
        // device is found.
        physicalDevice?.run {
            return deviceName
        }

        return getDeviceNameByType(devType)
    }

    @JvmStatic
    @JvmOverloads
    fun getDeviceNameByType(deviceType: Int, defaultName: String = ""): String {
        return when (deviceType) {
            0x48 -> DeviceApp.instance.getString(R.string.bot_name)
            0x55, 0x75 -> DeviceApp.instance.getString(R.string.text_add_bulb)
            0x51, 0x71 -> DeviceApp.instance.getString(R.string.ceiling_light)
            0x52, 0x72 -> DeviceApp.instance.getString(R.string.text_light_strip)
            0x63, 0x43 -> DeviceApp.instance.getString(R.string.curtain_name)
            0x47, 0x67, 0x6A, 0x4A -> DeviceApp.instance.getString(R.string.ptwo_name_text)
            0x03, 0x23 -> DeviceApp.instance.getString(R.string.humidifier2_product_name)
            0x4E, 0x6E -> DeviceApp.instance.getString(R.string.ceiling_light_pro)
            else -> defaultName
        }
    }

    @JvmStatic
    fun getDeviceActionDes(macBytes: IntArray, devType: Int, device: IDevice): String {
        // Any case that falls through, or any unlisted type, returns an empty string.
        when (devType) {
            0x63, 0x43 -> {
                // Needs 0x57 at index 0 and at least seven entries. Index 5 picks the mode and
                // index 6 is the percent. For example, entries 5 and 6 set to 1 and 50 give the
                // open-to-50 text, a comma, then the silent mode text.
                if (macBytes[0] == 0x57 && macBytes.size > 6) {
                    val action = macBytes[5]
                    val percent = macBytes[6]
                    //0x01:静音模式，0x00：性能模式
                    val openPercent = String.format(
                        Locale.getDefault(), DeviceApp.instance.getString(R.string.text_curtain_open_to_percent), percent
                    )
                    val mode = if (action == 0x01) {
                        DeviceApp.instance.getString(R.string.string_silent_mode)
                    } else {
                        DeviceApp.instance.getString(R.string.string_performance_mode)
                    }
                    return "$openPercent,$mode"
                } else {
                    Logger.d("unsupport command for Curtain")
                }
            }
            0x47, 0x67, 0x4A, 0x6A -> {
                //插座
                return PTwoCommonUtils.getSensorActionDes(DeviceApp.instance, macBytes)
            }
            0x48 -> {
                if (macBytes[0] == 0x57) {
                    // Bot commands of size 2 or 6 always read as press. Other sizes decide by the
                    // last entry: 1 is on, 2 is off and 0 is press, and any other value gives an
                    // empty string.
                    if (macBytes.size == 2 || macBytes.size == 6) {
                        return DeviceApp.instance.getString(R.string.text_press)
                    } else {
                        if (macBytes[macBytes.size - 1] == 0x01) { //打开机器人
                            return DeviceApp.instance.getString(R.string.text_turn_on)
                        } else if (macBytes[macBytes.size - 1] == 0x02) { //关闭机器人
                            return DeviceApp.instance.getString(R.string.text_turn_off)
                        } else if (macBytes[macBytes.size - 1] == 0x00) { //按压
                            return DeviceApp.instance.getString(R.string.text_press)
                        }
                    }
                } else {
                    Logger.d("unsupport command for Bot")
                }
            }
            0x55, 0x75 -> {
                return BulbCommonUtils.getBulbActionDes(macBytes)
            }
            0x03, 0x23 -> {
                // This branch checks only the last entry and has no 0x57 check. An empty array
                // throws here because the index becomes -1.
                if (macBytes[macBytes.size - 1] == 0x01) { //打开
                    return DeviceApp.instance.getString(R.string.text_turn_on)
                } else if (macBytes[macBytes.size - 1] == 0x00) { //关闭
                    return DeviceApp.instance.getString(R.string.text_turn_off)
                } else if (macBytes[macBytes.size - 1] == 0x02) { //toggle
                    return DeviceApp.instance.getString(R.string.bulb_scene_toggle)
                }
            }
            0x52, 0x72 -> {
                return LightStripTool.getStripActionDes(macBytes)
            }
            0x4E, 0x6E, 0x51, 0x71 -> {
                // Ceiling text also depends on the device passed in, not just on the command
                // entries.
                return CeilingCommonUtils.getActionDesForCmd(device, macBytes)
            }
        }
        return ""
    }

    /**
     * 传感器类型，上一次时间
     * 超过24小时还没有变化显示>24小时
     * 否则显示时分
     */
    fun getSensorTimeStr(lastTime: Long): String {
        // lastTime is in seconds. A gap of more than 86400 seconds shows ">24h", so a gap of
        // exactly 86400 still shows the clock time. A lastTime in the future gives a negative gap
        // and also shows the time.
        return if (System.currentTimeMillis() / 1000 - lastTime > 24 * 60 * 60) {
            ">24h"
        } else {
            DateUtils.timeStampToHM(lastTime.toString(), null)
        }
    }

    /**
     * Uses the same strict 86400-second test as getSensorTimeStr, so the two agree on which times
     * count as stale.
     */
    fun exceed24Hours(lastTime: Long): Boolean {
        return System.currentTimeMillis() / 1000 - lastTime > 24 * 60 * 60
    }

}
