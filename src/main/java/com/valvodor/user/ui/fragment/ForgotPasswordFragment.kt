/*
 * Drives a password-reset step. The send button is enabled only while the email field holds
 * non-blank text. On click, the email is trimmed, validated, and sent as a reset-code request
 * through the shared account view model. On success the email is stored in the view model and page
 * 3 is shown; on failure the error code picks which dialog appears. A loading window covers the
 * request until the flow completes.
 */
package com.valvodor.user.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.databinding.FragmentForgotPasswordBinding

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ForgotPasswordFragment : AccountFragment<FragmentForgotPasswordBinding>() {

    /**
     * Kept as a field so onCompletion can dismiss the loading window after the request ends.
     */
    private var dialog: LoadingWindow? = null

    override fun setup() {
        super.setup()
        binding.etUserName.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkResetEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.btnSendCode.setOnClickListener {
            resetPassword()
        }
    }

    override fun onEnter() {
        super.onEnter()
        binding.etUserName.setText(accountViewModel.userEmail)
        // Re-evaluates the button after prefilling, so its state matches the email copied from the
        // view model.
        checkResetEnable()
        binding.etUserName.clearImage.visibility = View.GONE
    }

    private fun checkResetEnable() {
        // Only checks for blank text, so "  " leaves the button disabled; real email validation
        // waits for the click.
        binding.btnSendCode.isEnabled = binding.etUserName.text.toString().isNotBlank()
    }

    private fun resetPassword() {
        binding.etUserName.setText(binding.etUserName.text.toString().trimEnd())
        val userEmail = binding.etUserName.text.toString()
        val isUserNameValid = userNameValid(userEmail)
        binding.tvEmailTip.visibility = if (isUserNameValid) View.GONE else View.VISIBLE
        if (isUserNameValid.not()) {
            return
        }
        dialog =
            TipUtil.showLoading(requireActivity(), cn.valvodor.milebex.R.string.net_requesting)
        accountViewModel.sendCode(CodeRepChannel.RESET, userEmail)
            .onEach {
                accountViewModel.userEmail = userEmail
                switchPage(3)
            }
            .catch { e ->
                accountViewModel.interceptException(requireActivity(), e as NetException) {
                    val code = e.code
                    // Code 2010 goes to accountNotRegister, codes 2015, 2013 and 2014 go to
                    // showThirdDialog, and any other code shows the exception message or a
                    // fallback text.
                    if (code == 2010) {
                        accountNotRegister(userEmail)
                    } else if (arrayListOf(2015, 2013, 2014).contains(code)) {
                        showThirdDialog(e.code)
                    } else {
                        showConfirmDialog(e.message ?: "Unknown error")
                    }
                }
            }.onCompletion {
                // onCompletion runs whether the flow succeeds, fails or is cancelled, so the
                // loading window is dismissed in every case.
                dialog?.dismiss()
            }.launchIn(lifecycleScope)
    }
}
