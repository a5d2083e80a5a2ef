/*
 * Requests a link between two device MACs; link type defaults to keypad-lock.
 */
package com.valvodor.device.repo.data

import java.io.Serializable

data class DeviceLinkKeyReq(
    val sourceDeviceMac: String,
    val linkDeviceMac: String,
    val linkType: String = "keypad-lock"
): Serializable
