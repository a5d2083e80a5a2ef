/*
 * Collects command names exchanged as plain strings: setting commands such as area, cruise,
 * privacy, volume and night vision, playback commands for live view, pause, video lists and record
 * days, the action and direction argument values, and names for status, online state, SD card
 * capacity and OTA. Some values repeat KvsConstants, e.g. setDefinition and formatSdCard.
 */
package com.valvodor.device.impl.kvs.consts

object OrderConstants {

    const val TYPE_AREA = "setArea"
    const val TYPE_CRUISE = "setCruise"
    const val TYPE_SENSITIVE = "setSensitive"
    const val TYPE_DEFINITION = "setDefinition"


    const val TYPE_PRIVACY = "setPrivacy"
    const val TYPE_VOLUME_LEVEL = "setVolumeLevel"
    const val TYPE_SDCARD_CAPACITY = "requestSdCardCapacity"
    const val TYPE_DEVICE_STATUS = "updateDeviceStatus"

    const val TYPE_MOVE_DETECT = "setMoveDetect"
    const val TYPE_PRESET_POINT = "setPresetPoint"
    const val TYPE_CAMERA_CALIBRATION = "setCameraCalibration"
    const val TYPE_HUMAN_FILTER = "setHumanFilter"
    const val TYPE_GET_REGION_DATA = "getRegionData"
    const val TYPE_SET_REGION_DATA = "setRegionData"
    const val TYPE_INTERCOM_WAY = "setIntercomWay"
    const val TYPE_FORMAT_SDCARD = "formatSdCard"
    const val TYPE_MOTOR = "motor"

    const val TYPE_INDICATOR_LIGHT = "setIndicatorLight"
    const val TYPE_FLIP_VIEW = "setFlipView"
    const val TYPE_SDCARD_STORAGE_MODE = "setSdCardStorage"
    const val TYPE_TIME_WATERMARK = "setTimeWatermark"

    /**
     * These two constants, like several below, use their own value as the name instead of the
     * TYPE_ prefix.
     */
    const val setDarkFullColor = "setDarkFullColor"
    const val setNightVision = "setNightVision"


    const val PLAY_LIVE = "live"
    const val PLAY_CANCEL_PAUSE = "cancelPause"
    const val PLAY_PAUSE = "pausePlayBack"

    const val PLAY_BACK_LIST = "requestVideoList"

    const val PLAY_START = "startPlayBack"
    const val PLAY_READ = "read"
    const val STOP_PLAY = "stopPlay"


    /**
     * These are argument values rather than command names: two switch states and a click action.
     */
    const val ACTION_ON = "on"
    const val ACTION_OFF = "off";
    const val ACTION_CLICK = "click"

    /**
     * The four directions are lowercase words; KvsConstants.DIRECTION_END is a separate name with
     * a different value.
     */
    const val DIRECTION_UP = "up"
    const val DIRECTION_DOWN = "down"
    const val DIRECTION_LEFT = "left"
    const val DIRECTION_RIGHT = "right"

    const val audioTrack = "audioTrack"

    const val setAntiFlicker = "setAntiFlicker"

    const val detectAlarm = "detectAlarm"
    const val soundAlarm = "soundAlarm"

    const val setCruiseOpen = "setCruiseOpen"

    const val KVS_TIME_PLAN_TYPE = "alarmProgram"

    const val PLAY_VIDEO_LIST = "videoList"

    /**
     * The two record-day names hold different strings, getRecordDays and recordDays, so the two
     * keys stay distinct.
     */
    const val PLAY_RECORD_DAYS = "getRecordDays"
    const val PLAY_RECORD_DAYS_RESPONSE = "recordDays"

    const val otaStatus = "otaStatus"
    const val autoUpgrade = "autoUpgrade"

    /**
     * DEVICE_STATUS has the same value, status, as KvsConstants.KVS_STATUS.
     */
    const val DEVICE_STATUS = "status"
    const val DEVICE_GET_ONLINE = "getOnlineState"
    const val DEVICE_ONLINE_STATE = "deviceOnLineState"
    const val DEVICE_SDCARD_CAPACITY = "sdCardCapacity"
    const val DEVICE_REGION_DATA = "queryRegionData"

    const val KVS_MUTE_RECORD = "muteRecord"

    const val isOpenMobileTracking = "isOpenMobileTracking"




}
