/*
 * Maps scene, device and infrared remote type strings to drawable resource ids for display. Each
 * table is a list of IconTypeBean rows, each pairing one drawable with the keys that select it.
 * getCommonIcon scans allDeviceIcons, allRemoteIcons and sceneHelpIcons in that order,
 * getCommonIcon95 scans the two 95 tables, and in both the last row holding the key wins.
 * getDeviceIcon32 instead uses a when, where the first matching branch wins, and getIconList picks
 * the lists a user may choose an icon from. Name-based lookups go through the resources of
 * CommonApp.instance, so that instance must exist before they run.
 */
package com.valvodor.device.scene.data

import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.UsageTag
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.consts.DeviceByteType
import com.valvodor.device.impl.plugmini.utils.PTwoConstant.PTWO_JP_UNION_ACTION_TYPE
import com.valvodor.device.impl.plugmini.utils.PTwoConstant.PTWO_US_UNION_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_BLIND_TILT_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_BOT_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_BULB_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_BULB_GROUP_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_BULB_GROUP_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CAMERA_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CEILING_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CEILING_PRO_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN3_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN3_GROUP_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN3_GROUP_ACTION_TYPE_COMPAT
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN3_GROUP_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN_GROUP_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN_GROUP_ACTION_TYPE_COMPAT
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_CURTAIN_GROUP_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_FAN2_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_FAN_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_HUMI2_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_HUMIDIFIER_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_NOTIFICATION_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_NOTIFICATION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_PLUG_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_STRIP_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_VACUUM_S1_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_VACUUM_S1_MINI_ACTION_TYPE
import com.valvodor.device.scene.utlis.SceneUIUtil.Companion.UNION_VACUUM_S1_PLUS_ACTION_TYPE

/**
 * One table row: imgRes is the drawable returned on a hit, and items are keys compared by exact,
 * case-sensitive string equality through contains. The same key may sit in several rows, so row
 * order decides the result.
 */
data class IconTypeBean(
    var imgRes: Int,
    var items: ArrayList<String>
)

/**
 * Keys mix DeviceType codes, union action type constants, codes with an Action suffix and bare
 * numeric strings, so one row answers for a device, its actions and its numeric keys alike. Rows
 * are read in order, and a later hit replaces an earlier one: WoHumi2.code appears both in the
 * icon_32pt_humidifier2_default row and in the later device_humi2_icon row, so getCommonIcon
 * returns device_humi2_icon for it. Several camera rows share device_pal_camera_icon, and the
 * ceiling row spreads whole type lists into its keys.
 */
var allDeviceIcons: List<IconTypeBean> = listOf(
    IconTypeBean(
        R.mipmap.device_bot_icon,
        arrayListOf(
            DeviceType.WoHand.code,
            UNION_BOT_ACTION_TYPE,
            "72"
        )
    ),
    IconTypeBean(R.mipmap.device_remote_icon, arrayListOf(DeviceType.WoButton.code)),
    IconTypeBean(R.mipmap.device_icon_tag, arrayListOf(DeviceType.WoTag.code)),
    IconTypeBean(R.mipmap.device_meter_icon, arrayListOf(DeviceType.WoMeter.code)),
    IconTypeBean(
        R.mipmap.device_hubplus_icon,
        arrayListOf(DeviceType.WoLink.code, DeviceType.WoLinkPlus.code)
    ),
    IconTypeBean(
        R.mipmap.device_hubmini_icon,
        arrayListOf(DeviceType.WoLinkMini.code, DeviceType.WoLinkMatter.code)
    ),
    IconTypeBean(
        R.mipmap.device_indoor_camera_icon,
        arrayListOf(DeviceType.WoCamera.code, UNION_CAMERA_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.device_humi_icon,
        arrayListOf(
            DeviceType.WoHumi.code,
            UNION_HUMIDIFIER_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.device_fan_icon,
        arrayListOf(
            DeviceType.WoFan.code,
            UNION_FAN_ACTION_TYPE
        )
    ),
    IconTypeBean(R.mipmap.device_motion_icon, arrayListOf(DeviceType.WoPresence.code)),
    IconTypeBean(R.mipmap.device_contact_icon, arrayListOf(DeviceType.WoContact.code)),
    IconTypeBean(
        R.mipmap.device_curtain_icon,
        arrayListOf(
            DeviceType.WoCurtain.code,
            UNION_CURTAIN_ACTION_TYPE,
            "99",
            "67"
        )
    ),
    IconTypeBean(
        R.mipmap.device_curtain3_icon,
        arrayListOf(
            DeviceType.WoCurtain3.code,
            UNION_CURTAIN3_ACTION_TYPE,
            "123",
            "91"
        )
    ),
    IconTypeBean(
        R.mipmap.device_plug_icon,
        arrayListOf(DeviceType.WoPlug.code, UNION_PLUG_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.device_bulb_icon,
        arrayListOf(
            DeviceType.WoBulb.code,
            UNION_BULB_ACTION_TYPE,
            "117",
            "85"
        )
    ),
    IconTypeBean(
        R.mipmap.device_strip_icon,
        arrayListOf(
            DeviceType.WoStrip.code,
            UNION_STRIP_ACTION_TYPE,
            "114",
            "82"
        )
    ),
    IconTypeBean(R.mipmap.device_lock_icon, arrayListOf(DeviceType.WoLock.code)),
    IconTypeBean(R.mipmap.device_lock_pro, arrayListOf(DeviceType.WoLockPro.code)),
    IconTypeBean(R.mipmap.device_waterdetector_icon, arrayListOf(DeviceType.WoWaterDetector.code)),
    IconTypeBean(
        R.mipmap.device_pal_camera_icon,
        arrayListOf(DeviceType.WoPanTiltCam.code, DeviceType.WoPanTiltCam.code + "Action")
    ),
    IconTypeBean(
        R.mipmap.device_pal_camera_icon,
        arrayListOf(
            DeviceType.WoCamKvs.code,
            DeviceType.WoCamKvs.code + "Action",
            DeviceType.WoCamKvs5mp.code,
            DeviceType.WoCamKvs5mp.code + "Action"
        )
    ),
    IconTypeBean(
        R.mipmap.device_plugmini_us_icon,
        arrayListOf(DeviceType.WoPlugUS.code, PTWO_US_UNION_ACTION_TYPE, "103", "71")
    ),
    IconTypeBean(
        R.mipmap.device_plugmini_jp_icon,
        arrayListOf(DeviceType.WoPlugJP.code, PTWO_JP_UNION_ACTION_TYPE, "106", "74")
    ),
    IconTypeBean(
        R.mipmap.device_meter_plus_icon,
        arrayListOf(DeviceType.WoMeterPlus.code)
    ),
    // Ceiling lights also match their byte type codes written as decimal strings
    IconTypeBean(
        R.mipmap.ceiling_device_icon,
        arrayListOf(
            *DeviceType.ceilingTypes.toTypedArray(),
            UNION_CEILING_PRO_ACTION_TYPE,
            UNION_CEILING_ACTION_TYPE,
            *DeviceByteType.ceilingByteTypes.map { it.toString() }.toTypedArray()
        )
    ),
    IconTypeBean(
        R.mipmap.switchimg_9696_vacuum,
        arrayListOf(DeviceType.WoVacuumS1.code, UNION_VACUUM_S1_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.switchimg_9696_vacuum_s1_plus,
        arrayListOf(DeviceType.WoVacuumS1Plus.code, UNION_VACUUM_S1_PLUS_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.switchimg_9696_vacuum_s1_mini,
        arrayListOf(DeviceType.WoVacuumS1Mini.code, UNION_VACUUM_S1_MINI_ACTION_TYPE)
    ),
    IconTypeBean(R.mipmap.keypad_device_icon, arrayListOf(DeviceType.WoKeypad.code)),
    IconTypeBean(R.mipmap.keypad_device_touch_icon, arrayListOf(DeviceType.WoKeypadTouch.code)),
    IconTypeBean(
        R.mipmap.device_pal_camera_icon,
        arrayListOf(
            DeviceType.WoPanTiltCam3MP.code,
            DeviceType.WoPanTiltCam3MP.code + "Action"
        )
    ),
    IconTypeBean(
        R.mipmap.device_link_pro,
        arrayListOf(DeviceType.WoHub2.code)
    ),
    IconTypeBean(
        R.mipmap.device_fan2_icon,
        arrayListOf(DeviceType.WoFan2.code, UNION_FAN2_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.icon_32pt_humidifier2_default,
        arrayListOf(DeviceType.WoHumi2.code, DeviceType.WoHumi2Plus.code, UNION_HUMI2_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.device_curtain_group_icon,
        arrayListOf(
            UNION_CURTAIN_GROUP_TYPE,
            UNION_CURTAIN_GROUP_ACTION_TYPE,
            UNION_CURTAIN_GROUP_ACTION_TYPE_COMPAT
        )
    ),
    IconTypeBean(
        R.mipmap.device_curtain3_group_icon,
        arrayListOf(
            UNION_CURTAIN3_GROUP_TYPE,
            UNION_CURTAIN3_GROUP_ACTION_TYPE,
            UNION_CURTAIN3_GROUP_ACTION_TYPE_COMPAT
        )
    ),
    IconTypeBean(
        R.mipmap.device_bulb_group_icon,
        arrayListOf(
            UNION_BULB_GROUP_TYPE,
            UNION_BULB_GROUP_ACTION_TYPE
        )
    ),
    IconTypeBean(R.mipmap.device_nfc_icon, arrayListOf("NFC")),
    IconTypeBean(
        R.mipmap.battery_cam_icon,
        arrayListOf(DeviceType.WoBatteryCam.code, DeviceType.WoBatteryCam.code + "Action")
    ),
    IconTypeBean(
        R.mipmap.battery_cam_icon,
        arrayListOf(DeviceType.WoOSC2.code, DeviceType.WoOSC2.code + "Action")
    ),
    IconTypeBean(
        R.mipmap.device_blind_tilt_icon,
        arrayListOf(DeviceType.WoBlindTilt.code, UNION_BLIND_TILT_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.device_io_meter_icon,
        arrayListOf(DeviceType.WoIOSensor.code)
    ),
    IconTypeBean(
        R.mipmap.device_humi2_icon,
        arrayListOf(DeviceType.WoHumi2.code, DeviceType.WoHumi2Plus.code, "35", "3")
    ),
    IconTypeBean(R.mipmap.device_sweeper_icon, arrayListOf(DeviceType.WoSweeperOrigin.code, "122", "90")),
)

/**
 * Infrared remote rows keyed by remoteAction_ strings and bare numeric strings; the same numeric
 * strings drive the literal branches of getDeviceIcon32. getCommonIcon appends this list after
 * allDeviceIcons, so a number present in both resolves here: "3" first hits the device_humi2_icon
 * row and then the infrared_iptv_icon row below, and the latter is returned.
 */
var allRemoteIcons: List<IconTypeBean> = listOf(
    IconTypeBean(
        R.mipmap.device_fan_icon,
        arrayListOf("remoteAction_6", "remoteAction_20", "6", "20")
    ),
    IconTypeBean(
        R.mipmap.infrared_ground_ac2_icon,
        arrayListOf("remoteAction_arc", "remoteAction_arc_diy", "remoteAction_1", "1", "15")
    ),
    IconTypeBean(
        R.mipmap.infrared_tv2_icon,
        arrayListOf(
            "remoteAction_2",
            "remoteAction_16",
            "2", "16"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_others2_icon,
        arrayListOf(
            "remoteAction_9",
            "9"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_light_icon,
        arrayListOf(
            "remoteAction_14",
            "remoteAction_27",
            "14", "27"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_airpurifier_icon,
        arrayListOf(
            "remoteAction_10",
            "remoteAction_23",
            "10", "23"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_audio_icon,
        arrayListOf(
            "remoteAction_11",
            "remoteAction_24",
            "11", "24"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_camera_icon,
        arrayListOf(
            "remoteAction_8",
            "remoteAction_22",
            "8", "22"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_water_heater2_icon,
        arrayListOf(
            "remoteAction_5",
            "remoteAction_19",
            "12", "25"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_dvd_icon,
        arrayListOf(
            "remoteAction_12",
            "remoteAction_25",
            "5", "19"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_iptv_icon,
        arrayListOf(
            "remoteAction_3",
            "remoteAction_17",
            "3", "17"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_projector2_icon,
        arrayListOf(
            "remoteAction_7",
            "remoteAction_21",
            "7", "21"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_sweeping_robot2_icon,
        arrayListOf(
            "remoteAction_13",
            "remoteAction_26",
            "13", "26"
        )
    ),
    IconTypeBean(
        R.mipmap.infrared_settopbox_icon,
        arrayListOf(
            "remoteAction_4",
            "remoteAction_18",
            "4", "18"
        )
    )
)

/**
 * Icons for scene condition kinds. Keys such as manual, timer and geofencing are the same strings
 * Scene compares against its type and condition targets, so getCommonIcon(ConditionsItem) resolves
 * those targets here, while NFC is found in allDeviceIcons. This list is scanned last, so its rows
 * override any earlier row holding the same key.
 */
var sceneHelpIcons: List<IconTypeBean> = listOf(
    IconTypeBean(R.mipmap.scene_manual_icon, arrayListOf("manual")),
    IconTypeBean(R.mipmap.scene_timer_icon, arrayListOf("timer")),
    IconTypeBean(
        R.mipmap.scene_notify_icon,
        arrayListOf(UNION_NOTIFICATION_TYPE, UNION_NOTIFICATION_ACTION_TYPE)
    ),
    IconTypeBean(R.mipmap.scene_sunrise_before_icon, arrayListOf("sunriseBefore")),
    IconTypeBean(R.mipmap.scene_sunrise_icon, arrayListOf("sunrise")),
    IconTypeBean(R.mipmap.scene_sunrise_after_icon, arrayListOf("sunriseAfter")),
    IconTypeBean(R.mipmap.scene_sunset_before_icon, arrayListOf("sunsetBefore")),
    IconTypeBean(R.mipmap.scene_sunset_icon, arrayListOf("sunset")),
    IconTypeBean(R.mipmap.scene_sunset_after_icon, arrayListOf("sunsetAfter")),
    IconTypeBean(R.mipmap.scene_geofence_icon, arrayListOf("geofencing")),
)

/**
 * Larger device icons used only by getCommonIcon95. Unlike allDeviceIcons it has no bare numeric
 * keys, and no scene helper list follows it. A numeric key found only in allDeviceIcons, such as
 * 72, therefore falls to the default there. WoLock and WoLockPro share one row, as do WoBatteryCam
 * and WoOSC2.
 */
var allDeviceIcons95: List<IconTypeBean> = listOf(
    IconTypeBean(
        R.mipmap.add_wodevice_bot,
        arrayListOf(DeviceType.WoHand.code, UNION_BOT_ACTION_TYPE)
    ),
    IconTypeBean(R.mipmap.add_wodevice_wobutton, arrayListOf(DeviceType.WoButton.code)),
    IconTypeBean(R.mipmap.add_wodevice_meter, arrayListOf(DeviceType.WoMeter.code)),
    IconTypeBean(
        R.mipmap.add_wodevice_hub,
        arrayListOf(DeviceType.WoLink.code, DeviceType.WoLinkPlus.code)
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_hub_mini,
        arrayListOf(DeviceType.WoLinkMini.code, DeviceType.WoLinkMatter.code)
    ),
    IconTypeBean(
        R.mipmap.switchimg_9696_indoor_camera,
        arrayListOf(
            DeviceType.WoCamera.code,
            UNION_CAMERA_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_humidifier,
        arrayListOf(
            DeviceType.WoHumi.code,
            UNION_HUMIDIFIER_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_fan,
        arrayListOf(
            DeviceType.WoFan.code,
            UNION_FAN_ACTION_TYPE
        )
    ),
    IconTypeBean(R.mipmap.add_wodevice_motion_sensor, arrayListOf(DeviceType.WoPresence.code)),
    IconTypeBean(R.mipmap.add_wodevice_door_sensor, arrayListOf(DeviceType.WoContact.code)),
    IconTypeBean(
        R.mipmap.add_wodevice_curtain,
        arrayListOf(
            DeviceType.WoCurtain.code,
            UNION_CURTAIN_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_curtain3,
        arrayListOf(
            DeviceType.WoCurtain3.code,
            UNION_CURTAIN3_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_plug,
        arrayListOf(
            DeviceType.WoPlug.code,
            UNION_PLUG_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.switchimg_9696_bulb,
        arrayListOf(
            DeviceType.WoBulb.code,
            UNION_BULB_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.switchimg_9696_light_strip,
        arrayListOf(
            DeviceType.WoStrip.code,
            UNION_STRIP_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.smart_lock_logo,
        arrayListOf(DeviceType.WoLock.code, DeviceType.WoLockPro.code)
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_pan_tilt_cam,
        arrayListOf(DeviceType.WoPanTiltCam.code, DeviceType.WoPanTiltCam.code + "Action")
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_pan_tilt_cam,
        arrayListOf(
            DeviceType.WoCamKvs.code,
            DeviceType.WoCamKvs.code + "Action",
            DeviceType.WoCamKvs5mp.code,
            DeviceType.WoCamKvs5mp.code + "Action"
        )
    ),
    IconTypeBean(R.mipmap.ptwo_add_us_icon, arrayListOf(DeviceType.WoPlugUS.code, PTWO_US_UNION_ACTION_TYPE)),
    IconTypeBean(R.mipmap.ptwo_add_jp_icon, arrayListOf(DeviceType.WoPlugJP.code, PTWO_JP_UNION_ACTION_TYPE)),
    IconTypeBean(R.mipmap.add_wodevice_meter_plus, arrayListOf(DeviceType.WoMeterPlus.code)),
    IconTypeBean(
        R.mipmap.ceiling_device_144_icon,
        arrayListOf(
            *DeviceType.ceilingTypes.toTypedArray(),
            UNION_CEILING_PRO_ACTION_TYPE,
            UNION_CEILING_ACTION_TYPE
        )
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_vacuum,
        arrayListOf(DeviceType.WoVacuumS1.code, UNION_VACUUM_S1_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_vacuum_s1_plus,
        arrayListOf(DeviceType.WoVacuumS1Plus.code, UNION_VACUUM_S1_PLUS_ACTION_TYPE)
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_vacuum_s1_mini,
        arrayListOf(DeviceType.WoVacuumS1Mini.code, UNION_VACUUM_S1_MINI_ACTION_TYPE)
    ),
    IconTypeBean(R.mipmap.add_wodevice_keypad, arrayListOf(DeviceType.WoKeypad.code)),
    IconTypeBean(R.mipmap.add_wodevice_keypad_touch, arrayListOf(DeviceType.WoKeypadTouch.code)),
    IconTypeBean(
        R.mipmap.add_wodevice_battery_cam,
        arrayListOf(DeviceType.WoBatteryCam.code, DeviceType.WoOSC2.code)
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_pan_tilt_cam,
        arrayListOf(
            DeviceType.WoPanTiltCam3MP.code,
            DeviceType.WoPanTiltCam3MP.code + "Action"
        )
    ),
    IconTypeBean(
        R.mipmap.add_wodevice_link_pro,
        arrayListOf(DeviceType.WoHub2.code)
    ),
)

/**
 * Counterpart of allRemoteIcons for getCommonIcon95, with the same keys row for row and
 * add_ir_device drawables. It is scanned after allDeviceIcons95, which has no numeric keys, so it
 * decides every numeric key that getCommonIcon95 can match.
 */
var allRemoteIcons95: List<IconTypeBean> = listOf(
    IconTypeBean(
        R.mipmap.add_ir_device_fans,
        arrayListOf("remoteAction_6", "remoteAction_20", "6", "20")
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_air,
        arrayListOf("remoteAction_arc", "remoteAction_arc_diy", "remoteAction_1", "1", "15")
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_tv,
        arrayListOf(
            "remoteAction_2",
            "remoteAction_16",
            "2", "16"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_diy,
        arrayListOf(
            "remoteAction_9",
            "9"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_light,
        arrayListOf(
            "remoteAction_14",
            "remoteAction_27",
            "14", "27"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_ap,
        arrayListOf(
            "remoteAction_10",
            "remoteAction_23",
            "10", "23"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_speaker,
        arrayListOf(
            "remoteAction_11",
            "remoteAction_24",
            "11", "24"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_camera,
        arrayListOf(
            "remoteAction_8",
            "remoteAction_22",
            "8", "22"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_water_heater,
        arrayListOf(
            "remoteAction_5",
            "remoteAction_19",
            "12", "25"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_dvd,
        arrayListOf(
            "remoteAction_12",
            "remoteAction_25",
            "5", "19"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_smp,
        arrayListOf(
            "remoteAction_3",
            "remoteAction_17",
            "3", "17"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_projector,
        arrayListOf(
            "remoteAction_7",
            "remoteAction_21",
            "7", "21"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_robot,
        arrayListOf(
            "remoteAction_13",
            "remoteAction_26",
            "13", "26"
        )
    ),
    IconTypeBean(
        R.mipmap.add_ir_device_stb,
        arrayListOf(
            "remoteAction_4",
            "remoteAction_18",
            "4", "18"
        )
    )
)

/**
 * Generic scene icons that getIconList offers for device types without a dedicated list. Its first
 * entry, icon_32pt_scene_default, is also the value getIconResId falls back to.
 */
val sceneSetIconList = listOf(
    R.mipmap.icon_32pt_scene_default,
    R.mipmap.icon_32pt_scene_come_home,
    R.mipmap.icon_32pt_scene_night,
    R.mipmap.icon_32pt_scene_morning,
    R.mipmap.icon_32pt_scene_walk_dog,
    R.mipmap.icon_32pt_scene_go_out,
    R.mipmap.icon_32pt_scene_sleep,
    R.mipmap.icon_32pt_scene_leisure,
    R.mipmap.icon_32pt_scene_plant,
    R.mipmap.icon_32pt_scene_dance,
    R.mipmap.icon_32pt_scene_music,
    R.mipmap.icon_32pt_scene_movie,
    R.mipmap.icon_32pt_scene_bath,
    R.mipmap.icon_32pt_scene_sport1,
    R.mipmap.icon_32pt_scene_sport2,
    R.mipmap.icon_32pt_scene_sport3,
    R.mipmap.icon_32pt_scene_game
)

/**
 * Choices for a WoHand whose usage counts as a switch; any other WoHand usage gets bulbIconList.
 */
val botSwitchIconList = listOf(
    R.mipmap.icon_32pt_switch_highlight,
    R.mipmap.icon_32pt_bathtub_highlight,
    R.mipmap.icon_32pt_coffeemachine_highlight
)

/**
 * Choices for WoPlug, WoPlugJP and WoPlugUS when usageIsSwitch holds; otherwise getIconList
 * returns bulbIconList.
 */
val plugSwitchIconList = listOf(
    R.mipmap.icon_32pt_switch_highlight,
    R.mipmap.icon_32pt_socket_highlight
)

/**
 * Lamp choices, returned for WoBulb and also for WoHand and plugs whose usage is not a switch.
 */
val bulbIconList = listOf(
    R.mipmap.icon_32pt_light_highlight,
    R.mipmap.icon_32pt_desklamp_highlight,
    R.mipmap.icon_32pt_floorlamp_highlight,
    R.mipmap.icon_32pt_ceilinglamp_highlight,
    R.mipmap.icon_32pt_lightstrip_highlight
)

/**
 * Choices for WoStrip: the generic light and the strip icon.
 */
val stripIconList = listOf(
    R.mipmap.icon_32pt_light_highlight,
    R.mipmap.icon_32pt_lightstrip_highlight
)

/**
 * Choices getIconList returns for WoCeiling and WoCeilingPro.
 */
val cellingIconList = listOf(
    R.mipmap.icon_32pt_light_highlight,
    R.mipmap.icon_32pt_ceilinglamp_highlight,
)

/**
 * Choices for WoContact. Each entry's resource entry name must be a key of sensorDefaultIconMap,
 * or getDeviceIcon32 cannot map the chosen highlight icon back to its default form.
 */
val sensorIconList = listOf(
    R.mipmap.icon_32pt_contact_highlight,
    R.mipmap.icon_32pt_doors_highlight,
    R.mipmap.icon_32pt_windows_highlight,
)

/**
 * Maps highlight resource names to their default counterparts by name, not by id, and
 * getDeviceIcon32 resolves the value through getIconResId. For mapIcon icon_32pt_doors_highlight
 * it yields icon_32pt_doors_default, while an unknown name gives null, which falls back to
 * icon_32pt_contact_default.
 */
val sensorDefaultIconMap = mapOf(
    "icon_32pt_contact_highlight" to "icon_32pt_contact_default",
    "icon_32pt_doors_highlight" to "icon_32pt_doors_default",
    "icon_32pt_windows_highlight" to "icon_32pt_windows_default",
)

/**
 * Maps highlight icon entry names to other resource names. Keys are plain names, so a caller
 * holding an id must first convert it with getResourceEntryName, and the values are names that
 * still need resolving into ids.
 */
val iconAnimeMap = mapOf(
    "icon_32pt_coffeemachine_highlight" to "home_coffe_icon",
    "icon_32pt_bathtub_highlight" to "home_bathtub_icon",
    "icon_32pt_floorlamp_highlight" to "home_floorlamp_icon",
    "icon_32pt_ceilinglamp_highlight" to "home_ceiling_icon",
    "icon_32pt_desklamp_highlight" to "home_tablelamp_icon",
    "icon_32pt_lightstrip_highlight" to "home_strip_icon",
    "icon_32pt_socket_highlight" to "home_plug_icon",
)

/**
 * A condition with customTimeProperty set is keyed by that property's status, and any other
 * condition by its target. Either key goes through the one-argument overload, so an unmatched key
 * yields infrared_others2_icon.
 */
fun getCommonIcon(conditionsItem: ConditionsItem): Int {
    return if (conditionsItem.customTimeProperty != null) {
        getCommonIcon(conditionsItem.customTimeProperty!!.status)
    } else {
        getCommonIcon(conditionsItem.target)
    }
}

/**
 * Uses 0 as the miss marker, since no resource id is 0, and then substitutes
 * infrared_others2_icon. For example, getCommonIcon("manual") finds scene_manual_icon, while an
 * unlisted string returns the fallback.
 */
fun getCommonIcon(type: String): Int {
    val icon: Int = getCommonIcon(type, 0)
    return if (icon == 0) {
        R.mipmap.infrared_others2_icon
    } else {
        icon
    }
}

// The last matching entry wins
fun getCommonIcon(type: String, default: Int): Int {
    // Builds the combined table afresh on each call from the current values of the three top-level
    // vars, so reassigning any of them changes later lookups. The loop has no break: every
    // matching row overwrites res, so the last row wins. A default of 0 lets callers detect a
    // miss.
    var res = 0
    val imgTypeList = ArrayList<IconTypeBean>()
    imgTypeList.addAll(allDeviceIcons)
    imgTypeList.addAll(allRemoteIcons)
    imgTypeList.addAll(sceneHelpIcons)
    for (item in imgTypeList) {
        if (item.items.contains(type)) {
            res = item.imgRes
        }
    }
    return if (res != 0) res else default
}

/**
 * Same last-match scan over allDeviceIcons95 and then allRemoteIcons95, with add_ir_device_diy as
 * the default. Scene helper keys are not searched, so getCommonIcon95("timer") returns the
 * default.
 */
fun getCommonIcon95(type: String, default: Int = R.mipmap.add_ir_device_diy): Int {
    var res = 0
    val imgTypeList = ArrayList<IconTypeBean>()
    imgTypeList.addAll(allDeviceIcons95)
    imgTypeList.addAll(allRemoteIcons95)
    for (item in imgTypeList) {
        if (item.items.contains(type)) {
            res = item.imgRes
        }
    }
    return if (res != 0) res else default
}

// Maps a device type or infrared remote type to its 32pt icon
fun getDeviceIcon32(
    type: String,
    mapIcon: String = "",
    usageTag: String = "",
    default: Int = R.mipmap.icon_32pt_unknown_default
): Int {
    // Kotlin takes the first branch whose condition matches, so branch order matters where sets
    // overlap, unlike the last-match scan of getCommonIcon. Bare numeric strings are matched as
    // literals after the device-code branches. A string matched by no branch returns default,
    // which is icon_32pt_unknown_default unless the caller passes another.
    when (type) {
        DeviceType.WoContact.code -> {
            // A non-empty mapIcon is looked up in sensorDefaultIconMap, and an absent key gives
            // null. getIconResId turns null or an unresolvable name into the contact default, so
            // this branch always yields a drawable id.
            return if (mapIcon.isNotEmpty()) {
                getIconResId(sensorDefaultIconMap[mapIcon], R.mipmap.icon_32pt_contact_default)
            } else {
                R.mipmap.icon_32pt_contact_default
            }
        }

        DeviceType.WoPresence.code -> {
            return R.mipmap.icon_32pt_motion_default
        }

        in DeviceType.allCameras -> {
            return R.mipmap.icon_32pt_monitor_default
        }

        in DeviceType.meterTypes -> {
            return R.mipmap.icon_32pt_hub_meter
        }

        DeviceType.WoLinkMatter.code, DeviceType.WoLink.code, DeviceType.WoLinkMini.code, DeviceType.WoLinkPlus.code -> {
            return R.mipmap.icon_32pt_hub_default
        }

        DeviceType.WoButton.code -> {
            return R.mipmap.icon_32pt_remote_default
        }

        in DeviceType.keypadTypes -> {
            return R.mipmap.icon_32pt_keypad_default
        }

        in arrayListOf(
            DeviceType.WoLockPro.code, DeviceType.WoLock.code
        ) -> {
            return R.mipmap.icon_32pt_lock_default
        }

        in arrayListOf(
            DeviceType.WoHand.code, DeviceType.WoPlug.code
        ),
        in DeviceType.plugMiniTypes -> {
            // Bot, plug and plug mini types get the light icon only when usageTag equals
            // UsageTag.Light.data; the empty default and any other tag give the switch icon.
            return if (usageTag == UsageTag.Light.data) {
                R.mipmap.icon_32pt_light_default
            } else {
                R.mipmap.icon_32pt_switch_default
            }
        }

        in arrayListOf(
            DeviceType.WoCurtain.code, DeviceType.WoCurtain3.code
        ) -> {
            return R.mipmap.icon_32pt_curtain_default
        }

        DeviceType.WoBlindTilt.code -> {
            return R.mipmap.icon_32pt_blindtilt_default
        }

        DeviceType.WoHumi.code -> {
            return R.mipmap.icon_32pt_humidifier_default
        }

        in DeviceType.humi2Types -> {
            return R.mipmap.icon_32pt_humidifier2_default
        }

        DeviceType.WoWaterDetector.code -> {
            return R.mipmap.icon_32pt_waterdetector_default
        }

        in DeviceType.vacummRobot,
        "13", "26", DeviceType.WoSweeperOrigin.code -> {
            return R.mipmap.icon_32pt_sweeper_default
        }

        // Bulbs, strips, every ceiling type and the numeric keys 14 and 27 share the light icon.
        DeviceType.WoBulb.code, DeviceType.WoStrip.code, in DeviceType.ceilingTypes,
        "14", "27" -> {
            return R.mipmap.icon_32pt_light_default
        }

        in arrayListOf(
            DeviceType.WoFan.code, DeviceType.WoFan2.code
        ),
        "6", "20" -> {
            return R.mipmap.icon_32pt_infrared_fan_default
        }

        "1", "15" -> {
            return R.mipmap.icon_32pt_infrared_air
        }

        "2", "16" -> {
            return R.mipmap.icon_32pt_infrared_tv_default
        }

        "3", "17" -> {
            return R.mipmap.icon_32pt_infrared_iptv_default
        }

        "5", "19" -> {
            return R.mipmap.icon_32pt_dvd_default
        }

        "7", "21" -> {
            return R.mipmap.icon_32pt_infrared_projector_default
        }

        "8", "22" -> {
            return R.mipmap.icon_32pt_digital_camera_default
        }

        "9" -> {
            return R.mipmap.icon_32pt_infrared_other_default
        }

        "10", "23" -> {
            return R.mipmap.icon_32pt_infrared_air_purifier_default
        }

        "11", "24" -> {
            return R.mipmap.icon_32pt_speaker_default
        }

        "4", "18" -> {
            return R.mipmap.icon_32pt_infrared_settop_box_default
        }

        "12", "25" -> {
            return R.mipmap.icon_32pt_water_heater_default
        }

        else -> {
            return default
        }
    }
}

/**
 * Chooses the icons a user may pick for a device. WoHand and the three plug types split on
 * usageIsSwitch, and contact sensors, bulbs, strips and ceilings have fixed lists. Any other type
 * gets sceneSetIconList, or, when isUploadDeviceIcon is true, a one-element list holding 0, which
 * is not a resource id.
 */
fun getIconList(device: IDevice, isUploadDeviceIcon: Boolean = false): List<Int> {
    val devType = device.devType
    return if (devType == DeviceType.WoHand.code) {
        if (device.usageIsSwitch()) botSwitchIconList else bulbIconList
    } else if (devType == DeviceType.WoPlug.code || devType == DeviceType.WoPlugJP.code || devType == DeviceType.WoPlugUS.code) {
        if (device.usageIsSwitch()) plugSwitchIconList else bulbIconList
    } else if (devType == DeviceType.WoContact.code) {
        sensorIconList
    } else if (devType == DeviceType.WoBulb.code) {
        bulbIconList
    } else if (devType == DeviceType.WoStrip.code) {
        stripIconList
    }else if (devType == DeviceType.WoCeiling.code || devType == DeviceType.WoCeilingPro.code) {
        cellingIconList
    } else {
        if (!isUploadDeviceIcon) {
            sceneSetIconList
        } else {
            listOf(0)
        }
    }
}

/**
 * Resolves a mipmap name to its id at run time through Resources.getIdentifier in the app package
 * of CommonApp.instance. A null or empty name, or a name with no resource (for which getIdentifier
 * returns 0), gives default. For example, "icon_32pt_scene_night" resolves to
 * R.mipmap.icon_32pt_scene_night.
 */
fun getIconResId(icon: String?, default: Int = R.mipmap.icon_32pt_scene_default): Int {
    return if (icon.isNullOrEmpty()) {
        default
    } else {
        val resourceId =
            CommonApp.instance.resources.getIdentifier(icon, "mipmap", CommonApp.instance.packageName)
        if (resourceId != 0) {
            resourceId
        } else {
            default
        }
    }
}

/**
 * Same name lookup in the raw resource type, but with no fallback: a null, empty or unknown name
 * returns 0, so callers must test for 0 before using the id.
 */
fun getRawResId(icon: String?): Int {
    return if (icon.isNullOrEmpty()) {
        0
    } else {
        val resourceId =
            CommonApp.instance.resources.getIdentifier(icon, "raw", CommonApp.instance.packageName)
        if (resourceId != 0) {
            resourceId
        } else {
            0
        }
    }
}

/**
 * Goes from an id back to a name, the reverse of getIconResId. Resources.getResourceEntryName
 * throws Resources.NotFoundException for an unknown id such as 0, and any exception becomes an
 * empty string, which getIconResId in turn maps to its default.
 */
fun getResourceEntryName(resId: Int): String {
    return try {
        CommonApp.instance.resources.getResourceEntryName(resId)
    } catch (e: Exception) {
        ""
    }
}

// Getter-named and receiver forms that callers use; the JVM names stay apart from the properties' getters.
@JvmName("sceneSetIcons") fun getSceneSetIconList() = sceneSetIconList
/**
 * Each accessor returns the very list or map the property holds, so all callers share one
 * instance.
 */
@JvmName("bulbIcons") fun getBulbIconList() = bulbIconList
@JvmName("stripIcons") fun getStripIconList() = stripIconList
@JvmName("sensorIcons") fun getSensorIconList() = sensorIconList
@JvmName("iconAnimes") fun getIconAnimeMap() = iconAnimeMap
/**
 * Without its own JvmName this extension would compile to the same static getCommonIcon(String) as
 * the overload above and clash. The call inside resolves to that top-level overload, because the
 * extension itself takes no argument.
 */
@JvmName("commonIconOf") fun String.getCommonIcon(): Int = getCommonIcon(this)
/**
 * Renamed for the same reason. Passing two arguments selects the top-level getIconResId, since the
 * extension accepts only default.
 */
@JvmName("iconResIdOf") fun String?.getIconResId(default: Int = R.mipmap.icon_32pt_scene_default): Int = getIconResId(this, default)
@JvmName("rawResIdOf") fun String?.getRawResId(): Int = getRawResId(this)
@JvmName("resourceEntryNameOf") fun Int.getResourceEntryName(): String = getResourceEntryName(this)
/**
 * Lets Kotlin callers write device.getIconList(). The JVM name iconListOf avoids a clash with the
 * static getIconList(IDevice, boolean) above.
 */
@JvmName("iconListOf") fun IDevice.getIconList(isUploadDeviceIcon: Boolean = false): List<Int> = getIconList(this, isUploadDeviceIcon)
