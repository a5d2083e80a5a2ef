/*
 * A FormatStrategy that writes through Log.println and falls back to defaultTag for a null or
 * empty tag.
 */
package com.valvodor.common.logger

import android.util.Log

/**
 * Writes to logcat, splitting messages longer than logcat's line limit into chunks.
 */
class SimpleFormatStrategy(private val defaultTag: String = Logger.DEFAULT_TAG) : FormatStrategy {

    override fun log(priority: Int, tag: String?, message: String) {
        val logTag = if (tag.isNullOrEmpty()) defaultTag else tag
        if (message.length <= CHUNK_SIZE) {
            Log.println(priority, logTag, message)
            return
        }
        // Example: a 9,500-character message prints as chunks of 4,000, 4,000 and 1,500
        // characters, all with the same priority and tag.
        var start = 0
        while (start < message.length) {
            val end = minOf(start + CHUNK_SIZE, message.length)
            Log.println(priority, logTag, message.substring(start, end))
            start = end
        }
    }

    companion object {
        private const val CHUNK_SIZE = 4000
    }
}
