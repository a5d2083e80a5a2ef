/*
 * Device list request whose required_type defaults to an empty string.
 */
package com.valvodor.device.dto

data class AllDevicesReq(
        var required_type: String = ""
)
