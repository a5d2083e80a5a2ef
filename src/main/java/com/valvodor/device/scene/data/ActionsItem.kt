/*
 * Holds one scene action (its type, name, ID and a Value payload) and turns it into display text.
 * generateDescript branches on the actionType string and reads the payload's deviceCmd, parameter,
 * cmdType and deviceID. It formats most device types inline and hands bulb, ceiling, strip, remote
 * and blind-tilt cases to their device utility classes. Equality and hashing use only actionID.
 * The companion builds new condition and action IDs from a minute timestamp and a random number,
 * and it holds the bulb description builder that generateDescript also uses.
 */
package com.valvodor.device.scene.data

import android.content.Context
import android.text.TextUtils

import cn.valvodor.milebex.R

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.device.impl.plugmini.utils.PTwoConstant
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.valvodor.device.scene.utlis.SceneUIUtil
import com.tuya.smart.activator.ui.kit.utils.getString

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

class ActionsItem : Serializable {

    /**
     * Chooses which branch of generateDescript runs; any type not matched there is described by
     * the literal text "action".
     */
    var actionType: String = ""
    var name: String = ""
    var actionID: String = ""
    /**
     * Payload read by generateDescript. Most branches dereference it with !!, so a null value
     * throws NullPointerException there; only the remoteAction_9, notification and blind-tilt
     * branches use safe calls.
     */
    var value: Value? = Value()
    var index: Int = 0

    /**
     * from nfc
     */
    var isFromNFC = false

    /**
     * Name part before the "\u271a" separator
     */
    val showName: String
        get() = if (name.contains("\u271a")) {
            // Keeps the text before the first separator, so a name of the form "A<sep>B<sep>C"
            // shows as "A".
            name.split("\u271a")[0]
        } else {
            name
        }

    /**
     * Generate describe text
     *
     * @param context Context
     */
    fun generateDescript(context: Context): String? {
        // Result shared by every branch that does not return early; it is nullable because the
        // remoteAction_9 branch assigns value?.deviceCmd.
        var delayDesc: String? = ""
        var cmd = ""

        val mType = actionType
        var parameter = ""

        // The parameter is a comma list. A first field of "default" means the text depends only on
        // deviceCmd being "turnOn". Otherwise field 3 holds on/off, so at least four fields are
        // needed, and when it is "on" RemoteAirUtil adds details from the whole array.
        if (mType == "remoteAction_arc" || mType == "remoteAction_arc_diy") {
            val s = value!!.parameter.split(",").toTypedArray()
            val type = s[0]
            delayDesc = if (type == "default") {
                if (value!!.deviceCmd == "turnOn") {
                    context.getString(R.string.scene_action_on)
                } else {
                    context.getString(R.string.scene_action_off)
                }
            } else {
                val onOrOff = if (s[3] == "on") {
                    context.getString(R.string.scene_action_on)
                } else {
                    context.getString(R.string.scene_action_off)
                }
                var developsB = onOrOff
                if (s[3] == "on") {
                    developsB = RemoteAirUtil.getAirDescByArray(developsB, s)
                }
                developsB
            }

        } else if (mType == SceneUIUtil.UNION_CURTAIN_ACTION_TYPE || mType == SceneUIUtil.UNION_CURTAIN_GROUP_ACTION_TYPE || mType == SceneUIUtil.UNION_CURTAIN_GROUP_ACTION_TYPE_COMPAT || mType == SceneUIUtil.UNION_CURTAIN3_ACTION_TYPE || mType == SceneUIUtil.UNION_CURTAIN3_GROUP_ACTION_TYPE || mType == SceneUIUtil.UNION_CURTAIN3_GROUP_ACTION_TYPE_COMPAT) {
            // Curtain parameter is comma-separated: field 1 is the mode (1 means silent, or the
            // quiet text when mType contains UNION_CURTAIN3_TYPE; any other number means
            // performance), and field 2 is the open percentage. For example "x,1,50" gives the
            // open-to-50 line, a newline, then the silent-mode line. Both fields must parse as
            // Int.
            parameter = value!!.parameter
            val s = parameter.split(",")
            val strMode =
                if (s[1].toInt() == 1) {
                    if (mType.contains(SceneUIUtil.UNION_CURTAIN3_TYPE)) {
                        context.getString(R.string.curtain_action_quite_mode)
                    } else {
                        context.getString(R.string.string_silent_mode)
                    }
                } else {
                    context.getString(R.string.string_performance_mode)
                }
            val strConnect = String.format(Locale.getDefault(), context.getString(R.string.text_curtain_open_to_percent), s[2].toInt());
            delayDesc = String.format(Locale.getDefault(), "%s\n%s", strConnect, strMode)
        } else if (mType == SceneUIUtil.UNION_FAN_ACTION_TYPE) {
            parameter = value!!.parameter
            // Fan parameter fields are on/off, mode ("1" is straight, anything else is nature),
            // speed and oscillation angle. For example "on,1,3,90" lists all four parts with "90°"
            // at the end, while an "off" first field prints only the off text.
            val s = parameter.split(",")
            val onOrOff = if (s[0] == "on") {
                context.getString(R.string.scene_action_on)
            } else {
                context.getString(R.string.scene_action_off)
            }
            val mode = if (s[1] == "1") {
                context.getString(R.string.text_fan_mode_straight)
            } else {
                context.getString(R.string.text_fan_mode_nature)
            }
            val speed = s[2]
            val oscillating = s[3]
            delayDesc = if (s[0] == "on") {
                onOrOff + ", " + mode + ", " + context.getString(R.string.union_generate_fan_type_speed_text) + "：" + speed + ", " + context.getString(R.string.union_generate_fan_type_oscillating_text) + "：" + oscillating + "°"
            } else {
                "" + onOrOff
            }
        } else if (mType == SceneUIUtil.UNION_HUMIDIFIER_ACTION_TYPE) {
            // turnOff has fixed text. setAuto puts the integer parameter into the auto-mode
            // string, and every other command uses the manual-mode string. A non-numeric parameter
            // throws NumberFormatException.
            if (value!!.deviceCmd == "turnOff") {
                delayDesc = context.getString(R.string.generate_humidifier_power_off)
            } else if (value!!.deviceCmd == "setAuto") {
                val parameter = value!!.parameter.toInt()
                delayDesc = String.format(
                        Locale.getDefault(),
                        context.getString(R.string.generate_humidifier_auto_mode),
                        parameter)
            } else {
                val parameter = value!!.parameter.toInt()
                delayDesc = String.format(
                        Locale.getDefault(),
                        context.getString(R.string.generate_humidifier_manual_mode),
                        parameter)
            }
        } else if (mType == SceneUIUtil.UNION_PLUG_ACTION_TYPE) {
            delayDesc = if (value!!.deviceCmd == "turnOn") {
                context.getString(R.string.scene_action_on)
            } else {
                context.getString(R.string.scene_action_off)
            }
        } else if (mType == SceneUIUtil.UNION_HUMI2_ACTION_TYPE) {
            delayDesc = if (value!!.deviceCmd == "turnOn") {
                context.getString(R.string.text_turn_on)
            } else {
                context.getString(R.string.text_turn_off)
            }
        } else if (mType == SceneUIUtil.UNION_BOT_ACTION_TYPE) {
            // Any command other than turnOn or turnOff is described as a press.
            delayDesc = if (value!!.deviceCmd == "turnOn") {
                context.getString(R.string.scene_action_on)
            } else if (value!!.deviceCmd == "turnOff") {
                context.getString(R.string.scene_action_off)
            } else {
                context.getString(R.string.text_press)
            }
        } else if (mType == "delay") {
            try {
                // The parameter is a count of seconds. For example, 125 gives 2 minutes 5 seconds,
                // while 59 and below show seconds only. A parse failure is caught and the text
                // becomes "delay".
                val delay = value!!.parameter.toInt()
                val delayMin = delay / 60
                val delaySec = delay % 60
                delayDesc = if (delay > 59) {
                    delayMin.toString() + " " + context.getString(R.string.str_minute_text) + " " + delaySec.toString() + " " + context.getString(R.string.str_second_text) + context.getString(R.string.union_generate_delay_des_sub)
                } else delaySec.toString() + " " + context.getString(R.string.str_second_text) + context.getString(R.string.union_generate_delay_des_sub)
            } catch (e: Exception) {
                e.printStackTrace()
                delayDesc = "delay"
            }
        } else if (mType == "remoteAction_2" || mType == "remoteAction_3" || mType == "remoteAction_5" || mType == "remoteAction_6" || mType == "remoteAction_7" || mType == "remoteAction_8" || mType == "remoteAction_10" || mType == "remoteAction_11" || mType == "remoteAction_12" || mType == "remoteAction_13" || mType == "remoteAction_14" || mType == "remoteAction_16" || mType == "remoteAction_17" || mType == "remoteAction_18" || mType == "remoteAction_19" || mType == "remoteAction_20" || mType == "remoteAction_21" || mType == "remoteAction_22" || mType == "remoteAction_23" || mType == "remoteAction_24" || mType == "remoteAction_25" || mType == "remoteAction_26" || mType == "remoteAction_27" || mType == "remoteAction_4") {

            // Customized commands show deviceCmd as it is. Otherwise the remote ID is the text
            // after the 13-character prefix "remoteAction_", so "remoteAction_12" gives "12",
            // which is then parsed as an Int to look up the key name.
            if (value!!.cmdType == "customize") {
                delayDesc = value!!.deviceCmd
            } else {
                val remoteId = if (mType.contains("remoteAction_")) {
                    mType.substring(13)
                } else {
                    ""
                }
                delayDesc = if (TextUtils.isEmpty(remoteId)) {
                    ""
                } else {
                    SceneDataUtils.getRemoteActionDes(context, remoteId, value!!.deviceCmd, SceneDataUtils.getKeyNameByKey(context, remoteId.toInt(), value!!.deviceCmd))
                }
            }
        } else if (mType == "remoteAction_9") {
            // Shows the raw command text, which stays null if value or its deviceCmd is null.
            delayDesc = value?.deviceCmd
        } else if (mType == SceneUIUtil.UNION_CAMERA_ACTION_TYPE || mType == SceneUIUtil.UNION_PAN_TILE_ACTION_TYPE || mType == SceneUIUtil.UNION_PAN_TILE_3MP_ACTION_TYPE ||mType == SceneUIUtil.UNION_OSC_ACTION_TYPE|| mType == SceneUIUtil.UNION_OSC_2K_ACTION_TYPE || mType == SceneUIUtil.UNION_KVS_ACTION_TYPE ||mType == SceneUIUtil.UNION_KVS_5MP_ACTION_TYPE) {
            // Maps a camera command to its label; an unlisted command leaves cmd empty. This
            // branch returns its text directly instead of through delayDesc.
            when (value!!.deviceCmd) {
                "setSirenSound" -> cmd = context.getString(R.string.cam_voice_warn)
                "setAutoSiren" -> cmd = context.getString(R.string.cam_detech_warn)
                "setBasicPrivate" -> cmd = context.getString(com.tuya.ota.R.string.ipc_basic_hibernate)
                "setRecordSwitch" -> cmd = context.getString(com.tuya.ota.R.string.ipc_sdcard_record_switch)
                "setIRMode" -> cmd = context.getString(R.string.cam_night_mode)
                "setPresetPoint" -> cmd = context.getString(R.string.ipc_sdcard_exec_preset_point)
                "setMotionSwitch" -> cmd = context.getString(com.tuya.ota.R.string.ipc_motion_switch)
                "setSceneSoundAlarm" -> cmd = context.getString(R.string.cam_voice_warn)
                "setMotionAreaSwitch" -> cmd = context.getString(R.string.ipc_monitor_designated_screen_switch)
            }
            if (value!!.deviceCmd == "setIRMode") {
                // IR mode "0" is auto, "1" is off and "2" is on; any other value is appended with
                // no space between.
                when (value!!.parameter) {
                    "0" -> return cmd + " " + context.getString(R.string.auto_name)
                    "1" -> return cmd + " " + context.getString(R.string.scene_action_off)
                    "2" -> return cmd + " " + context.getString(R.string.scene_action_on)
                    else -> return cmd + value!!.parameter
                }
            } else if (value!!.deviceCmd == "setSirenSound") {
                // The parameter has the form "a;b": the first field follows the voice-type label
                // and the second is shown as seconds. At least two fields are required.
                val ss = value!!.parameter.split(";")
                return cmd + " " + context.getString(R.string.cam_voice_type) + ss[0] + " " + ss[1] + "s"
            } else if (value!!.deviceCmd == "setSceneSoundAlarm") {
                // Parameter is JSON; the "duration" element is concatenated through its
                // JsonElement string form, so a number 30 yields "30s".
                val jsonObject = Gson().fromJson(value!!.parameter, JsonObject::class.java)
                return cmd + " " + jsonObject.get("duration") + "s"
            } else {
                // Any other camera command takes "true" or "false" as on or off; any other
                // parameter is appended as raw text.
                if (value!!.parameter == "true") {
                    return cmd + " " + context.getString(R.string.scene_action_on)
                } else if (value!!.parameter == "false") {
                    return cmd + " " + context.getString(R.string.scene_action_off)
                } else
                    return cmd + value!!.parameter
            }
        } else if (mType == SceneUIUtil.UNION_NOTIFICATION_ACTION_TYPE) {
            val noticeString = context.getString(R.string.scene_notification_action_desc)
            val message = value?.parameter
            // A non-empty user message replaces the default notification description.
            if (!TextUtils.isEmpty(message)) {
                return message!!
            } else {
                return noticeString
            }
        } else if (mType == SceneUIUtil.UNION_STRIP_ACTION_TYPE) {
            var isOpen = false
            var rate = 0

            // toggle returns fixed English text. Otherwise the parameter is a ";" list: field 0 is
            // on/off, field 1 is the rate, and when on, field 2 is the type. Both size branches
            // read the same two fields.
            val list = value!!.parameter.split(";")
            delayDesc = if (value!!.deviceCmd == "toggle") {
                "Toggle on/off"
            } else {
                if (list.size > 1) {
                    if (list.size > 3) {
                        isOpen = list[0] == "on"
                        rate = list[1].toInt()
                    } else {
                        isOpen = list[0] == "on"
                        rate = list[1].toInt()
                    }
                }
                // With a single field, isOpen stays false and rate stays 0, so the off text is
                // built with rate 0. Type 0 means previous state, 3 means scene mode, and any
                // other value means color; for example "on;50;3" gives turn on+scene mode+rate
                // text.
                if (isOpen) {
                    val type = list[2].toInt()
                    var typeStr = DeviceApp.instance.getString(R.string.bulb_color_text)
                    if (type == 0) {
                        typeStr = DeviceApp.instance.getString(R.string.previous_state)
                    } else if (type == 2) {
                        typeStr = DeviceApp.instance.getString(R.string.bulb_color_text)
                    } else if (type == 3) {
                        typeStr = DeviceApp.instance.getString(R.string.strip_mode_scene)
                    }
                    DeviceApp.instance.getString(R.string.text_turn_on) + "+" + typeStr + "+" + LightStripTool.getStripRateShow(rate)
                } else {
                    DeviceApp.instance.getString(R.string.text_turn_off) + "+" + LightStripTool.getStripRateShow(rate)
                }
            }
        } else if (mType == SceneUIUtil.UNION_BULB_ACTION_TYPE || mType == SceneUIUtil.UNION_BULB_GROUP_ACTION_TYPE) {
            // Shares the companion builder with group bulbs; the parameter format is described
            // there.
            delayDesc = onGetBulbActionDesc(value!!.deviceCmd, value!!.parameter)
        } else if (mType == SceneUIUtil.UNION_CEILING_PRO_ACTION_TYPE || mType == SceneUIUtil.UNION_CEILING_ACTION_TYPE) {
            delayDesc = CeilingCommonUtils.onCeilingActionDesc(value!!.deviceID, value!!.deviceCmd, value!!.parameter)
        } else if (mType == SceneUIUtil.UNION_FAN2_ACTION_TYPE || mType == PTwoConstant.PTWO_US_UNION_ACTION_TYPE || mType == PTwoConstant.PTWO_JP_UNION_ACTION_TYPE || mType == DeviceType.WoThermostat.code + "Action") {
            val parameter = value!!.parameter
            return when (value!!.deviceCmd) {
                "turnOff" -> getString(R.string.ptwo_scene_action_power_off)
                "turnOn" -> getString(R.string.ptwo_scene_action_power_on)
                "toggle" -> getString(R.string.bulb_scene_toggle)
                else -> {
                    // onoff;time(s)
                    val split = parameter.split(";".toRegex()).toTypedArray()
                    val timeInterval = split[1].toInt()
                    if (split[0] == "on") PTwoCommonUtils.getDelayShowStr(
                        context,
                        timeInterval * 1000L,
                        true
                    ) else PTwoCommonUtils.getDelayShowStr(context, timeInterval * 1000L, false)
                }
            }
        } else if (mType == SceneUIUtil.UNION_VACUUM_S1_ACTION_TYPE || mType == SceneUIUtil.UNION_VACUUM_S1_PLUS_ACTION_TYPE || mType == SceneUIUtil.UNION_VACUUM_S1_MINI_ACTION_TYPE) {
            val deviceCmd = value!!.deviceCmd
            // Unlisted vacuum commands fall back to "action".
            val actionDesc = when (deviceCmd) {
                "start" -> {
                    resIdToString(R.string.vacuum_nfc_start_clean)
                }
                "stop" -> {
                    resIdToString(R.string.vacuum_nfc_pause_clean)
                }
                "dock" -> {
                    resIdToString(R.string.vacuum_nfc_start_charge)
                }
                "PowLevel" -> {
                    resIdToString(R.string.vacuum_nfc_switch_gear)
                }
                "startCollect" -> {
                    resIdToString(R.string.vacuum_collect_dust_now)
                }
                else -> {
                    "action"
                }
            }
            parameter = value!!.parameter
            val fanLevelDesc: String
            // Only PowLevel appends a gear from 0 to 3. Any other parameter gives an empty gear,
            // which leaves a trailing space after the label.
            if (deviceCmd == "PowLevel") {
                fanLevelDesc = when (parameter) {
                    "0" -> {
                        resIdToString(R.string.vacuum_gear_quite)
                    }
                    "1" -> {
                        resIdToString(R.string.vacuum_gear_standard)
                    }
                    "2" -> {
                        resIdToString(R.string.vacuum_gear_strong)
                    }
                    "3" -> {
                        resIdToString(R.string.vacuum_gear_max)
                    }
                    else -> {
                        ""
                    }
                }
                delayDesc = "$actionDesc $fanLevelDesc"
            } else {
                delayDesc = actionDesc
            }
        } else if (mType == SceneUIUtil.UNION_BLIND_TILT_ACTION_TYPE) {
            // A missing or non-numeric parameter becomes 0 before WoBlindTiltDevice formats it.
            delayDesc = WoBlindTiltDevice.getDescText(value?.parameter?.toIntOrNull() ?: 0, value?.deviceID)
        } else {
            delayDesc = "action"
        }

        return delayDesc
    }

    /**
     * Two items are equal when their actionIDs match, even if their type, name or payload differ;
     * this agrees with hashCode, so sets and maps dedupe by ID.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionsItem

        if (actionID != other.actionID) return false

        return true
    }

    override fun hashCode(): Int {
        return actionID.hashCode()
    }

    companion object {

        /**
         * Builds "T02-" followed by the yyyyMMddHHmm time in Locale.US and an 8-digit zero-padded
         * random number from 0 to 99999998; a draw of 42 becomes "00000042". A new Random is made
         * on each call.
         */
        fun generateConditionId(): String {
            val r = Random()
            val df = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
            val nowDate = Date()
            val date = df.format(nowDate)
            val i = r.nextInt(99999999)
            val randomValue = String.format(Locale.US, "%08d", i)
            return "T02-$date-$randomValue"
        }

        /**
         * Same layout as generateConditionId, but with the "T03-" prefix.
         */
        fun generateActionId(): String {
            val r = Random()
            val df = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
            val nowDate = Date()
            val date = df.format(nowDate)
            val i = r.nextInt(99999999)
            val randomValue = String.format(Locale.US, "%08d", i)
            return "T03-$date-$randomValue"
        }

        /**
         * Build the description text of a bulb action
         *
         * @param parameter
         */
        fun onGetBulbActionDesc(deviceCmd: String, parameter: String): String {

            // Defaults used when the parameter has fewer fields: off, brightness 0 and preset 4.
            var isOpen = false //是否开灯
            var brightness = 0  //亮度
            var preset = 4      //预制值

            val actionGroup = parameter.split(";")
            return when (deviceCmd) {
                "toggle" -> getString(R.string.bulb_scene_toggle)
                "setBrightness" -> {
                    // setBrightness puts field 0 in front of the brightness label; the catch falls
                    // back to the plain brightness label.
                    try {
                        "${actionGroup[0]}${getString(R.string.bulb_brightness_on_off)}"
                    } catch (e: Exception) {
                        getString(R.string.bulb_brightness_text)
                    }
                }
                else -> {
                    // With four or more fields, this reads on/off, brightness and preset. With two
                    // or three it reads only on/off and brightness, so preset stays 4. With one
                    // field every default remains. For example "on;80;2;x" gives turn on + preset
                    // 2 text + speed text for 80.
                    if (actionGroup.size > 1) {
                        if (actionGroup.size > 3) {
                            isOpen = actionGroup[0] == "on"  //是否开灯
                            brightness = actionGroup[1].toInt()    //亮度
                            preset = actionGroup[2].toInt()    //预制值
                        } else {
                            isOpen = actionGroup[0] == "on"
                            brightness = actionGroup[1].toInt()
                        }
                    }
                    // The off text leaves out the preset part and keeps only the brightness-based
                    // speed text.
                    if (isOpen)
                        DeviceApp.instance.getString(R.string.text_turn_on) + "+" + BulbCommonUtils.getPresetTypeStr(
                                DeviceApp.instance,
                                preset
                        ) + "+" + BulbCommonUtils.getSpeedString(DeviceApp.instance, brightness)
                    else
                        DeviceApp.instance.getString(R.string.text_turn_off) + "+" + BulbCommonUtils.getSpeedString(DeviceApp.instance, brightness)
                }
            }
        }
    }
}
