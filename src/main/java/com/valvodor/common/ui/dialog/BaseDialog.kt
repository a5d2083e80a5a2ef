package com.valvodor.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.util.ViewBindingUtils
import com.valvodor.common.util.resetSystemBar

/**
 * Centered dialog whose content is the binding VB, as wide as the screen less its margins. The
 * host's system bars are restored when it leaves the window.
 */
abstract class BaseDialog<VB : ViewBinding>(private val activity: Activity) :
    Dialog(activity, R.style.CenterDialogStyle) {

    protected val mBinding: VB = ViewBindingUtils.binding(this, LayoutInflater.from(activity), null, false)

    init {
        setContentView(mBinding.root)
    }

    override fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
        window?.let {
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetSystemBar(this, activity)
    }
}
