/*
 * Shows a bottom sheet that asks for a device password and checks it against the device before
 * accepting it. The confirm button is enabled once the trimmed text is non-empty, and a tip
 * appears while it is shorter than four characters. On confirm, validatePwd runs a coroutine in
 * the activity's lifecycle scope that sends a command built from the password, over BLE if the
 * device was scanned and otherwise through the controller's other route. A good result saves the
 * password and reports (true, pwd) to the callback passed to show(onConfirm). A failed result
 * disconnects and reports the error, and dismissing the dialog cancels any check still running.
 */
package com.valvodor.device.impl.hand.ui.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setClickableWithAlpha
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.DialogBotInputPasswordBinding
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.util.BotDataStore
import com.tuya.smart.activator.ui.kit.utils.getString
import cn.valvodor.milebex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BotInputPasswordDialog(activity: Activity, private val device: IDevice) :
    BottomDialog<DialogBotInputPasswordBinding>(activity) {
    /**
     * Set by show(onConfirm). It receives (true, pwd) after a successful check or (false, null) on
     * cancel, and stays null if only the plain show() is called, in which case no result is
     * reported.
     */
    private var onConfirmListener: ((Boolean, String?) -> Unit)? = null
    /**
     * Holds the running verification so the dismiss listener can cancel it.
     */
    private var job: Job? = null

    init {
        binding.btnCancel.onClick {
            dismiss()
            onConfirmListener?.invoke(false, null)
        }

        binding.btnConfirm.onClick {
            val pwd = binding.editPwd.text.toString().trim()

            // The length is counted after trimming, so " 123 " becomes "123" (3 characters) and
            // only gets a toast.
            if (pwd.length < 4) {
                TipUtil.showToast(context, R.string.bot_input_password_tip)
            } else {
                validatePwd(pwd)
            }
        }
        // Confirm starts disabled, and only the text watcher below enables it.
        binding.btnConfirm.setClickableWithAlpha(false)

        binding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val pwd = binding.editPwd.text.toString().trim()
                val enable = pwd.isNotEmpty()
                binding.btnConfirm.setClickableWithAlpha(enable)
                binding.ivClear.visibility = if (enable) View.VISIBLE else View.GONE
                // The tip is visible for 1 to 3 trimmed characters, for example "abc", and hidden
                // when the field is empty or has 4 or more.
                binding.tvTip.visibility = if (enable && pwd.length < 4) View.VISIBLE else View.GONE
            }
        })

        binding.tvQuestion.clickWithTrigger {
            // The dialog is dismissed before the reset page opens, so the cancel callback is not
            // invoked on this path.
            this.dismiss()
            AppUtil.openUrl(activity, getString(R.string.milebex_reset_bot))
        }

        binding.ivClear.clickWithTrigger {
            binding.editPwd.setText("")
        }

        setOnDismissListener {
            // Stops a verification still in flight, so its result is neither saved nor reported
            // after the dialog is gone.
            job?.cancel()
        }
    }

    private fun validatePwd(pwd: String) {
        // This requires the dialog to be created with a FragmentActivity; any other Activity fails
        // this cast.
        val context = activity as FragmentActivity
        job = context.lifecycleScope.launch {
            // Hiding confirm while the request runs prevents a second submission.
            binding.btnConfirm.visibility = View.GONE
            binding.loading.visibility = View.VISIBLE
            binding.loading.start()

            // The password is verified by sending a version query signed with it
            val dataTrans = CmdGenerator.versionCmd(pwd)
            val transPara = MqttCmdGenerator.actCmd(device.uniqueId(), dataTrans)
            // The transport is chosen by whether the device was seen in a BLE scan.
            val result = if (device.bleScanned) {
                DeviceController.sendBleCmdSync(device, dataTrans)
            } else {
                DeviceController.sendCmdSync(device, dataTrans, transPara)
            }
            // A BLE link used for the check is closed right after the reply, whatever the outcome.
            if (result.sendType == CmdConnectType.CMD_BLE) {
                DeviceController.disconnect(device)
            }

            binding.btnConfirm.visibility = View.VISIBLE
            binding.loading.visibility = View.GONE
            binding.loading.stop()
            if (result.isSuccess) {
                BotDataStore.savePassword(device.uniqueId(), pwd)
                dismiss()
                onConfirmListener?.invoke(true, pwd)
            } else {
                // On any failure, the BLE link for the MAC derived from the device id is also
                // dropped.
                IBleManager.getInstance()
                    .disconnect(DeviceController.revivificationMac(device.uniqueId()))
                // A wrong password goes to the controller's password-error handling, and every
                // other failure shows a generic retry toast.
                if (BotController.invalidPassword(result)) {
                    BotController.handlePwdError(DeviceApp.getInstance(), device)
                } else {
                    TipUtil.showToast(
                        DeviceApp.getInstance(),
                        R.string.failed_connect_try_later
                    )
                }
            }
        }
    }

    fun show(onConfirm: (Boolean, String?) -> Unit) {
        show()
        // The listener is assigned after show(), which still precedes any result, because results
        // only arrive after a confirm or cancel click.
        onConfirmListener = onConfirm
    }

    override fun show() {
        super.show()
        binding.editPwd.requestFocus()
        // The keyboard is shown after a 150 ms delay, once the field has focus.
        QMUIKeyboardHelper.showKeyboard(binding.editPwd, 150)
    }

    override fun dismiss() {
        super.dismiss()
        QMUIKeyboardHelper.hideKeyboard(binding.editPwd)
    }
}
