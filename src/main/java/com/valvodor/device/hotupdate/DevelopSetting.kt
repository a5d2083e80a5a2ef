package com.valvodor.device.hotupdate

/**
 * 热更新开发开关: MOCK 打开时, MOCK_ZIP_PATH 中列出的模块 (moduleName to 本地 zip 路径) 从本地包解压, 不再下载
 */
object DevelopSetting {
    const val MOCK = false

    val MOCK_ZIP_PATH: List<Pair<String, String>> = listOf()
}
