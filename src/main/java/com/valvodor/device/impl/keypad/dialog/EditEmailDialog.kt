/*
 * Bottom dialog for entering an email and a verification code, with a timed resend lock. The
 * caller registers send and confirm callbacks, and calls countDown to reveal the code field and
 * block sending for a minute in the activity's lifecycle scope. Text watchers enable confirm only
 * for a non-empty email and a code of at least six characters. While no countdown runs, they tie
 * the send button to a non-empty email. setEmail can prefill and lock the email field, which
 * changes how an empty code is treated on confirm.
 */
package com.valvodor.device.impl.keypad.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.milebex.ui.dialog.SBAlertDialog
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.color
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.device.databinding.DialogAddEamilBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditEmailDialog(activity: Activity) : BottomDialog<DialogAddEamilBinding>(activity) {

    /**
     * Countdown length in seconds; the loop runs from 60 down to 0 inclusive, giving 61 one-second
     * ticks.
     */
    private val codeTimeOut = 60
    /**
     * Non-null only while a countdown runs; the email watcher checks it so it leaves the send
     * button alone during the countdown.
     */
    private var countDownJob: Job? = null

    init {
        binding.btnCancel.onClick { dismiss() }
        binding.btnConfirm.onClick {
            val name = binding.editName.text.toString()
            val code = binding.editCode.text.toString()
            when{
                // 提醒
                code.isEmpty() && binding.editName.isEnabled -> {
                    showAlarm()
                    return@onClick
                }
                code.isEmpty() && !binding.editName.isEnabled -> {
                    TipUtil.showToast(activity, R.string.kpad_email_019)
                    return@onClick
                }
                // The email is checked only after the code, so an empty email with an empty code
                // takes one of the branches above.
                name.isEmpty() -> {
                    TipUtil.showToast(activity, R.string.kpad_email_007)
                    return@onClick
                }
                else -> {
                    Logger.d("添加邮箱--开始")
                    onConfirmClick()
                }
            }
        }
        binding.btnSend.onClick { onSendClick() }
        // Sending starts disabled; the email watcher enables it once text is entered.
        binding.btnSend.enableWithAlpha(false)
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmBtn()
                // Skipped during a countdown, so typing cannot re-enable sending early.
                if (countDownJob == null) {
                    refreshSendBtn()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
        binding.editCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmBtn()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
    }

    private fun refreshConfirmBtn() {
        val name = binding.editName.text.toString()
        val code = binding.editCode.text.toString()
        // For example, a five-character code keeps confirm disabled, and a six-character code with
        // a non-empty email enables it.
        if (name.isNotEmpty() && code.isNotEmpty() && code.length >= 6) {
            binding.btnConfirm.enableWithAlpha(true)
        } else {
            binding.btnConfirm.enableWithAlpha(false)
        }
    }

    private var onSend: ((name: String)->Unit)? = null
    private fun onSendClick() {
        val name = binding.editName.text.toString()
        onSend?.invoke(name)
    }
    fun onSend(onSend: (name: String)->Unit) {
        this.onSend = onSend
    }

    fun countDown() {
        TipUtil.toast(R.string.kpad_email_009)
        binding.editCode.visibility = View.VISIBLE
        // Cancelling a running countdown first means a repeated call restarts at 60 rather than
        // running two loops over the same button.
        countDownJob?.cancel()
        // The cast throws if the activity is not a LifecycleOwner; the job ends with the
        // activity's lifecycle or through dismiss.
        countDownJob = (activity as LifecycleOwner).lifecycleScope.launch {
            binding.btnSend.enableWithAlpha(false, 1f)
            binding.btnSend.setTextColor(ContextCompat.getColor(activity, R.color.c5))
            for (i in codeTimeOut downTo 0) {
                binding.btnSend.text = activity.getString(R.string.kpad_email_010,"$i")
                binding.btnSend.setTextColor(context.color(R.color.c5))
                delay(1000)
            }
            // After the last tick, sending is re-enabled only if the email is non-empty, and the
            // label switches to the resend text.
            refreshSendBtn()
            binding.btnSend.setText(R.string.kpad_email_015)
            binding.btnSend.setTextColor(context.color(R.color.link_text_color))
            // Clearing the job lets the email watcher manage the send button again.
            countDownJob = null
        }
    }

    private fun refreshSendBtn() {
        val name = binding.editName.text.toString()
        binding.btnSend.enableWithAlpha(name.isNotEmpty(), 0.3f)
    }

    private var confirm: ((name: String, code: String)->Unit)? = null
    private fun onConfirmClick() {
        val name = binding.editName.text.toString()
        val code = binding.editCode.text.toString()
        confirm?.invoke(name, code)
    }

    fun onConfirm(confirm: (name: String, code: String)->Unit) {
        this.confirm = confirm
    }

    fun title(@StringRes title: Int) {
        binding.tvTitle.setText(title)
    }

    fun title(title: String) {
        binding.tvTitle.text = title
    }

    private fun showAlarm() {
        SBAlertDialog.Builder(activity)
            .setTitle(R.string.kpad_email_017)
            .setContent(R.string.kpad_email_018)
            .setPositiveButton(R.string.dialog_yes) { v, which ->
                Logger.d("添加邮箱--提醒信息")
                onConfirmClick()
            }
            .setNegativeButton(com.tuya.sdk.log.R.string.cancel)
            .build()
            .show()
    }

    /**
     * 设置显示邮箱, 且不能编辑
     */
    fun setEmail(email: String) {
        // Setting the text fires the email watcher, which refreshes both buttons.
        binding.editName.setText(email)
        // A non-empty email disables the field; an empty one leaves it editable.
        binding.editName.enableWithAlpha(email.isEmpty())
    }

    override fun show() {
        super.show()
        val name = binding.editName.text.toString()
        // Focus and keyboard go to the first field still needing input: the email if it is empty,
        // otherwise the code.
        if (name.isEmpty()) {
            binding.editName.requestFocus()
            QMUIKeyboardHelper.showKeyboard(binding.editName, 150)
        } else {
            binding.editCode.requestFocus()
            QMUIKeyboardHelper.showKeyboard(binding.editCode, 150)
        }
    }
    override fun dismiss() {
        super.dismiss()
        // Cancelling stops the loop from updating the button after dismissal, and clearing the job
        // lets a later countDown start fresh.
        countDownJob?.cancel()
        countDownJob = null
        QMUIKeyboardHelper.hideKeyboard(binding.editName)
    }
}
