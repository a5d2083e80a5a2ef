/*
 * Pairs an email with a queryType string, and both must be given.
 */
package com.valvodor.user.data

data class EmailStateReq(
    val email: String,
    val queryType: String,
)
