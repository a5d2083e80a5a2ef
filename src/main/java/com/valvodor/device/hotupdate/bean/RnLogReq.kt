/*
 * Plugin log request whose language defaults to the current locale's tag converted by
 * lang2ServerLang.
 */
package com.valvodor.device.hotupdate.bean

import com.valvodor.common.util.LocaleUtil

data class RnLogReq(
    val rnPluginID: Int,
    val rnPluginName: String,
    val rnPluginVersion: String,
    val language: String = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag())
)
