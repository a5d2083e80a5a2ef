/*
 * Top-level helpers for pixel conversion, screen and system bar sizes, resource lookups, and the
 * window's status and navigation bars. Most Context-taking wrappers forward to the extension
 * functions of the same name in this package. dp2Px is the exception: it reads the density of
 * CommonApp's resources instead. Every setupSystemBar variant and resetSystemBar ends in the
 * private applySystemBar. That function switches edge-to-edge layout, applies optional bar
 * colours, sets icon brightness and can pad the content view for a toolbar.
 */
package com.valvodor.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.milebex.ui.navigation.SBTopBar
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.CommonApp
import com.valvodor.common.widget.QMUITopBarWrapper

/** dp 转 px（按 Application 的屏幕密度） */
fun dp2Px(dp: Float): Int = (dp * CommonApp.instance.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Like the Float overload, this adds 0.5 before truncating, so it rounds to the nearest pixel: 1
 * dp at density 2.75 gives 2.75 + 0.5 = 3.25, hence 3 px. The Context-based dp2px below truncates
 * the same case to 2.
 */
fun dp2Px(dp: Int): Int = dp2Px(dp.toFloat())

/**
 * Works on any numeric receiver, such as 12.dp2Px() or 1.5.dp2Px(), by converting it to Float
 * first.
 */
fun Number.dp2Px(): Int = dp2Px(this.toFloat())

/**
 * Uses the given context's density rather than the Application's, and truncates instead of
 * rounding.
 */
fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)

fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun sp2px(context: Context, sp: Int): Int = context.sp2px(sp)

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

/** 导航栏高度（px） */
@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun getNavBarHeight(context: Context): Int {
    // The framework dimension is looked up by name. getIdentifier returns 0 when it does not
    // exist, which yields 0 here. The value comes from resources; the window's actual insets are
    // not consulted.
    val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun getDimen(context: Context, @DimenRes resId: Int): Float = context.resources.getDimension(resId)

fun color(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

/** 文字高度（px） */
fun getTextHeight(paint: Paint): Float {
    val metrics = paint.fontMetrics
    // Ascent is negative above the baseline, so the subtraction adds both extents: ascent -30 and
    // descent 8 give 38 px.
    return metrics.descent - metrics.ascent
}

fun enableChange(view: View, enable: Boolean) = view.enableChange(enable)

fun setClickableWithAlpha(view: View, clickable: Boolean) = view.setClickableWithAlpha(clickable)

fun measure(view: View): Array<Int> = view.measure()

/**
 * 标题栏（居中标题、左侧返回、右侧文字），同 SBTopBar.initTitleBar；rightImageRes 不使用
 */
fun initTitleBar(
    activity: Activity,
    topBar: QMUITopBarLayout,
    @StringRes centerTextRes: Int?,
    @ColorRes centerTextColor: Int?,
    centerText: String?,
    @DrawableRes leftImageRes: Int?,
    @StringRes rightTextRes: Int?,
    @DrawableRes rightImageRes: Int?,
    @ColorRes rightTextColor: Int,
    @ColorRes bgColorRes: Int,
    isStatusFontDark: Boolean,
    useMultipleStatusLayout: Boolean,
    rightTextClick: (View) -> Unit
): QMUITopBarWrapper = SBTopBar.initTitleBar(
    activity, topBar, centerTextRes, centerTextColor, centerText, leftImageRes, rightTextRes,
    rightTextColor, bgColorRes, isStatusFontDark, useMultipleStatusLayout, rightTextClick
)

/**
 * 设置状态栏与导航栏：颜色（0 为不改）、图标深浅、内容是否避开系统栏、是否全屏
 */
fun setupSystemBar(
    activity: Activity,
    @ColorRes statusBarColor: Int = 0,
    isLightStatusBar: Boolean = true,
    fitsSystemWindows: Boolean = false,
    @ColorRes navigationBarColor: Int = 0,
    fitsNavigationBar: Boolean = false,
    isNavigationBarLight: Boolean = true,
    isFullScreen: Boolean = false,
    actionBarSize: Int = 0
) {
    // fitsNavigationBar only widens fitsSystemWindows. The transparent-navigation option is passed
    // as false on this path; the Activity extension applies transparency afterwards.
    applySystemBar(
        activity.window, activity, statusBarColor, isLightStatusBar, fitsSystemWindows || fitsNavigationBar,
        navigationBarColor, isNavigationBarLight, isFullScreen, false, actionBarSize
    )
}

/** 对话框窗口的系统栏 */
fun setupSystemBar(
    dialog: Dialog,
    activity: Activity,
    @ColorRes statusBarColor: Int = 0,
    isLightStatusBar: Boolean = true,
    fitsSystemWindows: Boolean = false,
    @ColorRes navigationBarColor: Int = 0,
    isLightNavigationBar: Boolean = true,
    isFullScreen: Boolean = false,
    isTransparentNavigationBar: Boolean = false,
    actionBarSize: Int = 0
) {
    // A dialog that has no window yet returns here, and nothing is applied.
    val window = dialog.window ?: return
    applySystemBar(
        window, activity, statusBarColor, isLightStatusBar, fitsSystemWindows,
        navigationBarColor, isLightNavigationBar, isFullScreen, isTransparentNavigationBar, actionBarSize
    )
}

/**
 * Without the rename, this extension would compile to the same JVM signature as the top-level
 * setupSystemBar(Activity, int, boolean, boolean, int, boolean, boolean, boolean, int) above,
 * which is a platform clash. The call below uses named arguments such as activity and
 * isNavigationBarLight, so it resolves to that top-level function.
 */
@JvmName("setupActivitySystemBar")
fun Activity.setupSystemBar(
    @ColorRes statusBarColor: Int = 0,
    isLightStatusBar: Boolean = true,
    fitsSystemWindows: Boolean = false,
    @ColorRes navigationBarColor: Int = 0,
    isLightNavigationBar: Boolean = true,
    isFullScreen: Boolean = false,
    isTransparentNavigationBar: Boolean = false,
    actionBarSize: Int = 0
) = setupSystemBar(
    activity = this, statusBarColor = statusBarColor, isLightStatusBar = isLightStatusBar,
    fitsSystemWindows = fitsSystemWindows, navigationBarColor = navigationBarColor,
    isNavigationBarLight = isLightNavigationBar, isFullScreen = isFullScreen, actionBarSize = actionBarSize
).also {
    // Runs after applySystemBar, so a transparent navigation bar overrides any navigationBarColor
    // just applied.
    if (isTransparentNavigationBar) window.navigationBarColor = android.graphics.Color.TRANSPARENT
}

fun Fragment.setupSystemBar(
    @ColorRes statusBarColor: Int = 0,
    isLightStatusBar: Boolean = true,
    fitsSystemWindows: Boolean = false,
    @ColorRes navigationBarColor: Int = 0,
    isLightNavigationBar: Boolean = true
) {
    // A fragment that is not attached to an activity has nothing to style. Only five options are
    // forwarded; the rest take their defaults.
    val activity = activity ?: return
    activity.setupSystemBar(statusBarColor, isLightStatusBar, fitsSystemWindows, navigationBarColor, isLightNavigationBar)
}

/** 恢复页面默认的系统栏 */
fun resetSystemBar(activity: Activity?) {
    activity ?: return
    // Reapplies all defaults. No colour changes, because 0 means keep. Icons get light-appearance
    // styling. The decor stops fitting system windows, so content draws behind the bars.
    setupSystemBar(activity)
}

/** 对话框关闭后恢复页面默认的系统栏 */
fun resetSystemBar(dialog: Dialog?, activity: Activity?) {
    resetSystemBar(activity)
}

@Suppress("DEPRECATION")
private fun applySystemBar(
    window: android.view.Window,
    context: Context,
    statusBarColor: Int,
    isLightStatusBar: Boolean,
    fitsSystemWindows: Boolean,
    navigationBarColor: Int,
    isLightNavigationBar: Boolean,
    isFullScreen: Boolean,
    isTransparentNavigationBar: Boolean,
    actionBarSize: Int
) {
    // Content is inset only when fitting is requested and the window is not full screen. For
    // example, fitsSystemWindows true with isFullScreen true gives false, so the layout goes edge
    // to edge.
    WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows && !isFullScreen)
    // 0 is the sentinel for keeping the current colour, so calls that use the default leave the
    // colour as it is.
    if (statusBarColor != 0) {
        window.statusBarColor = ContextCompat.getColor(context, statusBarColor)
    }
    when {
        // Transparency takes priority; a colour resource is used only when transparency is not
        // requested and the id is non-zero.
        isTransparentNavigationBar -> window.navigationBarColor = android.graphics.Color.TRANSPARENT
        navigationBarColor != 0 -> window.navigationBarColor = ContextCompat.getColor(context, navigationBarColor)
    }
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller?.isAppearanceLightStatusBars = isLightStatusBar
    controller?.isAppearanceLightNavigationBars = isLightNavigationBar
    if (actionBarSize > 0) {
        // setPadding replaces all four paddings, so any existing left, right and bottom padding on
        // the content view becomes 0.
        window.decorView.findViewById<View>(android.R.id.content)?.setPadding(0, actionBarSize, 0, 0)
    }
}
