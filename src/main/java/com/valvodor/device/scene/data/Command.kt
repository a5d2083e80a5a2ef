/*
 * Mutable string holder for a device command, its type and parameter.
 */
package com.valvodor.device.scene.data

class Command {
    var deviceCmd: String = ""
    var cmdType: String = ""
    var parameter: String = ""
}
