/*
 * Decides whether the app is showing a night theme, tints icons white or a hint colour only in
 * that case, and stores a chosen night-mode index in SpAccessor. isDarkMode reads the AppCompat
 * default night mode and, when that follows the system, the application's current uiMode. Both
 * tint helpers check it first and do nothing in a light theme. Tint failures are logged per view,
 * so one bad view does not stop the rest.
 */
package com.valvodor.common.util

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.textview.MaterialTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.logger.Logger
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.common.widget.ProgressDesView
import com.valvodor.common.widget.SettingItemView
import com.tuya.sdk.log.R

object DarkModeUtils {
    /**
     * 全局判断是否处于黑夜模式
     */
    fun isDarkMode(): Boolean {
        // True only for forced night, or for follow-system when the configuration's night bits are
        // set. Any other mode, such as auto-battery, gives false.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            ||((AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    && (CommonApp.getInstance().applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES));
    }

    private const val DARK_MODE_KEY = "DARK_MODE_KEY"

    fun saveDarkModeIndex(index: Int) {
        SpAccessor.put(DARK_MODE_KEY, index)
    }

    fun getDarkModeIndex(): Int {
        // This is the default when nothing is stored: 1 below Android 10 (API 29) and -1 from then
        // on, as the inline comments describe.
        val defIndex: Int = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            1 // 1是保持浅色主题模式
        } else {
            -1 // -1是表示跟随系统
        }
        return SpAccessor.getInt(DARK_MODE_KEY, defIndex)
    }


    /**
     * 黑夜模式下把顶部栏右侧的图标着色为白色
     */
    fun setTopBarRightIconDark(topbar: QMUITopBarLayout) {
        if (!isDarkMode()) return
        // Only right-side ImageViews are tinted. Left views and other view types are skipped.
        topbar.eachLeftRightView { view, index, left ->
            if (!left && view is ImageView) {
                try {
                    DrawableTintUtil.tintDrawable(
                        view.drawable,
                        R.color.white.resIdToColor()
                    )
                } catch (e: Exception) {
                    Logger.e(e.message)
                }
            }
        }
    }

    /**
     * 批量设置picture控件的主题色
     */
    fun setIconThemeDark(
        views: Array<View>,
        color: Int = cn.valvodor.milebex.R.color.hint_text_color.resIdToColor()
    ) {
        if (isDarkMode()) {
            views.forEach {
                try {
                    // The first matching branch wins, so a view of several listed types takes the
                    // earlier branch. A MaterialTextView uses its start compound drawable, which
                    // can be null and is then skipped.
                    val drawable = when (it) {
                        is MaterialTextView -> {
                            it.compoundDrawablesRelative[0]
                        }
                        is ItemViewEvo -> {
                            it.getLeftIcon().drawable
                        }
                        is ImageView -> {
                            it.drawable
                        }
                        is SettingItemView -> {
                            it.iconIv.drawable
                        }
                        is ProgressDesView -> {
                            it.deviceIconDrawable
                        }
                        else -> null
                    }
                    if (drawable != null) {
                        DrawableTintUtil.tintDrawable(drawable, color)
                    }
                } catch (e: Exception) {
                    Logger.e(e.message)
                }
            }
        }
    }
}
