/*
 * Integer codes for humidifier commands. Switch and gear positions are negative, while light, ring
 * and delay command types are small positive values.
 */
package com.valvodor.device.impl.humidifier.ui.const_

object HumidifierConst {
    const val POSITION = -3
    const val SWITCH_OFF = -1 // 关闭
    const val SWITCH_ON = -2 // 打开
    const val LIGHT_OFF = 2 // 关闭指示灯
    const val LIGHT_ON = 3 // 打开指示灯
    const val RING_OFF = 4 // 关闭提示音
    const val RING_ON = 5 // 打开提示音

    const val AUTO_POSITION = -40
    const val GEAR_LOW_POSITION = -34
    const val GEAR_MIDDLE_POSITION = -67
    const val GEAR_HIGH_POSITION = -100

    /**
     * The first four are the cmdType values that HumidifierDelayCmd.setDelayCmd branches on.
     */
    const val SYNC_TIME_AND_TIME_ZONE = 6
    const val READ_DELAY = 7
    const val SET_DELAY_ACTION = 8
    const val SET_DELAY_NO_ACTION = 9
    const val SET_TIMER_NUM_ACTION = 10
}
