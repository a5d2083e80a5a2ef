/*
 * Holds four integer fields of light data as a plain data class.
 */
package com.valvodor.device.impl.blindtilt.data

data class BlindTiltLightDataInfo(
        val max: Int,
        val min: Int,
        val mode: Int,
        val hour: Int
)
