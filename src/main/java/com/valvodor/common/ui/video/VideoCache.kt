package com.valvodor.common.ui.video

import java.io.File

/**
 * The app's video cache: pages register listeners for the cache progress of a video url. Videos
 * play straight from their url, so nothing is cached yet and no progress is reported.
 */
object VideoCache {

    val cacheServer = CacheServer()

    fun interface CacheListener {
        fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int)
    }

    class CacheServer {
        private val listeners = mutableMapOf<String, MutableList<CacheListener>>()

        fun registerCacheListener(listener: CacheListener, url: String?) {
            url ?: return
            synchronized(listeners) {
                listeners.getOrPut(url) { mutableListOf() }.add(listener)
            }
        }

        fun unregisterCacheListener(listener: CacheListener) {
            synchronized(listeners) {
                listeners.values.forEach { it.remove(listener) }
            }
        }
    }
}
