/*
 * Mutable pair of a status flag and reason text, compared by value.
 */
package com.valvodor.user.bean

data class LogoutInfo(
    var status: Boolean,
    var logoutReason: String
)
