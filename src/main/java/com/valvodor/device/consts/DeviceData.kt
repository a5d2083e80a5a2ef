/*
 * Holds one integer threshold used for low-battery checks on devices.
 */
package com.valvodor.device.consts

object DeviceData {

    /* 设备电池电量小于10告警 */
    const val LOW_BATTERY_NUMBER = 10
}
