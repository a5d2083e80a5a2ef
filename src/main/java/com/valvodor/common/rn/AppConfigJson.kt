package com.valvodor.common.rn

/**
 * assets/app.config.json：内置的 RN 插件列表
 */
data class AppConfigJson(
    val rnApps: List<RnApp>? = null
) {
    data class RnApp(
        val appId: String = "",
        val version: String = "",
        val moduleName: String = ""
    )
}

/**
 * 百叶帘（BlindTilt）插件：查不到插件时使用
 */
fun getBlindTiltConfigBean(): PlugConfigBean =
    PlugConfigBean("BlindTilt", "HotUpload/BlindTilt", moduleName = "BlindTilt")
