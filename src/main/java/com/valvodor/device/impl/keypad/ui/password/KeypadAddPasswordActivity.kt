/*
 * Collects a new keypad password, has the view model validate it for the current keypad, and on
 * success opens a follow-up page chosen by the key type passed in the intent. onInit reads the
 * intent extras first, then runs the base setup, prepares the views and subscribes to three
 * page-state fields. The loading field toggles a dialog, the error field shows a duplicate or
 * generic message, and the validatePassword field triggers navigation. The base class's save hook
 * starts validation, and each follow-up page receives a KeypadDeviceKey built from the validated
 * password.
 */
package com.valvodor.device.impl.keypad.ui.password

import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.event.KeypadEventTracker
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddPasswordViewModel

@Route(path = RoutePath.Keypad.AddPasswordPage)
class KeypadAddPasswordActivity : KeypadBaseEditPasswordActivity() {

    /**
     * Both lateinit fields are assigned only in initParams, so reading them before onInit runs
     * throws; a missing extra becomes an empty string instead.
     */
    private lateinit var defaultName: String
    private lateinit var keyType: String

    private val viewModel by viewModels<KeypadAddPasswordViewModel>()

    /**
     * Lazy, so the dialog is created the first time loading becomes true.
     */
    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    override fun onInit() {
        // Parameters are read before the base class initialises
        initParams()
        super.onInit()
        initView()
        observeState()
    }

    private fun initParams() {
        keyType = intent.getStringExtra("PARAM_KEY_TYPE") ?: ""
        defaultName = intent.getStringExtra("PARAM_DEFAULT_NAME") ?: ""
    }

    private fun initView() {
        binding.btnSave.setText(R.string.text_next)

        // The alarm notice shows only for the "urgent" key type; hiding it with the delete icon
        // leaves keyType unchanged, so navigation is unaffected.
        binding.alarmView.visibility = if (keyType == "urgent") {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ivAlarmDelete.onClick {
            binding.alarmView.visibility = View.GONE
        }
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadAddPasswordViewModel.PageState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, KeypadAddPasswordViewModel.PageState::error) {
            // A null value means there is no error, and every code other than 187 gets the same
            // retry toast.
            if (it != null) {
                // 187: the password already exists
                if (it.code == 187) {
                    showPasswordDuplicateError()
                } else {
                    TipUtil.showToast(
                        this@KeypadAddPasswordActivity,
                        R.string.error_please_try_again
                    )
                }
            }
        }
        viewModel.observeState(this, KeypadAddPasswordViewModel.PageState::validatePassword) {
            // A non-null value is the password that passed validation and is passed on as-is.
            if (it != null) {
                onValidateSuccess(it)
            }
        }
    }

    private fun onValidateSuccess(password: String) {
        // A keyType matching none of the four strings, such as an empty one from a missing extra,
        // leads to no navigation after a successful validation. Only the urgent branch adds the
        // PARAM_FLOW extra.
        when (keyType) {
            "urgent" -> {
                // 紧急
                nextPage("/device/keypad/editEmail")
                    .withSerializable("PARAM_DEVICE_KEY", createPassword(password, defaultName))
                    .withInt("PARAM_FLOW", 1001)
                    .navigation()
            }
            "disposable", "timeLimit" -> {
                // 临时、限时
                nextPage("/device/keypad/addPasswordTime")
                    .withSerializable("PARAM_DEVICE_KEY", createPassword(password, defaultName))
                    .navigation()
            }
            "permanent" -> {
                // 永久
                nextPage("/device/keypad/addPasswordName")
                    .withSerializable("PARAM_DEVICE_KEY", createPassword(password, defaultName))
                    .navigation()
            }
        }
    }

    override fun onSave(password: String) {
        KeypadEventTracker.operate("设置密码-下一步")
        // The outcome arrives through the PageState fields observed in observeState rather than as
        // a return value.
        viewModel.validatePassword(keypadMac, password)
    }

    override fun pageTitle(): Int = R.string.kpad_set_pwd_002

    private fun createPassword(password: String, name: String): KeypadDeviceKey {
        // Every key built here carries the fixed category "password" and takes its type from the
        // intent.
        return KeypadDeviceKey(
            keyCategory = "password",
            name = name,
            value = password,
            keyType = keyType
        )
    }

}
