package com.valvodor.common.rn

/**
 * 插件包中的 bundle.config.json
 */
data class HotConfigBean(
    val version: String = "",
    val jsbundleMD5: String = ""
)
