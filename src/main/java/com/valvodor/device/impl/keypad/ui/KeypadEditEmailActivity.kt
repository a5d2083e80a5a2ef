/*
 * Shows the alert email addresses registered for a keypad and lets the user add or delete them, on
 * its own or as a step in an add-password or add-fingerprint flow. onInit reads the intent extras,
 * sets up the views, subscribes to the view model's state fields and then requests the email list.
 * Each user action goes to the view model, and the screen changes only in response to the observed
 * state. A successful add or delete posts a refresh event on LiveDataBus rather than editing the
 * list here.
 */
package com.valvodor.device.impl.keypad.ui

import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.databinding.ActivityKeypadEditEmailBinding
import com.valvodor.device.impl.keypad.adapter.EmailAdapter
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.data.KeypadEmailInfo
import com.valvodor.device.impl.keypad.dialog.EditEmailDialog
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.viewmodel.KeypadEditEmailViewModel

@Route(path = RoutePath.Keypad.EditEmailPage)
class KeypadEditEmailActivity : KeypadOperateActivity<ActivityKeypadEditEmailBinding>() {

    private val viewModel: KeypadEditEmailViewModel by viewModels()
    /**
     * Set in initParams, which must run before initView reads keyCategory.
     */
    private lateinit var deviceKey: KeypadDeviceKey
    // 1001: add password flow, 1002: add fingerprint flow
    private var flow = 0
    private val loading by lazy { TipUtil.loadingDialog(this) }
    private val emailAdapter by lazy { EmailAdapter() }
    /**
     * Cap on stored addresses: at this count the add button and its divider are hidden and the
     * counter turns to the accent colour.
     */
    private val max = 5
    /**
     * Holds the most recently opened add dialog so a later send result can start its countdown;
     * null until the first add click, and replaced on each click.
     */
    private var addEmailDialog: EditEmailDialog? = null

    override fun pageTitle(): Int {
        return R.string.kpad_email_alerts
    }

    override fun onInit() {
        super.onInit()
        // Order matters: initView reads flow and deviceKey set by initParams, and the observers
        // are registered before the list request so its result is received.
        initParams()
        initView()
        observeState()

        // 获取已添加邮箱列表
        viewModel.getEmailList(keypadMac)
    }

    private fun initParams() {
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        flow = intent.getIntExtra("PARAM_FLOW", 0)
    }

    private fun initView() {
        // The cloud tip is visible only while the device reports no IoT connection.
        binding.tvCloudTip.isVisible = !woKeypad.device.getIotConnected()

        val tip = if (woKeypad.hasFingerprint()) {
            R.string.kpad_email_106
        } else {
            R.string.kpad_email_006
        }
        binding.tvCloudTip.setText(tip)

        binding.rvEmailList.itemAnimator = null
        binding.rvEmailList.adapter = emailAdapter
        emailAdapter.enableDelete(true)
        // Only the first argument value 0 is handled, and it opens the delete confirmation; any
        // other value is ignored.
        emailAdapter.setListener { position, data ->
            when (position) {
                0 -> onDelete(data)
            }
        }

        binding.btnAdd.onClick {
            onAddClick()
        }

        // Save leads to the next step, so it appears only in flows 1001 and 1002 and is hidden
        // otherwise.
        when (flow) {
            1001, 1002 -> {
                binding.btnSave.onClick {
                    onSave()
                }
            }
            else -> {
                binding.btnSave.isVisible = false
            }
        }

        // A fingerprint key swaps the sync and alarm tips for their fingerprint wording.
        if (deviceKey.keyCategory == "fingerprint") {
            binding.tvEmailSyncTip.setText(R.string.kpad_email_0031)
            binding.tvEmailAlarmTip.setText(R.string.kpad_email_0011)
        }
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadEditEmailViewModel.State::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }

        viewModel.observeState(this, KeypadEditEmailViewModel.State::sendSuccess) {
            if (it) {
                // The countdown starts only if the dialog is still open; a send result that
                // arrives after the dialog was closed has no effect.
                if (addEmailDialog?.isShowing == true) {
                    addEmailDialog?.countDown()
                }
            }
        }

        viewModel.observeState(this, KeypadEditEmailViewModel.State::addSuccess) {
            if (it) {
                // The list is not updated here; a listener of the refresh event reloads it.
                addEmailDialog?.dismiss()

                // 刷新邮箱列表
                LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_EMAIL_LIST", Boolean::class.java).postValue(true)
            }
        }

        viewModel.observeState(this, KeypadEditEmailViewModel.State::deleteSuccess) {
            if (it) {
                // 刷新邮箱列表
                LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_EMAIL_LIST", Boolean::class.java).postValue(true)
            }
        }

        viewModel.observeState(this, KeypadEditEmailViewModel.State::error) {
            // A null error is ignored; codes 1501 to 1504 get their own toasts and any other code
            // gets a generic retry message.
            it?.let {
                when (it.code) {
                    1501 -> {
                        TipUtil.toast(R.string.kpad_email_005)
                    }
                    1502 -> {
                        TipUtil.toast(R.string.kpad_email_004)
                    }
                    1503 -> {
                        TipUtil.toast(R.string.kpad_email_014)
                    }
                    1504 -> {
                        TipUtil.toast(R.string.kpad_send_frequently)
                    }
                    else -> {
                        TipUtil.toast(R.string.error_please_try_again)
                    }
                }
            }
        }

        viewModel.observeState(this, KeypadEditEmailViewModel.State::emailList) {
            binding.emailLine1.isVisible = it.isNotEmpty()
            emailAdapter.submitList(it)
            binding.tvEmailNum.text = "${it.size}/${max}"
            // For example, 3 entries show "3/5" with the add button visible, while 5 entries show
            // "5/5" in the accent colour with the add button hidden.
            if (it.size < max) {
                binding.tvEmailNum.setTextColor(color(R.color.c5))
                binding.btnAdd.isVisible = true
                binding.emailLine2.isVisible = true
            } else {
                binding.tvEmailNum.setTextColor(color(com.tuya.ota.R.color.colorAccent))
                binding.btnAdd.isVisible = false
                binding.emailLine2.isVisible = false
            }
        }
    }

    private fun onAddClick() {
        val dialog = EditEmailDialog(this)
        dialog.title(R.string.kpad_email_011)
        // The entered email and code are sent to addEmail with the keypad MAC; the dialog stays
        // open until addSuccess dismisses it.
        dialog.onConfirm { email, code ->
            viewModel.addEmail(keypadMac, email, code)
        }
        dialog.onSend {
            viewModel.sendEmailCode(keypadMac, it)
        }
        dialog.show()

        addEmailDialog = dialog
    }

    private fun onDelete(data: KeypadEmailInfo) {
        BottomItemsDialog(this)
            .setupTitle(R.string.kpad_email_016)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                // Deletion is keyed by the email string, not by the list position.
                viewModel.deleteEmail(keypadMac, data.email)
            }.show()
    }

    private fun onSave() {
        // 下一步
        KeypadEventTracker.operate("告警邮箱-下一步")
        // Any other flow value does nothing, which matches the save button being hidden in that
        // case.
        when (flow) {
            1001 -> {
                nextPage("/device/keypad/addPasswordName")
                    .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                    .navigation()
            }
            1002 -> {
                nextPage("/device/keypad/addFingerName")
                    .withSerializable("PARAM_DEVICE_KEY", deviceKey)
                    .navigation()
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        // Only the fingerprint flow asks for confirmation before leaving; both branches call
        // finish directly rather than the superclass handler.
        if (flow == 1002) {
            // 返回
            BottomItemsDialog(this)
                .setupTitle(R.string.kpad_add_fprint_005)
                .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                    finish()
                }.show()
        } else {
            finish()
        }
    }
}
