/*
 * Base screen for entering a keypad password. It supports show/hide toggling, random generation
 * and a guide link, and enables the save button once the input reaches 6 characters. On save it
 * hides the keyboard, checks that the length is 6 to 12, and passes the text to the subclass's
 * onSave. Subclasses decide what saving means and can call showPasswordDuplicateError.
 * isShowPassword is the only state, and refreshEditText must run after each change to keep the
 * field and eye icon in step.
 */
package com.valvodor.device.impl.keypad.ui.password

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.device.databinding.ActivityKeypadEditPasswordBinding
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.utils.CodeGenerator
import java.security.SecureRandom

abstract class KeypadBaseEditPasswordActivity : KeypadOperateActivity<ActivityKeypadEditPasswordBinding>() {

    /**
     * Starts false, so the field opens masked.
     */
    private var isShowPassword = false

    override fun onInit() {
        super.onInit()

        // 边界点击事件
        binding.root.onClick { QMUIKeyboardHelper.hideKeyboard(binding.editPassword) }
        // Applies the masked state before any toggle so the field and icon match isShowPassword.
        refreshEditText()

        binding.ivEye.onClick {
            isShowPassword = !isShowPassword
            refreshEditText()
        }

        // 点击随机密码
        binding.btnRandom.onClick {
            KeypadEventTracker.operate("设置密码-随机密码")
            // nextInt(7) returns 0..6, so the length is 6..12, the same range validPassword
            // accepts. For example, 3 gives a 9-character password.
            val size = SecureRandom().nextInt(7) + 6
            val pwd = CodeGenerator.randomString(size)
            binding.editPassword.setText(pwd)
            // Puts the cursor after the generated text.
            binding.editPassword.setSelection(pwd.length)
        }
        // 点击密码使用指南
        binding.btnGuide.onClick {
            KeypadEventTracker.operate("设置密码-密码使用指导")
            val url = getString(R.string.milebex_keypad_pwd_faq)
            AppUtil.openUrl(this, url)
        }
        binding.editPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The button enables at 6 or more characters with no upper limit. A 13-character
                // entry can be submitted and is then rejected by validPassword with a toast.
                binding.btnSave.isEnabled = s.isNotEmpty() && s.length >= 6
            }
        })
        // Deferred with post so focus and the keyboard request happen after the view is attached
        // and laid out.
        binding.root.post {
            showKeyboard()
        }
        binding.btnSave.onClick { onSaveClick() }
    }

    private fun refreshEditText() {
        if (isShowPassword) {
            binding.editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.ivEye.setImageResource(R.mipmap.keypad_eye_open_icon)
        } else {
            binding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivEye.setImageResource(R.mipmap.keypad_eye_close_icon)
        }
        // Moves the cursor back to the end after the transformation method is swapped.
        binding.editPassword.setSelection(binding.editPassword.text.length)
    }

    private fun showKeyboard() {
        binding.editPassword.requestFocus()
        binding.editPassword.setSelection(binding.editPassword.text.length)
        //keyboard
        QMUIKeyboardHelper.showKeyboard(binding.editPassword, 150)
    }

    private fun onSaveClick() {
        // The keyboard is hidden before validation, so it is gone even when the error toast
        // appears.
        QMUIKeyboardHelper.hideKeyboard(binding.editPassword)
        val pwd = binding.editPassword.text.toString()
        if (!validPassword(pwd)) {
            // 密码格式错误
            TipUtil.showToast(this, R.string.kpad_set_pwd_003)
            return
        }
        onSave(pwd)
    }

    private fun validPassword(password: String): Boolean {
        val length = password.length
        // Only length is checked, inclusive 6..12. For example, length 5 and length 13 both fail.
        return length in 6..12
    }

    /**
     * Subclasses call this from onSave when the entered password is rejected as a duplicate. The
     * dialog only dismisses and leaves the entered text in place.
     */
    protected fun showPasswordDuplicateError() {
        WoAlertDialog.Builder(this)
            .title(R.string.kpad_set_pwd_006)
            .content(R.string.kpad_set_pwd_007)
            .positiveText(R.string.ptwo_got_it)
            .onPositive { dialog, _ -> dialog.dismiss() }
            .build()
            .show()
    }

    /**
     * Receives only passwords that passed validPassword.
     */
    protected abstract fun onSave(password: String)

    override fun onBackPressed() {
        // The back event is logged after the default back handling has run.
        super.onBackPressed()
        // 设置密码-返回
        KeypadEventTracker.operate("设置密码-返回")
    }
}
