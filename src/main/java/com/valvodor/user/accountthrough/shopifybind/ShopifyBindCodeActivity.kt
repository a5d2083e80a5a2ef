/*
 * Runs the code step of binding a Shopify site to an account: the user enters a six-character
 * emailed code and confirms binding to the existing account. setup builds the top bar and then
 * calls initView, which reads the site and email extras, wires the code input, resend, confirm and
 * no-code actions, and starts the resend countdown. Confirming opens a dialog that calls
 * confirmMethod, whose callback to bindShopify opens a second dialog offering a new-account bind,
 * another account, or exit. countDownJob is shared by initView and resendCode so only one
 * countdown drives the resend button.
 */
package com.valvodor.user.accountthrough.shopifybind

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoActionsDialog
import com.valvodor.user.R
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.bean.ShopifyBindReq
import com.valvodor.user.accountthrough.bean.ShopifyPostBindType
import com.valvodor.user.databinding.ActivityShopifyBindCodeBinding
import com.valvodor.user.widget.VerificationCodeView

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@Route(path = "/user/shopifyBindCode")
class ShopifyBindCodeActivity : ShopifyBindBaseActivity<ActivityShopifyBindCodeBinding>() {
    /**
     * Filled from intent extras in initView; an absent extra leaves an empty string, which still
     * flows into the tip text, bind requests and navigation.
     */
    var site = ""
    var email = ""
    /**
     * The confirm button is enabled only when the entered content has exactly this many
     * characters.
     */
    private val captchaLength = 6
    /**
     * The countdown runs from this value down to 0 inclusive, so 60 gives 61 labels, from 60s to
     * 0s.
     */
    private val codeTimeOut = 60
    /**
     * Holds the running countdown so that starting a new one can cancel the old one and stop two
     * coroutines writing the same button.
     */
    private var countDownJob: Job? = null

    override fun setup() {
        val activity: Activity = this
        val topbar = binding.topbar

        // Title in the center of the top bar
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(R.string.shopify_bind_title)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, so a 1080 px wide screen allows 648 px, with
        // single-line end ellipsis beyond that.
        titleView.maxWidth = (activity.getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topbar.setCenterView(titleView)

        // Back button on the left
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(activity.dp2px(40), activity.dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            // Delegates to onBackPressed so the button behaves like the system back key.
            activity.onBackPressed()
        }
        backButton.setPadding(activity.dp2px(8), activity.dp2px(8), activity.dp2px(8), activity.dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // Hidden, empty text action on the right
        val rightView = QMUIAlphaTextView(activity)
        rightView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // A failure in the colour lookup or in making the status bar translucent is only logged,
        // and light status-bar mode is still applied after it.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)
        // initView runs only after the top bar is built, at the end of setup.
        initView()
    }

    private fun initView() {
        site = intent.getStringExtra("SITE_KEY") ?: ""
        email = intent.getStringExtra("EMAIL_KEY") ?: ""
        binding.tvHasSendTip.text = getString(R.string.account_destroy_verify_email_code, email)
        binding.btnResend.setOnClickListener {
            resendCode()
        }
        binding.vcvCaptcha.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // A partial entry leaves the button disabled even after input completes.
                binding.btConfirm.isEnabled = binding.vcvCaptcha.inputContent.length == captchaLength
            }

            // Any deletion disables confirm and clears the whole entry, so the user must retype
            // all six characters.
            override fun deleteContent() {
                binding.btConfirm.isEnabled = false
                binding.vcvCaptcha.clearInputContent()
            }
        })
        binding.btConfirm.onClick {
            showSureDialog()
        }
        binding.noCodeTv.onClick {
            // Passes the email, the SHOPIFY channel, the view model's subscribe flag and the site
            // on to the register-by-email screen.
            ARouter.getInstance().build("/user/userRegisterAccountByEmail").withString("PARAM_EMAIL", email)
                .withString("operateAccountState", CodeRepChannel.SHOPIFY.channel)
                .withBoolean("operateSubscribeState", accountViewModel.subscribe)
                .withString("SITE_KEY", site).navigation()
        }
        // The resend button is locked for the countdown as soon as the screen is set up, before
        // any tap on resend.
        countDown(binding.btnResend)
    }

    override fun onResume() {
        super.onResume()
        // Requests the keyboard for the code field on every resume, with a 100 delay argument so
        // the view can settle first.
        QMUIKeyboardHelper.showKeyboard(binding.vcvCaptcha.editText, 100)
    }

    fun showSureDialog() {
        WoActionsDialog(this)
            .title(getString(R.string.shopify_bind_title))
            .message(getString(R.string.shopify_bind_sure_tip, site))
            .addAction(getString(R.string.shopify_bind_sure)) {
                confirmMethod()
            }
            .cancel(getString(R.string.shopify_bind_exit))
            .cancelClick {
                // Exit finishes back to the main index screen rather than returning to code entry.
                ActivityManager.finishToActivity("/app/mainIndex")
            }.show()
    }

    private fun confirmMethod() {
        val verifyCode = binding.vcvCaptcha.inputContent
        // Sends an old-account bind with the site, the typed code and the email. The trailing
        // lambda, invoked by bindShopify, opens the error dialog.
        bindShopify(ShopifyBindReq(ShopifyPostBindType.OLD_ACCOUNT.type, site, verifyCode, email)) {
            showValidErrorDialog()
        }
    }

    private fun showValidErrorDialog() {
        WoActionsDialog(this)
            .title(getString(R.string.shopify_bind_fail))
            .message(getString(R.string.shopify_bind_fail_message))
            .addAction(getString(R.string.shopify_bind_type_dialog_newaccount)) {
                // The new-account bind uses an empty code and the logged-in email, not the email
                // this screen was opened with, and passes no callback.
                bindShopify(
                    ShopifyBindReq(
                        ShopifyPostBindType.NEW_ACCOUNT.type,
                        site,
                        "",
                        UserUtil.loginEmail
                    )
                )
            }
            .addAction(getString(R.string.shopify_bind_other_account)) {
                // Opens the account-binding screen for the same site with an empty email, so no
                // address is prefilled.
                ARouter.getInstance().build("/user/shopifyBindAccount")
                    .withString("SITE_KEY", site)
                    .withString("EMAIL_KEY", "")
                    .navigation()
            }
            .cancel(getString(R.string.shopify_bind_exit))
            .cancelClick {
                ActivityManager.finishToActivity("/app/mainIndex")
            }.show()
    }

    private fun resendCode() {
        // The countdown restarts inside the callback given to sendEmailCode, so it runs only when
        // that call invokes it.
        sendEmailCode(email, site) {
            countDown(binding.btnResend)
        }
    }

    protected fun countDown(textView: TextView) {
        countDownJob?.cancel()
        // launchWhenCreated ties the coroutine to the activity lifecycle, so it is cancelled when
        // the activity is destroyed.
        countDownJob = lifecycleScope.launchWhenCreated {
            textView.isEnabled = false
            (codeTimeOut downTo 0).forEach { i ->
                textView.text = "${i}s"
                // One-second steps: with 60, the labels go from 60s to 0s over about 61 seconds
                // before the button unlocks.
                delay(1000)
            }
            // Re-enables the button and restores the resend label from the common module's
            // strings.
            textView.isEnabled = true
            textView.setText(com.valvodor.common.R.string.resend_captcha)
        }
    }
}
