/*
 * Describes a curtain rail type with its name and image resources.
 */
package com.valvodor.device.impl.curtain.dto

class CurtainTrackType(
    var railType: String = "",
    var nameResId: Int = 0,
    var imageResId: Int = 0,
    var imageResName: String = "",
)
