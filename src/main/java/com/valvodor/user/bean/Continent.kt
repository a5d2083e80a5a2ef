/*
 * Holds eleven required, non-null strings, one per code-named field; with no defaults, every one
 * must be supplied.
 */
package com.valvodor.user.bean

data class Continent(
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
    val zh: String
)
