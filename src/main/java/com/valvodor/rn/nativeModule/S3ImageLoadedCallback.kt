/*
 * Turns a loaded image result into a promise outcome: an empty local path rejects with "-1",
 * otherwise the file is decoded and resolved as a Base64 string.
 */
package com.valvodor.rn.nativeModule

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.facebook.react.bridge.Promise
import com.valvodor.common.util.BitmapUtils

internal class S3ImageLoadedCallback(
    private val promise: Promise
) : (Pair<String, String>) -> Unit {
    override fun invoke(imageUrl: Pair<String, String>) {
        if (imageUrl.first == null || imageUrl.first!!.isEmpty()) {
            promise.reject("-1", "下载图片失败")
        } else {
            val localPath = imageUrl.first
            // decodeFile returns null when the file cannot be decoded.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(localPath)
            val base64Bitmap = BitmapUtils.bitmapToBase64(bitmap)
            promise.resolve(base64Bitmap)
        }

    }
}
