/*
 * Immutable triple of user, group and request ids with value equality.
 */
package com.valvodor.device.scene.data

data class GeofenceEntity(val userId: String, val groupId: String, val requestId: String) {

}
