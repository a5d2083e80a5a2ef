// Stand-in for Glide (not served): the request options the app sets, shared by RequestOptions and
// RequestBuilder, and the future that submit() returns.
package com.bumptech.glide.request

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.target.Target
import java.util.concurrent.Future

@Suppress("UNCHECKED_CAST")
abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    protected var placeholderId = 0
    protected var errorId = 0
    protected var fallbackId = 0
    protected var overrideWidth = 0
    protected var overrideHeight = 0
    protected var skipMemoryCache = false
    protected var onlyRetrieveFromCache = false
    protected var diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
    protected var transformations: List<Transformation<Bitmap>> = emptyList()

    private fun self(block: () -> Unit): T {
        block()
        return this as T
    }

    fun placeholder(resId: Int): T = self { placeholderId = resId }

    fun error(resId: Int): T = self { errorId = resId }

    fun fallback(resId: Int): T = self { fallbackId = resId }

    fun override(width: Int, height: Int): T = self { overrideWidth = width; overrideHeight = height }

    fun skipMemoryCache(skip: Boolean): T = self { skipMemoryCache = skip }

    fun onlyRetrieveFromCache(only: Boolean): T = self { onlyRetrieveFromCache = only }

    fun diskCacheStrategy(strategy: DiskCacheStrategy): T = self { diskCacheStrategy = strategy }

    /** Applied in the order given. */
    fun transform(vararg transformation: Transformation<Bitmap>): T = self { transformations = transformation.toList() }

    fun centerCrop(): T = transform(CenterCrop())

    fun fitCenter(): T = transform(FitCenter())

    /** Takes the options that [other] sets; the others stay. */
    fun apply(other: BaseRequestOptions<*>): T = self {
        // Here an option counts as set in other only when it is not 0, false or AUTOMATIC, whereas
        // Glide records which options were set and copies those values, so in this stub other can
        // never clear or switch off one of these options.
        if (other.placeholderId != 0) placeholderId = other.placeholderId
        if (other.errorId != 0) errorId = other.errorId
        if (other.fallbackId != 0) fallbackId = other.fallbackId
        if (other.overrideWidth > 0) { overrideWidth = other.overrideWidth; overrideHeight = other.overrideHeight }
        skipMemoryCache = skipMemoryCache || other.skipMemoryCache
        onlyRetrieveFromCache = onlyRetrieveFromCache || other.onlyRetrieveFromCache
        if (other.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) diskCacheStrategy = other.diskCacheStrategy
        if (other.transformations.isNotEmpty()) transformations = other.transformations
    }
}

class RequestOptions : BaseRequestOptions<RequestOptions>() {
    companion object {
        @JvmStatic
        fun bitmapTransform(transformation: Transformation<Bitmap>): RequestOptions = RequestOptions().transform(transformation)
    }
}

interface FutureTarget<R> : Future<R>, Target<R>
