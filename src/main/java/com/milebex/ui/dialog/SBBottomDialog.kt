/*
 * Base for dialogs pinned to the bottom edge: show() lets the superclass display the window first,
 * then stretches it to full width, sets its height to the decor view's measured height, colours
 * the navigation bar through an overridable hook and resizes for the soft keyboard.
 */
package com.milebex.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.milebex.ui.utils.measure

abstract class SBBottomDialog(
    protected val activity: Activity,
    @StyleRes themeResId: Int = R.style.SBBottomDialog
) : Dialog(activity, themeResId) {

    @CallSuper
    override fun show() {
        super.show()
        val window = window!!
        val decorView = window.decorView
        // Zero means no layout pass has run yet, so the view is measured before its height is
        // copied.
        if (decorView.measuredHeight == 0) {
            decorView.measure()
        }
        val attrs = window.attributes
        attrs.gravity = Gravity.BOTTOM
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = decorView.measuredHeight
        window.attributes = attrs
        window.navigationBarColor = getNavigationBarColor()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @ColorInt
    protected open fun getNavigationBarColor(): Int {
        return ContextCompat.getColor(context, R.color.sb_card_bg)
    }

}
