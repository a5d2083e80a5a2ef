package com.valvodor.connector.dto

/**
 * Both the map and its keys may be null; profileVersion starts at 0.
 */
data class HomeConfig(
    val modules: List<Entity>,
    var quickControls: Map<String?, Boolean>?,
    var profileID: String? = "",
    var profileVersion: Long = 0
)
