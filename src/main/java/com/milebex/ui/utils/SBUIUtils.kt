/*
 * Collects extension and top-level helpers for Android views: observer registration through
 * context wrappers, manual measuring, unit conversion, debounced clicks, soft keyboard control,
 * Glide image loading and drawable tinting. Most functions stand alone. View.measure builds its
 * MeasureSpecs from getWidth and getHeight, which fall back to the screen size for MATCH_PARENT.
 * setDrawableRight tints through changeIconColor and keeps the wrapped drawable it hands back.
 */
package com.milebex.ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.valvodor.milebex.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Unwraps ContextThemeWrapper layers through baseContext until a LifecycleOwner is reached; if the
 * chain ends at a context that is neither, the observer is silently not registered.
 */
fun Context.addLifecycleObserver(observer: LifecycleObserver) {
    when (this) {
        is LifecycleOwner -> this.lifecycle.addObserver(observer)
        is ContextThemeWrapper -> this.baseContext.addLifecycleObserver(observer)
        is androidx.appcompat.view.ContextThemeWrapper -> this.baseContext.addLifecycleObserver(observer)
        else -> {}
    }
}

/**
 * Uses the same unwrapping as addLifecycleObserver, so it reaches the same owner for the same
 * context.
 */
fun Context.removeLifecycleObserver(observer: LifecycleObserver) {
    when (this) {
        is LifecycleOwner -> this.lifecycle.removeObserver(observer)
        is ContextThemeWrapper -> this.baseContext.removeLifecycleObserver(observer)
        is androidx.appcompat.view.ContextThemeWrapper -> this.baseContext.removeLifecycleObserver(observer)
        else -> {}
    }
}



/**
 * 根据LayoutParams生成宽度的MeasureSpec
 */
private fun getWidth(lp: ViewGroup.LayoutParams, context: Context): Int {
    // WRAP_CONTENT gets an AT_MOST spec of (1 shl 30) - 1, the largest size a MeasureSpec's 30-bit
    // size field holds, so the view is effectively unbounded.
    return if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT)
        View.MeasureSpec.makeMeasureSpec(
            (1 shl 30) - 1,
            View.MeasureSpec.AT_MOST
        )
    else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
        // MATCH_PARENT is measured against the whole screen width, since no parent takes part
        // here; any other value is an exact pixel size.
        View.MeasureSpec.makeMeasureSpec(getScreenWidth(context), View.MeasureSpec.EXACTLY)
    else View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
}

/**
 * 根据LayoutParams生成高度的MeasureSpec
 */
private fun getHeight(lp: ViewGroup.LayoutParams, context: Context): Int {
    return if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
        View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
    else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
        View.MeasureSpec.makeMeasureSpec(getScreenHeight(context), View.MeasureSpec.EXACTLY)
    else View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
}


/**
 * 获取屏幕宽度
 */
inline fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

/**
 * 获取屏幕高度
 */
inline fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

/**
 * 获取状态栏高度
 */
inline fun Context.getStatusBarHeight(): Int {
    return QMUIStatusBarHelper.getStatusbarHeight(this)
}


/**
 * 手动测量View尺寸
 * @return Array<Int>  [0]-width, [1]-height
 */
fun View.measure(): Array<Int> {
    // The non-null type makes a view without layout params throw here, so call this only after
    // layoutParams is set.
    val lp: ViewGroup.LayoutParams = layoutParams
    measure(getWidth(lp, context), getHeight(lp, context))
    return arrayOf(measuredWidth, measuredHeight)
}

/**
 * 转换dp到px值
 */
inline fun Context.dpToPx(dpValue: Int): Int {
    // toInt truncates: at density 2.75, 3 dp gives 8.25 and returns 8.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue.toFloat(),
        this.resources.displayMetrics
    ).toInt()
}

/**
 * 转换dp到px值
 */
inline fun Context.dpToPx(dpValue: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        this.resources.displayMetrics
    ).toInt()
}

// Same JVM signature as Context.dpToPx(Int), so it needs its own JVM name.
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dpValue: Int): Int = context.dpToPx(dpValue)

/**
 * SP units also apply the user's font scale, so the result grows with the system text size
 * setting.
 */
inline fun Context.sp2px(spVal: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spVal.toFloat(),
        resources.displayMetrics
    ).toInt()
}



/**
 * 点击事件
 */
fun View.onClick(time: Long = 300, onClick: () -> Unit) {
    // Each call installs a new listener with its own clock, replacing any earlier one; taps within
    // time milliseconds of the last accepted tap are dropped.
    val listener = SafeClickListener(time, onClick)
    setOnClickListener(listener)
}

/**
 * 遍历子控件，并修改透明度
 */
fun ViewGroup.childrenAlpha(alpha: Float) {
    val count = childCount
    for (i in 0 until count) {
        val childView = getChildAt(i)
        childView.alpha = alpha
    }
}


fun showKeyboard(editText: EditText?, delay: Int) {
    if (editText == null) {
        return
    }
    if (!editText.requestFocus()) {
        return
    }
    // A positive delay posts the request to the view's message queue to run after that many
    // milliseconds; zero or less shows the keyboard at once.
    if (delay > 0) {
        editText.postDelayed({
            val imm = editText.context.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, delay.toLong())
    } else {
        val imm = editText.context.applicationContext
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun hideKeyboard(view: View?): Boolean {
    if (view == null) {
        return false
    }
    val imm = view.context.applicationContext
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Returns the input method manager's result, or false when no view is given; HIDE_NOT_ALWAYS
    // leaves a keyboard opened with SHOW_FORCED open.
    return imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * 加载图片
 */
fun ImageView.load(path: String?, emptyDrawableRes: Int = R.mipmap.sb_pic_place_holder) {
    // The error drawable is shown when Glide fails to load the path.
    Glide.with(this).load(path)
        .error(emptyDrawableRes)
        .into(this)
}

/**
 * 加载图片
 */
fun ImageView.load(resId: Int?, emptyDrawableRes: Int = R.mipmap.sb_pic_place_holder) {
    Glide.with(this).load(resId)
        .error(emptyDrawableRes)
        .into(this)
}


/**
 * 加载圆角图片 dp
 */
fun ImageView.loadRound(path: String?, cornerRadiusInDp: Int) {
    // The radius is converted from dp to pixels before RoundedCorners uses it; unlike load, no
    // error drawable is set.
    val bitmapOption = RequestOptions.bitmapTransform(RoundedCorners(QMUIDisplayHelper.dpToPx(cornerRadiusInDp)))
    Glide.with(this).load(path)
        .apply(bitmapOption)
        .into(this)
}

fun Context.dp2px(dp: Int) = QMUIDisplayHelper.dp2px(this, dp)

/**
 * 设置TextView 右方向的图片
 */
fun View.setDrawableRight(drawableId: Int, width: Int = 0, height: Int = 0, color: Int = 0) {
    try {
        // A drawableId of 0 clears the right drawable instead of loading one.
        var drawableImg = if (drawableId != 0) {
            ResourcesCompat.getDrawable(context.resources, drawableId, null)
        } else null
        // Zero width or height means the drawable's own minimum size on that axis, e.g. width 40
        // and height 0 give bounds 40 by minimumHeight; setCompoundDrawables needs bounds already
        // set.
        when {
            width != 0 && height != 0 -> drawableImg?.setBounds(0, 0, width, height)
            width != 0 && height == 0 -> drawableImg?.setBounds(0, 0, width, drawableImg!!.minimumHeight)
            width == 0 && height != 0 -> drawableImg?.setBounds(0, 0, drawableImg!!.minimumWidth, height)
            else -> drawableImg?.setBounds(0, 0, drawableImg!!.minimumWidth, drawableImg!!.minimumHeight)
        }

        if (color != 0 && drawableImg != null) {
            // The tinted drawable may be a wrapper rather than the loaded one, so the callback
            // swaps it in.
            drawableImg?.changeIconColor(color) {
                drawableImg = it
            }
        }
        (this as? Button)?.setCompoundDrawables(
            this.compoundDrawables[0],
            this.compoundDrawables[1],
            drawableImg,
            this.compoundDrawables[3]
        )

        (this as? TextView)?.setCompoundDrawables(
            this.compoundDrawables[0],
            this.compoundDrawables[1],
            drawableImg,
            this.compoundDrawables[3]
        )

        (this as? EditText)?.setCompoundDrawables(
            this.compoundDrawables[0],
            this.compoundDrawables[1],
            drawableImg,
            this.compoundDrawables[3]
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 更改图标的颜色
 * @param color 需要替换的颜色
 */
fun Drawable.changeIconColor(color: Int, action: ((Drawable) -> Unit)? = null) {
    // mutate gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    val drawable = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTint(drawable, color)
    // The action receives the wrapped drawable, which is the one carrying the tint.
    action?.invoke(drawable)
}
