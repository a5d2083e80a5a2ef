/*
 * Holds the SDK credentials, tokens, app version and optional region; only languageCode can change
 * after construction.
 */
package com.qihoo.smartfatsdk

data class SdkConfigs(val appKey: String, val appSecret: String, val m2: String, val qid: String, val tokens: List<String>, val appVersion: String, val region: RegionConfig?) {


    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var languageCode: String? = null

    companion object {
        const val zh: String = "zh"
        const val zh_HK: String = "zh_HK"
        const val en: String = "en"
        const val ja: String = "ja"
    }


}
