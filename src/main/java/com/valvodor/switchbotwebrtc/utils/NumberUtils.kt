/*
 * Formats a byte count as a short size string with binary units and one decimal place.
 */
package com.valvodor.switchbotwebrtc.utils

import java.text.DecimalFormat

object NumberUtils {
    /**
     * 转换文件大小
     */
    fun getNetFileSizeDescription(netFileSize: Long): String {
        val sb = StringBuffer()
        // Pattern gives one decimal, e.g. 1536 bytes gives 1536 / 1024 = 1.5, so "1.5KB".
        val formatter = DecimalFormat("###.0")
        // Thresholds are powers of 1024 and are checked largest first, so 1048576 gives "1.0MB",
        // not KB.
        if (netFileSize >= 1024 * 1024 * 1024) {
            val temp = netFileSize.toDouble() / (1024 * 1024 * 1024)
            sb.append(formatter.format(temp)).append("GB")
        } else if (netFileSize >= 1024 * 1024) {
            val temp = netFileSize.toDouble() / (1024 * 1024)
            sb.append(formatter.format(temp)).append("MB")
        } else if (netFileSize >= 1024) {
            val temp = netFileSize.toDouble() / 1024
            sb.append(formatter.format(temp)).append("KB")
        } else if (netFileSize < 1024) {
            // Zero and negative sizes both give "0B".
            if (netFileSize <= 0) {
                sb.append("0B")
            } else {
                // Below 1 KB the exact count is kept, e.g. 500 gives "500B".
                sb.append(netFileSize.toInt()).append("B")
            }
        }
        return sb.toString()
    }
}
