/*
 * Defines the catalogue of device kinds, each pairing a wire code string with a display label,
 * plus grouping lists used to classify a device by its code. The companion lists are built from
 * the constants' codes, so they are plain strings and are matched with equality, not against the
 * enum. Lookups scan the constants in declaration order to turn a code back into a constant,
 * falling back to UnKnown. Display and add-flow titles are resolved from string resources through
 * a caller-supplied Context at call time.
 */
package com.valvodor.connector.abs

import android.content.Context

import cn.valvodor.milebex.R.string.*
import com.qihoo.sweeper_map.R.string.remote_control

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger

/**
 * The getter is renamed to codeValue on the JVM because the explicit getCode() below would
 * otherwise clash with the property's generated getter signature. cname is computed once per
 * constant when the enum class is first initialised and never changes after that. Each code here
 * is distinct, so a code lookup can match at most one constant.
 */
enum class DeviceType(@get:JvmName("codeValue") val code: String, val cname: String) {
    /**
     * Declared first, so its ordinal is 0, which is also what type() returns for any unrecognised
     * code.
     */
    UnKnown("UnKnown", unknown_device.resIdToString()),
    /**
     * Constant names and codes can differ: this one is matched on "remote", not "WoRemote".
     */
    WoRemote("remote", remote_control.resIdToString()),
    WoTag("WoTag", device_type_tag.resIdToString()),
    WoHand("WoHand", add_type_bot.resIdToString()),
    WoButton("WoButton", string_smart_button.resIdToString()),
    WoMeter("WoMeter", meter_device_type.resIdToString()),
    WoLink("WoLink", text_add_hub_hubplus.resIdToString()),
    WoLinkPlus("WoLinkPlus", text_add_hub_hubplus.resIdToString()),
    WoLinkMini("WoLinkMini", text_add_hub_mini.resIdToString()),
    WoCamera("WoCamera", text_type_Camera.resIdToString()),
    WoHumi("WoHumi", humidifier_device_type.resIdToString()),
    WoFan("WoFan", scene_fan_title.resIdToString()),
    WoPresence("WoPresence", text_motion_sensor.resIdToString()),
    WoContact("WoContact", text_contact_sensor.resIdToString()),
    WoCurtain("WoCurtain", string_smart_curtain.resIdToString()),
    WoCurtain3("WoCurtain3", string_smart_curtain3.resIdToString()),
    WoPlug("WoPlug", milebex_device_type_plug.resIdToString()),
    WoBulb("WoBulb", text_add_bulb.resIdToString()),
    WoStrip("WoStrip", strip_light.resIdToString()),
    WoLock("WoLock", text_smart_lock.resIdToString()),
    WoPanTiltCam("WoPanTiltCam", text_pan_tilt_cam.resIdToString()),
    WoPlugUS("WoPlugUS", ptwo_us_type.resIdToString()),
    WoPlugJP("WoPlugJP", ptwo_jp_type.resIdToString()),
    WoMeterPlus("WoMeterPlus", meter_plus_device_type.resIdToString()),
    WoBatteryCam("WoBatteryCam", battery_cam_device_type.resIdToString()),
    WoPanTiltCam3MP("WoPanTiltCam3MP", cam_3mp_device_type.resIdToString()),
    WoKeypad("WoKeypad", keypad_device_name.resIdToString()),
    WoKeypadTouch("WoKeypadTouch", keypad_touch_device_name.resIdToString()),
    WoCeilingPro("WoCeilingPro", ceiling_light_pro.resIdToString()),
    WoCeiling("WoCeiling", ceiling_light.resIdToString()),
    /**
     * The vacuum constants carry WoSweeper-prefixed codes, so searches must use these codes rather
     * than the constant names.
     */
    WoVacuumS1("WoSweeper", text_type_Robot_s1.resIdToString()),
    WoVacuumS1Plus("WoSweeperPlus", text_type_Robot_s1_plus.resIdToString()),
    WoSweeperOrigin("WoSweeperOrigin", sweeper_origin.resIdToString()),
    /**
     * The label is a literal here, while getShowingName resolves text_type_Robot_s1_mini for the
     * same constant.
     */
    WoVacuumS1Mini("WoSweeperMini", "Vacuum S1 Mini"),
    WoBlindTilt("WoBlindTilt", blind_tilt.resIdToString()),
    WoThermostat("WoThermostat", thermostat.resIdToString()),
    WoHub2("WoHub2", text_link_pro.resIdToString()),
    WoIOSensor("WoIOSensor", indoor_outdoor_sensor.resIdToString()),
    WoFan2("WoFan2", text_fan2.resIdToString()),
    /**
     * The label is a literal here, while getShowingName resolves ptc_3mp_pro for this constant.
     */
    WoCamKvs("WoCamKvs", "WoPanTiltCamKvs"),
    WoOSC2("WoOSC2", osc2k_product_name.resIdToString()),
    WoHumi2("WoHumi2", humidifier2_product_name.resIdToString()),
    WoHumi2Plus("WoHumi2Plus", humidifier2_product_name.resIdToString()),
    WoCamKvs5mp("WoCamKvs5mp", ptc_5mp_name.resIdToString()),
    /**
     * Shares its label resource with WoLinkMini.
     */
    WoLinkMatter("WoLinkMatter", text_add_hub_mini.resIdToString()),
    WoLockPro("WoLockPro", add_lockpro_name.resIdToString()),
    WoWaterDetector("WoWaterDetector", water_detector_name.resIdToString()),
    ;

    /**
     * The code, for callers that read it through its getter name.
     */
    fun getCode(): String = code

    /**
     * Every list below is built during companion initialisation in textual order, so a list that
     * reuses another (allCameras, haveBatteryTypes, bleDeviceTypes) must stay below the lists it
     * reads.
     */
    companion object {

        /**
         * These four lists hold integers, not codes of this enum, with two values per list.
         */
        val remoteTvTypes = listOf(2, 16)

        val remoteAirTypes = listOf(1, 15)

        val remoteFanTypes = listOf(6, 20)

        val remoteLightTypes = listOf(14, 27)

        /**
         * Holds the same seven members as hubType(), but as code strings rather than constants.
         */
        val hubDeviceTypes = listOf(
            WoLinkMini.code,
            WoLink.code,
            WoLinkPlus.code,
            WoCeilingPro.code,
            WoCeiling.code,
            WoHub2.code,
            WoLinkMatter.code
        )

        /**
         * Contains only two codes.
         */
        val bleMissFieldList = listOf(
            WoContact.code,
            WoOSC2.code
        )

        /**
         * A subset of linkDeviceTypes.
         */
        val kitDeviceList = listOf(
            WoLinkMini.code,
            WoHub2.code,
            WoLinkMatter.code
        )

        /**
         * Equals hubDeviceTypes minus the two ceiling light codes.
         */
        val linkDeviceTypes = listOf(
            WoLinkMini.code,
            WoLink.code,
            WoLinkPlus.code,
            WoHub2.code,
            WoLinkMatter.code
        )

        //标注蓝牙名称中的设备类型
        val vacuumMiniBleHost = "WoSweeperMini"
        /**
         * This dock string is not the code of any constant, so typeEnum("WoSweeperMiniBarrel")
         * logs and returns UnKnown.
         */
        val vacuumMiniBleDock = "WoSweeperMiniBarrel"
        /**
         * Repeats the two strings above as literals rather than referencing them, so a change to
         * one must be copied to the other.
         */
        val VacuumBleDevice = listOf("WoSweeperMini", "WoSweeperMiniBarrel")

        /**
         * Returns a new array on each call, so callers may modify it without affecting other
         * callers.
         */
        fun hubType() = arrayOf(WoLink, WoLinkPlus, WoLinkMini, WoCeilingPro, WoCeiling, WoHub2, WoLinkMatter)

        /**
         * Omits WoLink and WoCeiling compared with hubType().
         */
        fun remoteParentType() = arrayOf(WoLinkPlus, WoLinkMini, WoCeilingPro, WoHub2, WoLinkMatter)

        /**
         * Contains only two codes.
         */
        val pmDeviceTypes = listOf(WoLockPro.code, WoHumi2.code)

        /**
         * These five codes plus kvsCameras make up allCameras.
         */
        val tuyaCameras = listOf(
            WoPanTiltCam.code,
            WoCamera.code,
            WoBatteryCam.code,
            WoPanTiltCam3MP.code,
            WoOSC2.code
        )

        /**
         * Contains only two codes.
         */
        val kvsCameras = listOf(WoCamKvs5mp.code, WoCamKvs.code)

        /**
         * Concatenation yields seven codes, and it relies on both lists above having been
         * initialised first.
         */
        val allCameras = tuyaCameras + kvsCameras

        /**
         * Has the same four codes in the same order as directCameras.
         */
        val panTiltCamSerial = listOf(
            WoPanTiltCam.code,
            WoPanTiltCam3MP.code,
            WoCamKvs.code,
            WoCamKvs5mp.code
        )

        /**
         * Contains only two codes.
         */
        val oscCameras = listOf(
            WoBatteryCam.code,
            WoOSC2.code
        )

        /**
         * Identical in content to panTiltCamSerial.
         */
        val directCameras = listOf(
            WoPanTiltCam.code,
            WoPanTiltCam3MP.code,
            WoCamKvs.code,
            WoCamKvs5mp.code
        )

        /**
         * Holds the four directCameras codes plus WoCamera.
         */
        val wifiCameras = listOf(
            WoCamera.code,
            WoPanTiltCam.code,
            WoPanTiltCam3MP.code,
            WoCamKvs.code,
            WoCamKvs5mp.code,
        )

        //单模WiFi设备
        val wifiSingleModule = listOf(
            WoCamera.code,
            WoPanTiltCam.code,
            WoPanTiltCam3MP.code,
            WoCamKvs.code,
            WoCamKvs5mp.code,
            WoVacuumS1.code,
            WoVacuumS1Plus.code,
            WoPlug.code
        )

        /**
         * Includes WoVacuumS1Mini, which wifiSingleModule does not include.
         */
        val vacummRobot = listOf(WoVacuumS1.code, WoVacuumS1Plus.code, WoVacuumS1Mini.code)

        /**
         * WoHub2, WoCeiling, WoCeilingPro and WoLinkMatter also appear in bleDeviceTypes, so a
         * code can belong to both groups.
         */
        val wifiDeviceTypes = listOf(
            WoPlug.code,
            WoHumi.code,
            WoBulb.code,
            WoFan.code,
            WoStrip.code,
            WoPlugUS.code,
            WoPlugJP.code,
            WoCeilingPro.code,
            WoCeiling.code,
            WoThermostat.code,
            WoHub2.code,
            WoSweeperOrigin.code,
            WoHumi2.code,
            WoLinkMatter.code
        )

        /**
         * Membership here is independent of the battery and BLE lists, and WoWaterDetector appears
         * in both this list and those.
         */
        val sensorActionTypes = listOf(
            WoCurtain.code,
            WoCurtain3.code,
            WoPlugUS.code,
            WoPlugJP.code,
            WoBulb.code,
            WoStrip.code,
            WoCeilingPro.code,
            WoCeiling.code,
            WoHumi2.code,
            WoWaterDetector.code
        )

        //支持更换电池
        val replaceBatteryDeviceType = listOf(
            WoContact.code,
            WoPresence.code,
            WoKeypad.code,
            WoKeypadTouch.code,
            WoRemote.code,
            WoIOSensor.code,
            WoMeter.code,
            WoMeterPlus.code,
            WoWaterDetector.code
        )

        /**
         * Also spread into bleDeviceTypes, so it must be declared above it.
         */
        val ceilingTypes = listOf(WoCeilingPro.code, WoCeiling.code)

        /**
         * Also spread into bleDeviceTypes.
         */
        val plugMiniTypes = listOf(WoPlugUS.code, WoPlugJP.code)

        /**
         * Spread into haveBatteryTypes below, contributing WoKeypad and WoKeypadTouch.
         */
        val keypadTypes = listOf(WoKeypad.code, WoKeypadTouch.code)

        val curtainTypes = listOf(WoCurtain.code, WoCurtain3.code)

        /**
         * Covers both humidifier 2 variants.
         */
        val humi2Types = listOf(WoHumi2Plus.code, WoHumi2.code)

        /**
         * Only locks, bulbs, curtains and blind tilts appear in this list.
         */
        val groupAbleTypes = listOf(
            WoLock.code,
            WoBulb.code,
            WoCurtain.code,
            WoCurtain3.code,
            WoBlindTilt.code,
            WoLockPro.code
        )

        /**
         * Includes WoHub2 alongside the meter and sensor codes.
         */
        val meterTypes = listOf(WoMeter.code, WoMeterPlus.code, WoHub2.code, WoIOSensor.code)

        // 智能门锁类型
        val lockTypes = listOf(WoLock.code, WoLockPro.code)

        /**
         * The spread operator inlines the keypad codes, so this list stays a flat list of strings.
         */
        val haveBatteryTypes = listOf(
            WoBlindTilt.code,
            WoCurtain.code,
            WoCurtain3.code,
            WoMeter.code,
            WoMeterPlus.code,
            WoIOSensor.code,
            WoHand.code,
            WoContact.code,
            WoPresence.code,
            WoLock.code,
            WoLockPro.code,
            *keypadTypes.toTypedArray(),
            WoButton.code,
            WoBatteryCam.code,
            WoOSC2.code,
            WoFan2.code,
            WoWaterDetector.code
        )

        // 拥有蓝牙的设备
        val bleDeviceTypes = listOf(
            WoHand.code,
            WoButton.code,
            WoMeter.code,
            WoPresence.code,
            WoContact.code,
            WoCurtain.code,
            WoCurtain3.code,
            WoLock.code,
            WoMeterPlus.code,
            WoKeypad.code,
            WoKeypadTouch.code,
            WoBlindTilt.code,
            WoIOSensor.code,
            WoBulb.code,
            WoStrip.code,
            WoBatteryCam.code,
            WoOSC2.code,
            WoHumi.code,
            WoFan.code,
            WoFan2.code,
            WoLockPro.code,
            WoWaterDetector.code,
            *ceilingTypes.toTypedArray(),
            *plugMiniTypes.toTypedArray(),
            *linkDeviceTypes.toTypedArray(),
            WoSweeperOrigin.code
        )

        /**
         * Contains three codes: two locks and a keypad.
         */
        val encryptDeviceTypes = listOf(WoLock.code, WoLockPro.code, WoKeypad.code)

        /**
         * Contains four codes.
         */
        val dmTypes = listOf(WoHumi2.code, WoLockPro.code, WoSweeperOrigin.code, WoWaterDetector.code)

        /**
         * Returns the constant's declaration position, so inserting or reordering constants shifts
         * every result: "remote" gives 1, "WoTag" gives 2, and an unknown code gives 0. Unknown
         * codes are also logged through typeEnum.
         */
        fun type(code: String): Int {
            return typeEnum(code).ordinal
        }

        /**
         * Performs the same scan as typeEnum but without logging, suited for probing codes that
         * may be unknown.
         */
        fun getTypeByCode(code: String): DeviceType {
            // values() allocates a fresh array on each call, and the scan is linear over all
            // constants.
            val values = values()
            // The comparison is exact and case-sensitive, so "wohand" falls through to UnKnown.
            for (i in values) if (code == i.code) return i
            return UnKnown
        }

        /**
         * Returns the first constant whose code equals the argument, and logs an error before
         * returning UnKnown when none matches.
         */
        fun typeEnum(code: String): DeviceType {
            val values = values()
            for (i in values) if (code == i.code) return i
            Logger.e("识别到未知设备", "设备Code为：$code")
            return UnKnown
        }

        /**
         * Unlike cname, resolves the label through the supplied Context on each call. It can
         * differ from cname: WoSweeperOrigin maps to text_type_Robot here but to sweeper_origin in
         * its constant.
         */
        fun getShowingName(type: DeviceType, context: Context): String {
            val resId = when (type) {
                UnKnown -> unknown_device
                WoRemote -> remote_control
                WoTag -> device_type_tag
                WoHand -> add_type_bot
                WoButton -> string_smart_button
                WoMeter -> meter_device_type
                WoLink -> text_add_hub_hubplus
                WoLinkPlus -> text_add_hub_hubplus
                WoLinkMini, WoLinkMatter -> text_add_hub_mini
                WoCamera -> text_type_Camera
                WoHumi -> humidifier_device_type
                WoPresence -> text_motion_sensor
                WoContact -> text_contact_sensor
                WoCurtain -> string_smart_curtain
                WoCurtain3 -> string_smart_curtain3
                WoFan -> scene_fan_title
                WoPlug -> milebex_device_type_plug
                WoBulb -> text_add_bulb
                WoStrip -> strip_light
                WoLock -> text_smart_lock
                WoLockPro -> add_lockpro_name
                WoPanTiltCam -> text_pan_tilt_cam
                WoPlugUS -> ptwo_us_type
                WoPlugJP -> ptwo_jp_type
                WoMeterPlus -> meter_plus_device_type
                WoBatteryCam -> battery_cam_device_type
                WoCeilingPro -> ceiling_light_pro
                WoCeiling -> ceiling_light
                WoVacuumS1 -> text_type_Robot_s1
                WoVacuumS1Plus -> text_type_Robot_s1_plus
                WoVacuumS1Mini -> text_type_Robot_s1_mini
                WoKeypad -> keypad_device_name
                WoKeypadTouch -> keypad_touch_device_name
                WoCamKvs -> ptc_3mp_pro
                WoCamKvs5mp -> ptc_5mp_name
                WoPanTiltCam3MP -> cam_3mp_device_type
                WoBlindTilt -> blind_tilt
                WoThermostat -> thermostat
                WoSweeperOrigin -> text_type_Robot
                WoHub2 -> text_link_pro
                WoIOSensor -> indoor_outdoor_sensor
                WoFan2 -> text_fan2
                WoOSC2 -> osc2k_product_name
                WoHumi2, WoHumi2Plus -> humidifier2_product_name
                WoWaterDetector -> water_detector_name
                else -> unknown_device
            }
            // Resources.getString throws if the id cannot be resolved.
            return context.resources.getString(resId)
        }

        /**
         * Takes a raw code string, and the first matching branch wins. Codes with no branch, such
         * as "remote", "WoSweeper" or "WoCamKvs", fall through to unknown_device. Both plug mini
         * codes map to ptwo_add, and WoThermostat reuses its display name as the title.
         */
        fun getDeviceAddTitle(type: String, context: Context): String {
            val resId = when {
                type == WoHand.code -> text_add_wohand_title
                type == WoButton.code -> text_add_button
                type == WoMeter.code -> add_meter
                type == WoLink.code || type == WoLinkPlus.code -> add_hub_plus
                type == WoLinkMini.code -> title_add_hub_mini
                type == WoCamera.code -> add_indoor_camera
                type == WoHumi.code -> text_add_humidifier
                type == WoPresence.code -> add_motion_sensor_title
                type == WoContact.code -> add_contact_sensor_title
                type == WoCurtain.code -> add_curtain
                type == WoCurtain3.code -> add_curtain3
                type == WoFan.code -> title_add_fan
                type == WoPlug.code -> title_add_plug
                type == WoBulb.code -> add_bulb_text
                type == WoStrip.code -> add_strip_light_title
                type == WoLock.code -> add_smart_lock
                type == WoPanTiltCam.code -> add_pan_tilt_camera
                type == WoPlugUS.code || type == WoPlugJP.code -> ptwo_add
                type == WoMeterPlus.code -> add_meter_plus
                type == WoCeilingPro.code -> ceiling_light_add_pro
                type == WoCeiling.code -> ceiling_light_add
                type == WoKeypad.code -> kpad_add_keypad
                type == WoKeypadTouch.code -> kpad_add_keypad_touch
                type == WoBlindTilt.code -> blind_tilt_add
                type == WoThermostat.code -> thermostat
                type == WoHub2.code -> add_link_pro
                type == WoIOSensor.code -> io_sensor_add
                type == WoFan2.code -> add_fan2
                else -> unknown_device
            }
            // Resolves the title through the caller's Context at call time, so the result follows
            // that Context's resources.
            return context.resources.getString(resId)
        }
    }
}
