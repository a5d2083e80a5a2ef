/*
 * Carries one device status snapshot as an immutable Kotlin data class holding firmware versions,
 * time zone, network address, feature switches, recording settings and SD card state, with equals,
 * hashCode and copy generated from every field.
 */
package com.valvodor.device.impl.kvs.dto.order

import com.valvodor.device.impl.kvs.dto.DetectAlarmInfo

/**
 * Only recordMode (default 2) and detectAlarm (default null) may be left out when constructing.
 * Switch-like fields such as isOpenNightVision and isOpenSingleIntercom are Strings, not Booleans,
 * so callers compare their text.
 */
data class DeviceStatuRep(
    val cpu_version: String,
    val deviceTimeZone: String,
    val ipAddress: String,
    val isHaveSdCard: Boolean,
    val isInPrivateMode: Boolean,
    val isOpenArea: Boolean,
    val isOpenCameraCalibration: Boolean,
    val isOpenFlipScreen: Boolean,
    val isOpenHumamFilter: Boolean,
    val isOpenIndicatorLight: Boolean,
    val isOpenMobileTracking: Boolean,
    val isOpenMotionDetection: Boolean,
    val isOpenNightVision: String,
    val isOpenRecord: Boolean,
    val isOpenCruise: Boolean,
    val isOpenSingleIntercom: String,
    val isOpenTimeWatermark: Boolean,
    val mcu_version: String,
    val recordMode: Int = 2,
    val sensitivityLevel: String,
    val timestamp: Long,
    val type: String,
    val volumeLevel: String,
    val wifiSignal: String,
    val reslution: String,
    val autoUpgrade: Boolean,
    val muteRecord: Boolean,
    val detectAlarm: DetectAlarmInfo? = null,
    val antiFlicker: String,
    val isCruiseOpen: Boolean,
    val soundAlarm: Boolean,
    val sdcardStatus: Int,
    val sdcardFormateTime: Int,
    val isOpenDarkFullColor: Boolean
)
