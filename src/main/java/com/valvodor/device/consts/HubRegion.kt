/*
 * Gives the three hub regions fixed integer codes: 0, 1 and 2.
 */
package com.valvodor.device.consts

object HubRegion {
    const val US = 0

    const val AP = 1

    const val EU = 2
}
