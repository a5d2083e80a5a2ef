/*
 * Lists the four kinds of curtain operation: on, pause, off, and a set percentage.
 */
package com.valvodor.device.impl.curtain

// 操作类型
enum class CurtainActionEnum {
    TURN_ON,
    PAUSE,
    TURN_OFF,
    PERCENTAGE,
}
