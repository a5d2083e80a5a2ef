/*
 * Holds a single mutable faqLink string, which has no default value.
 */
package com.valvodor.user.bean

data class FaqLindResp(
    var faqLink: String
)
