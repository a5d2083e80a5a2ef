/*
 * Pairs a device ID with a list of remote name and ID items; every field is nullable yet defaults
 * to an empty string or list.
 */
package com.valvodor.device.dto

data class CopyToHubReq(
    var deviceID: String? = "",
    var remoteList: MutableList<CopyItem>? = mutableListOf()
) {

    data class CopyItem(
        var remoteName: String? = "",
        var remoteID: String? = ""
    )
}
