/*
 * Checks whether a scanned device name refers to the target device: the name's last segment,
 * lowercased, must end the lowercased target serial.
 */
package com.q360.fastconnect.api.scan

import com.q360.fastconnect.api.logic.connect.ConnectHelper
import com.qihoo.middle.lib.util.text.StringHelper

class ScanNameMatcher() {
    /**
     * 判断配网目标名跟扫描前缀名是否匹配上
     *
     * @param destDeviceSN 配网目标名
     * @param scanDeviceName 扫描配网device名
     */
    fun matchesScanName(destDeviceSN: String, scanDeviceName: String): Boolean {
        val lastScanSegment = getLastScanSegment(scanDeviceName)
        val changedDeviceSN = destDeviceSN.lowercase()
        // Example: last segment "AB12" and target "SN00ab12" match once both are lowercased. An
        // empty segment returns false, because endsWith("") would match any serial.
        if (!StringHelper.isEmpty(lastScanSegment)) {
            return changedDeviceSN.endsWith(lastScanSegment)
        }
        return false
    }

    fun getLastScanSegment(scanDeviceName: String): String {
        val split = ConnectHelper.splitScanDeviceName(scanDeviceName)
        if (split != null) {
            return split.get(split.size - 1).lowercase()
        }
        return ""
    }
}
