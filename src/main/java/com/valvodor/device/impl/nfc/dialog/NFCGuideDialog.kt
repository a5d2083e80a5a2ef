/*
 * Bottom dialog that explains NFC use and, on confirm, saves whether the user ticked the checkbox,
 * then passes the click on. isGuideShowed reads that saved flag, so the guide counts as shown only
 * after a confirm with the box ticked.
 */
package com.valvodor.device.impl.nfc.dialog

import android.app.Activity
import android.content.Context
import android.view.View

import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.LayoutNfcGuideBinding
import com.valvodor.device.impl.remote.tool.SPUtils

class NFCGuideDialog constructor(
    private val mActivity: Activity
) : BottomDialog<LayoutNfcGuideBinding>(mActivity) {
    companion object {
        const val KEY_GUIDE_SHOWED = "nfc_guide_showed"

        fun showGuide(activity: Activity, clickListener: View.OnClickListener?) {
            NFCGuideDialog(activity).apply {
                onConfirmClick = clickListener
            }.show()
        }

        fun isGuideShowed(context: Context): Boolean {
            // A missing or non-Boolean stored value counts as not shown.
            return SPUtils.get(context, KEY_GUIDE_SHOWED, false) as? Boolean ?: false
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    var onConfirmClick: View.OnClickListener? = null

    init {
        // The checkbox state lives in isSelected, toggled by hand on each click, not in a checked
        // state.
        binding.checkBox.isSelected = false

        binding.checkBox.setOnClickListener {
            binding.checkBox.isSelected = !binding.checkBox.isSelected
        }

        binding.btnConfirm.setOnClickListener {
            dismiss()
            SPUtils.put(mActivity, KEY_GUIDE_SHOWED, binding.checkBox.isSelected)
            onConfirmClick?.onClick(it)
        }
    }
}
