/*
 * Adds view helpers for click throttling, larger touch areas, an enabled look, compound drawables,
 * bold and coloured text spans, a trailing icon, and toasts. clickWithTrigger and
 * setOnItemChildClickListenerTrigger share one map of last accepted click times, with weak keys on
 * each view, so both throttle through clickEnable in the same way. The toast helpers pass text to
 * TipUtil with the top activity from ActivityManager, or with the Application when getTop returns
 * null.
 */
package com.valvodor.common.ext

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valvodor.common.CommonApp
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow

/**
 * Default minimum gap, in milliseconds, between two accepted clicks on one view.
 */
private const val DEFAULT_TRIGGER_DELAY = 600L

/** 各控件上次有效点击的时间 */
private val lastClickTimes = java.util.WeakHashMap<View, Long>()

/** 同一控件两次点击间隔不足 delay 毫秒时忽略 */
private fun View.clickEnable(delay: Long): Boolean {
    // With delay 600: a click at 1000 is accepted and stored, a click at 1400 is dropped without
    // updating the time, and a click at 1700 passes. A view never clicked counts from 0.
    val now = System.currentTimeMillis()
    if (now - (lastClickTimes[this] ?: 0L) < delay) return false
    lastClickTimes[this] = now
    return true
}

/** 防重复点击 */
fun <T : View> T.clickWithTrigger(time: Long = DEFAULT_TRIGGER_DELAY, block: (T) -> Unit) {
    // Replaces any click listener the view already had.
    setOnClickListener {
        if (it.clickEnable(time)) {
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

fun <T : View> T.click(block: (T) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    setOnClickListener { block(it as T) }
}

fun View.click(listener: View.OnClickListener) {
    setOnClickListener(listener)
}

@JvmName("clickView")
fun <T : View> click(view: T, block: (T) -> Unit) = view.click(block)

/** 适配器子控件的防重复点击 */
fun BaseQuickAdapter<*, *>.setOnItemChildClickListenerTrigger(
    time: Long = DEFAULT_TRIGGER_DELAY,
    block: (BaseQuickAdapter<*, *>, View, Int) -> Unit
) {
    // Throttles per child view, not per position, since the view is the map key.
    setOnItemChildClickListener { adapter, view, position ->
        if (view.clickEnable(time)) {
            block(adapter, view, position)
        }
    }
}

/** 扩大点击区域（px） */
fun View.setHitRect(left: Int, top: Int, right: Int, bottom: Int) {
    // A view without a View parent is left unchanged.
    val parentView = parent as? View ?: return
    // Posted to the parent's queue, so the rect is read later rather than during this call. For
    // example, 10 on every side grows a 40x40 rect to 60x60. The parent holds only one delegate,
    // so a later call for another child replaces this one.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.left -= left
        rect.top -= top
        rect.right += right
        rect.bottom += bottom
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

/** 可用状态：不可用时半透明且不可点 */
fun View.setStatus(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}

fun TextView.setDrawableRight(@DrawableRes resId: Int) {
    // resId 0 removes the right drawable. Bounds must be set because setCompoundDrawables draws
    // with the bounds it is given.
    val drawable = if (resId == 0) null else ContextCompat.getDrawable(context, resId)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    val drawables = compoundDrawables
    setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3])
}

fun TextView.setTextBold() {
    // Builds from the current typeface so its family is kept.
    typeface = Typeface.create(typeface, Typeface.BOLD)
}

fun TextView.setTextNormal() {
    typeface = Typeface.create(typeface, Typeface.NORMAL)
}

@JvmName("setTextBoldOf")
fun setTextBold(textView: TextView) = textView.setTextBold()

@JvmName("setTextNormalOf")
fun setTextNormal(textView: TextView) = textView.setTextNormal()

/** 文字中的各部分加粗并着色 */
fun TextView.setTextPartBold(text: String, @ColorRes colorRes: Int, vararg parts: String) {
    setTextPartBold(text, true, colorRes, null, *parts)
}

/**
 * 文字中的各部分着色（bold 时加粗），给出 onClick 时这些部分可点击
 */
fun TextView.setTextPartBold(
    text: String,
    bold: Boolean,
    @ColorRes colorRes: Int,
    onClick: (() -> Unit)?,
    vararg parts: String
) {
    val color = ContextCompat.getColor(context, colorRes)
    val spannable = SpannableString(text)
    for (part in parts) {
        // An empty part would match at every index without moving end forward, so it is skipped.
        if (part.isEmpty()) continue
        // Every occurrence is styled: part "ab" in "ab-ab" gets spans at 0..2 and 3..5. The search
        // restarts at end, so matches never overlap.
        var start = text.indexOf(part)
        while (start >= 0) {
            val end = start + part.length
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (onClick != null) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onClick()

                    override fun updateDrawState(ds: TextPaint) {
                        // Keeps the chosen colour and drops the underline that a ClickableSpan
                        // draws by default.
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = text.indexOf(part, end)
        }
    }
    if (onClick != null) {
        // Needed for a ClickableSpan to receive taps. The transparent highlight hides the pressed
        // background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }
    setText(spannable)
}

/** 文字末尾加一个图标 */
fun TextView.addImageTail(text: String, @DrawableRes imageRes: Int) {
    val drawable = ContextCompat.getDrawable(context, imageRes)
    if (drawable == null) {
        setText(text)
        return
    }
    // The icon is a square as tall as one line of text.
    val size = lineHeight
    drawable.setBounds(0, 0, size, size)
    // Two spaces are added and the image covers only the last one, which leaves one space between
    // the text and the icon.
    val builder = SpannableStringBuilder(text).append("  ")
    builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(builder)
}

fun String?.showToast(duration: Long = 3000L) {
    TipUtil.showToast(ActivityManager.getTop() ?: CommonApp.instance, this, duration)
}

fun Context.showToast(text: String?, duration: Long = 3000L) = TipUtil.showToast(this, text, duration)

fun Context.showToast(@StringRes resId: Int, duration: Long = 3000L) = TipUtil.showToast(this, resId, duration)

fun showToast(@StringRes resId: Int, duration: Long = 3000L) =
    TipUtil.showToast(ActivityManager.getTop() ?: CommonApp.instance, resId, duration)

fun showToast(text: String?) = TipUtil.showToast(ActivityManager.getTop() ?: CommonApp.instance, text)

@JvmName("showToastRes")
fun @receiver:StringRes Int.showToast() = showToast(this)

/**
 * Falls back to the fragment's context when it has no activity.
 */
fun Fragment.showToast(text: String?) = TipUtil.showToast(activity ?: context, text)

fun Fragment.showToast(@StringRes resId: Int) = TipUtil.showToast(activity ?: context, resId)

@JvmName("showToastOf")
fun showToast(fragment: Fragment, text: String?) = fragment.showToast(text)

fun showToast(context: Context?, @StringRes resId: Int) = TipUtil.showToast(context, resId)

fun showToast(context: Context?, text: String?) = TipUtil.showToast(context, text)

fun showLoadingDialog(context: Context): LoadingWindow = TipUtil.showLoadingDialog(context)
