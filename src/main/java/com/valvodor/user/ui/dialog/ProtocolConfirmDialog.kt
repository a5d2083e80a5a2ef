/*
 * Shows a bottom-sheet dialog asking the user to accept the terms of use and privacy policy before
 * continuing. The init block makes the terms text scrollable, puts a linked version of the
 * agreement sentence into the protocol view, and wires the two buttons: reject only dismisses,
 * while agree dismisses and then calls confirmListener. spanText builds that linked sentence by
 * marking every occurrence of the terms phrase and the policy phrase with a touchable span, and
 * each span's click goes through openUrl to show the matching URL in a custom tab, with
 * WebviewFallback passed for when one cannot be shown.
 */
package com.valvodor.user.ui.dialog

import android.app.Activity
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.user.databinding.DialogProtocolConfirmBinding

class ProtocolConfirmDialog(activity: Activity, confirmListener: () -> Unit) :
    BottomDialog<DialogProtocolConfirmBinding>(activity) {

    init {
        // ScrollingMovementMethod lets tvTerms scroll its own text inside its bounds when the text
        // is taller than the view.
        binding.tvTerms.movementMethod = ScrollingMovementMethod.getInstance()
        // spanText is a getter with no backing field, so reading it here works even though it is
        // declared further down, and each read builds a fresh SpannableString from the current
        // context strings.
        binding.tvProtocol.text = spanText
        // The spans only receive taps because of LinkMovementMethod; without it the highlighted
        // phrases would show but clicking them would open nothing.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        binding.tvReject.setOnClickListener { dismiss() }
        binding.tvAgreement.setOnClickListener {
            // The dialog is closed before confirmListener runs, so whatever the listener starts
            // next is not shown behind this sheet.
            dismiss()
            confirmListener()
        }
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        // A default builder is used, so the tab opens with no custom toolbar colour or animations.
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, uri, WebviewFallback())
    }

    private val spanText: SpannableString
        get() {
            val text =
                context.getString(R.string.text_account_read_termsOfUse_and_privacy_policy)
            val policy = context.getString(R.string.text_account_privacy_policy)
            val terms = context.getString(R.string.text_account_termsOfUse)
            val time = SpannableString(text)

            var index = 0
            var termsIndex = text.indexOf(terms, index)
            while (termsIndex > -1) {
                index = termsIndex + terms.length
                time.setSpan(object : QMUITouchableSpan(
                    context.resources.getColor(R.color.c1),
                    context.resources.getColor(R.color.c1),
                    context.resources.getColor(com.tuya.ota.R.color.transparent),
                    context.resources.getColor(R.color.cc4)
                ) {
                    override fun onSpanClick(widget: View) {
                        openUrl(context.getString(R.string.use_of_terms_url))
                    }
                }, termsIndex, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                termsIndex = text.indexOf(terms, index)
            }
            // index is reset so the policy search starts again from the beginning of the sentence
            // instead of after the last terms match.
            index = 0
            var policyIndex = text.indexOf(policy, index)
            while (policyIndex > -1) {
                index = policyIndex + policy.length
                time.setSpan(object : QMUITouchableSpan(
                    context.resources.getColor(R.color.c1),
                    context.resources.getColor(R.color.c1),
                    context.resources.getColor(com.tuya.ota.R.color.transparent),
                    context.resources.getColor(R.color.cc4)
                ) {
                    override fun onSpanClick(widget: View) {
                        openUrl(context.getString(R.string.privacy_policy_url))
                    }
                }, policyIndex, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                policyIndex = text.indexOf(policy, index)
            }
            return time
        }
}
