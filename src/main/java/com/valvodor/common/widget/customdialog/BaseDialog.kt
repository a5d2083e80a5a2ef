package com.valvodor.common.widget.customdialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.valvodor.milebex.R

/**
 * Centered dialog whose content is added with addView; its width is a ratio of the screen width.
 */
open class BaseDialog(context: Context?) : Dialog(context!!, R.style.CenterDialogStyle) {

    private var widthRatio = 0.8f

    /** Whether back and outside taps close the dialog; subclasses pass it to setCanCancelable. */
    var canCancel = true

    fun addView(view: View?) {
        view ?: return
        setContentView(view)
    }

    fun setWidthRatio(ratio: Float) {
        widthRatio = ratio
    }

    /**
     * Whether back and outside taps close the dialog.
     */
    fun setCanCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    fun showDialog() {
        show()
    }

    override fun show() {
        super.show()
        window?.let {
            val params = it.attributes
            params.width = (context.resources.displayMetrics.widthPixels * widthRatio).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }
}
