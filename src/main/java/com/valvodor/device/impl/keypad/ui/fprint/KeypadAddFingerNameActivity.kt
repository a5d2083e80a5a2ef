/*
 * Lets the user name a fingerprint key, then creates it through the view model and moves to the
 * success page. The key arrives as a serialized intent extra, and its name field is pre-filled.
 * Save sends a copy of the key with the typed name, together with the keypad MAC, to createFinger.
 * Three observed states drive the result: loading shows or hides a dialog, error picks a message,
 * and a non-null deviceKey triggers onSuccess. On success it closes the earlier time and email
 * screens, closes itself, and opens the success page with the returned key.
 */
package com.valvodor.device.impl.keypad.ui.fprint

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
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.BottomItemsDialog
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadAddNfcNameBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadEditEmailActivity
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAddFingerTimeViewModel

@Route(path = RoutePath.Keypad.AddFingerNamePage)
class KeypadAddFingerNameActivity : KeypadOperateActivity<ActivityKeypadAddNfcNameBinding>() {

    /**
     * Supplies createFinger and the loading, error and deviceKey states observed in observeState.
     */
    private val viewModel: KeypadAddFingerTimeViewModel by viewModels()

    /**
     * Lazy, so the dialog is only built the first time loading becomes true.
     */
    private val loading: LoadingWindow by lazy {
        TipUtil.loadingDialog(this)
    }
    /**
     * Set from the intent in initParams before initView reads it, and replaced by the view model's
     * key when creation succeeds.
     */
    private lateinit var deviceKey: KeypadDeviceKey

    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
    }

    private fun initParams() {
        // The cast throws if the extra is missing or is not a KeypadDeviceKey.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
    }

    private fun initView() {
        binding.btnSave.onClick {
            onSave()
        }
        binding.clearText.onClick {
            binding.editName.setText("")
        }
        // Tapping anywhere on the root view dismisses the keyboard.
        binding.root.onClick {
            QMUIKeyboardHelper.hideKeyboard(binding.editName)
        }
        binding.editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Save is enabled only while the field has text, so the name sent by onSave is
                // never empty.
                binding.btnSave.isEnabled = !TextUtils.isEmpty(p0.toString())

                binding.clearText.visibility = if (TextUtils.isEmpty(p0.toString()))
                    View.GONE
                else
                    View.VISIBLE

            }
        })
        // The name is set after the watcher is attached, so the watcher sets the save button and
        // clear icon for the pre-filled name.
        binding.editName.setText(deviceKey.name)
    }

    private fun observeState() {

        viewModel.observeState(
            this,
            KeypadAddFingerTimeViewModel.State::loading
        ) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }

        }

        // The error code is checked before the API and BLE flags, so codes 120 and -1 take
        // priority even when a flag is also set.
        viewModel.observeState(this, KeypadAddFingerTimeViewModel.State::error) {
            if (it != null) {
                if (it.code == 120) {
                    TipUtil.showToast(this@KeypadAddFingerNameActivity, R.string.strip_name_exists)
                } else if (it.code == -1) {
                    // The dialog cannot be cancelled, and its only button finishes this screen.
                    WoAlertDialog.Builder(this)
                        .cancelable(false)
                        .content(R.string.kpad_opteration_timeout)
                        .onPositive { _, _ -> finish() }
                        .positiveText(R.string.ok_ok)
                        .show()
                } else if (it.isApiError) {
                    TipUtil.showToast(this, R.string.kpad_keep_network_ok)
                } else if (it.isBleError) {
                    // The message depends on whether woKeypad reports fingerprint support.
                    TipUtil.showToast(
                        this@KeypadAddFingerNameActivity,
                        if (woKeypad.hasFingerprint())
                            R.string.kpad_touch_keep_device_close
                        else
                            R.string.kpad_keep_device_close
                    )
                } else {
                    TipUtil.showToast(this, R.string.error_please_try_again)
                }
            }
        }
        // A non-null key means creation succeeded, and that key is what the success page receives.
        viewModel.observeState(this, KeypadAddFingerTimeViewModel.State::deviceKey) {
            if (it != null) {
                deviceKey = it
                onSuccess()
            }
        }
    }

    private fun onSuccess() {
        // Tells listeners on this event key to refresh the finger list.
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
            .postValue(true)
        // Closes the earlier steps of the flow, if they are still open, so going back does not
        // return to them.
        ActivityManager.finishActivity(KeypadAddFingerTimeActivity::class.java)
        ActivityManager.finishActivity(KeypadEditEmailActivity::class.java)
        finish()
        nextPage("/device/keypad/AddDeviceKeySucc")
            .withSerializable("PARAM_DEVICE_KEY", deviceKey)
            .navigation()
    }

    private fun onSave() {
        val name = binding.editName.text.toString()
        val mac = keypadMac
        // Only the name changes in the copy, and the start and end times from the time page are
        // kept.
        viewModel.createFinger(mac, deviceKey.copy(name = name))
    }

    override fun onBackPressed() {
        // Non-disposable keys leave at once, while disposable keys first ask for confirmation.
        if (deviceKey.keyType != "disposable") {
            finish();
            return;
        }
        BottomItemsDialog(this).setupTitle(R.string.kpad_add_nfc_007)
            .addItem(R.string.text_confirm, com.tuya.ota.R.color.colorAccent) {
                finish()
            }.show()

    }

    override fun pageTitle(): Int {
        return R.string.kpad_set_name
    }
}
