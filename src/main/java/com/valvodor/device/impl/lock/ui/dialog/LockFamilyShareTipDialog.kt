package com.valvodor.device.impl.lock.ui.dialog

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.dialog.BaseDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.device.databinding.DialogLockFamilyShareTipBinding

class LockFamilyShareTipDialog(var mActivity: Activity) : BaseDialog<DialogLockFamilyShareTipBinding>(mActivity) {
    var onDismissCallback: (() -> Unit)? = null

    init {
        setCanceledOnTouchOutside(false)
        mBinding.ivClose.clickWithTrigger {
            dismiss()
        }
        mBinding.btnIKnow.clickWithTrigger {
            dismiss()
        }
        mBinding.llyAbout.clickWithTrigger {
            // The FAQ string resource is appended as an already-encoded path after the https
            // scheme.
            val mUri: Uri = Uri.Builder()
                .scheme("https")
                .appendEncodedPath(context.getString(R.string.faq_lock_family_share))
                .build()
            val intent = CustomTabsIntent.Builder().build()
            CustomTabActivityHelper.openCustomTab(
                mActivity, intent, mUri, WebviewFallback()
            )
        }
        setOnDismissListener {
            onDismissCallback?.also {
                it.invoke()
            }
        }
    }

    fun show(onConfirm: () -> Unit) {
        onDismissCallback = onConfirm
        show()
    }

    /**
     * These empty overrides replace the base dialog's attach and detach handling with nothing.
     */
    override fun onAttachedToWindow() {

    }

    override fun onDetachedFromWindow() {

    }
}
