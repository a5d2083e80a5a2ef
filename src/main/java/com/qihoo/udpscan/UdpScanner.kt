package com.qihoo.udpscan

/**
 * Runs a LAN probe scan on its own thread.
 */
object UdpScanner {
    @JvmStatic
    fun scan(probeCodec: ProbeCodec<Any>, config: BroadcastConfig, listener: ScanListener<Any>): Thread {
        val thread = Thread(ScanTask(probeCodec, config, listener), "udp-scan")
        thread.isDaemon = true
        thread.start()
        return thread
    }
}
