/*
 * Carries a playback read reply; type defaults to "read" and every field is mutable.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class ReadPlayBackResp(
    var type: String = "read",
    var date: String,
    var file: String,
    var offset: Int,
    var timestamp: Int,
    var ack: Int,
    var identifier : String = ""
)
