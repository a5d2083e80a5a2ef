/*
 * Immutable contact record; every field has a default, so ContactInfo() needs no arguments.
 */
package com.valvodor.user.bean

data class ContactInfo(
    val week: String = "",
    val time: WorkTime = WorkTime(),
    val region: String = "",
    val iphoneNumber: String = ""
)
