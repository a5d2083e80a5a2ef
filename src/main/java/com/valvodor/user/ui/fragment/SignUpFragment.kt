/*
 * Runs the sign-up form: the email is checked on the server whenever its field loses focus, and
 * the password fields are checked locally on every change and on focus loss. The server result is
 * kept in isValidEmail and combined with local format, password-rule and match checks to enable
 * the sign-up button. Pressing it asks for protocol consent if the terms box is unticked, then
 * requests a REGISTER code. On success it stores the email, password and subscription choice in
 * accountViewModel and moves to page 4. All requests are flows launched in lifecycleScope.
 */
package com.valvodor.user.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.databinding.FragmentSignUpBinding
import com.valvodor.user.ui.LoginActivity
import com.valvodor.user.ui.dialog.ProtocolConfirmDialog
import com.valvodor.user.utils.TextValidUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class SignUpFragment : AccountFragment<FragmentSignUpBinding>() {

    /**
     * Set true only when the server accepts the email; reset whenever the email field gains focus,
     * so the button stays disabled while the email is being edited.
     */
    private var isValidEmail = false

    override fun setup() {
        super.setup()
        binding.tvSignIn.setOnClickListener {
            switchPage(0)
        }
        binding.tvAgreement.text = getSpanText()
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // The subscription box starts ticked and the terms box unticked; both use isSelected as
        // their checked state, toggled by taps on their surrounding rows.
        binding.cbSubEmail.isSelected = true
        binding.llSubEmail.onClick {
            binding.cbSubEmail.isSelected = !binding.cbSubEmail.isSelected
        }
        binding.cbAgreement.isSelected = false
        binding.llTerms.onClick {
            binding.cbAgreement.isSelected = !binding.cbAgreement.isSelected
        }
        with(binding) {
            // Losing focus sends the current text for server validation; gaining focus hides the
            // old result and clears the flag.
            etUserName.setOnFocusListener { v, hasFocus ->
                if (!hasFocus) {
                    validateEmail(etUserName.text)
                } else {
                    ivValidateEmailResult.visibility = GONE
                    isValidEmail = false
                    checkSignUpEnable()
                }
            }
            // Every keystroke in either password field reruns checkState, so the tip and button
            // state follow the typing.
            etPassword.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkState()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            etPassword.setOnFocusListener { v, hasFocus ->
                if (!hasFocus) {
                    checkState()
                }
            }

            etPassword2.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    checkState()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            etPassword2.setOnFocusListener { v, hasFocus ->
                if (!hasFocus) {
                    checkState()
                }
            }
            // When the keyboard hides, focus is cleared from all three inputs, and the activity's
            // top button is shown only while the keyboard is hidden.
            userViewModel.keyboardShowing.observe(viewLifecycleOwner) { isShowing ->
                if (!isShowing) {
                    etUserName.editText.clearFocus()
                    etPassword.editText.clearFocus()
                    etPassword2.editText.clearFocus()
                }
                (requireActivity() as LoginActivity).showTopButton(!isShowing)
            }

            btnSignUp.setOnClickListener {
                validParamsAndSignUp()
            }
        }
    }

    override fun onEnter() {
        super.onEnter()
        // The email kept in accountViewModel pre-fills the field; the server check runs only for a
        // non-empty value, so an empty field sends no request.
        val email = accountViewModel.userEmail
        binding.etUserName.setText(email)
        if (email.isNotEmpty()) {
            validateEmail(email)
        }
        binding.etUserName.clearImage.isGone = true
    }

    /**
     * Whatever the outcome, onCompletion re-enables the field, stops the spinner and shows the
     * result icon, which was set to complete or fail.
     */
    private fun validateEmail(email: String) {
        accountViewModel.validateEmail(email)
            .onStart {
                // The field is locked and the old result and tip are hidden while the request
                // runs; the visible spinner also makes validParamsAndSignUp refuse to submit.
                binding.etUserName.isEnabled = false
                binding.loadingValidateEmail.start()
                binding.loadingValidateEmail.visibility = VISIBLE
                binding.ivValidateEmailResult.isGone = true
                binding.tvEmailTip.isGone = true
            }
            .onEach {
                isValidEmail = true
                checkSignUpEnable()
                binding.ivValidateEmailResult.setImageResource(R.mipmap.icon_state_complete)
            }
            .catch { e ->
                accountViewModel.interceptException(requireActivity(), e as NetException) {
                    isValidEmail = false
                    checkSignUpEnable()
                    binding.ivValidateEmailResult.setImageResource(R.mipmap.icon_state_fail)
                    binding.tvEmailTip.visibility = VISIBLE
                    // Code 2011 also opens the validation dialog for this email; any other code
                    // shows the server's message as the tip.
                    when (e.code) {
                        // email not validated yet
                        2011 -> {
                            binding.tvEmailTip.setText(R.string.auth_email_not_validate)
                            showValidateDialog(email)
                        }
                        // malformed email
                        2112 -> {
                            binding.tvEmailTip.setText(R.string.sign_correct_email_alert_text)
                        }
                        else -> {
                            binding.tvEmailTip.text = e.message
                        }
                    }
                }
            }
            .onCompletion {
                binding.etUserName.isEnabled = true
                binding.loadingValidateEmail.stop()
                binding.loadingValidateEmail.visibility = GONE
                binding.ivValidateEmailResult.visibility = VISIBLE
            }.launchIn(lifecycleScope)
    }

    private fun validParamsAndSignUp() {
        // A visible spinner means validation is still running, so submitting is refused with a
        // toast.
        if (binding.loadingValidateEmail.isVisible) {
            SBToast.showToast(requireContext(), R.string.auth_pwd_validating)
            return
        }
        // Only trailing whitespace is trimmed here; the password is taken as typed.
        val username = binding.etUserName.text.trimEnd().toString()
        val password = binding.etPassword.text
        if (binding.cbAgreement.isSelected) {
            signUp(username, password)
        } else {
            // If the terms box is unticked, the same sign-up runs only after the user confirms in
            // the dialog.
            showProtocolConfirmDialog(username, password)
        }
    }

    private fun showProtocolConfirmDialog(username: String, password: String) {
        ProtocolConfirmDialog(requireActivity()) {
            signUp(username, password)
        }.show()
    }

    /**
     * All four conditions must hold. For example, a well-formed email, a valid password and a
     * matching confirmation still leave the button disabled until the server check sets
     * isValidEmail.
     */
    fun checkSignUpEnable() {
        val username = binding.etUserName.text.trim().toString()
        val isEmailValid = TextValidUtils.validEmail(username)
        val pwd = binding.etPassword.text
        val confirm = binding.etPassword2.text
        val isPasswordValid = TextValidUtils.validPassword(pwd)
        val isConfirmValid = pwd == confirm
        binding.btnSignUp.isEnabled =
            isEmailValid && isPasswordValid && isConfirmValid && isValidEmail
    }

    private fun checkPwdValid() {
        val pwd = binding.etPassword.text
        val confirm = binding.etPassword2.text
        val isPasswordValid = TextValidUtils.validPassword(pwd)
        val isConfirmValid = pwd == confirm
        // The password rule is tested before the match, so with password "abc" and an empty
        // confirmation only the password alert shows, assuming "abc" fails validPassword.
        when {
            !isPasswordValid -> {
                binding.tvPasswordTip.visibility = VISIBLE
                binding.tvPasswordTip.text =
                    getString(R.string.sign_in_password_alert_text)
            }
            !isConfirmValid -> {
                binding.tvPasswordTip.visibility = VISIBLE
                binding.tvPasswordTip.text =
                    getString(R.string.two_pwd_not_match)
            }
            else -> {
                binding.tvPasswordTip.visibility = GONE
            }
        }
    }

    private fun signUp(email: String, pwd: String) {
        // The loading tip appears before the request and is dismissed in onCompletion on both
        // success and failure.
        val tip = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        accountViewModel.sendCode(CodeRepChannel.REGISTER, email).onEach {
            // Credentials and the subscription choice are stored in accountViewModel before
            // switching, so page 4 can read them.
            accountViewModel.userEmail = email
            accountViewModel.userPassword = pwd
            accountViewModel.subscribe = binding.cbSubEmail.isSelected
            switchPage(4)
        }.catch { e ->
            Logger.e("账号2.0--->注册-->sendCode错误${e.message}")
            accountViewModel.interceptException(requireActivity(), e as NetException) {
                when (e.code) {
                    // user already exists
                    2012 -> {
                        showConfirmDialog(
                            resIdToString(R.string.error_user_existed),
                            e.message!!
                        )
                    }
                    else -> {
                        SBToast.showToast(requireContext(), e.message.toString())
                    }
                }
            }
        }.onCompletion {
            tip.dismiss()
        }.launchIn(lifecycleScope)
    }

    private fun checkState() {
        // The tip is updated first, then the button state.
        checkPwdValid()
        checkSignUpEnable()
    }
}
