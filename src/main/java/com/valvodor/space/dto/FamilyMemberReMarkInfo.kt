package com.valvodor.space.dto

/**
 * Carries a group ID, a member item ID and an alias.
 */
data class FamilyMemberReMarkInfo(var groupID: String, var itemID: String, var alias: String)
