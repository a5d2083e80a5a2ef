/*
 * Callback taking an image file path that settles a React Native promise: a null or empty path
 * rejects with code "-1", otherwise the decoded bitmap resolves as Base64 text.
 */
package com.valvodor.rn.nativeModule

import android.graphics.BitmapFactory
import com.facebook.react.bridge.Promise
import com.valvodor.common.util.BitmapUtils

internal class GetTuyaImageCallback(val promise: Promise) : (String?) -> Unit {
    override fun invoke(path: String?) {
        if (path.isNullOrEmpty()) {
            promise.reject("-1", "下载图片失败")
        } else {
            val bm = BitmapFactory.decodeFile(path)
            val base64Str = BitmapUtils.bitmapToBase64(bm)
            promise.resolve(base64Str)
        }
    }

}
