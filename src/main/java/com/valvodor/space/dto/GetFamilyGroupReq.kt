package com.valvodor.space.dto

/**
 * A read-only wrapper that holds a single group identifier.
 */
data class GetFamilyGroupReq(val groupID: String)
