/*
 * Mutable geofence condition; when no terminalUid is passed, PhoneUtils.uniqueID is read again
 * each time an instance is built.
 */
package com.valvodor.scenepro.bean

import com.valvodor.common.util.PhoneUtils

data class GeofenceConditionDetail(
    var terminalUid: String = PhoneUtils.uniqueID,
    var name: String = "",
    var longitude: Double = -1.0,
    var latitude: Double = -1.0,
    var radius: Double = -1.0,
    var duration: Int = 0,
    var userCurState: String? = null
)
