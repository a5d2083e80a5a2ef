/*
 * Estimates the soft keyboard's height from how far the window's visible frame falls short of the
 * root view's bottom, and reports changes by re-checking that estimate on every global layout
 * pass.
 */
package com.valvodor.common.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

object KeyboardUtils {
    private const val MIN_KEYBOARD_HEIGHT = 200

    /** 软键盘高度（px），未弹出为 0 */
    private fun softInputHeight(activity: Activity): Int {
        val decor = activity.window.decorView
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        val height = decor.rootView.height - rect.bottom
        // Gaps up to MIN_KEYBOARD_HEIGHT read as 0, so short bars at the bottom edge are not taken
        // for a keyboard; e.g. root height 2400 and visible bottom 1500 give 900.
        return if (height > MIN_KEYBOARD_HEIGHT) height else 0
    }

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = softInputHeight(activity) > 0

    /** 软键盘高度变化时回调新高度 */
    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: (Int) -> Unit) {
        var lastHeight = softInputHeight(activity)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val height = softInputHeight(activity)
            if (height != lastHeight) {
                lastHeight = height
                listener(height)
            }
        })
    }
}
