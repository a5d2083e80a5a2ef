/*
 * Registers the account once the emailed code is entered. setup enables sign-up only while
 * SBInputCodeView reports a complete code, and any input hides the code error tip. signUp sends
 * the view model's email, password and subscription choice with the code, then signs in. A wrong
 * or missing code clears the boxes and shows the message under them; other failures open a dialog.
 * resend and countDown share the countdown on the resend button.
 */
package com.valvodor.user.ui.fragment

import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.milebex.ui.input.SBInputCodeView
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.WoActionsStyleDialog
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.databinding.FragmentSignUpConfirmBinding
import com.valvodor.user.utils.FqaUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Page 4: the register code sent by SignUpFragment. The email, password and subscription choice
 * come from the view model; a successful registration signs in with them.
 */
class SignUpConfirmFragment : AccountFragment<FragmentSignUpConfirmBinding>() {

    override fun setup() {
        super.setup()
        binding.btnSignUp.isEnabled = false
        binding.vcvCaptcha.setCodeInputListener(object : SBInputCodeView.CodeInputListener {
            override fun onInput(code: String, completed: Boolean) {
                binding.tvCaptchaTip.visibility = View.GONE
                // Follows completed, so deleting one digit of a full code turns sign-up off again.
                binding.btnSignUp.isEnabled = completed
            }
        })
        binding.btnResend.setOnClickListener { resend() }
        binding.btnSignUp.setOnClickListener { signUp() }
        binding.noCodeTv.setOnClickListener { showNotReceiveCodeDialog() }
    }

    override fun onEnter() {
        super.onEnter()
        // The tip text is a format string filled with the email the code was sent to.
        binding.tvInputTip.text =
            getString(R.string.account_destroy_verify_email_code, accountViewModel.userEmail)
    }

    /**
     * LoginActivity calls this each time the page is shown, right after a code was sent.
     */
    fun countDown() {
        // Same countdown as on entry; resend calls it again after each successful send.
        countDown(binding.btnResend)
    }

    private fun signUp() {
        val email = accountViewModel.userEmail
        val password = accountViewModel.userPassword
        val tip = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        // Email and password are read from the view model, not from fields on this page.
        accountViewModel.register(email, password, binding.vcvCaptcha.getCode(), accountViewModel.subscribe)
            .onEach {
                // 注册成功后直接登录
                signIn(email, password)
            }.catch { e ->
                Logger.e("账号2.0--->注册-->register错误${e.message}")
                accountViewModel.interceptException(requireActivity(), e as NetException) {
                    // Only these two codes concern the code itself, so only they are shown under
                    // the boxes.
                    if (e.code == NetException.VERIFY_CODE_ERROR || e.code == NetException.VERIFY_CODE_NOT_EXISTS) {
                        // Emptying the field first: its input listener hides the tip.
                        binding.vcvCaptcha.getEditText().setText("")
                        // A null message leaves the tip empty but still visible.
                        binding.tvCaptchaTip.text = e.message
                        binding.tvCaptchaTip.visibility = View.VISIBLE
                    } else {
                        // Every other error opens a dialog, with a generic retry text when there
                        // is no message.
                        showConfirmDialog(e.message ?: getString(R.string.error_try_again))
                    }
                }
            }.onCompletion { tip.dismiss() }
            .launchIn(lifecycleScope)
    }

    private fun resend() {
        val tip = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        // Sends a new register code to the same email; success restarts the countdown.
        accountViewModel.sendCode(CodeRepChannel.REGISTER, accountViewModel.userEmail)
            .onEach { countDown() }
            .catch { e ->
                accountViewModel.interceptException(requireActivity(), e as NetException) {
                    showConfirmDialog(e.message ?: getString(R.string.error_try_again))
                }
            }.onCompletion { tip.dismiss() }
            .launchIn(lifecycleScope)
    }

    private fun showNotReceiveCodeDialog() {
        WoActionsStyleDialog(requireActivity())
            .message(getString(R.string.text_account_send_email_reason_register))
            .addAction(getString(R.string.text_account_send_email_to_register)) {
                ARouter.getInstance().build("/user/userRegisterAccountByEmail")
                    .withString("PARAM_EMAIL", accountViewModel.userEmail)
                    .withString("operateAccountState", CodeRepChannel.REGISTER.channel)
                    .withBoolean("operateSubscribeState", accountViewModel.subscribe)
                    .navigation()
            }
            .addAction(getString(R.string.text_account_send_email_question)) {
                FqaUtils.toVerificationCodeFQA(requireActivity())
            }.show()
    }
}
