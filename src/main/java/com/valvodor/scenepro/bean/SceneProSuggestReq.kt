/*
 * Language defaults to the current locale tag converted by lang2ServerLang, computed at each
 * construction.
 */
package com.valvodor.scenepro.bean

import com.valvodor.common.util.LocaleUtil

data class SceneProSuggestReq(
    val groupID: String,
    val sceneType: String,
    val language: String = LocaleUtil.lang2ServerLang(LocaleUtil.getLocale().toLanguageTag())
)
