/*
 * Central constants for device metadata: integer codes naming value types, and string keys naming
 * metadata entries. Grouping keeps every key in one place so callers refer to a constant rather
 * than retyping the string. Each key's string value matches its constant name exactly, which means
 * renaming a constant without its string changes nothing stored.
 */
package com.valvodor.device.repo.data

object MetaKey {
    /**
     * Type codes run from 1 to 5, so a code of 0 matches none of them.
     */
    const val typeInt = 1
    const val typeFloat = 2
    const val typeDouble = 3
    const val typeString = 4
    const val typeBool = 5

    /**
     * Key strings must stay unchanged, since they are the names under which values are read and
     * written.
     */
    const val deviceModel = "deviceModel"
    const val deviceMode = "deviceMode"
    const val region = "region"
    const val regionCode = "regionCode"
    const val wifiVersion = "wifiVersion"
    const val groupName = "groupName"
    const val bucket = "bucket"
    const val awsRegion = "awsRegion"
    /**
     * Both notify flags below are deprecated from message center 3.0 on, so any use raises a
     * compiler warning.
     */
    @Deprecated("消息中心3.0后此配置项废弃")
    const val deviceNotifyAble = "deviceNotifyAble"
    @Deprecated("消息中心3.0后此配置项废弃")
    const val emailNotifyAble = "emailNotifyAble"
    const val cpuVersion = "cpuVersion"
    const val isCalibration = "isCalibration"
    const val blindTiltHomeControl = "blindTiltHomeControl"
    const val blindTiltCustomControl = "blindTiltCustomControl"

    const val hubBindMac = "hubBindMac"
    const val notifyEnable = "notifyEnable"

    const val mainframeMac = "mainframeMac"
    const val baseStationMac = "baseStationMac"
    const val tempUnit = "tempUnit"

    const val isLinkage = "isLinkage" //联动设备
    const val lockMac = "lockMac"
    const val keypadMac = "keypadMac"
    const val lockType = "lockType"
    const val isGroup = "isGroup"
    const val mcuVersion = "mcuVersion"
    const val lightLevel = "lightLevel"
    const val lightState = "lightState"
    const val camSdStatus = "camSdStatus"
    const val camContractStatus = "camContractStatus"
    const val fold = "fold"
    const val sensorGoOutMode = "sensorGoOutMode"
    const val lockBtnState = "lockBtnState"
    const val lockBtnTime = "lockBtnTime"
    const val bleVersion = "bleVersion"

    const val netConfigAble = "netConfigAble"

    const val alarmEnable = "alarmEnable" // 报警开关
    const val soundEnable = "soundEnable" //声音报警开关
    const val intercomMode = "intercomMode" //通话模式状态

    const val tuyaHomeID = "tuyaHomeID"
    const val channelName = "channelName"
    const val channelARN = "channelARN"
    const val vacuumQid = "vacuumQid"

    const val sensorSite = "sensorSite"

    const val alertNotifyAble = "alertNotifyAble"

    const val humidifierBindMac = "humidifierBindMac"
    /**
     * No list type code exists among codes 1 to 5.
     */
    const val remoteMacList = "remoteMacList"
    const val deviceLinks = "deviceLinks"
    const val misTouchPrevention = "misTouchPrevention"

    const val isDisable = "isDisable" //是否已注销
    const val isMaster = "isMaster"
}
