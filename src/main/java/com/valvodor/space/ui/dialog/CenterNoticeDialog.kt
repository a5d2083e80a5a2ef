/*
 * Shows a non-cancelable centered notice with one message and one button, built during
 * construction. Tapping the button runs the optional clickListener and then dismisses, so the
 * button is the only way to close it.
 */
package com.valvodor.space.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.valvodor.milebex.R

import com.valvodor.common.widget.customdialog.BaseDialog

/**
 * 通用的提示弹窗
 */
class CenterNoticeDialog(
    val mContext: Context?,
    val mContent: String,
    val buttonContent: String = "",
) : BaseDialog(mContext), View.OnClickListener {

    private lateinit var content_tv: TextView

    private lateinit var kown_tv: TextView

    var clickListener: ((View) -> Unit)? = null
    init {
        findView()
    }

    private fun findView() {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val layout: View? = inflater.inflate(R.layout.dialog_center_tip_layout, null)
        setCanCancelable(false)
        setWidthRatio(0.7f)
        addView(layout)
        content_tv = layout!!.findViewById(R.id.content_tv)
        content_tv.text = mContent

        kown_tv = layout!!.findViewById(R.id.kown_tv)
        // With the default empty buttonContent, the button shows no text.
        kown_tv.text = buttonContent

        kown_tv.setOnClickListener(this)
    }

    /**
     * The callback runs first, then dismiss, so the dialog closes even when no listener is set.
     */
    override fun onClick(v: View) {
       clickListener?.invoke(v)
       dismiss()
    }
}
