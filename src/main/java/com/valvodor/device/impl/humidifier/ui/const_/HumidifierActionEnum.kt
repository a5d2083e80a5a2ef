/*
 * Lists the actions the humidifier page can trigger: power on and off, auto mode and three gear
 * levels.
 */
package com.valvodor.device.impl.humidifier.ui.const_

/**
 * 加湿器页面对应的操作
 */
enum class HumidifierActionEnum {
    TURN_ON,
    TURN_OFF,
    AUTO,
    GEAR_LOW,
    GEAR_MIDDLE,
    GEAR_HIGH
}
