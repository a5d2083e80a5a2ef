/*
 * Combines FAQ sections and ContactInfo entries; both lists default to empty.
 */
package com.valvodor.user.bean

data class HelpFaqResp(
    val feedback: List<FaqSection> = emptyList(),
    val callAbout: List<ContactInfo> = emptyList()
)
