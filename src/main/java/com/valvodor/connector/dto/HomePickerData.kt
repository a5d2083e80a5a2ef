/*
 * Read-only summary of one group for a picker: its name, owner, room and device counts, and
 * whether it is shared.
 */
package com.valvodor.connector.dto

class HomePickerData(
    val groupId: String,
    val groupName: String,
    val ownerUserId: String,
    val roomCount: Int,
    val deviceCount: Int,
    val isShared: Boolean
)
