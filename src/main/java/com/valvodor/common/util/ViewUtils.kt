/*
 * Extension and top-level helpers for views, resources, spannable text, settings screens and
 * main-thread execution. They work independently, except that the ktxRunOnUi functions share one
 * main-looper Handler. Several wrappers forward to helpers imported under sb-prefixed aliases. The
 * tab setup links a LinearLayout and a ViewPager2 in both directions. The dimension helpers here
 * truncate toward zero, unlike dp2Px in UiUtils.
 */
package com.valvodor.common.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.valvodor.common.manager.ActivityManager
import com.milebex.ui.utils.load as sbLoad
import com.milebex.ui.utils.measure as sbMeasure
import com.milebex.ui.utils.onClick as sbOnClick

/**
 * Shared by the ktxRunOnUi functions; it is bound to the main looper, so posted blocks run on the
 * main thread.
 */
private val mainHandler = Handler(Looper.getMainLooper())

fun Context.dp2px(dp: Int): Int = dp2px(dp.toFloat())

/**
 * toInt truncates, so 1 dp at density 2.75 gives 2 px.
 */
fun Context.dp2px(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

/**
 * Scales with the user's font size setting as well as screen density.
 */
fun Context.sp2px(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics).toInt()

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@android.annotation.SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getStatusBarHeight(): Int {
    // Returns 0 when the framework dimension is not found; the value comes from resources, not
    // from the current window.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Context.getDimen(@DimenRes resId: Int): Float = resources.getDimension(resId)

/**
 * Unlike Context.getDimen, this returns whole pixels through getDimensionPixelSize instead of the
 * raw Float.
 */
fun Fragment.getDimen(@DimenRes resId: Int): Int = resources.getDimensionPixelSize(resId)

fun Context.color(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

fun Context.drawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(this, resId)

/** 容器时修改各直接子控件的透明度，否则修改自身 */
fun View.childrenAlpha(alpha: Float) {
    // Only direct children change; the container's own alpha and deeper descendants keep their
    // values.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).alpha = alpha
        }
    } else {
        this.alpha = alpha
    }
}

/** 去掉对话框（含底部弹窗内容）的背景 */
fun Dialog.clearBg() {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Looks up the Material bottom-sheet container inside the window. In a dialog without it, the
    // lookup finds nothing and only the window background changes.
    window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        ?.setBackgroundColor(Color.TRANSPARENT)
}

fun View.enableChange(enable: Boolean) {
    isEnabled = enable
    // Disabled views are drawn at half opacity; setClickableWithAlpha and setStateAlpha use 0.3
    // instead.
    alpha = if (enable) 1f else 0.5f
}

fun View.enableWithAlpha(enable: Boolean, disableAlpha: Float = 0.5f) {
    isEnabled = enable
    alpha = if (enable) 1f else disableAlpha
}

fun View.setClickableWithAlpha(clickable: Boolean, disableAlpha: Float = 0.3f) {
    isClickable = clickable
    // Both flags follow the argument, so a view made unclickable is also disabled.
    isEnabled = clickable
    alpha = if (clickable) 1f else disableAlpha
}

fun View.setStateAlpha(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.3f
}

/** 手动测量，返回 [宽, 高] */
fun View.measure(): Array<Int> = sbMeasure()

fun View.onClick(time: Long = 300, action: () -> Unit) = sbOnClick(time, action)

fun ImageView.load(path: String?, @DrawableRes emptyDrawableRes: Int = 0) {
    // A value of 0 means no placeholder and selects the single-argument load.
    if (emptyDrawableRes == 0) sbLoad(path) else sbLoad(path, emptyDrawableRes)
}

fun ImageView.load(@DrawableRes resId: Int?, @DrawableRes emptyDrawableRes: Int = 0) {
    if (emptyDrawableRes == 0) sbLoad(resId) else sbLoad(resId, emptyDrawableRes)
}

/**
 * The name is appended to the asset folder URI as given, without escaping.
 */
fun getAssetGifUri(fileName: String): Uri = Uri.parse("file:///android_asset/$fileName")

/** 播放 assets 中的 gif */
fun ImageView.loadAssetGif(fileName: String) = load(getAssetGifUri(fileName).toString())

/** 标签栏（LinearLayout 的子 View 依次为各页标签）与 ViewPager2 联动：点击标签翻页，翻页时选中对应标签 */
fun LinearLayout.setupViewPager(viewPager: ViewPager2) {
    for (i in 0 until childCount) {
        // Child index i maps to page i. A click switches pages, and the child for the current page
        // is marked selected immediately.
        getChildAt(i).setOnClickListener { viewPager.currentItem = i }
        getChildAt(i).isSelected = i == viewPager.currentItem
    }
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // childCount is read when the page changes, so selection covers the children present
            // at that moment. Click listeners exist only on children present at setup.
            for (i in 0 until childCount) getChildAt(i).isSelected = i == position
        }
    })
}

fun Intent.putParcelable(key: String, value: Parcelable?): Intent = putExtra(key, value)

/** 条件成立时执行 */
inline fun meet(condition: Boolean, block: () -> Unit) {
    if (condition) block()
}

/**
 * Both meet functions would compile to meet(boolean, Function0), so the infix form needs a
 * different JVM name. In Kotlin it reads as flag meet { ... }.
 */
@JvmName("meetThis")
inline infix fun Boolean.meet(block: () -> Unit) = meet(this, block)

/** 同一颜色换成给定透明度（0..1） */
fun getColorWithAlpha(alpha: Float, color: Int): Int =
    Color.argb((alpha.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))

/** 年月显示，month 从 0 开始 */
fun getCalendarViewDate(year: Int, month: Int): String = String.format("%d-%02d", year, month + 1)

/** 文字中的各部分加粗 */
fun getInnerBoldText(text: String, vararg boldParts: String): SpannableString {
    val spannable = SpannableString(text)
    for (part in boldParts) {
        // An empty part would be found at the same index forever, because the search would never
        // advance.
        if (part.isEmpty()) continue
        var start = text.indexOf(part)
        while (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so matches do not overlap and every occurrence
            // is bolded. For example, text a-b-a with part a gets spans at 0 and 4.
            start = text.indexOf(part, start + part.length)
        }
    }
    return spannable
}

/**
 * text 后接可点击的 linkText；colorRes 为 0 时用默认链接色
 */
fun Context.getTextWithClickSpan(text: String, linkText: String, @ColorRes colorRes: Int, onClick: () -> Unit): SpannableString {
    // linkText is appended only when absent. When it is present, the span goes on its last
    // occurrence.
    val full = if (text.contains(linkText)) text else "$text$linkText"
    val spannable = SpannableString(full)
    val start = full.lastIndexOf(linkText)
    // A value of 0 keeps the default link colour that super.updateDrawState sets.
    val linkColor = if (colorRes != 0) ContextCompat.getColor(this, colorRes) else 0
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (linkColor != 0) ds.color = linkColor
            // The underline is removed whether or not a colour is set.
            ds.isUnderlineText = false
        }
    }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

@JvmName("getTextWithClickSpanOf")
fun getTextWithClickSpan(context: Context, text: String, linkText: String, @ColorRes colorRes: Int, onClick: () -> Unit) =
    context.getTextWithClickSpan(text, linkText, colorRes, onClick)

/** 打开本应用的系统设置页 */
fun Context.gotoAppDetailIntent() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

@JvmName("gotoAppDetailIntentOf")
fun gotoAppDetailIntent(context: Context) = context.gotoAppDetailIntent()

/** 悬浮窗权限设置页 */
fun Context.gotoWindowDetailIntent() {
    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** 本应用的通知设置页 */
fun Context.jumpToNoticeSettingPage() {
    // This settings screen takes the package through EXTRA_APP_PACKAGE rather than a package URI.
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/** 消息页打开的页面关闭时是否直接返回（栈中还有其他页面） */
fun isMsgNeedPop(): Boolean = ActivityManager.getActivities().count { !it.isFinishing } > 1

/** 在主线程执行（已在主线程时立即执行） */
fun <T> T.ktxRunOnUi(block: T.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // When already on the main thread, the block runs synchronously, before ktxRunOnUi
        // returns. Otherwise it runs later through mainHandler.
        block()
    } else {
        mainHandler.post { block() }
    }
}

@JvmName("ktxRunOnUiWith")
fun <T> ktxRunOnUi(target: T, block: T.() -> Unit) = target.ktxRunOnUi(block)

fun <T> T.ktxRunOnUiDelay(delayMillis: Long, block: T.() -> Unit) {
    // Always posted, even from the main thread, so the block never runs before the delay.
    mainHandler.postDelayed({ block() }, delayMillis)
}

@JvmName("ktxRunOnUiDelayWith")
fun <T> ktxRunOnUiDelay(target: T, delayMillis: Long, block: T.() -> Unit) = target.ktxRunOnUiDelay(delayMillis, block)
