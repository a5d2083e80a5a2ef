/*
 * Forces the SwitchCompat track width to 55dp by writing its private mSwitchWidth field through
 * reflection after each measure.
 */
package com.valvodor.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

import com.valvodor.common.util.dp2px

class SwitchCustomWidth @kotlin.jvm.JvmOverloads constructor (
    context: Context, val attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If the field is missing or inaccessible the stack trace is printed and the width
        // SwitchCompat computed is kept.
        try {
            val clazz = SwitchCompat::class.java
            val mSwitchWidth = clazz.getDeclaredField("mSwitchWidth")
            mSwitchWidth.isAccessible = true
            mSwitchWidth.setInt(this, dp2px(context,55))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
