/*
 * Carries hasScore and scoreType; score is nullable, so a request may hold no number.
 */
package com.valvodor.user.data

data class InviteScoreReq(
    val hasScore: Boolean,
    val scoreType: String,
    val score: Int?
)
