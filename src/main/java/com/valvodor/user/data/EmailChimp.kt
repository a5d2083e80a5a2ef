/*
 * Groups four required strings: sub, email, locale and nickname, with no defaults.
 */
package com.valvodor.user.data

data class EmailChimp(
    val sub: String,
    val email: String,
    val locale: String,
    val nickname: String
)
