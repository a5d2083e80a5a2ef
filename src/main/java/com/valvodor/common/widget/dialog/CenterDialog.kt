package com.valvodor.common.widget.dialog

import android.app.Activity
import androidx.viewbinding.ViewBinding

/**
 * Centered dialog that fades in and out.
 */
abstract class CenterDialog<VB : ViewBinding>(activity: Activity) :
    BindingDialog<VB>(activity, cn.valvodor.milebex.R.style.CenterDialogStyle) {

    override fun getInAnim(): Int = cn.valvodor.milebex.R.anim.dialog_alpha_in

    override fun getOutAnim(): Int = cn.valvodor.milebex.R.anim.dialog_alpha_out
}
