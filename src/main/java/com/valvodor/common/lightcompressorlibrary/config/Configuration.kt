/*
 * Options passed to VideoCompressor.start. Of these, remux reads disableAudio, which leaves audio
 * tracks out of the output.
 */
package com.valvodor.common.lightcompressorlibrary.config

import com.valvodor.common.lightcompressorlibrary.VideoQuality

/**
 * isMinBitrateCheckEnabled: sources below MIN_BITRATE are copied unchanged.
 */
data class Configuration(
    val quality: VideoQuality = VideoQuality.MEDIUM,
    val isMinBitrateCheckEnabled: Boolean = true,
    val keepOriginalResolution: Boolean = false,
    val videoBitrate: Int? = null,
    val disableAudio: Boolean = false
) {
    companion object {
        const val MIN_BITRATE = 2_000_000
    }
}
