/*
 * Edits the validity period of one NFC key. The key arrives as a serializable extra, and its start
 * and end times seed the base class calendars. A save passes the chosen range and the keypad MAC
 * to the view model. Observers turn view model state into a loading window or an error toast. On
 * success they post a list refresh and the updated key on the LiveDataBus, then close the screen.
 */
package com.valvodor.device.impl.keypad.ui.nfc

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadEditValidPeriodBinding
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadBaseEditTimeActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadEditNFCTimeViewModel

@Route(path = RoutePath.Keypad.EditNFCTimePage)
class KeypadEditNFCTimeActivity : KeypadBaseEditTimeActivity() {

    private val viewModel: KeypadEditNFCTimeViewModel by viewModels()

    private lateinit var deviceKey: KeypadDeviceKey
    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }

    override fun onInit() {
        // Runs before super.onInit, so deviceKey and the calendars are filled before the base
        // setup runs.
        initParams()
        super.onInit()
        initView()
        observeState()
    }

    override fun pageTitle(): Int {
        return R.string.kpad_valid_duration
    }

    private fun initParams() {
        deviceKey =
            intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        startCalendar.timeInMillis = deviceKey.startTime
        endCalendar.timeInMillis = deviceKey.endTime
    }

    private fun initView() {
        (binding as ActivityKeypadEditValidPeriodBinding).btnSave.setText(R.string.text_save)
    }

    override fun getType(): String {
        return deviceKey.keyType
    }

    override fun onSave(startTime: Long, endTime: Long) {
        // keypadMac is inherited from the base activity.
        val keypadMac = keypadMac
        viewModel.updateTime(keypadMac, deviceKey, startTime, endTime)
    }

    private fun observeState() {
        viewModel.observeState(this, KeypadEditNFCTimeViewModel.State::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, KeypadEditNFCTimeViewModel.State::error) {
            // A null error means there is nothing to report.
            if (it == null) return@observeState
            // API errors and connection failures get different toasts.
            if (it.isApiError) {
                TipUtil.showToast(this, R.string.failed_load_try_later)
            } else {
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
        viewModel.observeState(this, KeypadEditNFCTimeViewModel.State::deviceKey) {
            if (it == null) return@observeState
            onSuccess(it)
        }

    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Listeners get a list refresh and then the updated key, and both are posted before this
        // screen finishes.
        LiveDataBus.get().with("KEYPAD_EVENT_REFRESH_NFC_LIST", Boolean::class.java).postValue(true)
        LiveDataBus.get().with("KEYPAD_EVENT_UPDATE_NFC", KeypadDeviceKey::class.java).postValue(deviceKey)
        finish()
    }
}
