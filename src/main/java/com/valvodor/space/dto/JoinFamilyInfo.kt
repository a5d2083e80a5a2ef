package com.valvodor.space.dto

/**
 * Wraps a single invite code in a data class compared by value.
 */
data class JoinFamilyInfo(var inviteCode: String)
