package com.valvodor.common.lightcompressorlibrary

/**
 * Target quality; bitrateFactor is the share of the source bitrate kept.
 */
enum class VideoQuality(val bitrateFactor: Float) {
    VERY_HIGH(0.6f),
    HIGH(0.4f),
    MEDIUM(0.3f),
    LOW(0.2f),
    VERY_LOW(0.1f)
}
