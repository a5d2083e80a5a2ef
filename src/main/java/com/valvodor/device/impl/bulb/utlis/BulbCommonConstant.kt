/*
 * Holds shared bulb constants: action and group type tags, three numbered setup steps, string
 * keys, version numbers, point limits for color and white, schedule request codes and the names of
 * preset sync requests.
 */
package com.valvodor.device.impl.bulb.utlis

object BulbCommonConstant {
    const val BULB_ACTION_TYPE = "WoBulbAction"
    /**
     * Const values are inlined at compile time, so listing them above their declarations still
     * gives 1, 2, 3 in that order.
     */
    val stepList: List<Int> = listOf(INIT_STEP, SCAN_STEP, SCAN_TIME_OUT)

    const val INIT_STEP = 1
    const val SCAN_STEP = 2
    const val SCAN_TIME_OUT = 3

    const val SCHEDULE_TOTAL_KEY = "SCHEDULE_TOTAL_KEY"
    const val SCHEDULE_INDEX_KEY = "SCHEDULE_INDEX_KEY"
    const val SCHEDULE_KEY = "SCHEDULE_KEY"

    const val VERSION_11 = 11
    const val VERSION_12 = 12

    const val VERSION_14 = 14

    const val PARAMETER_KEY = "PARAMETER_KEY"
    const val PARAMETER_FADE_KEY = "PARAMETER_FADE_KEY"
    const val PARAMETER_DYNAMIC_PRESET_KEY = "PARAMETER_DYNAMIC_PRESET_KEY"

    // 色彩的Len
    const val COlOR_MAX_POINT = 10000

    // 调光
    const val WHITE_MAX_POINT = 100

    // 排程
    const val BULB_SCHEDULE_REQUEST_CODE = 111
    /**
     * Schedule request codes run from 111 to 114 with no repeats, so a new one needs a value not
     * already used here.
     */
    const val BULB_SCHEDULE_WHITE_REQUEST_CODE = 112
    const val BULB_SCHEDULE_COLOR_REQUEST_CODE = 113
    const val BULB_SCHEDULE_DYNAMIC_REQUEST_CODE = 114

    const val BULB_ZONE_TIME_KEY = "BULB_ZONE_TIME_KEY"

    const val COLOR_CHECK_DATA_KEY = "COLOR_CHECK_DATA_KEY"
    const val WHITE_CHECK_DATA_KEY = "WHITE_CHECK_DATA_KEY"
    const val DYNAMIC_CHECK_DATA_KEY = "DYNAMIC_CHECK_DATA_KEY"

    // 预设编辑块
    const val ADD_TYPE = "ADD_TYPE"

    // 预设同步
    const val PRESET_NET_REQ_COLOR_UPDATE = "updateFavoriteColor"
    /**
     * Preset sync names come in update and get pairs, one pair for color and one for white.
     */
    const val PRESET_NET_REQ_COLOR_GET = "getFavoriteColor"
    const val PRESET_NET_REQ_WHITE_UPDATE = "updateFavoriteBulbWhite"
    const val PRESET_NET_REQ_WHITE_GET = "getFavoriteBulbWhite"
    const val PRESET_SYNC_FAVORITE_KEY = "PRESET_SYNC_FAVORITE_KEY"
    const val BULB_LIKE_PRESET_KEY = "BULB_LIKE_PRESET_KEY"
    const val SENSOR_PRESET_KEY = "SENSOR_PRESET_KEY"
    const val BULB_MUSIC_PRESET_KEY = "BULB_MUSIC_PRESET_KEY"

    // 群组
    const val BULB_GROUP_DEVICE_TYPE = "WoBulbGroup"
    /**
     * The group tags follow the single-bulb action tag with Group added.
     */
    const val BULB_GROUP_ACTION_TYPE = "WoBulbGroupAction"
    const val BULB_GROUP_GUIDE_KEY = "BULB_GROUP_GUIDE_KEY"

    const val ACTION_CHECK_KEY = "ACTION_CHECK_KEY"
}
