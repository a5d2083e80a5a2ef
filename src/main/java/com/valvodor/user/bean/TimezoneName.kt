package com.valvodor.user.bean

/**
 * 时区国际化
 */
data class TimezoneName(
    val cn: String,
    val de: String,
    val en: String,
    val es: String,
    val fr: String,
    val it: String,
    val ja: String,
    val jp: String,
    val ko: String,
    val nl: String,
    val zh: String,
)
