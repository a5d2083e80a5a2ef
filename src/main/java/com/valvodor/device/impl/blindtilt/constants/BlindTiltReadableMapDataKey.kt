/*
 * Holds string key constants for blind-tilt map data; each constant's value equals its own name.
 */
package com.valvodor.device.impl.blindtilt.constants

object BlindTiltReadableMapDataKey {
    const val targetPosition = "targetPosition"
    const val savePosition = "savePosition"
    const val direction = "direction"
    const val calibrationMode = "calibrationMode"
    const val mode = "mode"
    const val notifyEnable = "notifyEnable"
}
