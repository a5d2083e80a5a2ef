/*
 * Immutable value with data-class equality; its list may contain null entries.
 */
package com.valvodor.device.impl.blindtilt.data

data class BlindTiltCustomListReq(val deviceMac: String, val action: String, val list: List<Int?>, val type : String)
