/*
 * Lets the user change an existing keypad password. It takes the key from the launching intent,
 * fills the edit field with its value, and passes the entered password to the view model on save.
 * Three state observers drive the rest: one shows or hides a loading dialog, one shows an error
 * message chosen by error kind, and one posts bus events for a returned key and then closes the
 * screen.
 */
package com.valvodor.device.impl.keypad.ui.password

import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.viewmodel.KeypadEditPasswordViewModel

@Route(path = RoutePath.Keypad.EditPasswordPage)
class KeypadEditPasswordActivity : KeypadBaseEditPasswordActivity() {

    private val viewModel: KeypadEditPasswordViewModel by viewModels()

    private val loading by lazy { TipUtil.loadingDialog(this) }

    private lateinit var deviceKey: KeypadDeviceKey

    override fun onInit() {
        // initView reads deviceKey, so initParams has to run before it.
        initParams()

        super.onInit()

        initView()
        observeState()
    }

    private fun initParams() {
        // If the extra is missing or holds another type, this cast throws, so the caller must put
        // a KeypadDeviceKey under this name.
        deviceKey =
            intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
    }

    private fun initView() {
        // The alarm notice shows only for keys whose type is "urgent", and its delete icon just
        // hides it.
        binding.alarmView.isVisible = deviceKey.keyType == "urgent"
        binding.ivAlarmDelete.onClick {
            binding.alarmView.isVisible = false
        }
        binding.editPassword.setText(deviceKey.value)
        // Puts the cursor after the prefilled password.
        binding.editPassword.setSelection(deviceKey.value.length)
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadEditPasswordViewModel.State::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, KeypadEditPasswordViewModel.State::error) {
            // A null error means nothing to report.
            it ?: return@observeState
            // Order matters here: code 187 is checked first, so it wins over the API and BLE
            // cases, and any error not matched falls to the generic connection message.
            when {
                // 187: the password already exists on the keypad
                it.code == 187 -> {
                    showPasswordDuplicateError()
                }
                it.isApiError -> {
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                }
                it.isBleError && it.code == 2 -> {
                    TipUtil.showToast(this, R.string.kpad_save_pwd_error)
                }
                else -> {
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
        }
        viewModel.observeState(this, KeypadEditPasswordViewModel.State::deviceKey) { result ->
            result ?: return@observeState
            onSuccess(result)
        }
    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Posts the updated key first, then a refresh flag for the password list, before closing.
        LiveDataBus.get().with("KEYPAD_EVENT_UPDATE_PASSWORD", KeypadDeviceKey::class.java)
            .postValue(deviceKey)
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_PASS_LIST", Boolean::class.java)
            .postValue(true)
        finish()
    }

    override fun onSave(password: String) {
        // The result comes back through the deviceKey state observed above.
        viewModel.updatePassword(keypadMac, deviceKey, password)
    }

    override fun pageTitle(): Int {
        return R.string.kpad_change_pwd
    }
    
}
