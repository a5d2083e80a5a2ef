/*
 * Abstract base that fixes BindingDialog as a non-fullscreen dialog anchored to the bottom, using
 * BottomDialogStyle and push-bottom enter and exit animations. Subclasses can still override the
 * other hooks, such as system-window fitting, the animations and the navigation bar color and
 * font.
 */
package com.valvodor.common.widget.dialog

import android.app.Activity
import android.view.Gravity

import androidx.viewbinding.ViewBinding

abstract class BottomDialog<VB : ViewBinding>(activity: Activity) :
    BindingDialog<VB>(activity, cn.valvodor.milebex.R.style.BottomDialogStyle) {

    /**
     * Fullscreen mode and bottom gravity are final, so every subclass stays a bottom sheet.
     */
    final override fun isFullScreen(): Boolean = false
    override fun fitsSystemWindows(): Boolean = true
    final override fun contentGravity(): Int = Gravity.BOTTOM
    override fun getInAnim(): Int = com.tuya.ota.R.anim.push_bottom_in
    override fun getOutAnim(): Int = com.tuya.ota.R.anim.push_bottom_out

    override fun navBarColor(): Int {
        return com.tuya.sdk.log.R.color.white
    }

    override fun navDarkFont(): Boolean {
        return true
    }
}
