package com.valvodor.rn.bean

/**
 * Pixel size of an image file, sent to JS as JSON by SystemInfo.getBitmapInfo.
 */
data class BitmapInfo(
    val width: Int,
    val height: Int
)
