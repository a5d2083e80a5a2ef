/*
 * Toggles a keypad's alarm from one switch. The local flag starts from the keypad's stored alarm
 * setting. Each click flips the flag and the switch at once, then asks the view model to apply the
 * new value. An error state reloads the stored value into the switch, and the loading state shows
 * or hides a dialog.
 */
package com.valvodor.device.impl.keypad.ui.setting

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadAlarmSettingBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadAlarmSettingViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.AlarmSettingPage)
class KeypadAlarmSettingActivity : KeypadOperateActivity<ActivityKeypadAlarmSettingBinding>() {

    /**
     * Mirrors the switch, so it can differ from the keypad's stored value while a request is
     * pending.
     */
    private var alarmEnable = false

    private val viewModel by viewModels<KeypadAlarmSettingViewModel>()

    private val loading: LoadingWindow by lazy { TipUtil.loadingDialog(this) }

    override fun pageTitle(): Int =
        R.string.kpad_setting_003

    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
    }

    private fun initParams() {
        alarmEnable = woKeypad.alarmEnable
    }

    private fun initView() {
        // Fingerprint-capable keypads get different description text.
        if (woKeypad.hasFingerprint()) {
            binding.tvAlarmDesc2.setText(R.string.kpad_setting_0161)
        }
        // initView runs again after each toggle and each error, so this line keeps the switch in
        // step with alarmEnable.
        binding.alarmItemView.rightSwitchButton.setChecked(alarmEnable)
        binding.alarmItemView.rightSwitchButton.onClick {
            setEnable()
        }
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.error_please_try_again)
                // Restore the switch to the device's stored state
                initParams()
                initView()
            }
        }
        viewModel.observeState(this, EasyState::loading) {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        }
    }

    private fun setEnable() {
        // Example: stored false becomes true, and the switch shows checked before any reply; if
        // the request fails, the error observer sets it back to false.
        alarmEnable = !alarmEnable
        initView()
        viewModel.setAlarm(woKeypad, alarmEnable)
    }
}
