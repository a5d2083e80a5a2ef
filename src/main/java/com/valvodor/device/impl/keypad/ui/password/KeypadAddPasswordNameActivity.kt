/*
 * Lets the user name a keypad device key handed over by the previous screen, then asks the view
 * model to add the password under that name. onInit reads the key first, because initView prefills
 * the input from it, and then subscribes to page state. Loading, error and deviceKey states each
 * drive the screen separately. A non-null deviceKey counts as success: it broadcasts a list
 * refresh, closes the other add-flow screens and opens the success page.
 */
package com.valvodor.device.impl.keypad.ui.password

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadEditEmailActivity
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddPasswordViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddPasswordViewModel.PageState
import com.valvodor.device.databinding.ActivityKeypadAddPasswrodNameBinding

@Route(path = RoutePath.Keypad.AddPasswordNamePage)
class KeypadAddPasswordNameActivity : KeypadOperateActivity<ActivityKeypadAddPasswrodNameBinding>() {

    /**
     * Set only in initParams, so reading it any earlier throws.
     */
    private lateinit var deviceKey: KeypadDeviceKey

    private val viewModel: KeypadAddPasswordViewModel by viewModels()
    /**
     * Created on first use, then the same window is shown and dismissed for every loading change.
     */
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }

    override fun pageTitle() = R.string.kpad_set_name

    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
    }

    private fun initParams() {
        // The caller must supply this extra, because a missing value makes the non-null cast
        // throw.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
    }

    private fun initView() {
        binding.btnSave.onClick { onSave() }
        binding.root.onClick { QMUIKeyboardHelper.hideKeyboard(binding.editName) }

        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text still enables the button, so onSave checks again with
                // isBlank.
                binding.btnSave.isEnabled = !TextUtils.isEmpty(s.toString())
            }

        })
        // Runs after the watcher is added so the prefilled name sets the button state; an empty
        // name leaves it disabled.
        binding.editName.setText(deviceKey.name)
    }

    private fun observeState() {
        viewModel.run {
            observeState(this@KeypadAddPasswordNameActivity, PageState::loading) { isShow ->
                if (isShow) {
                    loading.show()
                } else {
                    loading.dismiss()
                }
            }
            observeState(this@KeypadAddPasswordNameActivity, PageState::error) {
                when {
                    // A null error means nothing to report, and this returns only from the lambda.
                    it == null -> return@observeState
                    // Checked first, so this code wins over the broader branches below.
                    it.code == 120 -> {
                        TipUtil.showToast(this@KeypadAddPasswordNameActivity, R.string.strip_name_exists)
                    }
                    it.isApiError -> {
                        TipUtil.showToast(this@KeypadAddPasswordNameActivity, R.string.kpad_keep_network_ok)
                    }
                    // The message for this BLE code depends on whether woKeypad.hasFingerprint()
                    // is true.
                    it.isBleError && it.code == -100 -> {
                        TipUtil.showToast(
                            this@KeypadAddPasswordNameActivity,
                            if (woKeypad.hasFingerprint()) R.string.kpad_touch_keep_device_close else R.string.kpad_keep_device_close
                        )
                    }
                    else -> {
                        TipUtil.showToast(this@KeypadAddPasswordNameActivity, R.string.failed_connect_try_later)
                    }
                }
            }

            observeState(this@KeypadAddPasswordNameActivity, PageState::deviceKey) {
                // Null values are skipped, so only a delivered key leads to success.
                if (it != null) {
                    onSuccess(it)
                }
            }
        }
    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Listeners on this bus key can reload the password list when true is posted.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_PASS_LIST", Boolean::class.java).postValue(true)
        ActivityManager.finishActivity(KeypadAddPasswordActivity::class.java)
        ActivityManager.finishActivity(KeypadEditEmailActivity::class.java)
        ActivityManager.finishActivity(KeypadAddPasswordTimeActivity::class.java)
        // This page finishes before navigating, so Back from the success page does not return
        // here.
        finish()
        nextPage("/device/keypad/AddDeviceKeySucc")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .navigation()
    }

    private fun onSave() {
        val name = binding.editName.text.toString()
        // For example, "  " passes the watcher but is rejected here.
        if (name.isBlank()) {
            TipUtil.showToast(this, R.string.scene_please_enter_name)
            return
        }
        createPassword(name)
    }

    private fun createPassword(name: String) {
        // copy keeps every other field of the key and replaces only the name.
        viewModel.addPassword(keypadMac, deviceKey.copy(name = name))
    }
}
