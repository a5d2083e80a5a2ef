package com.valvodor.switchbotwebrtc.data

/**
 * Temporary AWS session credentials; signing needs all three strings together.
 */
data class Credential(
    val access: String,         // access key id
    val secret: String,         // secret key
    val token: String,          // awsSessionToken
    // 过期时间
    val expiration: Long
)
