/*
 * Lets the user set a password for an email account, either to finish a registration or to change
 * an existing password. The mode comes from an intent extra read in pageTitle, along with the
 * email and the validation code. So these fields hold real values only after the base class has
 * called pageTitle. checkInfo re-checks both password fields on every edit and focus change, and
 * it is the only thing that enables the confirm button. The button starts a register or changePwd
 * flow in lifecycleScope, with a loading window around it. On success, a dialog sends the user
 * back to the main screen or on to email login.
 */
package com.valvodor.user.ui.email

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.accountthrough.vm.AccountViewModel
import com.valvodor.user.data.UserInfo
import com.valvodor.user.data.UserRepo
import com.valvodor.user.databinding.ActivityUserResetPasswordByEmailBinding
import com.valvodor.user.utils.AccountEquipmentUtils
import com.valvodor.user.utils.TextValidUtils
import com.valvodor.user.vm.UserViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 邮箱修改密码
 */
@Route(path = "/user/userChangePasswordByEmail")
class UserResetPasswordByEmailActivity : ToolbarActivity<ActivityUserResetPasswordByEmailBinding>() {
    /**
     * Both view models are scoped to this activity through the viewModels delegate.
     */
    private val accountViewModel by viewModels<AccountViewModel>()
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * 邮箱
     */
    private var userEmail: String = ""
    private val tag = UserResetPasswordByEmailActivity::class.java.name
    /**
     * Built on the first request and then reused for every later show and dismiss call.
     */
    private val dialog: LoadingWindow by lazy {
        TipUtil.showLoading(this, R.string.net_requesting)
    }
    /**
     * Stays empty if the extra is missing. Any value other than the REGISTER channel takes the
     * change-password path.
     */
    private var type = ""
    /**
     * Sent as the verification code by both the register call and the changePwd call.
     */
    private var inactiveCode: String = ""

    override fun pageTitle(): Int {
        // Each missing extra falls back to an empty string, so none of these fields is ever null.
        userEmail = intent.getStringExtra("PARAM_EMAIL") ?: ""
        type = intent.getStringExtra(
            "operateAccountState"
        ) ?: ""
        inactiveCode =
            intent.getStringExtra("operateValidationCode") ?: ""
        // For example, a type equal to the REGISTER channel gives the set-password title, while an
        // empty type gives the change-password title.
        return if (type == CodeRepChannel.REGISTER.channel) {
            R.string.text_account_set_password
        } else R.string.auth_change_pwd

    }

    override fun onInit() {
        val etPassword = binding.etPassword
        val etConfirmPassword = binding.etConfirmPassword
        // Sets the tip and the button state once before any typing.
        checkInfo()
        etPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInfo()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Re-checks on focus changes as well, so the tip and button stay current even when the
        // text has not been edited.
        etPassword.setOnFocusListener { v, hasFocus ->
            checkInfo()
        }

        etConfirmPassword.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkInfo()

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        etConfirmPassword.setOnFocusListener { v, hasFocus ->
            checkInfo()
        }
        initView()
    }

    private fun initView() {
        binding.btnConfirm.setOnClickListener {
            handlerNetReq()
        }
    }

    private fun handlerNetReq() {
        // Trimmed the same way checkInfo trims it, so the value sent is the one that was
        // validated.
        val s = binding.etPassword.text.trim().toString()

        if (type == CodeRepChannel.REGISTER.channel) {
            // Defaults to false when the extra is absent.
            val operateSubscribeState =
                intent.getBooleanExtra(
                    "operateSubscribeState",
                    false
                )

            accountViewModel.register(userEmail, s, inactiveCode, operateSubscribeState)
                .onStart { dialog.show() }.onEach {
                    showConfirmDialog()
                }.catch { e ->
                    Logger.i(tag, "注册异常--->message-->" + e.message)
                    // The error is cast to NetException and handed to interceptException. The
                    // fallback lambda shows a retry toast.
                    accountViewModel.interceptException(this@UserResetPasswordByEmailActivity, e as NetException) {
                        TipUtil.showToast(this@UserResetPasswordByEmailActivity, R.string.error_try_again)
                    }
                }.onCompletion {
                    dialog.dismiss()
                }.launchIn(lifecycleScope)

        } else {
            accountViewModel.changePwd(
                userEmail,
                s,
                ChangePwdVerifyType.EMAIL,
                code = inactiveCode,
            ).onStart {
                dialog.show()
            }.onEach {
                // After a successful change, device info is posted with action "changePassword".
                // The CN flavor goes through UserRepo, and other flavors go through userViewModel.
                // The success dialog is shown after that call.
                val req = AccountEquipmentUtils.getPostEquipmentInfo(action = "changePassword")
                if (AppUtil.appFlavor == "CN") {
                    val mobileRepo = UserRepo()
                    mobileRepo.mobileResetPwd(req)
                } else {
                    userViewModel.postUserAccountEquipment(req, String::class.java)
                }
                showConfirmDialog()
            }.catch { e ->
                Logger.i(tag, " changePwd-->修改密码->" + e.message)
                accountViewModel.interceptException(this@UserResetPasswordByEmailActivity, e as NetException) {
                    TipUtil.showToast(this@UserResetPasswordByEmailActivity, R.string.error_try_again)
                }
            }.onCompletion {
                dialog.dismiss()
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * 展示修改密码成功后 弹出提示
     */
    private fun showConfirmDialog() {
        // Not cancelable, so the only way out is the OK button.
        SBAlertDialog.Builder(this).setTitle(R.string.reset_pwd_done_relogin).setCancelable(false)
            .setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            .addButton(R.string.dialog_action_ok) { dialog, _ ->
                if (UserUtil.isLogin()) {
                    // For a logged-in user, stores the email with an empty second field as
                    // user_info, sets the reset flag and returns to the main index. Otherwise, the
                    // email is posted on the bus for the email login screen and both email
                    // activities are finished.
                    SpAccessor.put("user_info", UserInfo(userEmail, ""))
                    UserUtil.setResetPasswordNeedHandle(true)
                    dialog.dismiss()
                    ActivityManager.finishToActivity("/app/mainIndex")
                } else {
                    LiveDataBus.get().with("EVENT_TO_EMAIL_LOGIN")
                        .postValue(userEmail)
                    ActivityManager.finishActivity("/user/userChangePasswordByEmail")
                    ActivityManager.finishActivity("/user/userRegisterAccountByEmail")
                }
            }.build().show()
    }

    /**
     * Only one tip is shown at a time, and a bad password wins. For example, with "abc" (invalid)
     * and "xyz", the password alert appears. With an empty password and "a" as confirmation, the
     * mismatch tip appears. With both fields empty, the tip is hidden.
     */
    private fun checkInfo(): Boolean {
        val s = binding.etPassword.text.trim().toString()
        val ss = binding.etConfirmPassword.text.trim().toString()
        val valid1 = passwordValid(s)
        val valid2 = s == ss
        val valid = valid1 && valid2
        if (!valid1 && s.isNotEmpty()) {
            binding.tvPwdTip.setText(R.string.sign_in_password_alert_text)
            binding.tvPwdTip.visibility = View.VISIBLE
        } else if (!valid2 && ss.isNotEmpty()) {
            binding.tvPwdTip.setText(R.string.two_pwd_not_match)
            binding.tvPwdTip.visibility = View.VISIBLE
        } else {
            binding.tvPwdTip.visibility = View.GONE
        }

        // Enabled only when the password passes validation and both trimmed fields are equal.
        binding.btnConfirm.isEnabled = valid
        return valid
    }

    /**
     * Delegates the password rule to TextValidUtils.
     */
    private fun passwordValid(password: String): Boolean {
        return TextValidUtils.validPassword(password)
    }
}
