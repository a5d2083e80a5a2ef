/*
 * Keeps WoBleClient instances keyed by string in an Android LruCache bounded by size entries.
 */
package com.valvodor.common.ble.impl

import android.util.LruCache

/**
 * 缓存 WoBleClient，移除时回调 onRemove
 */
internal class WoBleClientCache(size: Int, val onRemove: (WoBleClient) -> Unit) :
    LruCache<String, WoBleClient>(size) {

    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: WoBleClient,
        newValue: WoBleClient?
    ) {
        // LruCache calls this on eviction, explicit remove and overwrite by put, so onRemove also
        // receives a replaced client.
        super.entryRemoved(evicted, key, oldValue, newValue)
        onRemove(oldValue)
    }

}
