/*
 * Collects a four-character password twice in a bottom sheet and hands the first entry to the
 * caller once both entries pass the format check and match. Editing either field refreshes the
 * confirm button, that field's clear icon and its error tip. Leaving a field checks that field
 * alone, and confirm checks both and then compares them. Errors show through the tip views and the
 * activated flag on each field's layout, and hideTipe clears them to match. The dialog stays open
 * after a successful confirm, so the caller closes it and can wrap its own work in startLoading
 * and stopLoading.
 */
package com.valvodor.device.impl.hand.ui.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.setClickableWithAlpha
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogBotSetPasswordBinding
import com.tuya.smart.activator.ui.kit.utils.getString

class BotSetPasswordDialog(
    context: Activity,
    private val isEncrypt: Boolean,
    private val listener: (String) -> Unit
) : BottomDialog<DialogBotSetPasswordBinding>(context) {
    init {
        // isEncrypt only picks the title; the checks below are the same either way.
        binding.tvTitle.text =
            if (isEncrypt) getString(R.string.please_set_new_password) else getString(R.string.bot_input_password)

        binding.btnCancel.clickWithTrigger {
            dismiss()
        }
        binding.btnConfirm.clickWithTrigger {
            if (!checkValue()) {
                return@clickWithTrigger
            }
            listener(binding.editPwd.text.toString())
            // Keyboards are hidden only after listener returns, and both fields are hidden in case
            // either has focus.
            QMUIKeyboardHelper.hideKeyboard(binding.editPwd)
            QMUIKeyboardHelper.hideKeyboard(binding.editPwdRepeat)
        }
        binding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                setConfirmStatus()
                binding.ivClear.isVisible = content.isNotEmpty()
                // 0 means the first field for hideTipe; any other value means the repeat field.
                hideTipe(0)
            }
        })
        binding.editPwd.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Blur uses isCheckEmpty = false, so leaving the field with a bad value shows its
                // tip right away.
                checkPwdValue()
            }
        }
        binding.ivClear.clickWithTrigger {
            binding.editPwd.setText("")
        }
        binding.editPwdRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                setConfirmStatus()
                binding.ivClearRepeat.isVisible = content.isNotEmpty()
                hideTipe(1)
            }
        })
        binding.editPwdRepeat.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // An empty repeat field passes here, so leaving it blank shows no tip until
                // confirm.
                checkRepeatValue()
            }
        }
        binding.ivClearRepeat.clickWithTrigger {
            binding.editPwdRepeat.setText("")
        }
        // Runs once at construction so confirm starts in its disabled look while both fields are
        // empty.
        setConfirmStatus()
    }

    override fun show() {
        super.show()
        binding.editPwd.requestFocus()
        // The 150 ms delay lets the dialog attach before the keyboard is asked for.
        QMUIKeyboardHelper.showKeyboard(binding.editPwd, 150)
    }

    override fun dismiss() {
        super.dismiss()
        QMUIKeyboardHelper.hideKeyboard(binding.editPwd)
    }

    fun startLoading() {
        // Hiding confirm while loading means it cannot be tapped again until stopLoading.
        binding.btnConfirm.isVisible = false
        binding.loading.isVisible = true
    }

    fun stopLoading() {
        binding.btnConfirm.isVisible = true
        binding.loading.isVisible = false
    }

    private fun setConfirmStatus() {
        // Enabled as soon as either field has text, such as "ab" in the first field only; format
        // and match are checked on confirm.
        binding.btnConfirm.setClickableWithAlpha(binding.editPwd.text.toString().isNotEmpty() || binding.editPwdRepeat.text.toString().isNotEmpty())
    }

    private fun hideTipe(type: Int) {
        // The mismatch error marks both layouts, so editing either field clears both.
        if (binding.tvTipRepeat.isVisible && binding.tvTipRepeat.text == getString(R.string.bot_password_not_match_tip)) {
            binding.layoutPwd.isActivated = false
            binding.layoutPwdRepeat.isActivated = false
            binding.tvTipRepeat.isVisible = false
        } else {
            if (type == 0) {
                binding.layoutPwd.isActivated = false
                binding.tvTip.isVisible = false
            } else {
                binding.layoutPwdRepeat.isActivated = false
                binding.tvTipRepeat.isVisible = false
            }
        }
    }

    // A password is exactly 4 letters or digits
    private fun checkPwdValue( isCheckEmpty: Boolean = false): Boolean {
        val password = binding.editPwd.text.toString()
        // "ab1Z" passes, "ab1" fails on length and "ab-1" fails the pattern. An empty value fails
        // on length alone.
        val isInvalid = password.length != 4 || !"^[0-9a-zA-Z]+$".toRegex()
            .matches(password)
        if (!isInvalid && (!isCheckEmpty || password.isNotEmpty())) {
            return true
        }
        binding.tvTip.isVisible = true
        binding.layoutPwd.isActivated = true
        return false
    }

    private fun checkRepeatValue( isCheckEmpty: Boolean = false): Boolean {
        val password = binding.editPwdRepeat.text.toString()
        // An empty value counts as valid unless isCheckEmpty is true.
        val isInvalid = password.isNotEmpty() && (password.length != 4 || !"^[0-9a-zA-Z]+$".toRegex()
            .matches(password))
        if (!isInvalid && (!isCheckEmpty || password.isNotEmpty())) {
            return true
        }
        binding.tvTipRepeat.isVisible = true
        binding.layoutPwdRepeat.isActivated = true
        // Replacing any mismatch text makes hideTipe treat this as a repeat-field-only error.
        binding.tvTipRepeat.text =
            getString(R.string.bot_set_password_tip)
        return false
    }

    private fun checkValue(): Boolean {
        val pwd = checkPwdValue(true)
        // Both checks run before the test so both tips can show together.
        val rePwd = checkRepeatValue(true)
        if (!pwd && !rePwd) {
            return false
        }
        // If one check fails, the texts cannot be equal, so passing this test means both fields
        // are valid and identical.
        if (binding.editPwd.text.toString() != binding.editPwdRepeat.text.toString()) {
            binding.tvTip.isVisible = false
            binding.tvTipRepeat.isVisible = true
            binding.tvTipRepeat.text =
                getString(R.string.bot_password_not_match_tip)
            binding.layoutPwd.isActivated = true
            binding.layoutPwdRepeat.isActivated = true
            return false
        }
        return true
    }
}
