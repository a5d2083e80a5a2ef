/*
 * Holds module entities, quick-control flags by nullable key, and the profile ID with its version.
 */
package com.valvodor.connector.dto

data class HomeConfig(
    val modules: MutableList<Entity>,
    var quickControls: MutableMap<String?, Boolean>?,
    var profileID: String? = "",
    var profileVersion: Long = 0
)
