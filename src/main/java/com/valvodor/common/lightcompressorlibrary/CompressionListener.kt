/*
 * VideoCompressor calls onStart, then onProgress while it copies, then one of onSuccess, onFailure
 * or onCancelled.
 */
package com.valvodor.common.lightcompressorlibrary

/**
 * 视频压缩进度与结果，回调在主线程
 */
interface CompressionListener {
    fun onStart()

    fun onSuccess(size: Long, path: String)

    fun onFailure(failureMessage: String)

    fun onCancelled()

    fun onProgress(percent: Float)
}
