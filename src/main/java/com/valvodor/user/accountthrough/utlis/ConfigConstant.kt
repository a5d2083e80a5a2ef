package com.valvodor.user.accountthrough.utlis

/**
 * secret is the client secret sent with token refreshes; CANCELLATION_EMAIL is the recipient that
 * debug builds show for account cancellation by e-mail.
 */
object ConfigConstant {
    const val secret = "CLIENT_SECRET"
    const val CANCELLATION_EMAIL = "cancel-test@mail.example"
}
