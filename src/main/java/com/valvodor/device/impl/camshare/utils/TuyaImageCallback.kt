/*
 * Writes a downloaded camera image to the given file as a PNG and passes its absolute path to the
 * callback, or null on error. Parent directories are created first. The okio buffered sink is
 * flushed and closed by use, and the callback runs inside that block, before the sink is closed.
 */
package com.valvodor.device.impl.camshare.utils

import android.graphics.Bitmap
import com.valvodor.common.logger.Logger
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import java.io.File
import okio.buffer
import okio.sink

class TuyaImageCallback constructor(
    private val file: File,
    private val attachPics: String,
    private val resultCallback: (String?) -> Unit
) :
    ITuyaResultCallback<Bitmap> {
    override fun onSuccess(pic: Bitmap) {
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }

        file.sink().buffer().use {
            // PNG is lossless, so compress ignores the quality value of 100.
            pic.compress(
                Bitmap.CompressFormat.PNG,
                100,
                it.outputStream()
            )
            it.flush()
            Logger.i("getTuyaImage success attachPics：$attachPics path：${file.absolutePath}")
            resultCallback(file.absolutePath)
        }

    }

    override fun onError(errorCode: String, errorMessage: String) {
        Logger.e("getTuyaImage error attachPics：$attachPics errorCode：$errorCode errorMessage=$errorMessage")
        resultCallback(null)
    }

}
