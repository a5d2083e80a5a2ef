/*
 * Shows a full-width dialog pinned to the bottom of the screen that asks the user to accept the
 * privacy policy and terms of use, with an extra checkbox for subscribing to email. The agreement
 * sentence is assembled from separate string resources in a locale-dependent order, and each
 * policy or terms phrase in it becomes a touchable span that opens the matching URL through
 * openUrl in a custom tab. Confirm only succeeds once the agreement box is ticked; it then
 * dismisses and hands the subscription choice to confirmListener. The close icon dismisses and
 * forwards the click to cancelListener.
 */
package com.valvodor.user.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import java.util.Locale

class ProtocolDialog(
    private val activity: Activity,
    confirmListener: (subscriptDM: Boolean) -> Unit,
    cancelListener: View.OnClickListener
) : Dialog(activity, R.style.CommonDialog) {

    /**
     * setContentView has to run first because init blocks and property initializers execute in
     * declaration order; the findViewById calls below would otherwise return null into non-null
     * fields and throw while the dialog is being constructed.
     */
    init {
        setContentView(R.layout.dialog_protocol)
    }

    // 同意弹框
    private val tvTitle: TextView = findViewById(R.id.tvTitle)
    private val ivClose: ImageView = findViewById(R.id.ivClose)
    private val tvConfirm: TextView = findViewById(R.id.tvConfirm)
    private val tvAgreement: QMUISpanTouchFixTextView = findViewById(R.id.tvAgreement)
    private val cbAgreement: CheckBox = findViewById(R.id.cbAgreement)
    private val cbSubEmail: CheckBox = findViewById(R.id.cbSubEmail)

    init {
        // spanText is a computed getter, so it can be read here before its declaration and is
        // rebuilt on every read.
        tvAgreement.text = spanText
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        ivClose.setOnClickListener {
            dismiss()
            // The clicked close icon itself is passed to cancelListener as the view argument.
            cancelListener.onClick(it)
        }
        tvConfirm.setOnClickListener {
            // Without the ticked agreement box the dialog stays open and only a tip is shown; the
            // 0 is passed through to TipUtil unchanged.
            if (!cbAgreement.isChecked) {
                TipUtil.showDialog(activity, context.getString(R.string.tick_pp_tou), 0)
            } else {
                dismiss()
                // The email subscription box is optional and its state is reported only on a
                // successful confirm.
                confirmListener.invoke(cbSubEmail.isChecked)
            }
        }

        // Stretches the window to the full screen width while keeping its current height, then
        // anchors it to the bottom edge.
        window?.setLayout(QMUIDisplayHelper.getScreenWidth(context), window!!.attributes.height)
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, uri, WebviewFallback())
    }

    private val spanText: SpannableString
        get() {
            val locale = LocaleUtil.getLocale()
            // For Japanese and Korean the agree phrase goes last, joined as policy, and, terms,
            // agree; every other locale puts it first as agree, policy, and, terms, each piece
            // separated by one space.
            val text = if (LocaleUtil.equals(locale, Locale.JAPANESE) || LocaleUtil.equals(locale, Locale.KOREAN)) {
                context.getString(R.string.sign_policy_text) + " " + context.getString(R.string.sign_and_text) + " " + context.getString(
                    R.string.sign_terms_of_use_text
                ) + " " + context.getString(R.string.sign_agree_text)
            } else {
                context.getString(R.string.sign_agree_text) + " " + context.getString(R.string.sign_policy_text) + " " + context.getString(
                    R.string.sign_and_text
                ) + " " + context.getString(R.string.sign_terms_of_use_text)
            }
            // Both phrases are taken from the same resources used to build text, so each one
            // appears in the sentence at least once and gets a span.
            val policy = context.getString(R.string.sign_policy_text)
            val terms = context.getString(R.string.sign_terms_of_use_text)
            val time = SpannableString(text)

            var index = 0
            // Each match advances the search start past itself: if policy sits at index 6 with
            // length 14, the span covers [6, 20) and the next search begins at 20.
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
            // index is reset so the terms search scans the whole sentence again rather than
            // continuing after the last policy match.
            index = 0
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
            return time
        }
}
