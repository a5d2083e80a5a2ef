/*
 * Integer codes for opening direction: left to right, right to left, or both sides.
 */
package com.valvodor.device.impl.curtain.consts

object CurtainOpenMode {
    const val leftToRight = 1
    const val rightToLeft = 2
    const val twoSide = 3
}
