/*
 * Wraps WindowManager calls for one overlay view. initWindowParams builds its layout, addView
 * attaches it when overlay permission is held, updateViewLayout moves it and removeView detaches
 * it. Each call checks the view's attachment first and prints any WindowManager exception instead
 * of throwing. checkOverlaySetting obtains permission through the system settings screen.
 */
package com.valvodor.common.manager

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.valvodor.common.CommonApp

/**
 * 截屏/录屏悬浮按钮所在的悬浮窗（需要悬浮窗权限）
 */
object CaptureFloatingWindowManager {

    /**
     * Looked up from the application context on every access.
     */
    private val windowManager: WindowManager
        get() = CommonApp.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Below Android M the overlay permission needs no runtime grant, so this returns true there.
     */
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** 左下角、可拖动、不抢焦点的悬浮窗参数 */
    fun initWindowParams(): WindowManager.LayoutParams {
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, apps cannot use TYPE_PHONE overlays; TYPE_APPLICATION_OVERLAY
            // replaces it.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE keeps key events and outside touches going to the app below.
        // FLAG_LAYOUT_NO_LIMITS lets the window be placed partly off screen.
        return WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.START or Gravity.BOTTOM
        }
    }

    /** 加入悬浮窗；已加入或没有权限时不做任何事 */
    fun addView(view: View, params: WindowManager.LayoutParams) {
        if (view.isAttachedToWindow || !canDrawOverlays(view.context)) return
        try {
            windowManager.addView(view, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateViewLayout(view: View, params: WindowManager.LayoutParams) {
        if (!view.isAttachedToWindow) return
        try {
            windowManager.updateViewLayout(view, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeView(view: View) {
        if (!view.isAttachedToWindow) return
        try {
            // removeViewImmediate detaches the view synchronously, so it can be added again right
            // away.
            windowManager.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 已有悬浮窗权限时立即回调；否则打开系统设置页，返回后回调（由调用方再判断是否已授权）。
     * 须在 fragment 的 onCreate 中调用。
     */
    fun checkOverlaySetting(fragment: Fragment, onChecked: () -> Unit) {
        if (canDrawOverlays(fragment.requireContext())) {
            onChecked()
            return
        }
        // Registration throws once the fragment is past CREATED, which is why this must run in
        // onCreate. The callback ignores the result code.
        val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onChecked()
        }
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${fragment.requireContext().packageName}")
        )
        try {
            launcher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the settings intent cannot be launched, onChecked still runs, so the caller is
            // not left waiting.
            onChecked()
        }
    }
}
