/*
 * Starts one FileDownloader task for each (url, type) pair and reports percentages to the caller's
 * callback, tagged with that pair's type. Tasks are started one after another without waiting, so
 * callbacks for different types can interleave.
 */
package com.valvodor.device.hotupdate

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.valvodor.common.logger.Logger
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import java.io.File

/**
 * 下载插件 zip 包到下载目录, 文件名为 "类型 + 地址末段", 进度按百分比回调
 */
class PluginDownloadManager private constructor() {

    fun downloadZip(list: List<Pair<String?, Int?>?>, callback: IDownloadProgressCallback) {
        for (item in list) {
            // Null items and null urls are skipped; a null type becomes 0.
            val url = item?.first ?: continue
            val type = item.second ?: 0
            val dir = File(HotUpdateUtils.getDownloadPlugPath()).apply { mkdirs() }
            // For example, type 2 with a url ending in /plug.zip is saved as 2plug.zip.
            FileDownloader.getImpl()
                .create(url)
                .setPath(File(dir, "$type${url.substringAfterLast('/')}").absolutePath)
                .setListener(object : FileDownloadSampleListener() {
                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        // Long math avoids Int overflow above about 21 MB (30,000,000 × 100
                        // exceeds Int range). An unknown size (totalBytes ≤ 0) reports nothing.
                        if (totalBytes > 0) callback.onDownloadProgress((soFarBytes.toLong() * 100 / totalBytes).toInt(), type)
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        callback.onDownloadProgress(100, type)
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        // On failure the callback gets no call for this type.
                        Logger.e("PluginDownloadManager", "download fail: ${e?.message}")
                    }
                })
                .start()
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is created.
         */
        val instance: PluginDownloadManager by lazy { PluginDownloadManager() }
    }
}
