/*
 * Holds a light data source entry; saveLightSensitiveSourceCmd sends its index and type as one
 * byte each.
 */
package com.valvodor.device.impl.blindtilt.data

data class BlindTiltLightDataSource(
        val index: Int,
        val type: Int,
        val name: String
)
