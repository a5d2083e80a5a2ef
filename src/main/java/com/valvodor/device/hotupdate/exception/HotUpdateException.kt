/*
 * Pairs a failure message with a numeric code; the constants name download, network, memory and
 * validation failures.
 */
package com.valvodor.device.hotupdate.exception

class HotUpdateException(val code: Int, message: String) : Throwable(message) {
    companion object {
        const val DOWNLOAD_EXCEPTION = 4001
        const val NET_EXCEPTION = 4002
        const val MEMORY_EXCEPTION = 4003
        const val VALIDATION_EXCEPTION = 4004
    }
}
