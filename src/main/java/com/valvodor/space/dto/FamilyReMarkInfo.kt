package com.valvodor.space.dto

/**
 * Pairs a group identifier with an alias; both fields stay mutable.
 */
data class FamilyReMarkInfo(var groupID: String, var alias: String)
