/*
 * Takes the reset code and a new password, and enables confirm only while both are acceptable.
 * setup ties each input to checkConfirmEnable; onEnter shows the email and starts the resend
 * countdown. confirm and resend each run a flow under lifecycleScope with a loading tip that
 * onCompletion dismisses, whether the call succeeds or fails. Failures go to
 * accountViewModel.interceptException together with the page's own fallback block. The "no code"
 * dialog offers an email route carrying the reset channel, or the code FAQ.
 */
package com.valvodor.user.ui.fragment

import android.view.View

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.milebex.ui.input.SBInputCodeView
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.WoActionsStyleDialog
import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.databinding.FragmentCaptchaBinding
import com.valvodor.user.utils.FqaUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Page 3: the reset code that ForgotPasswordFragment sent to accountViewModel.userEmail, and the
 * new password. A successful reset signs in with the new password.
 */
class ResetPwdConfirmFragment : AccountFragment<FragmentCaptchaBinding>() {

    override fun setup() {
        super.setup()
        // Starts disabled because both inputs are empty; only checkConfirmEnable turns it on.
        binding.btnConfirm.isEnabled = false
        binding.vcvCaptcha.setCodeInputListener(object : SBInputCodeView.CodeInputListener {
            override fun onInput(code: String, completed: Boolean) {
                checkConfirmEnable()
            }
        })
        binding.etPassword.editText.doAfterTextChanged {
            // Trimmed so that leading or trailing spaces are neither checked nor sent; confirm
            // trims the same way, so the checked value is the one sent.
            val pwd = binding.etPassword.text.trim()
            // The rule tip shows once something is typed that breaks it.
            binding.tvPwdTip.visibility =
                if (pwd.isNotEmpty() && !passwordValid(pwd)) View.VISIBLE else View.GONE
            checkConfirmEnable()
        }
        binding.btnResend.setOnClickListener { resend() }
        binding.btnConfirm.setOnClickListener { confirm() }
        binding.noCodeTv.setOnClickListener { showNotReceiveCodeDialog() }
    }

    override fun onEnter() {
        super.onEnter()
        binding.emailAddress.text = accountViewModel.userEmail
        // The code was sent just before this page was shown.
        countDown(binding.btnResend)
    }

    /**
     * Needs exactly six code characters and a valid trimmed password; with "12345" typed, or a
     * password that fails passwordValid, the button stays off.
     */
    private fun checkConfirmEnable() {
        binding.btnConfirm.isEnabled =
            binding.vcvCaptcha.getCode().length == 6 && passwordValid(binding.etPassword.text.trim())
    }

    private fun confirm() {
        val email = accountViewModel.userEmail
        val pwd = binding.etPassword.text.trim()
        val tip = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        // The code is the proof for an EMAIL-type change; the email comes from the view model, not
        // from a field on this page.
        accountViewModel.changePwd(email, pwd, ChangePwdVerifyType.EMAIL, code = binding.vcvCaptcha.getCode())
            .onEach {
                // Runs once per value the flow emits, signing in with the password that was just
                // set.
                signIn(email, pwd)
            }.catch { e ->
                Logger.e("账号2.0--->忘记密码-->changePwd错误${e.message}")
                // The block is the page's fallback, a wrong-info tip chosen by the error's code.
                accountViewModel.interceptException(requireActivity(), e as NetException) {
                    TipUtil.tipWrongInfo(requireActivity(), e.code)
                }
            }.onCompletion { tip.dismiss() }
            .launchIn(lifecycleScope)
    }

    /**
     * A successful send restarts the countdown on the resend button; a failure shows the message,
     * or a generic retry text when it has none.
     */
    private fun resend() {
        val tip = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        accountViewModel.sendCode(CodeRepChannel.RESET, accountViewModel.userEmail)
            .onEach { countDown(binding.btnResend) }
            .catch { e ->
                accountViewModel.interceptException(requireActivity(), e as NetException) {
                    showConfirmDialog(e.message ?: getString(R.string.error_try_again))
                }
            }.onCompletion { tip.dismiss() }
            .launchIn(lifecycleScope)
    }

    private fun showNotReceiveCodeDialog() {
        WoActionsStyleDialog(requireActivity())
            .message(getString(R.string.text_account_send_email_reason_reset_pwd))
            .addAction(getString(R.string.text_account_send_email_to_reset_pwd)) {
                // Opens the email route with the address and the reset channel string, so that
                // page knows which flow it serves.
                ARouter.getInstance().build("/user/userRegisterAccountByEmail")
                    .withString("PARAM_EMAIL", accountViewModel.userEmail)
                    .withString("operateAccountState", CodeRepChannel.RESET.channel)
                    .navigation()
            }
            .addAction(getString(R.string.text_account_send_email_question)) {
                FqaUtils.toVerificationCodeFQA(requireActivity())
            }.show()
    }
}
