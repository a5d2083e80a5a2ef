package com.valvodor.user.data

import java.util.Date

/**
 *
 * @property accessToken String
 * @property refreshToken String
 * @property idToken String
 * @property expiresIn Date
 * @constructor
 */
data class TokenInfo(var accessToken :String,
                     var refreshToken : String,
                     var idToken: String,
                     var expiresIn: Date) {
}
