/*
 * Data class pairing a privacy-mode flag with a numeric home ID.
 */
package com.valvodor.device.impl.camshare.device

data class CameraRnDetail(
        val privacyMode: Boolean,
        val homeID: Long
)
