/*
 * Immutable holder of eleven non-null strings, one per two-letter field.
 */
package com.valvodor.user.bean

data class Region(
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
