/*
 * One FAQ entry of name, theme-dependent icon and link, all defaulting to empty.
 */
package com.valvodor.user.bean

data class FaqItem(
    val name: String = "",
    val imgUrl: FaqIcon = FaqIcon(),
    val faqLink: String = ""
)
