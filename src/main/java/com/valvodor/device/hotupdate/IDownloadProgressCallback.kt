/*
 * Receives per-type download percentages from PluginDownloadManager.
 */
package com.valvodor.device.hotupdate

interface IDownloadProgressCallback {
    /**
     * [progress] 0..100, [downloadType] 为下载列表中与地址成对的类型
     */
    fun onDownloadProgress(progress: Int, downloadType: Int)
}
