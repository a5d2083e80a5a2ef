/*
 * Describes one geofence to register: its id, center coordinates, radius and trigger transitions.
 */
package com.valvodor.device.scene.geofence

data class GeofenceInfo(
        val id: String,
        val lng: Double,
        val lat: Double,
        val radius: Float = 100f,
        val transitionTypes: Int = GeofenceManger.defaultTransitionTypes,
        val dwellTime: Int = -1// default -1
)
