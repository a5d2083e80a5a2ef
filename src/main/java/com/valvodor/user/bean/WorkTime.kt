package com.valvodor.user.bean

/**
 * Support hours of one ContactInfo entry; both default to empty strings.
 */
data class WorkTime(
    val start: String = "",
    val end: String = ""
)
