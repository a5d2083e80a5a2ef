/*
 * Integer codes for curtain calibration modes: 1 and 2 for the left track, 3 and 4 for the right.
 */
package com.valvodor.device.impl.curtain.consts

/**
 * 窗帘校准模式
 */
object CurtainCalibrationMode {
    /**
     * 左轨道校准
     */
    const val leftOpen = 1
    const val leftClose = 2

    /**
     * 右轨道校准
     */
    const val rightOpen = 3
    const val rightClose = 4

    /**
     * open and close alias the left-track codes, 1 and 2.
     */
    const val open = leftOpen
    const val close = leftClose
}
