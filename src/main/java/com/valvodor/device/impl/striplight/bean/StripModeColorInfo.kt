package com.valvodor.device.impl.striplight.bean

/**
 * Pairs an action, a scene type and a device MAC with a list of color entries, and tags them with
 * version "V1" by default.
 */
class StripModeColorInfo() {

    var action: String = ""
    var sceneType = ""
    var deviceMac: String = ""
    var version: String = "V1"
    var status: ArrayList<ColorBeanInfo> = ArrayList<ColorBeanInfo>()

    /**
     * Fills the three strings only, so status stays empty until entries are added.
     */
    constructor(action: String, sceneType: String, deviceMac: String) : this() {
        this.action = action
        this.sceneType = sceneType
        this.deviceMac = deviceMac
    }
}
