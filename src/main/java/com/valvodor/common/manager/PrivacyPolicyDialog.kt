/*
 * Shows a full-screen bottom dialog that cannot be cancelled and links to the terms-of-use and
 * privacy-policy pages. Agreeing runs agreeCallback and closes the dialog. Quitting finishes the
 * host activity and closes the dialog.
 */
package com.valvodor.common.manager

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBBottomDialog
import com.valvodor.common.databinding.DialogPrivacPolicyBinding
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.AppUtil

class PrivacyPolicyDialog(activity: Activity , agreeCallback: () -> Unit): SBBottomDialog(activity) {

    private val binding by lazy { DialogPrivacPolicyBinding.inflate(layoutInflater) }

    /**
     * Back presses and outside taps are disabled, so the dialog closes only through the agree or
     * quit buttons.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        binding.tvUserAgreement.clickWithTrigger {
            AppUtil.openUrl(activity, resIdToString(R.string.use_of_terms_url))
        }
        binding.tvPrivacyPolicy.clickWithTrigger {
            AppUtil.openUrl(activity, resIdToString(R.string.privacy_policy_url))
        }
        binding.btnAgree.clickWithTrigger {
            agreeCallback()
            dismiss()
        }
        binding.btnQuit.clickWithTrigger {
            activity.finish()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Layout attributes are changed after super.show() and written back to attributes, so the
        // window uses bottom gravity with full width and height.
        window!!.run {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }
}
