/*
 * Reads strings, colours, sizes, drawables, plurals and arrays from the Application held in
 * CommonApp.instance. Every call therefore needs CommonApp.onAppCreate to have run first; before
 * that, the lateinit property throws. Each lookup has a plain function and an Int receiver form.
 * @JvmName gives the receiver form its own JVM name, because both forms would otherwise compile to
 * the same static signature.
 */
package com.valvodor.common.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.valvodor.common.CommonApp

/**
 * 资源读取：都取自 Application（已按应用语言设置）
 */
fun getResourcesContext(): Context = CommonApp.instance

fun getResources(): Resources = getResourcesContext().resources

/**
 * With no arguments the string is returned unformatted, so a literal % in it is left alone.
 */
fun resIdToString(@StringRes resId: Int, vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) getResources().getString(resId) else getResources().getString(resId, *formatArgs)

@JvmName("resIdToStringExt")
fun @receiver:StringRes Int.resIdToString(vararg formatArgs: Any?): String =
    if (formatArgs.isEmpty()) getResources().getString(this) else getResources().getString(this, *formatArgs)

fun resIdToColor(@ColorRes resId: Int): Int = ContextCompat.getColor(getResourcesContext(), resId)

@JvmName("resIdToColorExt")
fun @receiver:ColorRes Int.resIdToColor(): Int = resIdToColor(this)

/** 尺寸（px） */
fun resIdToDimens(@DimenRes resId: Int): Float = getResources().getDimension(resId)

@JvmName("resIdToDimensExt")
fun @receiver:DimenRes Int.resIdToDimens(): Float = resIdToDimens(this)

/**
 * The !! turns a null drawable into a NullPointerException instead of a nullable result.
 */
fun resIdToDrawable(@DrawableRes resId: Int): Drawable = ContextCompat.getDrawable(getResourcesContext(), resId)!!

@JvmName("resIdToDrawableExt")
fun @receiver:DrawableRes Int.resIdToDrawable(): Drawable = resIdToDrawable(this)

/**
 * quantity picks the plural form. formatArgs fill its placeholders and may differ from quantity.
 */
fun resIdToQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String =
    getResources().getQuantityString(resId, quantity, *formatArgs)

@JvmName("resIdToQuantityStringExt")
fun @receiver:PluralsRes Int.resIdToQuantityString(quantity: Int, vararg formatArgs: Any?): String =
    getResources().getQuantityString(this, quantity, *formatArgs)

fun resIdToStringArray(@ArrayRes resId: Int): Array<String> = getResources().getStringArray(resId)

/** 全选/取消全选按钮文字 */
fun getSelectString(
    resources: Resources,
    isAllSelected: Boolean,
    @StringRes deselectAllRes: Int,
    @StringRes selectAllRes: Int
): String = resources.getString(if (isAllSelected) deselectAllRes else selectAllRes)
