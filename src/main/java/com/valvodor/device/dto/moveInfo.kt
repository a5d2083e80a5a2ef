/*
 * Holds mutable group and room IDs, both defaulting to empty strings.
 */
package com.valvodor.device.dto

data class moveInfo(
    var groupID: String = "",
    var roomID:  String = ""

    )
