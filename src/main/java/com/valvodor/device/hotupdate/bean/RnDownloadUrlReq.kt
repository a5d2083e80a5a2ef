/*
 * Request for a plugin's download URL; platform defaults to "android".
 */
package com.valvodor.device.hotupdate.bean

data class RnDownloadUrlReq(
    // 插件名称
    val rnPluginName: String,
    // 插件版本号
    val rnPluginVersion: String,
    // android或者ios
    val platform: String = "android",
)
