/*
 * Lets the user name a new NFC key and then creates it on the keypad. The key arrives as a
 * serialized extra from the validity-period page. Save copies the typed name into the key and
 * hands it to the view model. Three pieces of view-model state drive the page: loading toggles a
 * dialog, error picks a message, and a returned key means success. On success the page refreshes
 * the NFC list, closes the validity-period page and itself, and opens the success page with the
 * returned key.
 */
package com.valvodor.device.impl.keypad.ui.nfc

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddNFCTimeViewModel
import com.valvodor.device.databinding.ActivityKeypadAddNfcNameBinding

@Route(path = RoutePath.Keypad.AddNFCNamePage)
class KeypadAddNFCNameActivity : KeypadOperateActivity<ActivityKeypadAddNfcNameBinding>() {

    private val viewModel by viewModels<KeypadAddNFCTimeViewModel>()
    private lateinit var deviceKey: KeypadDeviceKey
    private val loading by lazy { TipUtil.loadingDialog(this) }

    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
    }

    private fun initParams() {
        // The extra must hold a KeypadDeviceKey, because this cast throws otherwise.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
    }

    private fun initView() {
        binding.btnSave.onClick { onSave() }
        binding.root.onClick { QMUIKeyboardHelper.hideKeyboard(binding.editName) }
        binding.clearText.onClick { binding.editName.setText("") }
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Save stays disabled while the field is empty, so createNFC is never sent a blank
                // name.
                binding.btnSave.isEnabled = !TextUtils.isEmpty(s.toString())
                binding.clearText.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The name is filled in only after the watcher is attached, so a prefilled name enables
        // Save and shows the clear button right away.
        binding.editName.setText(deviceKey.name)
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadAddNFCTimeViewModel.State::loading) { if (it) loading.show() else loading.dismiss() }
        viewModel.observeState(this, KeypadAddNFCTimeViewModel.State::error) {
            // Branch order matters: codes 120 and -1 are checked before the API and BLE flags, so
            // an error with code 120 shows the name-exists message even if it is also an API
            // error. A null error shows nothing.
            when {
                it?.code == 120 -> TipUtil.showToast(this, R.string.strip_name_exists)
                // The timeout dialog can't be dismissed by tapping outside it, and only OK closes
                // it, which also closes the page.
                it?.code == -1 -> WoAlertDialog.Builder(this)
                    .cancelable(false)
                    .content(R.string.kpad_opteration_timeout)
                    .onPositive { _, _ -> finish() }
                    .positiveText(R.string.ok_ok)
                    .show()
                it?.isApiError == true -> TipUtil.showToast(this, R.string.kpad_keep_network_ok)
                it?.isBleError == true && it.code == -100 -> TipUtil.showToast(this, if (woKeypad.hasFingerprint()) R.string.kpad_touch_keep_device_close else R.string.kpad_keep_device_close)
                it != null -> TipUtil.showToast(this, R.string.error_please_try_again)
                else -> {}
            }
        }
        // A non-null key means creation succeeded, and the returned key replaces the local one so
        // the success page receives it.
        viewModel.observeState(this, KeypadAddNFCTimeViewModel.State::deviceKey) { if (it != null) {
            deviceKey = it
            onSuccess()
        } }
    }


    private fun onSuccess() {
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java).postValue(true)
        // The validity-period page is finished here so that going back from the success page
        // doesn't land in the add flow again.
        ActivityManager.finishActivity(KeypadAddNFCTimeActivity::class.java)
        finish()
        nextPage("/device/keypad/AddDeviceKeySucc")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .navigation()
    }

    private fun onSave() {
        val name = binding.editName.text.toString()
        // Only the name is replaced, and copy keeps the start and end times chosen on the previous
        // page.
        viewModel.createNFC(keypadMac, deviceKey.copy(name = name))
    }

    override fun onBackPressed() {
        // A "timeLimit" key closes the page at once. Any other key type first shows a sheet whose
        // confirm item finishes the page.
        if (deviceKey.keyType == "timeLimit") {
            finish()
        } else {
            BottomItemsDialog(this)
                .setupTitle(R.string.kpad_add_nfc_007)
                .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) { finish() }
                .show()
        }
    }

    override fun pageTitle() = R.string.kpad_set_name
}
