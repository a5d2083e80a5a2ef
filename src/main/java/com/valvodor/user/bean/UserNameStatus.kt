/*
 * Holds the result of a user-name lookup as four strings, each empty by default, and is
 * Serializable so it can be passed whole.
 */
package com.valvodor.user.bean

import java.io.Serializable

data class UserNameStatus(
    val status: String = "",
    val email: String = "",
    val username: String = "",
    val userStatus: String = ""
) : Serializable {
    /**
     * These are exact, case-sensitive strings; UNCONFIRMED is upper-case, unlike REGISTERED and
     * UNREGISTERED.
     */
    companion object {
        const val REGISTERED = "registered"
        const val UNREGISTERED = "unregistered"
        const val UNCONFIRMED = "UNCONFIRMED"
        const val APPLE = "SignInWithApple"
        const val GOOGLE = "Google"
        const val AMAZON = "LoginWithAmazon"
        const val EMAIL_NO_EQUAL = "emailNoEqual"
    }
}
