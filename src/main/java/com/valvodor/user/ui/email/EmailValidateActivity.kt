/*
 * Verifies an email address with a code the user types into an input view, reading the address and
 * a sign-up flag from the launching intent. On start it either runs the resend countdown at once
 * or first requests a code, and every code request that emits restarts that countdown. Confirming
 * sends the address and the entered code through AccountViewModel; on success the screen closes
 * and the address is posted on a LiveDataBus event. Each request shows a shared loading window
 * that is dismissed when its flow completes, and a bottom sheet offers registration or a help page
 * when no code arrives.
 */
package com.valvodor.user.ui.email

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.milebex.ui.dialog.SBBottomSheetDialog
import com.milebex.ui.input.SBInputCodeView
import com.milebex.ui.toast.SBToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.UserApp
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.databinding.ActivityValidateEmailBinding
import com.valvodor.user.utils.FqaUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@Route(path = "/user/emailValidate")
class EmailValidateActivity : ToolbarActivity<ActivityValidateEmailBinding>() {
    /**
     * Set in onInit before initView runs, since the title text and every request read it.
     */
    private lateinit var email: String

    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }
    private val accountViewModel: AccountViewModel by viewModels()
    private val codeTimeOut = 60
    /**
     * Kept so a new countdown can cancel the running one.
     */
    private var countDownJob: Job? = null

    /**
     * Reads the input view on every access, so it always holds the current text.
     */
    private val code: String
        get() = binding.vcvCaptcha.getCode()

    override fun pageTitle(): Int = R.string.auth_email_validate

    override fun onInit() {
        // A missing extra leaves the address empty rather than null.
        this.email = intent.getStringExtra("email") ?: ""
        val fromSignUp = intent.getBooleanExtra("fromSignUp", false)
        initView()
        // With the flag set no code is requested here, only the resend timer starts; otherwise the
        // timer starts after the request emits.
        if (fromSignUp) {
            countDown()
        } else {
            sendSignUpCode()
        }
    }

    private fun initView() {
        binding.root.onClick {
            QMUIKeyboardHelper.hideKeyboard(binding.root)
        }
        binding.tvEmail.text = getString(R.string.account_destroy_verify_email_code, email)
        // Next stays disabled until the code view reports a completed input.
        binding.btnNext.enableWithAlpha(false)
        binding.btnNext.onClick {
            onConfirm()
        }
        binding.btnResend.onClick {
            sendSignUpCode()
        }
        binding.noCodeTv.setOnClickListener {
            showNotReceiveCodeDialog()
        }
        binding.vcvCaptcha.setCodeInputListener(object : SBInputCodeView.CodeInputListener {
            override fun onInput(code: String, completed: Boolean) {
                binding.btnNext.enableWithAlpha(completed)
            }
        })
        // The keyboard is shown after a 100 ms delay.
        QMUIKeyboardHelper.showKeyboard(binding.vcvCaptcha.getEditText(), 100)
    }

    private fun clearCode() {
        binding.vcvCaptcha.getEditText().setText("")
    }

    // Disables the resend button and shows the remaining seconds until it can be used again
    private fun countDown() {
        // Cancelling first keeps two timers from writing the button text at the same time.
        countDownJob?.cancel()
        countDownJob = lifecycleScope.launchWhenCreated {
            binding.btnResend.isEnabled = false
            // Counts 60 down to 0 inclusive, so the button shows 61 labels, from "60s" to "0s",
            // about one second apart.
            for (time in codeTimeOut downTo 0) {
                binding.btnResend.text = "${time}s"
                delay(1000)
            }
            // Re-enabled only when the loop ends; a cancelled job leaves the button state to the
            // job that replaced it.
            binding.btnResend.isEnabled = true
            binding.btnResend.setText(R.string.resend_captcha)
        }
    }

    /**
     * Loading is dismissed in onCompletion, so it closes after success and after a caught failure
     * alike.
     */
    private fun onConfirm() {
        accountViewModel.userConfirm(email, code)
            .onStart { loading.show() }
            .onEach { onSuccess() }
            .catch {
                accountViewModel.interceptException(this@EmailValidateActivity, it as NetException) {
                    // On a failure handled in this lambda, the typed code is wiped before the
                    // error message appears.
                    clearCode()
                    TipUtil.showToast(this@EmailValidateActivity, it.message!!)
                }
            }
            .onCompletion { loading.dismiss() }
            .launchIn(lifecycleScope)
    }

    private fun onSuccess() {
        // The activity is finished before the event is posted, and the toast uses the application
        // instance.
        finish()
        LiveDataBus.get().with("EVENT_TO_EMAIL_LOGIN").postValue(email)
        TipUtil.showToast(UserApp.instance, R.string.auth_validate_success)
    }


    private fun sendSignUpCode() {
        // The CONFIRM channel is used for every code request from this screen.
        val channel = CodeRepChannel.CONFIRM
        accountViewModel.sendCode(channel, email)
            .onStart { loading.show() }
            .onEach { countDown() }
            .catch {
                accountViewModel.interceptException(this@EmailValidateActivity, it as NetException) {
                    SBToast.showToast(this@EmailValidateActivity, it.message!!)
                }
            }
            .onCompletion { loading.dismiss() }
            .launchIn(lifecycleScope)
    }

    private fun showNotReceiveCodeDialog() {
        // The first button opens the email registration route with this address and the CONFIRM
        // channel string; the second opens the verification-code help page.
        SBBottomSheetDialog.Builder(this)
            .setContent(R.string.text_account_send_email_reason_register)
            .addButton(R.string.text_account_send_email_to_register) { dialog, which ->
                ARouter.getInstance().build("/user/userRegisterAccountByEmail")
                    .withString("PARAM_EMAIL", email)
                    .withString("operateAccountState", CodeRepChannel.CONFIRM.channel)
                    .navigation()
            }
            .addButton(R.string.text_account_send_email_question) { dialog, which ->
                FqaUtils.toVerificationCodeFQA(this)
            }
            .setCancelButton(R.string.dialog_cancel)
            .show()
    }
}
