/*
 * Carries a single required invite code string back to the caller.
 */
package com.valvodor.space.dto.response

data class FamilyInvateResultInfo(
    /**
     * 邀请码
     */
    val inviteCode: String
)
