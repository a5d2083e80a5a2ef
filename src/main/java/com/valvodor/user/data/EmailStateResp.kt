/*
 * Wraps one required status string, which has no default.
 */
package com.valvodor.user.data

data class EmailStateResp(
    val status: String
)
