/*
 * Download response holding the URL and the plugin version it serves.
 */
package com.valvodor.device.hotupdate.bean

data class RnDownloadResp(
    val downloadUrl: String,
    val rnPluginVersion: String,
)
