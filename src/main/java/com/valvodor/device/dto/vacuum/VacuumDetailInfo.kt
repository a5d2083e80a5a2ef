/*
 * Holds a mutable snapshot of a vacuum's status, settings, consumable lifetimes, usage totals, and
 * device and network metadata in one data class. Every property has a default (false, 0, an empty
 * string or a fresh nested object), so an instance can be built with no arguments and the nested
 * objects are not null by default. Because it is a data class, equality, hashing, copy and
 * toString cover all constructor properties, including the nested NetworkInfo and DeviceInfo.
 */
package com.valvodor.device.dto.vacuum

/**
 * Detailed information of the vacuum.
 */

data class VacuumDetailInfo (
    var AutoBoost: Boolean = false,
    var BatteryLevel: Int = 0,
    var ButtonBacklight: Boolean = false,
    var CleanSubStatus: String = "",
    var CleaningArea: Int = 0,
    var CollisionProtection: Boolean = false,
    var ComsumablesWarrantyTime: String = "",
    var CurrentLocation: String = "",
    var DeviceUserInfo: String = "",
    var EdgeBrushLifeTime: String = "",
    var ErrorCode: Int = 0,
    var FilterLifeTime: String = "",
    var MapPkgOssInfo: String = "",
    var MopModeSwitching: Int = 0,
    var MoppingPadInstalled: Boolean = false,
    var OssStsUpdateTime: String = "",
    var PadWetness: Int = 0,
    var RecordedMapList: String = "",
    var RollBrushLifeTime: String = "",
    var ScheduledCleanMask: Int = 0,
    var SensorLifeTime: String = "",
    var SuctionPowLevel: Int = 0,
    var SupportAlexaSwitch: Int = 0,
    var SupportSweepStrategy: Int = 0,
    var TEST_CleaningTime: String = "",
    var TEST_WorkingStatus: Int = 0,
    var TasksTotalCount: Int = 0,
    var TotalCleaningArea: Int = 0,
    var TotalCleaningTime: String = "",
    var VolumeLevel: Int = 0,
    var WaterTankInstalled: Boolean = false,
    var WorkingStatus: Int = 0,
    var DustCollectionSetting: Int = 0,
    var ChildLock: Boolean = false,
    var device_info: DeviceInfo = DeviceInfo(),
    var device_name: String = "",
    var device_title: String = "",
    var networkInfo: NetworkInfo = NetworkInfo(),
    var online_status: String = "",
    var product_key: String = "",
    var product_logo: String = "",
    var product_name: String = "",
    var recent_online_time: String = "",
    var roles: String = "",
    var CleanPolicyList : VacuumScheduleBean = VacuumScheduleBean()
){

    // Holds network details with every field stored as a string, rssi and version included, so any
    // numeric handling falls to callers; each field defaults to an empty string.
    data class NetworkInfo(
            var ip: String = "",
            var mac: String = "",
            var rssi: String = "",
            var ssid: String = "",
            var version: String = "",
    )

    // Wraps a single roles string that is separate from the outer class's own roles property;
    // nothing here keeps the two in sync.
    data class DeviceInfo(
            var roles: String = ""
    )
}
