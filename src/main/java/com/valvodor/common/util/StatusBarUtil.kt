/*
 * Adjusts an activity's or window's system bars through WindowInsetsControllerCompat and window
 * flags; each call acts at once on the given window and keeps no state.
 */
package com.valvodor.common.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtil {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** isDark 为 true 时状态栏文字与图标为深色 */
    @JvmStatic
    fun changeStatusBarTextImgColor(activity: Activity, isDark: Boolean) {
        // The light-status-bar appearance means dark icons, so true darkens them; a null
        // controller does nothing.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.isAppearanceLightStatusBars = isDark
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

    /** 隐藏导航栏与状态栏（沉浸，滑动边缘时临时显示） */
    @JvmStatic
    fun hideBottomUIMenu(activity: Activity) {
        // Only the navigation bars are hidden; the status bar is left as it is.
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // Set before hiding, so an edge swipe shows the bars only briefly.
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller?.hide(WindowInsetsCompat.Type.navigationBars())
    }

    @JvmStatic
    fun showBottomUIMenu(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.show(WindowInsetsCompat.Type.navigationBars())
    }

    @JvmStatic
    fun hideNavigationBar(window: Window?) {
        // Same as hideBottomUIMenu but for any Window, such as a dialog's; null is ignored.
        window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller?.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller?.hide(WindowInsetsCompat.Type.navigationBars())
    }

    /** 显示前让窗口不可获得焦点，避免弹出时带出导航栏 */
    @JvmStatic
    fun focusNotAle(window: Window?) {
        // The flag value and the mask are the same, so only FLAG_NOT_FOCUSABLE changes; pair this
        // with clearFocusNotAle after showing.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /** 显示后恢复窗口可获得焦点 */
    @JvmStatic
    fun clearFocusNotAle(window: Window?) {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
