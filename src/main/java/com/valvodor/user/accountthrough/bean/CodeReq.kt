/*
 * Describes a request to send a verification code.
 */
package com.valvodor.user.accountthrough.bean

import com.valvodor.common.util.LocaleUtil

data class CodeReq(
    val verifyType: String,
    val sendType:String,
    val sendParam:String,
    val language:String = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag()),
    val property: PropertyChild? = null,
)
