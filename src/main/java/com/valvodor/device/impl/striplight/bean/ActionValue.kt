/*
 * Holds one action's command payload (target device ID and type, command and parameter), with a
 * command type that defaults to "command".
 */
package com.valvodor.device.impl.striplight.bean

class ActionValue {
    var cmdType = "command"
    var deviceCmd = ""
    var deviceID = ""
    var deviceType = ""
    var parameter = ""
}
