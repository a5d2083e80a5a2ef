package com.valvodor.device.impl.common.log.util

import android.content.Context
import android.util.Log

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.repo.data.CommandLog
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.tuya.smart.activator.ui.kit.utils.getString

object ExecLogCodeConverter {

        /**
         * Holds the two button type codes that getButtonText translates; getButtonList returns
         * this same read-only list.
         */
        private val buttonList = listOf("ButtonOn", "ButtonOff")

        @JvmStatic
        fun setTextSdk(platform: String, context: Context): String {
            var title = platform

            when {
                title == "back" -> {
                    title = context.getString(R.string.log_control_type_auto)
                }
                title == "GoogleHome" -> {
                    title = context.getString(R.string.text_google_assistant)
                }
                title == "Alexa" -> {
                    title = context.getString(R.string.text_amazon_alexa)
                }
                title == "IFTTT" -> {
                    title = context.getString(R.string.text_ifttt)
                }
                title == "SmartThings" -> {
                    title = context.getString(R.string.text_smart)
                }
                title == "Line" -> {
                    title = context.getString(R.string.text_line_clova)
                }
                title == "Siri" -> {
                    title = context.getString(R.string.text_siri)
                }
                title == "widget" -> {
                    title = context.getString(R.string.text_widgets)
                }
                // Four app platform variants collapse into one app-control label.
                arrayListOf("Android", "Android_social", "iOS", "iOS_social").contains(title) -> {
                    title = context.getString(R.string.log_control_type_app_control)
                }
                title == "NFC" -> {
                    title = context.getString(R.string.nfc_trigger)
                }
                title == "physics" -> {
                    title = context.getString(R.string.ptwo_platform_physics)
                }
                title == "WoDevice" -> {
                    title = context.getString(R.string.ptwo_platform_wo_device)
                }
                title == "delay" -> {
                    title = context.getString(R.string.ptwo_platform_delay)
                }
                title == "timer" -> {
                    title = context.getString(R.string.ptwo_platform_timer)
                }
                title == "wall" -> {
                    title = context.getString(R.string.ceiling_light_platform_wall)
                }
                title == "handset" -> {
                    title = context.getString(R.string.ceiling_light_add_remote)
                }
                title == "auto" -> {
                    title = context.getString(R.string.ceiling_light_auto)
                }
                title == "openApi" -> {
                    title = context.getString(R.string.log_triger_openApi)
                }
                title == "linkProTrigger" -> {
                    title = context.getString(R.string.device_trigger)
                }
                title == "WatchOS" -> title =  context.getString(R.string.text_apple_watch)
            }
            return title
        }

        fun getButtonList(): List<String> {
            return buttonList
        }

        /**
         * Resolves text through resIdToString rather than a passed Context; any type other than
         * the two button codes is echoed back, e.g. "ButtonX" returns "ButtonX".
         */
        fun getButtonText(type: String): String {
            return when {
                type == "ButtonOn" -> {
                    resIdToString(R.string.link_pro_on_keystroke)
                }
                type == "ButtonOff" -> {
                    resIdToString(R.string.link_pro_off_keystroke)
                }
                else -> {
                    type
                }
            }
        }

        /**
         * Returns a resource id, not text, so the caller must resolve it. Every code without its
         * own branch falls to log_result_167, including 167 itself, e.g. 173 or -1 both yield
         * log_result_167.
         */
        fun getErrorMsg(statusCode: Int): Int {
            return when (statusCode) {
                100 -> R.string.log_result_ok
                150 -> R.string.log_result_150
                151 -> R.string.log_result_151
                152 -> R.string.log_result_152
                160 -> R.string.log_result_160
                161 -> R.string.log_result_161
                162 -> R.string.log_result_162
                163 -> R.string.log_result_163
                164 -> R.string.log_result_164
                165 -> R.string.log_result_165
                166 -> R.string.log_result_166
                168 -> R.string.log_result_168
                169 -> R.string.log_result_169
                170 -> R.string.log_result_170
                171 -> R.string.log_result_171
                172 -> R.string.log_result_172
                174 -> R.string.log_result_174
                190 -> R.string.log_result_190
                else -> R.string.log_result_167
            }

        }

        /**
         * Branch order matters: infrared mode is checked first, then curtain types, blind tilt,
         * humidifier, fan, and finally the generic path. Each branch leaves an empty string when
         * its input does not fit, so the result is never null.
         */
        fun getActionDesc(logItem: DeviceExecLog, context: Context): String {
            var returnStr: String = ""
            // A missing command is replaced by an empty CommandLog so the curtain and blind-tilt
            // branches can read parameter without null checks.
            val command: CommandLog = logItem.command ?: CommandLog()
            // Only deviceMode 1 takes the infrared path; every other mode, including non-zero
            // ones, falls through to the type checks.
            if (logItem.deviceMode != 0 && logItem.deviceMode == 1) {
                returnStr = getIRText(
                    context,
                    logItem.command?.parameter
                )
            } else {
                if (DeviceType.curtainTypes.contains(logItem.deviceType)) {
                    returnStr = getWoCurtainDesc(command, logItem, context)
                } else if (logItem.deviceType == DeviceType.WoBlindTilt.code) {
                    val str = command.parameter
                    // A parameter with exactly two "|" parts uses the two-value overload, e.g.
                    // "30|70" becomes getDescText(30, 70, false). Any other shape is read as one
                    // number together with the device id, and non-numeric parts become 0.
                    if (str.contains("|") && str.split("|").size == 2) {
                        val tempStr = str.split("|")
                        returnStr = WoBlindTiltDevice.getDescText(
                            tempStr[0].toIntOrNull() ?: 0,
                            tempStr[1].toIntOrNull() ?: 0,
                            false
                        ) ?: ""
                    } else {
                        returnStr = WoBlindTiltDevice.getDescText(
                            str.toIntOrNull() ?: 0,
                            logItem.deviceID
                        ) ?: ""
                    }
                } else if (logItem.deviceType == DeviceType.WoHumi.code) {
                    val paramter = logItem.command?.parameter
                    // A null or "default" parameter means there is no value to show, so only the
                    // plain command text is returned.
                    if (paramter == null || paramter == "default") {
                        returnStr =
                            getStringDeviceCmd(logItem.command?.deviceCmd, context)
                    } else {
                        val humiCmd = getStringDeviceCmd(logItem.command?.deviceCmd, context)


                        returnStr = if (paramter == "auto") {
                            context.resources.getString(R.string.humidifier_auto_mode_describe)
                        } else if (isNumeric(paramter) && paramter.toInt() > 100) {
                            val it = paramter.toInt()
                            val gear = if (it == 101) {
                                1
                            } else if (it == 102) {
                                2
                            } else if (it == 103) {
                                3
                            } else {
                                0
                            }
                            context.resources.getString(R.string.text_humidifier_gear_position) + ":" + gear
                        } else {
                            // Other values, e.g. "60", are inserted into the command text as a
                            // template. String.format ignores extra arguments, so a template
                            // without a placeholder is shown as is.
                            String.format(humiCmd, paramter)
                        }

                    }
                } else if (logItem.deviceType == DeviceType.WoFan.code) {
                    val paramter = logItem.command?.parameter

                    // Both spellings count as the no-parameter case and return early with the
                    // plain command text.
                    if (paramter == "default" || paramter == "defult") {
                        returnStr =
                            getStringDeviceCmd(logItem.command?.deviceCmd, context)
                        return returnStr
                    }
                    val splits = paramter?.split(",")
                    // Expects at least four comma-separated fields: index 0 is a flag, 1 is a
                    // mode, 2 is the speed and 3 is the oscillation angle. For example,
                    // "false,1,3,90" gives "<on>, <straight>, <speed>：3, <oscillating>：90°". A
                    // null parameter or fewer than four fields gives an empty string.
                    if (!splits.isNullOrEmpty() && splits.size >= 4) {
                        val isFan = splits[0]
                        val smartString = if (isFan == "false") {
                            context.resources.getString(R.string.text_on)
                        } else {
                            context.resources.getString(R.string.Off)
                        }
                        val isMode = splits[1]
                        val modeString = if (isMode == "1") {
                            context.resources.getString(R.string.text_fan_mode_straight)
                        } else {
                            context.resources.getString(R.string.text_fan_mode_nature)
                        }

                        val gear = splits[2]
                        val isRoll = splits[3]
                        return smartString + ", " + modeString + ", " + context.resources.getString(
                            R.string.union_generate_fan_type_speed_text
                        ) + "：" + gear +
                                ", " + context.resources.getString(R.string.union_generate_fan_type_oscillating_text) + "：" + isRoll + "°"
                    } else {
                        returnStr = ""
                    }
                } else {
                    // A null command leaves the result empty. Otherwise remote devices, alert
                    // commands and everything else are handled in that order.
                    val command1 = logItem.command
                    if (command1 != null) {
                        if (logItem.deviceType =="remote") {
                            returnStr =
                                getRemoteCmdString(logItem, command1.deviceCmd, context)
                        } else if (command1.cmdType == "alert") {
                            // Alert commands carry their message in parameter, which is returned
                            // verbatim without localization.
                            return command1.parameter
                        } else {
                            // Unknown commands come back as the raw deviceCmd string from
                            // getStringDeviceCmd.
                            returnStr = getStringDeviceCmd(logItem.command?.deviceCmd, context)
                            if (DeviceType.curtainTypes.contains(logItem.deviceType)) {
                                returnStr = if (logItem.command?.deviceCmd == "turnOff") {
                                    context.getString(R.string.nfc_curtain_off)
                                } else {
                                    context.getString(R.string.nfc_curtain_on)
                                }
                            }
                            if (returnStr == "toggle") {
                                context.getString(R.string.nfc_log_toggle)
                            } else {
                                returnStr
                            }
                        }
                    }
                }
            }
            return returnStr
        }

        /**
         * Differs from getActionDesc for non-zero modes: mode 1 is infrared, and any other
         * non-zero mode is described only when deviceType is "remote"; otherwise the result is
         * empty. Mode 0 handles curtains, remote setAll and ceiling types here, and delegates
         * everything else to getActionDesc.
         */
        fun getRemoteParamterDesc(logItem: DeviceExecLog, context: Context): String {
            var returnStr: String=""
            if (logItem.deviceMode != 0) {
                if (logItem.deviceMode == 1) {
                    returnStr = getIRText(
                        context,
                        logItem.command?.parameter
                    )
                } else if (logItem.deviceType =="remote") {
                    returnStr =
                        (logItem.command?.let { getRemoteCmdString(logItem, it.deviceCmd, context) }) ?: ""
                }
            } else {
                if (DeviceType.curtainTypes.contains(logItem.deviceType)) {
                    returnStr = getWoCurtainDesc(logItem.command ?: CommandLog(), logItem, context)
                }
                else if (logItem.deviceType =="remote" &&  logItem.command?.deviceCmd == "setAll") {
                    // The preceding check guarantees command is non-null, so the !! cannot throw
                    // here.
                    returnStr = getRemoteCmdString(logItem, logItem.command!!.deviceCmd,  context)

                }else if (DeviceType.ceilingTypes.contains(logItem.deviceType)){
                    // This path requires a command with non-null deviceCmd and parameter;
                    // otherwise the !! operators throw NullPointerException.
                    returnStr = CeilingCommonUtils.onCeilingActionDesc(
                        logItem.deviceID,
                        logItem.command?.deviceCmd!!,
                        logItem.command?.parameter!!
                    )
                }else {
                    returnStr = getActionDesc(logItem, context)
                }
            }
            return returnStr
        }


        /**
         * A non-zero deviceMode takes precedence over deviceType. Its decimal text, e.g. "2", is
         * the key passed to getCommonIcon.
         */
        fun getPicResources(logItem: DeviceExecLog, context: Context): Int {
            val color: Int= if (logItem.deviceMode !=0) {
                logItem.deviceMode.toString().getCommonIcon()
            } else {
                logItem.deviceType.getCommonIcon()
            }
            return color
        }

        /**
         * The parameter is groups separated by ";" with fields separated by ",". The third field
         * of the first group is an int inserted into the command template. When a second group
         * also has three fields, its third field is appended with "%". For example,
         * "0,0,40;0,0,60" gives format(cmd, 40) + ",60%".
         */
        private  fun getWoCurtainDesc(command: CommandLog, logItem: DeviceExecLog, context: Context):String{
            var returnStr: String
            // Mapping "default" to a single space yields one group with one field, so only the
            // command text is returned.
            val parameter = if (command.parameter == "default") {
                " "
            } else {
                command.parameter
            }
            val paramters = parameter.split(";").toTypedArray()
            if (paramters.isNotEmpty()) {
                val left = paramters[0].split(",").toTypedArray()
                val cmd = if (logItem.deviceType =="remote") {
                    (logItem.command?.let { getRemoteCmdString(logItem, it.deviceCmd, context) }).toString()
                } else {
                    // Full open and close get dedicated labels. A "default" command is treated as
                    // setPosition so the percent template is used.
                    if (command.deviceCmd == "turnOff") {
                        getString(R.string.string_close_fully)
                    } else if (command.deviceCmd == "turnOn") {
                        getString(R.string.string_open_fully)
                    } else {
                        getStringDeviceCmd(
                            if ("default" == command.deviceCmd) "setPosition" else command.deviceCmd,
                            context
                        )
                    }
                }

                // left[2] must parse as an Int, otherwise toInt throws NumberFormatException. The
                // second group's value is appended as raw text without parsing.
                if (left.size > 2) {
                    if (paramters.size > 1 && paramters[1].split(",").size > 2) {
                        val right = paramters[1].split(",").toTypedArray()
                        returnStr = String.format(cmd, left[2].toInt()) + "," + right[2] + "%"
                    } else {
                        returnStr = String.format(cmd, left[2].toInt())
                    }
                } else {
                    returnStr = cmd
                }
            } else {
                returnStr = ""
            }
            return returnStr
        }
        /**
         * Several results, such as the setPosition text, are used by callers as String.format
         * templates. Null gives an empty string, setAllStatus deliberately gives an empty string,
         * and unknown commands are returned raw.
         */
        fun getStringDeviceCmd(deviceCmd: String?, context: Context): String {
            if (deviceCmd == null) {
                return ""
            }
            when (deviceCmd) {
                "toggle" -> {
                    return context.getString(R.string.nfc_log_curtain_toggle)
                }
                "setPosition" -> {
                    return context.getString(R.string.text_curtain_open_to_percent)
                }
                "turnOn", "on" -> {
                    return context.getString(R.string.text_turned_on)
                }
                "turnOff", "off" -> {
                    return context.getString(R.string.text_turned_off)
                }
                "setAllStatus" -> {
                    return ""
                }
                "setAuto" -> {
                    return context.getString(R.string.generate_humidifier_auto_mode)
                }
                "setMode" -> {
                    return context.getString(R.string.generate_humidifier_manual_mode)
                }
                "press" -> {
                    return context.getString(R.string.text_press)
                }
                else -> {
                    return deviceCmd
                }
            }
        }


        /**
         * Requires logItem.command to be non-null and each SceneDataUtils call to return non-null,
         * because the !! operators throw otherwise. Branches are tried in order: customize, then
         * command on non-remote types, numeric deviceCmd, SetChannel, setAll, and finally a
         * key-name lookup. Every caller in this object passes command.deviceCmd as deviceCmd.
         */
        fun getRemoteCmdString(
            logItem: DeviceExecLog,
            deviceCmd: String,
            context: Context
        ): String {
            var cmd: String
            // A purely digit deviceCmd, e.g. "12", selects the numeric branch below, unless an
            // earlier cmdType branch matches first.
            val paramter = isNumeric(logItem.command!!.deviceCmd)
            if (logItem.command?.cmdType == "customize") {
                cmd = SceneDataUtils.getRemoteActionDes(
                    context,
                    logItem.deviceMode.toString(),
                    deviceCmd,
                    logItem.command?.deviceCmd
                )!!
            } else if (logItem.command?.cmdType =="command" && logItem.deviceType!="remote"){
                cmd = SceneDataUtils.getStringDeviceCmd(context, deviceCmd)!!
            }
            else if (paramter) {
                cmd = SceneDataUtils.getRemoteActionDes(
                    context,
                    logItem.deviceMode.toString(),
                    deviceCmd,
                    logItem.command?.deviceCmd
                )!!
            } else if (logItem.command?.deviceCmd =="SetChannel") {
                // For SetChannel the key name and raw value come from parameter, not from
                // deviceCmd.
                cmd = SceneDataUtils.getRemoteActionDes(
                    context,
                    logItem.deviceMode.toString(),
                    SceneDataUtils.getKeyNameByKey(context,logItem.deviceMode, logItem.command?.parameter)!!,
                    logItem.command?.parameter
                )!!
            }else if(logItem.command!!.deviceCmd =="setAll"){
                cmd = getIRText(context,logItem.command?.parameter)
            }
            else{
                // The fallback resolves a display key name from deviceCmd before building the
                // action text.
                cmd = SceneDataUtils.getRemoteActionDes(
                    context,
                    logItem.deviceMode.toString(),
                    SceneDataUtils.getKeyNameByKey(context,logItem.deviceMode, logItem.command?.deviceCmd)!!,
                    logItem.command?.deviceCmd
                )!!
            }

            // Every result is logged at error level, including successful ones.
            Log.e("ExecLogCodeConverter ", "getCMDString: $cmd")

            return cmd
        }


        /**
         * Accepts only ASCII digits, so "-5", "1.5" and " 7" are rejected while "007" is accepted.
         * An empty string is rejected up front because the loop alone would return true.
         */
        fun isNumeric(str: String): Boolean {
            if (str == "") return false
            // 从后往前判断是否是数字
            for (i in str.length - 1 downTo 0){
                // 只要有一个不是数字,就直接return
                if (str[i] !in '0'..'9'){
                    return false
                }
            }
            // 符合所有条件，才是数字类型
            return true
        }

        /**
         * Expects a comma-separated parameter with at least four fields, where field 3 is the
         * power action. A null or empty parameter, or one with fewer than four fields, yields the
         * literal "default". For example, "a,b,c,off" gives only the power-off label.
         */
        fun getIRText(
            mContext: Context,
            parameter: String?
        ): String {
            var returnStr = "default"
            if (parameter != null) {
                if (parameter.isNotEmpty()) {
                    val params = parameter.split(",").toTypedArray()
                    if (params.size < 4) {
                        return "default"
                    }
                    val action = params[3]
                    if (action == "on") {
                        returnStr= mContext.getString(R.string.str_fan_timer_power_on)
                    } else if (action == "off") {
                        returnStr= mContext.getString(R.string.str_fan_timer_power_off)
                    } else {
                        returnStr= mContext.getString(R.string.text_turn_on)
                    }
                    // The comparison is made against resolved text. Power-off results skip the
                    // detail lookup, while on and other actions are passed with the full array to
                    // RemoteAirUtil for further description.
                    if (returnStr != mContext.getString(R.string.str_fan_timer_power_off)) {
                        returnStr= RemoteAirUtil.getAirDescByArray(returnStr, params)
                    }
                }
            }
            return returnStr
        }

        /**
         * Types without their own case share the WoFan icon.
         */
        private fun getDevicePicRes(deviceType: String): Int {
            val color: Int
            color = when (deviceType) {
                "WoCurtain" -> R.mipmap.log_wocurtain_icon
                "WoHand" -> R.mipmap.log_wohand_icon
                "WoHumi" -> R.mipmap.log_wohumi_icon
                "WoFan" -> R.mipmap.log_wofan_icon
                else -> R.mipmap.log_wofan_icon
            }
            return color
        }

        private fun getPicRes(deviceMode: String): Int {
            val color: Int
            // deviceMode must be a decimal integer string, otherwise toInt throws
            // NumberFormatException. Modes are paired, e.g. 2 and 16 share the TV icon, while 9
            // has no partner. Unlisted values get the generic IR icon.
            color = when (deviceMode.toInt()) {
                2, 16 -> R.mipmap.log_tv_icon
                3, 17 -> R.mipmap.log_iptv_icon
                4, 18 -> R.mipmap.log_stb_icon
                5, 19 -> R.mipmap.log_dvd_icon
                6, 20 -> R.mipmap.log_smart_fans_icon
                7, 21 -> R.mipmap.log_pjt_icon
                8, 22 -> R.mipmap.log_dc_icon
                9 -> R.mipmap.log_custom_icon
                10, 23 -> R.mipmap.log_ap_icon
                11, 24 -> R.mipmap.log_audio_icon
                12, 25 -> R.mipmap.log_hw_icon
                13, 26 -> R.mipmap.log_robot_icon
                14, 27 -> R.mipmap.log_light_icon
                else -> R.mipmap.log_ir_icon
            }
            return color
        }


}
