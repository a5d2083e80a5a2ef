/*
 * A Throwable that carries an integer code beside its message. The companion constants name the
 * code values callers can match on.
 */
package com.valvodor.user.exception

class UserException constructor(val code: Int, msg: String) : Throwable(msg) {

    companion object {
        /**
         * The only negative code; the others run from 4001 to 4009.
         */
        const val INVALID_EMAIL = -1
        const val EMAIL_EXIST = 4001
        const val EMAIL_NOT_EXIST = 4002

        const val EMAIL_ON_APPLE = 4003
        const val EMAIL_ON_AMAZON = 4004
        const val EMAIL_ON_GOOGLE = 4005

        const val USERNAME_EXIST = 4006

        const val EMAIL_OTHER_ERROR = 4008
        const val EMAIL_NOT_VALIDATE = 4009
    }
}
