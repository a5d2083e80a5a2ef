/*
 * Callback contract for OTA progress, failure and success: only onProgress, onFail and onSuccess
 * must be implemented, and the connection and download hooks default to doing nothing.
 */
package com.valvodor.devicemodel.ota

import com.valvodor.devicemodel.ota.dto.OTAInfo

interface IOTAListener {
    fun onDeviceConnecting() {}
    fun onDeviceConnected() {}
    fun onProgress(progress: Int, total: Int)
    fun onDownloadProgress(progress: Int, total: Int) {}
    fun onFail(throwable: Throwable)
    fun onSuccess(otaInfo: OTAInfo, otaType: String)

    companion object ProgressEvent {
        const val DOWNLOAD_FAIL = "1"
        const val FILE_DOWNLOAD_PROGRESS = "download"
        const val OTA_FAIL = "0"
        const val OTA_SUCCESS = "2"
        const val OTA_UPGRADE_PROGRESS = "upgrade"
    }
}
