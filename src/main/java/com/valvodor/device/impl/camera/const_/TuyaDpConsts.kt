/*
 * Holds compile-time constants for the camera code: lower and upper bounds for two lengths,
 * integer codes 1 through 5 for memory-card states, a relative folder path for snapshots, and many
 * identifiers written as digit strings. Because each value is a const val, it is inlined where it
 * is used, so changing one needs callers to be recompiled.
 */
package com.valvodor.device.impl.camera.const_

object TuyaDpConsts {
    /**
     * With videoMinLen below, this gives an allowed range of 20 to 60; nothing here checks that
     * the minimum stays at or below the maximum.
     */
    const val videoMaxLen = 60
    const val videoMinLen = 20
    const val deteMaxLen = 60
    /**
     * With deteMaxLen above, this gives a range of 5 to 60.
     */
    const val deteMinLen = 5

    /**
     * 存储卡状态
     */
    const val SD_STATUS_NORMAL = 1
    /**
     * The status codes run 1 to 5 with no zero, so a value of 0 matches none of them.
     */
    const val SD_STATUS_ABNORMAL = 2
    const val SD_STATUS_INSUFFICIENT = 3
    const val SD_STATUS_FORMATTING = 4
    const val SD_STATUS_NOT_EXIST = 5

    /**
     * 本地目录
     */
    const val snapshotDir = "tySnapshot/"

    /**
     * These identifiers are Strings, not Ints, so comparing them with a number never matches, and
     * every one in this object is distinct.
     */
    const val motionDetection = "134" //移动侦测

    const val camMotionDetection = "115"

    const val cruiseTime = "232"
    const val cruiseStatus = "179"
    const val cruiseEnable = "174"
    const val cruiseTime2 = "243"

    const val sdFormatValue = "117"
    const val panTiltMove = "119"

    const val panTiltStop = "116"

    const val indicator = "101" //指示灯开关

    const val motionArea = "168"

    const val irMode = "108" //红外灯模式设置

    const val sensitivity = "106" //灵敏度

    const val calibration = "132"


    const val muteRecord = "197"

    const val wirelessAwake = "149"
    const val localRecord = "150"
    const val localRecordMode = "151"
    const val detectWarnSwitch = "159"

    const val moveTrack = "161"
    const val volume = "160"

    const val detectionRegion = "169"  // 侦测区域

    const val warnSwitch = "120"

    const val presetPoint = "199" // 预置点
    const val detectVoiceValue = "195"  // 侦测警报声
    const val warnVoiceSize = "194"

    const val privacyMode = "105"
    const val flipScreen = "103"
    const val timeWaterMark = "104"
    const val formatSdcard = "111"


    const val cusCommandDp = "236"
    const val hubGateWay = "238"
    const val alarmProgram = "237"
    const val antiFlicker = "188"
    const val storageInfo = "109"
    const val detectWarnSend = "125"
    const val camNightMode = "124"
    const val fillLight = "138"
    const val batteryValue = "145"
    const val chargeMode = "146"

    const val humanoidFilter = "170" //人形侦测过滤

    const val petMoveDetect = "187"

    const val camPirSensitivity = "152"
    const val sdcardStatus = "110"
    const val workMode = "189" // 工作模式

}
