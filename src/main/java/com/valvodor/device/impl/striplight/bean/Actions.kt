/*
 * Describes one action by index, ID, name and type, with an ActionValue payload that starts empty.
 */
package com.valvodor.device.impl.striplight.bean

class Actions {
    var index  = 0
    var actionID = ""
    var name = ""
    var actionType = ""
    var value : ActionValue = ActionValue()
}
