/*
 * Open, mutable record of one device event: an optional nested command, a status code, a
 * timestamp, and device and group identity strings.
 */
package com.valvodor.device.impl.common.log.data

open class DeviceUploadLog {
    var command: CommandUploadLog? = null
    var statusCode: Int = 0
    var timeStamp: Long = 0
    var deviceID: String = ""
    var deviceName: String = ""
    var deviceType: String = ""
    var parentDevice: String = ""
    var groupID: String = ""
    var groupName: String = ""
    var platform: String = ""

}
