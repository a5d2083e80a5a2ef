/*
 * Runs the code-entry step of account deletion. Setup builds a custom top bar and a white light
 * status bar, shows which login email got the code, then wires six single-character fields and the
 * buttons. The three listeners on each field share currentEtIndex: typing moves it forward, delete
 * moves it back, and a tap on any other field sends focus back to that index. Confirm sends the
 * joined code through viewModel, and the numeric result either clears the fields or closes this
 * flow and opens the revocation route. The resend countdown starts once on entry and starts again
 * after each successful resend.
 */
package com.valvodor.user.ui.accountsecurity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.WoActionsStyleDialog
import com.valvodor.user.R
import com.valvodor.user.bean.ReqDestroyVerifyCode
import com.valvodor.user.databinding.ActivityAccountDestroyVerifyBinding
import com.valvodor.user.utils.FqaUtils

@Route(path = "/user/userAccountDestroyVerify")
class AccountDestroyVerifyActivity : AccountDestroyBaseActivity<ActivityAccountDestroyVerifyBinding>() {

    /**
     * Confirm submits only when the joined text of all fields has exactly this length.
     */
    private val captchaLength = 6
    /**
     * Index of the field that should hold focus, from 0 to 5. Typing, delete and clearCode set it
     * before any requestFocus call.
     */
    private var currentEtIndex = 0

    override fun setup() {

        val topbar = binding.topbar

        // 设置顶部
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.account_destroy_verify)
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width, so a 1080 px screen gives a 648 px
            // cap. Longer text ends in an ellipsis on one line.
            maxWidth = (getScreenWidth() * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@AccountDestroyVerifyActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        // 添加右侧文字
        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@AccountDestroyVerifyActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@AccountDestroyVerifyActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@AccountDestroyVerifyActivity, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // If setting the colours or the translucent status bar throws, the error is printed and
        // setup still goes on to the code fields and listeners.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this@AccountDestroyVerifyActivity, R.color.white))
            QMUIStatusBarHelper.translucent(
                this@AccountDestroyVerifyActivity,
                ContextCompat.getColor(this@AccountDestroyVerifyActivity, R.color.white)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Light mode draws dark status-bar icons, which stay visible on the white bar set above.
        QMUIStatusBarHelper.setStatusBarLightMode(this@AccountDestroyVerifyActivity)

        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)

        // If the login email contains "appleid.com", the Apple ID variant of the message is used.
        // Either way the email is passed as the format argument.
        binding.verifyGuideDes.text = getString(if (UserUtil.loginEmail.contains("appleid.com")) R.string.account_destroy_verify_appid_email_code else R.string.account_destroy_verify_email_code, UserUtil.loginEmail)

        initCodeView()

        initListener()

    }

    private fun initListener() {
        // Posting defers the first countDown until the button is attached. This starts the timer
        // on entry without sending a new email.
        binding.btnResend.post {
            countDown(binding.btnResend)
        }

        binding.btnConfirm.onClick {
            // With five fields filled the code has length 5, so a toast asks for the code and the
            // server is not called.
            if (code.length == captchaLength) {
                postCodeToService(code)
            } else {
                TipUtil.showToast(this, R.string.enter_code_below_to_confirm)
            }
        }

        binding.btnResend.onClick {
            // Only the Boolean first element of the callback pair is read. True restarts the
            // countdown, and false shows a toast.
            postCodeToEmail {
                if (it.first) {
                    countDown(binding.btnResend)
                } else {
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                }
            }
        }

        binding.noCodeTv.onClick {
            showNotReceiveCodeDialog()
        }
    }

    private fun showNotReceiveCodeDialog() {
        // The first action opens email registration with the login email and the state
        // "UNREGISTER_ACCOUNT_STATE". The second action opens the verification-code FAQ.
        WoActionsStyleDialog(this).message(getString(R.string.text_account_send_email_reason_unregister))
            .addAction(getString(R.string.text_account_send_email_to_unregister)) {
                ARouter.getInstance()
                    .build("/user/userRegisterAccountByEmail")
                    .withString("PARAM_EMAIL", UserUtil.loginEmail)
                    .withString("operateAccountState", "UNREGISTER_ACCOUNT_STATE")
                    .navigation()
            }
            .addAction(getString(R.string.text_account_send_email_question)) {
                FqaUtils.toVerificationCodeFQA(this)
            }.show()
    }

    /**
     * 调用服务器接口校验验证码
     */
    private fun postCodeToService(codeStr: String) {
        // The loading view is dismissed inside the observer, so it stays up until a result
        // arrives.
        loading.show()
        viewModel.postDestroyCheckVerify(ReqDestroyVerifyCode(codeStr)).observe(this) {
            loading.dismiss()
            // Only 1503 and 100 are handled. Any other value just hides the loading view with no
            // message.
            when (it) {
                // wrong verification code
                1503 -> {
                    clearCode()
                    TipUtil.showToast(this, R.string.kpad_email_014)
                }

                100 -> {
                    // AppUtil.finishToActivity is called with AccountSecurityActivity's class name
                    // before the revocation page is opened.
                    AppUtil.finishToActivity(AccountSecurityActivity::class.java.name, false)
                    ARouterUtil.navigation("/user/userAccountDestroyRevocation")
                }
            }
        }
    }

    private fun initCodeView() {
        val codeViews = arrayOf(
            binding.etCode1,
            binding.etCode2,
            binding.etCode3,
            binding.etCode4,
            binding.etCode5,
            binding.etCode6
        )

        // Each field i gets a delete handler, a text watcher and a focus guard. All of them read
        // or write the shared currentEtIndex.
        for (i in codeViews.indices) {
            val codeView = codeViews[i]
            // On delete, an empty field moves focus back one, except at index 0. A filled field is
            // cleared instead. For example, if field 3 is empty, delete focuses field 2, and a
            // second delete clears it. The listener always returns false.
            codeView.setSoftKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (TextUtils.isEmpty(codeView.text)) {
                        if (i > 0) {
                            currentEtIndex = i - 1
                            codeViews[currentEtIndex].requestFocus()
                        }
                    } else {
                        codeView.setText("")
                    }
                }
                false
            }

            codeView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Non-empty text marks the field activated and advances the index. The index
                    // is set before requestFocus so the focus guard accepts the move. On the last
                    // field (i = 5) the check 5 < 5 fails, so focus stays there.
                    if (!TextUtils.isEmpty(s)) {
                        codeViews[i].isActivated = true
                        if (i < codeViews.size - 1) {
                            currentEtIndex = i + 1
                            codeViews[currentEtIndex].requestFocus()
                        }
                    } else {
                        // Clearing a field with setText("") also lands here and removes its
                        // activated look.
                        codeViews[i].isActivated = false
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // If the user taps field 1 while the index is 3, field 1 hides its cursor and focus
            // returns to field 3, with the keyboard shown if hidden. Fields can't be skipped or
            // revisited by tapping.
            codeView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (i != currentEtIndex) {
                        codeView.isCursorVisible = false
                        val targetView = codeViews[currentEtIndex]
                        targetView.requestFocus()
                        targetView.isCursorVisible = true
                        if (!QMUIKeyboardHelper.isKeyboardVisible(this)) {
                            QMUIKeyboardHelper.showKeyboard(targetView, false)
                        }
                    } else {
                        codeView.isCursorVisible = true
                    }
                }
            }
        }
    }

    /**
     * Field texts are joined in order 1 to 6. Empty fields add nothing, so any gap makes the code
     * shorter than captchaLength.
     */
    private val code: String get() = binding.run { etCode1.text.toString() + etCode2.text.toString() + etCode3.text.toString() + etCode4.text.toString() + etCode5.text.toString() + etCode6.text.toString() }

    private fun clearCode() {
        val codeViews = arrayOf(
            binding.etCode1,
            binding.etCode2,
            binding.etCode3,
            binding.etCode4,
            binding.etCode5,
            binding.etCode6
        )
        for (i in codeViews.indices) {
            codeViews[i].setText("")
        }
        // The index is reset before focusing etCode1. Otherwise the focus guard would push focus
        // back to the old index. The setText("") calls above also clear each field's activated
        // state through the watcher.
        currentEtIndex = 0
        binding.etCode1.requestFocus()
    }
}
