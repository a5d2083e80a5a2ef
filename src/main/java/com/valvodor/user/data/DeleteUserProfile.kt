/*
 * Pairs a platform tag, "android" by default, with an snsToken string.
 */
package com.valvodor.user.data

data class DeleteUserProfile(
    val platform: String = "android",
    val snsToken: String = ""
)
