/*
 * Mutable holder pairing a device command string with its type and parameter.
 */
package com.valvodor.device.impl.common.log.data

class CommandUploadLog {
    var deviceCmd: String = ""
    var cmdType: String = ""
    var parameter: String = ""
}
