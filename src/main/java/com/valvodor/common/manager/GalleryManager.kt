/*
 * Holds the application for a gallery cache folder and starts media picking by attaching a
 * headless GalleryRequestFragment. init must run first. requestFile hands its callback to the
 * fragment, which then owns the result.
 */
package com.valvodor.common.manager

import android.app.Application
import androidx.fragment.app.FragmentActivity
import java.io.File

object GalleryManager {
    /**
     * Byte limit, 50 × 1024 × 1024 = 52,428,800. It is a var, so callers can change it at runtime.
     */
    var MAX_SIZE = 50 * 1024 * 1024
    const val COMPRESS_QUALITY = 75

    /**
     * Set by init. If clearCache runs before init, the uninitialized-property exception is caught
     * and printed there.
     */
    private lateinit var application: Application

    fun init(application: Application, autoClear: Boolean = false) {
        this.application = application
        // при инициализации отчищать папку с картинками
        if (autoClear) clearCache()
    }

    fun clearCache() {
        try {
            val baseDir = application.cacheDir
            val galleryDir = File(baseDir, "/gallery")
            if (galleryDir.exists())
                // Deletes only the direct children. A subfolder that still has files inside fails
                // to delete, and that failure is silent.
                galleryDir.listFiles()?.forEach { it.delete() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Вызываем стандартный диалог выбора источника медиа (image, video)
    fun requestFile(activity: FragmentActivity, callback: (File?, String) -> Unit) {
        requestFile(activity, arrayOf("image", "video"), callback)
    }

    /**
     * commitAllowingStateLoss lets the fragment be added even after the activity saved its state.
     * If anything throws, the callback gets (null, "").
     */
    fun requestFile(activity: FragmentActivity, typeList: Array<String>, callback: (File?, String) -> Unit) {
        try {
            val fragment = GalleryRequestFragment(typeList)

            fragment.callback = callback
            activity.supportFragmentManager
                .beginTransaction()
                .add(fragment, "GalleryRequestFragment")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null, "")
        }
    }
}
