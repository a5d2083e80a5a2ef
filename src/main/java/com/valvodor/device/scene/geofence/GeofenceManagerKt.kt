/*
 * Declares a top-level separator constant for geofence location text; Java callers reach it
 * through GeofenceManagerKt.
 */
@file:JvmName("GeofenceManagerKt")

package com.valvodor.device.scene.geofence

const val GEOFENCE_LOCATION_SEPARATOR = ";"
