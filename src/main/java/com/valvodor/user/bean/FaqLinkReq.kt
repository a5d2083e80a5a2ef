/*
 * FAQ link request: lang and type are required, appMode defaults to "normal".
 */
package com.valvodor.user.bean

data class FaqLinkReq(
    var lang: String,
    var type: String,
    var appMode: String = "normal"
)
