package com.valvodor.space.dto

/**
 * A mutable wrapper around one group identifier, compared by value.
 */
data class GroupIdInfo(var groupID: String)
