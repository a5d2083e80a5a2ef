/*
 * Serializable holder of device command fields, all defaulting to empty strings.
 */
package com.valvodor.device.scene.data

import java.io.Serializable

class Value : Serializable {
    var deviceType: String = ""
    var deviceCmd: String = ""
    var cmdType: String = ""
    var parameter: String = ""
    var deviceID: String = ""
}
