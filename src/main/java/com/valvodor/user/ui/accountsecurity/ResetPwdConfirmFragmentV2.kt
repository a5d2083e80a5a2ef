/*
 * Runs the password-reset confirmation screen, where the user types an emailed code into six code
 * cells and enters a new password twice. The code cells share `currentEtIndex`, which the
 * delete-key handler, the text watcher and the focus listener all use to keep entry moving from
 * one cell to the next. `checkInfo` runs after every code edit and on every password focus change
 * to refresh the tip text, and `confirm` runs it again in button mode before calling `changePwd`.
 * On success, device info is posted by app flavor, and a dialog that cannot be cancelled sends the
 * user back to the main index. Entering the screen and a successful resend both restart the
 * countdown on the resend button.
 */
package com.valvodor.user.ui.accountsecurity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.common.widget.KeyListenEditText
import com.valvodor.common.widget.dialog.WoActionsStyleDialog
import com.valvodor.user.accountthrough.bean.ChangePwdVerifyType
import com.valvodor.user.accountthrough.bean.CodeRepChannel
import com.valvodor.user.accountthrough.net.NetException
import com.valvodor.user.data.UserInfo
import com.valvodor.user.data.UserRepo
import com.valvodor.user.databinding.FragmentResetPasswordConfirmBinding
import com.valvodor.user.ui.fragment.AccountFragment
import com.valvodor.user.utils.AccountEquipmentUtils
import com.valvodor.user.utils.FqaUtils
import com.valvodor.user.utils.PwdUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ResetPwdConfirmFragmentV2 : AccountFragment<FragmentResetPasswordConfirmBinding>() {
    /**
     * Sets the loop bounds in `initCodeView` and `clearCode` and the length check for a complete
     * code, so it must match the six `etCode` views those loops index.
     */
    private val captchaLength = 6
    /**
     * Empty cells add nothing to the string, so for example cells "1","2","","4","5","6" give
     * "12456", which has length 5 and counts as incomplete.
     */
    private val code: String
        get() =
            "" + binding.etCode1.text + binding.etCode2.text + binding.etCode3.text +
                binding.etCode4.text + binding.etCode5.text + binding.etCode6.text
    /**
     * Read once on first use, with null turned into an empty string, and reused for the change,
     * the resend and the no-code routes.
     */
    private val loginEmail: String by lazy {
        UserUtil.getEmail().orEmpty()
    }

    /**
     * Index of the code cell that should hold focus. The delete key, the text watcher and
     * `clearCode` change it, and the focus listener sends focus back to it.
     */
    internal var currentEtIndex: Int = 0

    override fun setup() {
        super.setup()
        initCodeView()
        binding.btnResend.setOnClickListener {
            resend()
        }
        val etPassword = binding.etPassword
        val etConfirmPassword = binding.etConfirmPassword
        PwdUtils.setupSwitchVisible(etPassword)
        PwdUtils.setupSwitchVisible(etConfirmPassword)
        PwdUtils.setupClearVisible(etPassword)
        PwdUtils.setupClearVisible(etConfirmPassword)
        // The keyboard action moves from the password field to the confirmation field, and the
        // confirmation field ends input with Done.
        etPassword.realEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
        etConfirmPassword.realEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        // Runs `checkInfo` without the button flag, so tips show only for fields that already have
        // text, and shows the clear icon only while the field is focused and not blank.
        etPassword.realEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            checkInfo()
            if (hasFocus && etPassword.realEditText.text.toString().isNotBlank()) {
                PwdUtils.setupClearVisible(etPassword, true)
            } else {
                PwdUtils.setupClearVisible(etPassword, false)
            }
        }
        etConfirmPassword.realEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            checkInfo()
            if (hasFocus && etConfirmPassword.realEditText.text.toString().isNotBlank()) {
                PwdUtils.setupClearVisible(etConfirmPassword, true)
            } else {
                PwdUtils.setupClearVisible(etConfirmPassword, false)
            }
        }
        binding.btnConfirm.setOnClickListener {
            confirm()
        }
        binding.noCodeTv.setOnClickListener {
            showNotReceiveCodeDialog()
        }
    }

    override fun onEnter() {
        super.onEnter()
        // Starts the resend countdown as soon as the screen is entered.
        countDown(binding.btnResend)
    }

    private fun showNotReceiveCodeDialog() {
        // Offers two routes: open the email account screen with the current email and the RESET
        // channel, or open the verification-code FAQ.
        WoActionsStyleDialog(requireActivity())
            .message(getString(R.string.text_account_send_email_reason_reset_pwd))
            .addAction(getString(R.string.text_account_send_email_to_reset_pwd)
            ) {
                ARouter.getInstance().build("/user/userRegisterAccountByEmail")
                    .withString("PARAM_EMAIL", loginEmail)
                    .withString("operateAccountState", CodeRepChannel.RESET.channel)
                    .navigation()
            }
            .addAction(getString(R.string.text_account_send_email_question)) {
                FqaUtils.toVerificationCodeFQA(requireActivity())
            }.show()
    }

    private fun confirm() {
        // In button mode, `checkInfo` shows the tip for the first failing rule and returns false,
        // which stops the request here.
        if (!checkInfo(true)) return
        val pwd = binding.etPassword.text.toString().trim()
        // The loading window is closed in `onCompletion`, so it goes away after success and after
        // an error alike.
        val window = TipUtil.showLoading(requireActivity(), R.string.net_requesting)

        accountViewModel.changePwd(
            username = loginEmail,
            newPassword = pwd,
            verifyType = ChangePwdVerifyType.EMAIL,
            code = this.code,
        )
            .onEach {
                //提交设备
                val req = AccountEquipmentUtils.getPostEquipmentInfo(action = "changePassword")
                // The CN flavor sends the device info through `UserRepo.mobileResetPwd`, and every
                // other flavor sends it through `userViewModel`; the success dialog follows in
                // both cases.
                if(AppUtil.getAppFlavor() == "CN"){
                    val userRepo = UserRepo()
                    userRepo.mobileResetPwd(req)
                }else{
                    userViewModel.postUserAccountEquipment(req, String::class.java)
                }
                showConfirmDialog()
            }.catch {
                val e = it as NetException
                // The error goes to `interceptException`, and the lambda passed with it shows a
                // tip chosen by the error code.
                accountViewModel.interceptException(requireActivity(), e) {
                    TipUtil.tipWrongInfo(requireActivity(), e.code)
                }
            }.onCompletion { window.dismiss() }.launchIn(lifecycleScope)
        }

    private fun resend() {
        val window = TipUtil.showLoading(requireActivity(), R.string.net_requesting)
        // Sends the code on the CHANGE channel, and the countdown restarts only after a value is
        // emitted, not after an error.
        accountViewModel.sendCode(CodeRepChannel.CHANGE, loginEmail)
            .onEach {
                countDown(binding.btnResend)
                }
            .catch {
                Logger.e("账号2.0--->重置密码-->发送验证码->${it.message}")
                val e = it as NetException
                accountViewModel.interceptException(requireActivity(), e) {
                    TipUtil.tipWrongInfo(requireActivity(), e.code)
                }
            }.onCompletion { window.dismiss() }.launchIn(lifecycleScope)
    }

    private fun showConfirmDialog() {
        // Saves the email with an empty second field and flags the reset for handling, then shows
        // a dialog that cannot be cancelled and whose only button finishes activities back to the
        // main index.
        SpAccessor.put("user_info", UserInfo(loginEmail, ""))
        UserUtil.setResetPasswordNeedHandle(true)
        SBAlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.reset_pwd_done_relogin)
            setCancelable(false)
            setStyle(SBAlertDialog.Style.MULTI_BUTTONS)
            addButton(R.string.dialog_action_ok) { dialog, which ->
                dialog.dismiss()
                ActivityManager.finishToActivity("/app/mainIndex")
            }
        }.build().show()
    }

    /**
     * 如果没有 isButtonClick ，则只判断信息完整性;
     * 如果 isButtonClick ，则提示用户应该检查哪里
     * @return info status
     */
    private fun checkInfo(isButtonClick: Boolean = false): Boolean {
        // Checks the code, then the password's validity, then whether the two entries match, and
        // shows only the tip for the first rule that fails. Example: a complete code, a valid
        // `pwd` and a non-empty `confirmPwd` that differs leads to the mismatch tip. If the
        // confirmation field is empty and the button was not pressed, no tip shows but the method
        // still returns false.
        val pwd = binding.etPassword.text.toString().trim()
        val confirmPwd = binding.etConfirmPassword.text.toString().trim()

        val isCodeComplete = code.length == captchaLength
        val isPwdOK = passwordValid(pwd)
        val isPwdMatch = pwd == confirmPwd
        val isInfoReadyToGo = isPwdOK  && isPwdMatch && isCodeComplete

        if (!isCodeComplete && isButtonClick) {
            binding.tvPwdTip.setText(R.string.enter_code_below_to_confirm)
            binding.tvPwdTip.visibility = View.VISIBLE
        } else if (isPwdOK == false && pwd.isNotEmpty() || (isButtonClick && !isPwdOK)) {      //前半部分是检测用户已经输入了(下一半是检测按钮点击)
            binding.tvPwdTip.setText(R.string.sign_in_password_alert_text)
            binding.tvPwdTip.visibility = View.VISIBLE
        } else if (!isPwdMatch && confirmPwd.isNotEmpty()|| (isButtonClick && !isPwdMatch)) {
            binding.tvPwdTip.setText(R.string.two_pwd_not_match)
            binding.tvPwdTip.visibility = View.VISIBLE
        } else
            binding.tvPwdTip.visibility = View.GONE

        return isInfoReadyToGo
    }

    private fun initCodeView() {
        // Built fresh on each call, and `clearCode` builds the same six-cell array again.
        val vEtCodes = arrayOf<KeyListenEditText>(
            binding.etCode1,
            binding.etCode2,
            binding.etCode3,
            binding.etCode4,
            binding.etCode5,
            binding.etCode6
        )
        for (index in 0 until captchaLength) {
            val vEtCode = vEtCodes[index]
            // The listener returns false, so the delete event is not consumed here.
            vEtCode.setSoftKeyListener { view, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete on an empty cell steps back one cell. Delete on a filled cell clears
                    // it, and the watcher then moves focus back. Example: the third cell holds
                    // "7", so delete clears it, and the watcher sets `currentEtIndex` to 1 and
                    // focuses the second cell.
                    if (TextUtils.isEmpty(vEtCode.text)) {
                        if (index > 0) {
                            currentEtIndex = index - 1
                            vEtCodes[currentEtIndex].requestFocus()
                        }
                    } else {
                        vEtCode.setText("")
                    }
                }
                false
            }
            vEtCode.addTextChangedListener(codeTextWatcher(vEtCodes, index))
            // Tapping any cell other than `currentEtIndex` hides that cell's cursor, sends focus
            // back to the current cell and opens the keyboard if it is hidden, which keeps entry
            // in order.
            vEtCode.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (index != currentEtIndex) {
                        vEtCode.setCursorVisible(false)
                        vEtCodes[currentEtIndex].requestFocus()
                        vEtCodes[currentEtIndex].setCursorVisible(true)
                        if (!QMUIKeyboardHelper.isKeyboardVisible(requireActivity())) {
                            QMUIKeyboardHelper.showKeyboard(vEtCodes[currentEtIndex], false)
                        }
                    } else {
                        vEtCode.setCursorVisible(true)
                    }
                }
            }
        }

    }

    // Moves focus between the code cells as digits are typed or removed
    private fun codeTextWatcher(
        vEtCodes: Array<KeyListenEditText>,
        index: Int
    ): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            /**
             * After every change it runs `checkInfo`, then a filled cell moves focus forward and
             * an empty one moves it back. The last cell never moves forward and the first never
             * moves back.
             */
            override fun afterTextChanged(s: Editable) {
                checkInfo()
                if (!TextUtils.isEmpty(vEtCodes[index].text.toString())) {
                    if (index < vEtCodes.size - 1) {
                        currentEtIndex = index + 1
                        vEtCodes[currentEtIndex].requestFocus()
                    }
                } else {
                    if (index > 0) {
                        currentEtIndex = index - 1
                        vEtCodes[currentEtIndex].requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Clearing each cell fires its watcher, which moves focus back one step at a time, and the
     * lines after the loop then set the index to 0 and focus the first cell.
     */
    internal fun clearCode(){
        val vEtCodes = arrayOf<KeyListenEditText>(
            binding.etCode1,
            binding.etCode2,
            binding.etCode3,
            binding.etCode4,
            binding.etCode5,
            binding.etCode6)
        for (index in 0 until captchaLength) {
            val vEtCode = vEtCodes[index]
            vEtCode.setText("")
        }
        currentEtIndex = 0
        binding.etCode1.requestFocus()
    }
}
