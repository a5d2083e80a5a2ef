/*
 * Mutable entry with empty lists and enable set to true by default; presetList itself cannot be
 * reassigned.
 */
package com.valvodor.device.impl.kvs.dto.device

class CruiseItem {
    var utcTime: Long = 0
    var id: String = ""
    var repeatDay: ArrayList<Boolean> = ArrayList()
    var enable: Boolean = true
    val presetList: ArrayList<String> = ArrayList()
}
