/*
 * Client-side format checks for email and password input.
 */
package com.valvodor.user.utils

import android.text.TextUtils
import java.util.regex.Pattern

object TextValidUtils {
    private const val passwordMinLength = 8

    /**
     * Quick rejections run first: an empty string, no @, more than 64 characters, a trailing dot,
     * or two dots in a row. After that, the regex requires a dot followed by 2 to 6 letters or
     * dots at the end.
     */
    fun validEmail(email: String): Boolean {
        if (TextUtils.isEmpty(email))
            return false;

        if (!email.contains("@"))
            return false;

        if (email.length > 64)
            return false;

        if (email.endsWith("."))
            return false;

        if (email.contains(".."))
            return false;

        val pattern =
            Pattern.compile("^([A-Za-z0-9_\\.-]+)@([\\dA-Za-z\\.-]+)\\.([A-Za-z\\.]{2,6})$")

        if (pattern.matcher(email).matches()) {
            return true
        }

        // Addresses that fail the regex are still accepted when they end with one of three fixed
        // domains. The length check makes sure at least one character comes before the 12- or
        // 13-character suffix.
        val emailLength = email.length
        if (emailLength > 12 && (email.substring(emailLength - 12) == "@ezweb.ne.jp")) {
            return true
        }

        if (emailLength > 12 && (email.substring(emailLength - 12) == "@yahoo.co.jp")) {
            return true
        }

        if (emailLength > 13 && (email.substring(emailLength - 13) == "@docomo.ne.jp")) {
            return true
        }

        return false
    }

    fun validPassword(password: String): Boolean {
        // A password needs at least one digit anywhere and at least 8 characters, so "abcdefg1"
        // passes and "abcdefgh" fails.
        val pattern = Pattern.compile(".*\\d+.*")
        return pattern.matcher(password).matches() && password.length >= passwordMinLength
    }
}
