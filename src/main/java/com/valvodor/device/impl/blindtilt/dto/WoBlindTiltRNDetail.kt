/*
 * Value object that deviceRNDetail serialises for React Native: position, calibration and stuck
 * flags, direction, button lists and battery.
 */
package com.valvodor.device.impl.blindtilt.dto

class WoBlindTiltRNDetail(
    val currentPosition: Int,
    val isCalibrated: Boolean,
    val isStuck: Boolean,
    val direction: Int,
    val controlCustomList: Array<Int>,
    val homeCustomList: Array<Int>,
    val battery: Int,
    val isAddingDevice: Boolean = false
) {
}
