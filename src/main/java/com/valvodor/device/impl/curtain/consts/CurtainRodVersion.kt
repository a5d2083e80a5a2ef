/*
 * Integer codes for rod versions, each one less than its name, so V2 is 1 and V4 is 3.
 */
package com.valvodor.device.impl.curtain.consts

object CurtainRodVersion {
    const val V2 = 1
    const val V3 = 2
    const val V4 = 3
}
