/*
 * Zips the log files, sorted by name, into zipSdkFileName with the zipMaxSize limit. Errors are
 * logged, not thrown.
 */
package com.valvodor.user.vm

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.CompressUtil

import java.io.File

internal fun zipLogAttachments(zipSdkFileName: String, zipMaxSize: Int, logFiles: List<File>) {
    try {
        val logFileSorted = logFiles.sortedBy { it.name }
        CompressUtil.zipMultipleFiles(zipSdkFileName, zipMaxSize.toLong(), logFileSorted)
        // Logs the input names in their original, unsorted order.
        Logger.d("共有日志: ${logFiles.map { it.name }}")
    } catch (e: Exception) {
        Logger.e("压缩日志出错")
        Logger.e(e.message)
    }
}
