/*
 * Lets the user edit the valid time window of a keypad fingerprint key. The key arrives serialized
 * in the intent and seeds the base class's start and end calendars, and a save passes the chosen
 * times to the view model. The activity reacts to three slices of view-model state: loading
 * toggles a dialog, an error shows a toast chosen by whether it came from the API, and a returned
 * key is broadcast on two bus channels before the page closes.
 */
package com.valvodor.device.impl.keypad.ui.fprint

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadBaseEditTimeActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadEditFingerTimeViewModel

@Route(path = RoutePath.Keypad.EditFingerTimePage)
class KeypadEditFingerTimeActivity : KeypadBaseEditTimeActivity() {

    companion object {
        private const val PARAM_DEVICE_KEY = "PARAM_DEVICE_KEY"
    }

    private lateinit var deviceKey: KeypadDeviceKey

    private val viewModel: KeypadEditFingerTimeViewModel by viewModels()

    private val loading by lazy { TipUtil.loadingDialog(this) }

    /**
     * initParams runs first so deviceKey, which getType reads, and both calendars are set before
     * the base class's onInit.
     */
    override fun onInit() {
        initParams()
        super.onInit()
        initView()
        observeState()
    }

    private fun initParams() {
        // The cast throws if the extra is missing or is not a KeypadDeviceKey, so callers must
        // always supply PARAM_DEVICE_KEY.
        deviceKey = intent.getSerializableExtra(PARAM_DEVICE_KEY) as KeypadDeviceKey
        startCalendar.timeInMillis = deviceKey.startTime
        endCalendar.timeInMillis = deviceKey.endTime
    }

    private fun initView() {
        binding.btnSave.setText(R.string.text_save)
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadEditFingerTimeViewModel.State::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
        viewModel.observeState(this, KeypadEditFingerTimeViewModel.State::error) { error ->
            when {
                // A null error means nothing failed, so no toast is shown.
                error == null -> {
                }
                error.isApiError -> {
                    TipUtil.showToast(this, R.string.failed_load_try_later)
                }
                else -> {
                    TipUtil.showToast(this, R.string.failed_connect_try_later)
                }
            }
        }
        viewModel.observeState(this, KeypadEditFingerTimeViewModel.State::deviceKey) {
            // Only a non-null key, meaning a completed update, triggers onSuccess.
            it?.let { onSuccess(it) }
        }
    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Listeners get a refresh signal for the finger list and then the updated key, after which
        // the page closes.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_FINGER_LIST", Boolean::class.java)
            .postValue(true)
        LiveDataBus.get().with("KEYPAD_EVENT_UPDATE_FINGER", KeypadDeviceKey::class.java)
            .postValue(deviceKey)
        finish()
    }

    override fun onSave(startTime: Long, endTime: Long) {
        val keypadMac = keypadMac
        viewModel.updateTime(keypadMac, deviceKey, startTime, endTime)
    }

    override fun getType(): String {
        return deviceKey.keyType
    }

    override fun pageTitle(): Int {
        return R.string.kpad_valid_duration
    }

}
