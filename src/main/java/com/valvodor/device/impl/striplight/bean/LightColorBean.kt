/*
 * Pairs an action name and a device MAC with a list of bulb preset entries.
 */
package com.valvodor.device.impl.striplight.bean

import com.valvodor.device.impl.bulb.bean.BulbPresetNetBean

class LightColorBean() {

    var action: String = ""
    var deviceMac: String = ""
    var status: ArrayList<BulbPresetNetBean> = ArrayList<BulbPresetNetBean>()

    /**
     * Sets only the action and the MAC, so status starts as an empty list.
     */
    constructor(action: String, deviceMac: String) : this() {
        this.action = action
        this.deviceMac = deviceMac
    }
}
