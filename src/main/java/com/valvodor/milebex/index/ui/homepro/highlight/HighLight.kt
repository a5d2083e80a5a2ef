/*
 * A highlight entry for one device. The action is resolved from type once, on first read, so later
 * changes to type do not change it.
 */
package com.valvodor.milebex.index.ui.homepro.highlight

class HighLight {
    var type:Int = 0
    var level:Int = 0
    var triggeredTime = 0L
    var deviceId = ""
    var itemViewType:Int = 0// 0.default highlight 1.lowbattery faq
    val action : HighlightAction by lazy{ HighLightHolder.getAction(type,this) }
}
