/*
 * Request body for a profile update: group, profile ID, version, entities and optional quick
 * controls.
 */
package com.valvodor.connector.dto

class UpdateProfileReq(
    val groupID: String,
    val profileVersion: Long,
    val profileID: String,
    val groupProfile: List<Entity>,
    val quickControls: Map<String?, Boolean>? = null
)
