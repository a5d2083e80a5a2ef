/*
 * Changes the temporary password and then signs in with the new one. setup ties both fields to
 * checkConfirmEnable, which only asks that neither field is blank. confirm does the real checks,
 * shows a tip under each field that fails, and sends nothing unless both pass. The change is
 * verified with accountViewModel.userPassword, and the loading tip is dismissed on completion
 * either way.
 */
package com.valvodor.user.ui.fragment

import android.view.View

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.databinding.FragmentSetPasswordBinding

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Page 5, shown when sign-in answers 2021 (temporary password). The temporary password that was
 * just used verifies the change to the new one, then the user is signed in with it.
 */
class SignInConfirmWithNewPwdFragment : AccountFragment<FragmentSetPasswordBinding>() {

    override fun setup() {
        super.setup()
        binding.etUserName.editText.doAfterTextChanged { checkConfirmEnable() }
        binding.etPassword.editText.doAfterTextChanged { checkConfirmEnable() }
        binding.btnConfirm.setOnClickListener { confirm() }
    }

    override fun onEnter() {
        super.onEnter()
        // Prefills the account from the view model and hides the field's clear icon.
        binding.etUserName.setText(accountViewModel.userEmail)
        binding.etUserName.clearImage.visibility = View.GONE
        // Sets the button state for the prefilled account.
        checkConfirmEnable()
    }

    private fun checkConfirmEnable() {
        binding.btnConfirm.isEnabled =
            binding.etUserName.text.isNotBlank() && binding.etPassword.text.isNotBlank()
    }

    private fun confirm() {
        // Only trailing whitespace is cut from the account; the password is used as typed, spaces
        // included.
        val account = binding.etUserName.text.trimEnd()
        val newPwd = binding.etPassword.text
        val validName = userNameValid(account)
        val validPwd = passwordValid(newPwd)
        // Both tips are set on every attempt, so a tip hides again once its field passes.
        binding.tvEmailTip.isVisible = !validName
        binding.tvPasswordTip.isVisible = !validPwd
        // Leaves before any network call when either check fails; both tips have been updated by
        // then.
        if (!validName || !validPwd) return
        val tip = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        // PASSWORD verification sends the view model's stored password as oldPassword.
        accountViewModel.changePwd(
            account,
            newPwd,
            ChangePwdVerifyType.PASSWORD,
            oldPassword = accountViewModel.userPassword
        ).onEach {
            // Signs in with the trimmed account and the new password that was just accepted.
            signIn(account, newPwd)
        }.catch { e ->
            accountViewModel.interceptException(requireActivity(), e as NetException) {
                TipUtil.tipWrongInfo(requireActivity(), e.code)
            }
        }.onCompletion { tip.dismiss() }
            .launchIn(lifecycleScope)
    }
}
