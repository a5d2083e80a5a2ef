/*
 * Edits the valid time window of one keypad password key. The key arrives as a serialized intent
 * extra, and its start and end times seed the start and end calendars before the inherited setup
 * runs. Saving passes the chosen times to the view model. Observers on the view model's state show
 * a loading dialog and error toasts. When an updated key is published, two bus events are posted
 * and the page closes.
 */
package com.valvodor.device.impl.keypad.ui.password

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.impl.keypad.data.KeypadDeviceKey
import com.valvodor.device.impl.keypad.ui.KeypadBaseEditTimeActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadEditPasswordTimeViewModel
import com.valvodor.device.impl.keypad.viewmodel.KeypadEditPasswordTimeViewModel.State
import cn.valvodor.milebex.R

@Route(path = RoutePath.Keypad.EditPasswordTimePage)
class KeypadEditPasswordTimeActivity : KeypadBaseEditTimeActivity() {

    private val viewModel by viewModels<KeypadEditPasswordTimeViewModel>()
    private val loading by lazy { TipUtil.loadingDialog(this) }
    private lateinit var deviceKey: KeypadDeviceKey

    override fun onInit() {
        // Runs before super.onInit so deviceKey and the calendars are filled first; getType reads
        // the lateinit deviceKey and would throw if it were still unset.
        initParams()
        super.onInit()
        initView()
        observeState()
    }

    private fun initParams() {
        // A missing extra, or one of another type, makes this cast throw and the page fails to
        // start.
        deviceKey = intent.getSerializableExtra("PARAM_DEVICE_KEY") as KeypadDeviceKey
        startCalendar.timeInMillis = deviceKey.startTime
        endCalendar.timeInMillis = deviceKey.endTime
    }

    private fun initView() {
        binding.btnSave.setText(R.string.text_save)
    }

    private fun observeState() {
        viewModel.observeState(this, State::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }

        viewModel.observeState(this, State::error) {
            // A null error means there is nothing to report.
            it ?: return@observeState
            // API failures and connection failures get different toasts.
            if (it.isApiError) {
                TipUtil.showToast(
                    this,
                    R.string.failed_load_try_later
                )
            } else {
                TipUtil.showToast(
                    this,
                    R.string.failed_connect_try_later
                )
            }
        }

        viewModel.observeState(this, State::deviceKey) {
            it ?: return@observeState
            onSuccess(it)
        }
    }

    private fun onSuccess(deviceKey: KeypadDeviceKey) {
        // Posts two events: a list refresh flag, then the updated key itself. The page finishes
        // after both.
        LiveDataBus.get()
            .with("KEYPAD_EVENT_REFRESH_PASS_LIST", Boolean::class.java)
            .postValue(true)
        LiveDataBus.get()
            .with("KEYPAD_EVENT_UPDATE_PASSWORD", KeypadDeviceKey::class.java)
            .postValue(deviceKey)
        finish()
    }

    override fun onSave(startTime: Long, endTime: Long) {
        viewModel.updateTime(keypadMac, deviceKey, startTime, endTime)
    }

    override fun getType(): String {
        // The key's own type, which stays the same when only its times change.
        return deviceKey.keyType
    }

    override fun pageTitle():Int{
        return R.string.kpad_valid_duration
    }
}
