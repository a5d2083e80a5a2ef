/*
 * Pairs a required sessionID with a matchResult list that may be null.
 */
package com.valvodor.device.impl.remote.bean

data class SmartLearningResp(
    val matchResult: List<MatchResultBean>?,
    val sessionID: String,
)
