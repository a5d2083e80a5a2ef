/*
 * Wraps a list of geofences, each with an integer id and an integer radius.
 */
package com.valvodor.scenepro.bean

data class GeofenceServerData(
    val geofencings: List<SBGeofence>
) {
    data class SBGeofence(
        val id: Int,
        val name: String,
        val longitude: Double,
        val latitude: Double,
        val radius: Int
    )
}
