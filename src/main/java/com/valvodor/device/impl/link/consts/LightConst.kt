/*
 * Holds one packed colour int for lights.
 */
package com.valvodor.device.impl.link.consts

object LightConst {
    /**
     * toInt is needed because the hex literal is above Int.MAX_VALUE, so it is a Long.
     */
    val lightColor = 0xFFDABA9A.toInt()

}
