// Stand-in for the Tuya SDK (not served): the activator UI kit's helpers (strings, screen size, main thread), on the application context.
package com.tuya.smart.activator.ui.kit.utils

import android.os.Handler
import android.os.Looper
import com.tuya.standin.NoService

fun getString(resId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) NoService.context().getString(resId) else NoService.context().getString(resId, *formatArgs)

val screenWidth: Int
    @JvmName("screenWidthPx") get() = NoService.context().resources.displayMetrics.widthPixels

val screenHeight: Int
    @JvmName("screenHeightPx") get() = NoService.context().resources.displayMetrics.heightPixels

fun getScreenWidth(): Int = screenWidth

fun getScreenHeight(): Int = screenHeight

fun dp2Int(dp: Float): Int = (dp * NoService.context().resources.displayMetrics.density + 0.5f).toInt()

/** Runs at once on the main thread, else posts to it. */
fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
}
