/*
 * A settings screen for toggling a button device's light and sound flags. Both switches are
 * enabled only when the device is BLE-scanned or IoT-connected. They are seeded from woButton's
 * current flags, then wired so that each toggle sends both flags to the view model, with the other
 * flag kept at its current value. The view model's loading state shows or hides a dialog, and any
 * error resets both switches and shows a toast.
 */
package com.valvodor.device.impl.button.ui.setting

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.viewModels
import androidx.annotation.StringRes
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.databinding.ActivityButtonAdvancedSettingsBinding
import com.valvodor.device.impl.button.ui.WoButtonOperateActivity
import com.valvodor.device.impl.button.viewmodel.WoButtonAdvSettingViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonAdvanceSetting)
class WoButtonAdvancedSettingsActivity: WoButtonOperateActivity<ActivityButtonAdvancedSettingsBinding>() {
    /**
     * Lazy, so the dialog is built only when loading first becomes true, after the activity
     * exists.
     */
    private val loading by lazy { TipUtil.loadingDialog(this) }
    private val viewModel: WoButtonAdvSettingViewModel by viewModels()

    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun initView() {
        // If neither is true, both switches are disabled and no command can be sent.
        val canOperateByBleOrIot = woButton.bleScanned || woButton.iotConnected
        binding.lightItem.isEnabled = canOperateByBleOrIot
        binding.voiceItem.isEnabled = canOperateByBleOrIot

        // 小夜灯开关
        binding.lightItem.setRightSwitchCheckedNoEvent(woButton.isLightOn)
        // The checked state is set before this listener is attached, so seeding the switch from
        // woButton does not send a command.
        binding.lightItem.setOnCheckedChangeListener { _, isChecked ->
            sendAdvanceCmd(true, isChecked)
        }
        // 语音开关
        binding.voiceItem.setRightSwitchCheckedNoEvent(woButton.isSoundOn)
        binding.voiceItem.setOnCheckedChangeListener { _, isChecked ->
            sendAdvanceCmd(false, isChecked)
        }
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) { loading ->
            if (loading) {
                this@WoButtonAdvancedSettingsActivity.loading.show()
            } else {
                this@WoButtonAdvancedSettingsActivity.loading.dismiss()
            }
        }
        viewModel.observeState(this, EasyState::error) { error ->
            if (error != null) {
                // Restores both switches from woButton, undoing the user's failed toggle so the UI
                // matches the stored flags.
                binding.lightItem.setRightSwitchCheckedNoEvent(woButton.isLightOn)
                binding.voiceItem.setRightSwitchCheckedNoEvent(woButton.isSoundOn)
                TipUtil.showToast(this, R.string.failed_connect_try_later)
            }
        }
    }

    /**
     * Both flags are always sent together; e.g. turning light on while sound is off sends light
     * true, sound false.
     */
    private fun sendAdvanceCmd(isLight: Boolean, value: Boolean) {
        if (isLight) viewModel.setLightAndSound(woButton, value, woButton.isSoundOn)
        else viewModel.setLightAndSound(woButton, woButton.isLightOn, value)
    }

    @StringRes
    override fun pageTitle(): Int {
        return R.string.text_advance_setting
    }

}
