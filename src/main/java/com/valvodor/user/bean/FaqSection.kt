/*
 * Groups FaqItem entries under a menu name; id defaults to "autoDevice".
 */
package com.valvodor.user.bean

data class FaqSection(
    val deviceItems: List<FaqItem> = emptyList(),
    val menuName: String = "",
    val id: String = "autoDevice"
)
