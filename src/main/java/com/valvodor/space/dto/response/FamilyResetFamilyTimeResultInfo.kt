/*
 * Holds one invite validity value as a Long that defaults to zero.
 */
package com.valvodor.space.dto.response

data class FamilyResetFamilyTimeResultInfo(
    /**
     * 邀请码有效期
     */
    val inviteTime: Long = 0
)
