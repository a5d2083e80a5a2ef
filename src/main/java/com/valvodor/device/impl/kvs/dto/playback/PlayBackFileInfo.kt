/*
 * Immutable span; positional arguments take end before begin.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class PlayBackFileInfo(
    val end: Long,
    val begin: Long
)
