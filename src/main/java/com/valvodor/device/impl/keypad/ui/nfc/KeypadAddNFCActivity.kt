/*
 * Drives enrolling an NFC key on a keypad. On init it reads the key type and default name from the
 * intent, binds observers to the view model's state, then asks the view model to add the key. The
 * state drives the screen: loading toggles the spinner, an error shows a message and possibly a
 * retry button, and a non-null device key ends the flow. The observers are bound before the
 * request starts, so the first state changes reach the screen.
 */
package com.valvodor.device.impl.keypad.ui.nfc

import androidx.activity.viewModels
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadAddNfcBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddNFCViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddNFCViewModel.State

/**
 * 添加NFC
 */
@Route(path = RoutePath.Keypad.AddNFCPage)
class KeypadAddNFCActivity : KeypadOperateActivity<ActivityKeypadAddNfcBinding>() {

    /**
     * Scoped to this activity; its State fields loading, error and deviceKey feed the observers
     * below.
     */
    private val viewModel: KeypadAddNFCViewModel by viewModels()
    private lateinit var keyType: String
    private lateinit var defaultName: String

    override fun onInit() {
        super.onInit()
        // Must run before addNFC, because reading the lateinit keyType or defaultName before
        // assignment throws.
        initParams()
        initView()
        observeState()
        addNFC()
    }

    override fun pageTitle(): Int = R.string.kpad_add_nfc

    private fun initParams() {
        // Missing extras become empty strings, so keyType then matches no route in onSuccess and
        // the screen only closes.
        keyType = intent.getStringExtra("PARAM_KEY_TYPE").orEmpty()
        defaultName = intent.getStringExtra("PARAM_DEFAULT_NAME").orEmpty()
    }

    private fun initView() {
        binding.tvUseGuide.onClick {
            AppUtil.openUrl(this, getString(R.string.milebex_keypad_nfc_faq))
        }
    }

    private fun seeSupportNFC() {
        AppUtil.openUrl(this, getString(R.string.milebex_keypad_nfc_faq))
    }

    private fun addNFC() {
        val woKeypad = woKeypad
        // Runs once at init and again from the retry button, each time with the key type and name
        // read at init.
        viewModel.addNFC(woKeypad, keyType, defaultName)
    }


    private fun observeState() {
        viewModel.observeState(this, State::loading) {
            if (it) {
                binding.loadingView.start()
                binding.loadingView.isVisible = true
            } else {
                binding.loadingView.stop()
                binding.loadingView.isVisible = false
            }
        }
        viewModel.observeState(this, State::error) {
            // A null error clears the retry button, icon and message.
            if (it == null) {
                binding.btnRetry.isVisible = false
                binding.ivStatusIcon.isVisible = false
                binding.tvResult.text = ""
                return@observeState
            }
            binding.btnRetry.isVisible = true
            binding.ivStatusIcon.isVisible = true
            binding.btnRetry.setText(R.string.kpad_add_again)
            binding.btnRetry.onClick {
                addNFC()
            }
            binding.btnRetry.setTextColor(color(com.tuya.ota.R.color.colorAccent))
            // Code -4 hides retry. The when below checks isApiError first, so an API error with
            // code -4 shows the network message with no retry button.
            binding.btnRetry.isVisible = it.code != -4
            binding.tvResult.text = when {
                it.isApiError -> getString(R.string.kpad_keep_network_ok)
                it.code == -4 -> getString(R.string.kpad_add_nfc_004)
                it.code == -1 || it.code == -7 -> {
                    getString(R.string.kpad_add_fail)
                }
                else -> {
                    // Any other code shows a "keep device close" hint, with a separate text when
                    // the keypad has a fingerprint.
                    if (woKeypad.hasFingerprint()) {
                        getString(R.string.kpad_touch_keep_device_close)
                    } else {
                        getString(R.string.kpad_keep_device_close)
                    }
                }
            }
            binding.tvResult.setTextColor(color(com.tuya.ota.R.color.colorAccent))
        }
        viewModel.observeState(this, State::deviceKey) {
            if (it != null) {
                onSuccess(it)
            }
        }
    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Tells listeners on this event key to reload the NFC list.
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java)
            .postValue(true)
        finish()
        // "permanent" opens the naming page and "timeLimit" the time page, both with the new key.
        // Any other type only closes this screen.
        if (keyType == "permanent") {
            nextPage("/device/keypad/addNFCName").withSerializable("PARAM_DEVICE_KEY", deviceKey)
                .navigation()
        } else if (keyType == "timeLimit") {
            nextPage("/device/keypad/addNFCTime").withSerializable("PARAM_DEVICE_KEY", deviceKey)
                .navigation()
        }
    }
}
