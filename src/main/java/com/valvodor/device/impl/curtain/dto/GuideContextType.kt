/*
 * Resource type names, mipmap and string, kept as short constants.
 */
package com.valvodor.device.impl.curtain.dto

object GuideContextType {
    const val M = "mipmap"
    const val S = "string"
}
