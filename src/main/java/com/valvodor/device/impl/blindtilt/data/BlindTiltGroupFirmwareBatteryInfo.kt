/*
 * Immutable data class with value equality over index, bleVersion and battery.
 */
package com.valvodor.device.impl.blindtilt.data

data class BlindTiltGroupFirmwareBatteryInfo (val index: Int, val bleVersion: Int, val battery: Int)
