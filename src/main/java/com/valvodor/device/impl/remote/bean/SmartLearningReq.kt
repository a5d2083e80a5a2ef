/*
 * Bundles five required non-null strings, none of which has a default.
 */
package com.valvodor.device.impl.remote.bean

data class SmartLearningReq(
    val action: String,
    val code: String,
    val remoteType: String,
    val learningMode: String,
    val sn: String,
)
