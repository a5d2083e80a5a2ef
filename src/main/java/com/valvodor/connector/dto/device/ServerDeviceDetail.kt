/*
 * Holds nullable detail settings for one device, such as network address, topics, model, version
 * and supported commands, and is nested inside SeverDevice.
 */
package com.valvodor.connector.dto.device

class ServerDeviceDetail {
    /**
     * A val with a null initializer cannot be assigned from Kotlin code, so it stays null unless
     * set reflectively.
     */
    val awsRegion: String? = null
    val bucket: String? = null
    val channelARN: String? = null
    var mode: String? = null
    var ip: String? = null
    var wifi_mac: String? = null
    var pubtopic: String? = null
    var subtopic: String? = null
    var model: String? = null
    var version: String? = null
    var support_cmd: ArrayList<SupportCmd>? = null
    val region: String? = null
    val hubBindMac: String? = null
    val streamName: String? = null
    var isEncrypted: Boolean? = null
    var misTouchPrevention: Boolean? = null
    var parent_device: String? = null
    var device_type: String? = null
    var update_time: String? = null
    var remote: String? = null
    var deviceRegion: String? = null
    /**
     * Defaults to an empty string, while the other fields default to null.
     */
    var lockType: String? = ""
}
