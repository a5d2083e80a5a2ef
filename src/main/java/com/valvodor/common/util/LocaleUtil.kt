package com.valvodor.common.util

import android.content.res.Resources
import android.os.Build

import java.util.Locale

fun Resources.getLocale(): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // API 24+ holds a locale list; index 0 is the primary locale.
    configuration.locales[0]
} else {
    @Suppress("DEPRECATION")
    configuration.locale
}
