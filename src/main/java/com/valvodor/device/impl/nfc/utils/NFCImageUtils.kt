package com.valvodor.device.impl.nfc.utils

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.valvodor.common.logger.Logger

object NFCImageUtils {
    private const val ASSET_PREFIX = "/android_asset/"

    /**
     * Shows the gif at [uri] (a file:///android_asset/ uri or a content uri) in [imageView] and plays
     * it once; [onEnd] runs when it has played. A picture that is not animated, or one that cannot
     * be read, calls [onEnd] straight away.
     */
    fun loadOneTimeGif(context: Context, uri: Uri, imageView: ImageView, onEnd: () -> Unit) {
        val drawable = try {
            val path = uri.path ?: ""
            val source = if (uri.scheme == "file" && path.startsWith(ASSET_PREFIX)) {
                ImageDecoder.createSource(context.assets, path.removePrefix(ASSET_PREFIX))
            } else {
                ImageDecoder.createSource(context.contentResolver, uri)
            }
            ImageDecoder.decodeDrawable(source)
        } catch (e: Exception) {
            Logger.e("NFCImageUtils", "loadOneTimeGif $uri: ${e.message}")
            null
        }
        imageView.setImageDrawable(drawable)
        if (drawable is AnimatedImageDrawable) {
            drawable.repeatCount = 0
            drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                override fun onAnimationEnd(d: Drawable?) {
                    drawable.unregisterAnimationCallback(this)
                    onEnd()
                }
            })
            drawable.start()
        } else {
            imageView.post { onEnd() }
        }
    }
}
