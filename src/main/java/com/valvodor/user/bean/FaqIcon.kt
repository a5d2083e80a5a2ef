/*
 * Holds dark and normal icon strings; url rechecks dark mode on every read.
 */
package com.valvodor.user.bean

import com.valvodor.common.util.DarkModeUtils

data class FaqIcon(
    val dark: String = "",
    val normal: String = ""
) {
    val url: String
        get() = if (DarkModeUtils.isDarkMode()) dark else normal
}
