package com.valvodor.space.dto

/**
 * Holds group, user and item identifiers together with an alias.
 */
data class FamilyOwnerReMarkInfo(var groupID: String, var userID: String, var itemID: String, var alias: String)
