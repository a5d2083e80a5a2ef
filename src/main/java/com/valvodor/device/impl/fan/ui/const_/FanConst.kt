/*
 * Fixed numeric codes for talking to the fan: per-feature function codes with their sub-codes, the
 * request header's byte offsets and magic byte, and a separate set of action codes from 98 to 122
 * plus 128 and 129. Nothing here computes; each value matters only where other code matches or
 * writes it.
 */
package com.valvodor.device.impl.fan.ui.const_

object FanConst {
    /**
     * Function codes pick the feature, and the EXTRA constants below are sub-codes read together
     * with one of them, which is why small values such as 1 and 2 recur across groups.
     */
    const val WOCODE_FUN_CODE_POWER = 1
    const val WOCODE_FUN_CODE_SHAKE = 2
    const val WOCODE_FUN_CODE_WIND = 3
    const val WOCODE_FUN_CODE_DELAY = 4
    const val WOCODE_FUN_CODE_LIGHT = 5
    const val WOCODE_FUN_CODE_RING = 6
    const val WOCODE_FUN_CODE_CHILD_LOCK = 7
    const val WOCODE_FUN_CODE_POWER_OFF_RETURN = 5
    const val WOCODE_FUN_CODE_SET_ALL_STATUS = 129

    const val WOCODE_FUN_CODE_POWER_EXTRA_ON = 1
    const val WOCODE_FUN_CODE_POWER_EXTRA_OFF = 2
    const val WOCODE_FUN_CODE_SHAKE_EXTRA_POWER = 1
    const val WOCODE_FUN_CODE_SHAKE_EXTRA_RANGE = 2
    const val WOCODE_FUN_CODE_SHAKE_EXTRA_STOP_ANGLE = 3
    const val WOCODE_FUN_CODE_SHAKE_EXTRA_TRIMMING = 4
    const val WOCODE_FUN_CODE_SHAKE_EXTRA_PARAM = 17
    const val WOCODE_FUN_CODE_SET_ALL_STATUS_EXTRA_NORMAL = 1
    const val WOCODE_FUN_CODE_WIND_EXTRA_MODE = 1
    const val WOCODE_FUN_CODE_WIND_EXTRA_SPEED = 2
    const val WOCODE_FUN_CODE_LIGHT_EXTRA_POWER = 1
    const val WOCODE_FUN_CODE_LIGHT_EXTRA_MOST_BRIGHTNESS = 2
    const val WOCODE_FUN_CODE_RING_EXTRA_PERCENT = 1
    const val WOCODE_FUN_CODE_DELAY_EXTRA_OFF = 1
    const val WOCODE_FUN_CODE_DELAY_EXTRA_ACTION = 2
    const val WOCODE_FUN_CODE_DELAY_EXTRA_CLEAR = 128
    const val WOCODE_FUN_CODE_CHILD_LOCK_EXTRA_ON = 1
    const val WOCODE_FUN_CODE_CHILD_LOCK_EXTRA_OFF = 2

    /**
     * The magic byte goes at index 0 and the header byte at index 1. FanDelayUtil keeps its own
     * private copies of these offsets and of the magic value, so changing them here does not
     * change the packets it builds.
     */
    const val WOCODE_MAGIC_POS = 0
    const val WOCODE_REQ_HEADER_POS = 1
    const val WOCODE_MAGIC_WORD = 'W'.code.toByte()
    const val WOCODE_REQ_EXT_CMD: Byte = 0x0F

    //风速模式
    const val FAN_WIND_MODE_STRAIGHT = 1 // 直吹
    const val FAN_WIND_MODE_NATURE = 2 // 自然风

    //灯辉模式
    const val ACTION_ON = 128 //设置开灯状态
    const val ACTION_OFF = 129//设置关灯状态


    // 摇头模式
    const val SHAKE_OFF = 102 // 关闭摇头模式
    /**
     * The action codes from 98 to 122 are all distinct, so one integer can name any of these
     * operations without a clash inside this group.
     */
    const val SHAKE_ON = 103 // 开启摇头模式
    const val SHAKE_RANGE_0 = 104
    const val SHAKE_RANGE_30 = 105
    const val SHAKE_RANGE_60 = 106
    const val SHAKE_RANGE_90 = 107
    const val SHAKE_RANGE_120 = 108
    const val SHAKE_STOP_ANGLE = 109
    const val TRIMMING_LEFT = 110
    const val TRIMMING_RIGHT = 111

    const val GERA_1 = 112
    const val GERA_2 = 113
    const val GERA_3 = 114
    const val GERA_4 = 115

    //开关灯
    const val LIGHT_ON_OR_OFF = 116

    //开关音乐
    const val RING_ON_OR_OFF = 117

    //童锁开关
    const val LOCK_ON_OR_OFF = 118
    const val SET_TIME_STONE = 120
    const val GET_ALL_STATUS = 98
    const val SET_ALL_STATUS = 99

    // 电源开关 100
    const val SWITCH_OFF = 100
    const val SWITCH_ON = 101  // 电源开关

    //shutdown return
    const val SHUTDOWN_RETURN_ON_OFF = 119

    //延时关机
    const val SET_DELAY_CLEAR = 121
    const val SET_DELAY_CLOSE = 122

}
