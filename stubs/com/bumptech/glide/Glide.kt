// Stand-in for Glide (not served): the entry points the app calls. Images are decoded on a small
// thread pool (network through the served OkHttp) and delivered on the main looper; a memory cache
// of decoded bitmaps and a disk cache of downloaded bytes stand behind the cache options.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.View
import androidx.fragment.app.Fragment
import okhttp3.OkHttpClient
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.Executors

class Glide private constructor(context: Context) {

    internal val cacheDir: File = getPhotoCacheDir(context)
    internal val memoryCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount
    }
    internal val executor = Executors.newFixedThreadPool(4) { Thread(it, "glide-load").apply { isDaemon = true } }
    internal val mainHandler = Handler(Looper.getMainLooper())
    internal val httpClient by lazy { OkHttpClient() }
    /** The latest request of each view; an older request's result is dropped. Main thread only. */
    internal val viewRequests = WeakHashMap<View, Any>()

    fun clearMemory() = memoryCache.evictAll()

    /** Must run off the main thread, as it deletes files. */
    fun clearDiskCache() {
        cacheDir.listFiles()?.forEach { it.delete() }
    }

    companion object {
        @Volatile
        private var glide: Glide? = null

        @JvmStatic
        fun get(context: Context): Glide =
            glide ?: synchronized(this) { glide ?: Glide(context.applicationContext ?: context).also { glide = it } }

        @JvmStatic
        fun getPhotoCacheDir(context: Context): File = File(context.cacheDir, "image_manager_disk_cache").apply { mkdirs() }

        @JvmStatic
        fun with(context: Context) = RequestManager(get(context), context)

        @JvmStatic
        fun with(view: View) = with(view.context)

        @JvmStatic
        fun with(fragment: Fragment) = with(fragment.requireContext())
    }
}
