/*
 * Wraps a set of string ids, where duplicates collapse into one.
 */
package com.valvodor.device.scene.geofence

data class GeofenceSaveInfo(val ids :HashSet<String>)
