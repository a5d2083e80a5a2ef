/*
 * Runs the email-and-password sign-in screen and its third-party login entries. setup() first
 * restores any saved credentials, then wires the text watchers, buttons and a bus event, and
 * finally picks the third-party layout by app flavor. The field watchers keep the login button
 * enabled only while both fields have text. onSignInClick() validates the trimmed input before
 * handing it to the inherited signIn(). In the CN flavor, the login and Apple buttons both wait on
 * the agreement checkbox, and the protocol dialog can tick it for the user.
 */
package com.valvodor.user.ui.fragment

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.onClick
import com.valvodor.connector.service.IDeviceService
import com.valvodor.user.accountthrough.bean.ThirdLoginType
import com.valvodor.user.data.UserInfo
import com.valvodor.user.databinding.FragmentSignInBinding
import com.valvodor.user.ui.LoginActivity
import com.valvodor.user.ui.dialog.ProtocolConfirmDialog
import com.valvodor.user.ui.dialog.ThirdLoginDialog
import com.valvodor.user.utils.TextValidUtils

class SignInFragment : AccountFragment<FragmentSignInBinding>() {

    override fun setup() {
        super.setup()

        //自动填充用户名密码
        SpAccessor.getObject("user_info", UserInfo::class.java)?.run {
            // The stored flag says whether the saved password needs decrypting. An empty password
            // is used as it is, so decryption is never tried on an empty value.
            val isEncrypted = SpAccessor.getBool("PASSWORD_IS_ENCRYPT", false)

            val pwd = if (isEncrypted && password.isNotEmpty()) {
                IDeviceService.getInstance()?.aesDecrypt(password)
            } else {
                password
            }

            binding.etUserName.editText.setText(userName)
            binding.etPassword.editText.setText(pwd)

            // A restored password starts with its visibility toggle hidden. The toggle comes back
            // only once the field is blank, so the restored text can't be revealed without
            // clearing it first.
            binding.etPassword.visibleSwitch.visibility = View.GONE
            // setText does not reliably fire the watchers, which are attached later in setup(), so
            // the button state is computed here for the restored values.
            checkSignInEnable()
        }

        binding.loginBg.setImageResource(
            if (AppUtil.getAppFlavor() == "CN") R.mipmap.image_login_bg_2 else R.mipmap.image_login_bg_1
        )

        binding.tvForgotPwd.setOnClickListener {
            val s = binding.etUserName.editText.text.toString()
            // Only a well-formed email is carried over to page 2, otherwise it is cleared. Page 1
            // receives the raw text even when it is empty or malformed.
            accountViewModel.userEmail = if (!TextValidUtils.validEmail(s)) "" else s
            switchPage(2)
        }
        binding.tvSignUp.setOnClickListener {
            accountViewModel.userEmail = binding.etUserName.editText.text.toString()
            switchPage(1)
        }

        binding.etUserName.editText.doAfterTextChanged {
            checkSignInEnable()
        }

        binding.etPassword.editText.doAfterTextChanged {
            checkSignInEnable()
            if (it.isNullOrBlank()) {
                binding.etPassword.visibleSwitch.visibility = View.VISIBLE
            }
        }

        binding.btnLogin.setOnClickListener {
            if (AppUtil.getAppFlavor() == "CN") {
                // The selected state of cbAgreement serves as the agreement's checked flag. If it
                // is not set, confirming the dialog sets it and then continues the same sign-in.
                if (binding.cbAgreement.isSelected) {
                    onSignInClick()
                } else {
                    ProtocolConfirmDialog(requireActivity()) {
                        binding.cbAgreement.isSelected = true
                        onSignInClick()
                    }.show()
                }
            } else {
                onSignInClick()
            }
        }

        // Observing with the fragment as owner ties the subscription to its lifecycle. Each event
        // returns to page 0 and puts the received string into the user name field.
        LiveDataBus.get().with("EVENT_TO_EMAIL_LOGIN", String::class.java).observe(this) {
            switchPage(0)
            binding.etUserName.editText.setText(it)
        }

        if (AppUtil.getAppFlavor() == "CN") {

            binding.cnThirdGroup.visibility = View.VISIBLE
            binding.globalThirdGroup.visibility = View.GONE

            binding.appleLoginIv.clickWithTrigger {
                if (binding.cbAgreement.isSelected) {
                    signWithThird(ThirdLoginType.APPLE)
                } else {
                    ProtocolConfirmDialog(requireActivity()) {
                        binding.cbAgreement.isSelected = true
                        signWithThird(ThirdLoginType.APPLE)
                    }.show()
                }
            }

            binding.tvAgreement.text = getSpanText()
            binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            // Agreement starts unchecked every time setup() runs, so acceptance is never restored
            // from an earlier visit.
            binding.cbAgreement.isSelected = false
            binding.llTerms.onClick {
                binding.cbAgreement.isSelected = !binding.cbAgreement.isSelected
            }
        } else {
            binding.cnThirdGroup.visibility = View.GONE
            binding.globalThirdGroup.visibility = View.VISIBLE
            showLastLoginTip()
        }

    }

    private fun showLastLoginTip() {
        val channel = SpAccessor.getString("sp_login_channel", "")
        // The tip group is shown only for a non-blank saved channel. The last-login button below
        // is still bound either way.
        if (channel.isNotBlank()) {
            binding.lastLoginGroup.visibility = View.VISIBLE
            binding.btnLastLoginClose.setOnClickListener {
                binding.lastLoginGroup.visibility = View.INVISIBLE
            }
        }

        val lastLogin = binding.lastThirdLogin
        // Any unknown or blank channel falls back to GOOGLE. For example, "" selects GOOGLE as the
        // last-login button.
        val type = when (channel) {
            ThirdLoginType.AMAZON.type -> ThirdLoginType.AMAZON
            ThirdLoginType.APPLE.type -> ThirdLoginType.APPLE
            else -> ThirdLoginType.GOOGLE
        }
        lastLogin.onClick {
            signWithThird(type)
        }
        lastLogin.setImageDrawable(ThirdLoginType.getDrawable(type))
        binding.lastThirdLoginTv.text = type.name

        val thirdTypes = listOf(ThirdLoginType.GOOGLE, ThirdLoginType.APPLE, ThirdLoginType.AMAZON)
        // When each of the three has its own type value, removing the last-used one leaves exactly
        // two. That pair is what the "other" dialog offers.
        val filtered = thirdTypes.filter { it.type != type.type }

        binding.otherThirdLogin.onClick {
            ThirdLoginDialog(requireActivity()) {
                signWithThird(it)
            }.apply {
                setLoginTypes(filtered[0] to filtered[1])
                show()
            }

        }
    }

    fun onSignInClick() {
        // Trailing whitespace is stripped and written back before reading, so both validation and
        // signIn see the trimmed name.
        binding.etUserName.setText(binding.etUserName.text.trimEnd().toString())
        val emailStr = binding.etUserName.text
        val passwordStr = binding.etPassword.text
        val validEmail = userNameValid(emailStr)
        val validPwd = passwordValid(passwordStr)
        binding.tvEmailTip.isVisible = !validEmail
        binding.tvPasswordTip.isVisible = !validPwd
        // Both tips are updated before this check, so each invalid field shows its own hint even
        // when the other one is valid.
        if (validEmail && validPwd) {
            signIn(emailStr, passwordStr)
            (requireActivity() as? LoginActivity)?.closeSoftKeyboard()
        }
    }

    override fun autoFillInput(userName: String): Boolean {
        binding.etUserName.setText(userName)
        return super.autoFillInput(userName)
    }

    private fun checkSignInEnable() {
        val enable = binding.etUserName.text.isNotBlank() && binding.etPassword.text.isNotBlank()
        binding.btnLogin.isEnabled = enable
    }

    /**
     * Clear icons are hidden on entering the page, even if the fields already hold text.
     */
    override fun onEnter() {
        super.onEnter()
        binding.etUserName.clearImage.visibility = View.GONE
        binding.etPassword.clearImage.visibility = View.GONE
    }
}
