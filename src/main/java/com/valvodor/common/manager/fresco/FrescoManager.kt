/*
 * Initialises Fresco at most once, using the application context so no Activity is held.
 */
package com.valvodor.common.manager.fresco

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

object FrescoManager {
    /** 初始化一次 Fresco（React Native 的图片加载） */
    @JvmStatic
    fun initFresco(context: Context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.applicationContext)
        }
    }
}
