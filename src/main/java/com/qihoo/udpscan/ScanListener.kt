package com.qihoo.udpscan

/**
 * Devices answering a LAN probe: each new one, errors, and the full list when the scan ends.
 */
interface ScanListener<T> {
    fun onFound(result: ScanResult2<T>)

    fun onError(code: Int, msg: String)

    fun onComplete(results: List<ScanResult2<T>>)
}
