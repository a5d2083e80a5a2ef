// Stand-in for Glide (not served): RequestBuilder, which fetches and decodes the model (URL, file,
// path, Uri, resource id or Bitmap), applies the options and delivers to an ImageView or a target.
package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.CompletableFuture

/**
 * into(ImageView) reads the view's size at once, so before layout and without an override it is 0
 * and decoding keeps full size, unlike Glide, which waits for measurement. A memory-cache hit (not
 * for File) is delivered at once; otherwise the pool loads and posts to the main looper, but
 * submit completes its future on the loading thread. decode halves while both sides stay at least
 * the target: 4000x3000 for 1000x700 gives sample 4, as 8 would give 500x375. Only a view's latest
 * request delivers its result.
 */
class RequestBuilder<R> internal constructor(
    private val manager: RequestManager,
    private val resourceClass: Class<R>
) : BaseRequestOptions<RequestBuilder<R>>() {

    private var model: Any? = null
    private var crossFadeMillis = 0

    private val glide get() = manager.glide
    private val context get() = manager.context

    fun load(model: Any?): RequestBuilder<R> = apply { this.model = model }

    fun transition(options: DrawableTransitionOptions): RequestBuilder<R> = apply { crossFadeMillis = options.duration }

    fun into(view: ImageView) {
        val request = Any()
        glide.viewRequests[view] = request
        val width = if (overrideWidth > 0) overrideWidth else view.width
        val height = if (overrideHeight > 0) overrideHeight else view.height
        start(object : Target<R> {
            override fun onLoadStarted(placeholder: Drawable?) = view.setImageDrawable(placeholder)
            override fun onLoadFailed(errorDrawable: Drawable?) {
                if (glide.viewRequests[view] === request) view.setImageDrawable(errorDrawable)
            }
            override fun onResourceReady(resource: R, transition: com.bumptech.glide.request.transition.Transition<in R>?) {
                if (glide.viewRequests[view] !== request) return
                val drawable = when (resource) {
                    is Drawable -> resource
                    is Bitmap -> BitmapDrawable(context.resources, resource)
                    else -> return
                }
                if (crossFadeMillis > 0) {
                    val fade = TransitionDrawable(arrayOf(view.drawable ?: ColorDrawable(Color.TRANSPARENT), drawable))
                    fade.isCrossFadeEnabled = true
                    view.setImageDrawable(fade)
                    fade.startTransition(crossFadeMillis)
                } else {
                    view.setImageDrawable(drawable)
                }
            }
        }, width, height, onMain = true)
    }

    fun <Y : Target<R>> into(target: Y): Y = target.also { start(it, overrideWidth, overrideHeight, onMain = true) }

    /** The result is delivered on the loading thread, so get() may block any thread but the main one. */
    fun submit(): FutureTarget<R> = submit(overrideWidth, overrideHeight)

    fun submit(width: Int, height: Int): FutureTarget<R> =
        RequestFutureTarget<R>().also { start(it, width, height, onMain = false) }

    private fun drawable(resId: Int): Drawable? = if (resId == 0) null else ContextCompat.getDrawable(context, resId)

    private fun start(target: Target<R>, width: Int, height: Int, onMain: Boolean) {
        val model = model
        if (model == null) {
            target.onLoadFailed(drawable(if (fallbackId != 0) fallbackId else errorId))
            return
        }
        target.onLoadStarted(drawable(placeholderId))
        val key = "$model|${width}x$height|" + transformations.joinToString(",") { it.key }
        if (!skipMemoryCache && resourceClass != File::class.java) {
            glide.memoryCache.get(key)?.let { target.onResourceReady(result(it), null); return }
        }
        glide.executor.execute {
            val outcome = runCatching { load(model, width, height, key) }
            val deliver = Runnable {
                outcome.onSuccess { target.onResourceReady(it, null) }
                    .onFailure { target.onLoadFailed(drawable(errorId)) }
            }
            if (onMain) glide.mainHandler.post(deliver) else deliver.run()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun result(value: Any): R = when {
        resourceClass == Drawable::class.java && value is Bitmap -> BitmapDrawable(context.resources, value)
        else -> value
    } as R

    private fun load(model: Any, width: Int, height: Int, key: String): R {
        val source: Any = when (model) {
            is String -> when {
                model.startsWith("http://") || model.startsWith("https://") -> download(model)
                Regex("^(content|file|android\\.resource)://.*").matches(model) -> Uri.parse(model)
                else -> File(model)
            }
            else -> model
        }
        if (resourceClass == File::class.java) {
            return resourceClass.cast(source as? File ?: throw IOException("$model is not a file"))!!
        }
        if (source is Int && resourceClass == Drawable::class.java && transformations.isEmpty()) {
            return result(drawable(source) ?: throw IOException("no drawable $source"))
        }
        var bitmap = when (source) {
            is Bitmap -> source
            is Int -> BitmapFactory.decodeResource(context.resources, source) ?: drawable(source)?.toBitmap()
            is File -> decode(source.readBytes(), width, height)
            is Uri -> context.contentResolver.openInputStream(source)?.use { decode(it.readBytes(), width, height) }
            is ByteArray -> decode(source, width, height)
            else -> null
        } ?: throw IOException("cannot decode $model")
        for (transformation in transformations) bitmap = transformation.transform(bitmap, width, height)
        if (!skipMemoryCache) glide.memoryCache.put(key, bitmap)
        return result(bitmap)
    }

    /** Downsamples by powers of two while the image stays at least the target size. */
    private fun decode(bytes: ByteArray, width: Int, height: Int): Bitmap? {
        val options = BitmapFactory.Options()
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            var sample = 1
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    /** Returns the cached copy of the URL's bytes, fetching it unless only the cache may answer. */
    private fun download(url: String): File {
        val file = File(glide.cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length)
        if (diskCacheStrategy != DiskCacheStrategy.NONE && file.exists()) return file
        if (onlyRetrieveFromCache) throw IOException("$url is not in the cache")
        val bytes = glide.httpClient.newCall(Request.Builder().url(url).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} for $url")
            it.body!!.bytes()
        }
        val target = if (diskCacheStrategy == DiskCacheStrategy.NONE) File.createTempFile("glide", null) else file
        val part = File(target.path + ".part")
        part.writeBytes(bytes)
        part.renameTo(target)
        if (target != file) target.deleteOnExit()
        return target
    }

    private class RequestFutureTarget<R> : CompletableFuture<R>(), FutureTarget<R> {
        override fun onResourceReady(resource: R, transition: com.bumptech.glide.request.transition.Transition<in R>?) {
            complete(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            completeExceptionally(IOException("load failed"))
        }
    }
}
