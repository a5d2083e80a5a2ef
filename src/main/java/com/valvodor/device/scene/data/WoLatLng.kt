package com.valvodor.device.scene.data

/**
 * A point in degrees, kept free of any map SDK's own type.
 */
data class WoLatLng(val latitude: Double, val longitude: Double)
