/*
 * Immutable region descriptor holding a code, display name, region id and API host, plus two
 * predefined instances.
 */
package com.qihoo.smartfatsdk

data class RegionConfig(val code: String, val name: String, val region: String, val host: String) {

    companion object {
        @JvmStatic
        val JP = RegionConfig("JP", "日本", "ap1", "ap1.api.example")
        @JvmStatic
        val CN = RegionConfig("CN", "中国大陆", "cn", "cn.api.example")
    }
}
