/*
 * Mutable pair of a type string and a name, both empty initially.
 */
package com.valvodor.device.impl.curtain.dto

class GuideItem {
    var type: String = ""
    var name: String = ""
}
