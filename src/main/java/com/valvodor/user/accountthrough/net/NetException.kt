/*
 * Carries a numeric server error code and an optional message as a Throwable, and its companion
 * lists the known account and Shopify codes. Several codes have a paired string-resource id that
 * callers can resolve into user-facing text. Codes are plain Ints, so a match is by value alone.
 */
package com.valvodor.user.accountthrough.net

import cn.valvodor.milebex.R

class NetException(
    val code: Int,
    message: String?
) : Throwable(message) {
    companion object {
        const val CLIENT_ID_ERROR = 2001
        const val REFRESH_TOKEN_WRONG = 2005
        const val REFRESH_TOKEN_OLD = 2006
        const val USER_NOT_EXIST = 2010
        const val USER_NOT_CONFIRMED = 2011
        const val USER_EXIST_ERROR = 2012
        const val USER_IS_THIRD_ACCOUNT = 2013
        const val USER_MULTIPLEE_MAILS = 2017
        const val USER_MULTIPLE_USER_NAMES = 2018
        const val PASSWORD_ERROR = 2020
        const val TEMPORARY_PASSWORD = 2021
        const val THIRD_CHANGE_PASSWORD = 2023
        const val VERIFY_CODE_NOT_EXISTS = 2030
        const val VERIFY_CODE_ERROR = 2031
        const val VERIFY_TIMES_LIMIT = 2032
        /**
         * These hold Android string-resource ids, not text, and because they are var, any code can
         * reassign them at runtime for every reader.
         */
        var USER_EXIST_ERROR_MESSAGE = R.string.error_user_existed_body
        var VERIFY_CODE_ERROR_MESSAGE = R.string.incorrect_verification_code
        var VERIFY_TIMES_LIMIT_MESSAGE = R.string.request_code_too_frequently
        /**
         * This has the same value, 2013, as USER_IS_THIRD_ACCOUNT, so a code of 2013 matches both
         * names in any comparison.
         */
        const val THIRD_GOOGLE_ACCOUNT = 2013
        const val THIRD_APPLE_ACCOUNT = 2015
        var THIRD_APPLE_ACCOUNT_MESSAGE = R.string.user_login_third_apple_tips
        const val THIRD_AMAZON_ACCOUNT = 2014
        var THIRD_GOOGLE_ACCOUNT_MESSAGE = R.string.user_login_third_google_tips
        var THIRD_AMAZON_ACCOUNT_MESSAGE = R.string.user_login_third_amazon_tips
        var USER_MULTIPLEE_MAILS_MESSAGE = R.string.user_email_multiple_tip
        var USER_MULTIPLE_USER_NAMES_MESSAGE = R.string.user_muti_username_alert_message
        const val API_LIMIT_ERROR = 2050
        var API_LIMIT_ERROR_MESSAGE = R.string.user_auth_api_limit_message
        const val INACTIVE_STATUS_HELP_CODE = 2111
        const val EMAIL_VALIDATE_FAIL = 2112

        const val SHOPIFY_NOT_EXIST = 2040
        const val SHOPIFY_EXIST = 2041
        const val SHOPIFY_ALREADY_BOUND = 2042
    }
}
