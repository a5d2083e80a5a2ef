/*
 * Lets the user request a password-reset verification code by email. Entering the page prefills
 * the saved login email and enables the send button only when that text is non-blank. Tapping the
 * button validates the address, shows a loading dialog and asks the shared account view model for
 * a code; success switches to page 3, and errors go to its interceptor, with a confirm dialog as
 * the fallback.
 */
package com.valvodor.user.ui.accountsecurity

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.databinding.FragmentResetPasswordBinding
import com.valvodor.user.ui.fragment.AccountFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ResetPasswordFragment : AccountFragment<FragmentResetPasswordBinding>() {
    override fun setup() {
        super.setup()
        binding.btnSendCode.setOnClickListener { resetPassword() }
    }

    override fun onEnter() {
        super.onEnter()
        binding.etUserName.setText(UserUtil.getLoginEmail())
        checkResetEnable()
    }

    private fun checkResetEnable() {
        binding.btnSendCode.isEnabled = !binding.etUserName.text.isBlank()
    }

    private fun resetPassword() {
        val email: String = binding.etUserName.text.toString()
        val ret: Boolean = userNameValid(email)
        // An invalid address shows the tip and stops before any request, while a valid one hides a
        // tip left over from an earlier try.
        binding.tvEmailTip.setVisibility(if (ret) View.GONE else View.VISIBLE)
        if (!ret) return

        val alertDialog = TipUtil.showLoading(requireActivity(), R.string.net_requesting)

        accountViewModel.sendCode(CodeRepChannel.CHANGE, email).onEach {
            switchPage(3)
        }.catch {
            Logger.e("账号2.0--->重置密码-->发送验证码->${it.message}")
            val e: NetException = it as NetException
            accountViewModel.interceptException(requireActivity(), e) {
                showConfirmDialog(e.message!!)
            }
        }.onCompletion {
            alertDialog.dismiss()
        }.launchIn(lifecycleScope)
    }
}
