/*
 * Holds a user's profile data; only nickName and subscribe are mutable after construction.
 */
package com.valvodor.user.accountthrough.bean

import com.valvodor.connector.partition.RegionType

/**
 * botRegion holds a RegionType code string and falls back to the US code when no value is passed.
 */
data class UserInfoResp(
    val userID: String,
    var nickName: String,
    val userName: String,
    val locale: String,
    var subscribe: Boolean,
    val isVerified: Boolean,
    val state: Int,
    val source: Int,
    val email: String,
    /**
     * @see [com.valvodor.connector.partition.RegionType]
     * @see [com.valvodor.connector.partition.RegionType.code]
     */
    val botRegion: String = RegionType.US.code
)
