/*
 * Settings screen for the keypad's lock button, offering disabled, always-enabled and
 * timed-enabled modes. The keypad's state and time are copied into local fields, which drive the
 * rendering and are changed at once when the user taps, before the view model is asked to apply
 * the change. If the view model reports an error, the fields are reloaded from woKeypad and
 * redrawn, which reverts that early change. The view model's loading flag shows or hides a dialog.
 */
package com.valvodor.device.impl.keypad.ui.setting

import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadLockButtonSettingBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadLockBtnSettingViewModel
import com.valvodor.device.viewmodel.EasyState
import java.util.Locale

@Route(path = RoutePath.Keypad.LockButtonSettingPage)
class KeypadLockKeySettingActivity :
    KeypadOperateActivity<ActivityKeypadLockButtonSettingBinding>() {

    private val viewModel by viewModels<KeypadLockBtnSettingViewModel>()

    private val loading by lazy { TipUtil.loadingDialog(this) }

    /**
     * Local copy of the lock-button mode, read only through woKeypad's isLockBtn helpers.
     */
    private var state: Int = 0
     /**
      * Duration in seconds, split across the two pickers.
      */
     private var time: Int = 0

    override fun onInit() {
        super.onInit()
        // Must come before initView, because rendering reads state and time.
        initParams()
        initView()
        initListener()
        observeState()
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::error) {
            if (it != null) {
                TipUtil.showToast(this, cn.valvodor.milebex.R.string.error_please_try_again)

                // revert
                initParams()
                // Redraws from the values initParams just reloaded from woKeypad.
                initLockBtnState()
            }
        }

        viewModel.observeState(this, EasyState::loading) {
            // The loading dialog is created lazily, on first use.
            if (it == true) loading.show() else loading.dismiss()
        }
    }

    private fun initParams() {
        state = woKeypad.lockBtnState
        time = woKeypad.lockBtnTime
    }

    private fun initView() {
        initTimeLayout()
        initLockBtnState()
    }

    private fun initTimeLayout() {
        binding.minutePicker.let {
            it.showDividers
            it.minValue = 0
            it.maxValue = 59
            // Keeps the picker's inner text field from taking focus, so values are chosen by
            // scrolling.
            it.descendantFocusability=ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Pads single digits, so 5 shows as "05".
            it.setFormatter { value -> String.format(Locale.getDefault(), "%02d", value) }
            // Sends only when a scroll comes to rest, giving one request per gesture rather than
            // one per value passed. Both pickers are read, so changing either sends the combined
            // total.
            it.setOnScrollListener { picker, scrollState ->
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    onTimeChange(binding.minutePicker.value, binding.secondPicker.value)
                }
            }
        }
        binding.secondPicker.let {
            it.minValue = 0
            it.maxValue = 59
            it.descendantFocusability=ViewGroup.FOCUS_BLOCK_DESCENDANTS
            it.setFormatter { value -> String.format(Locale.getDefault(), "%02d", value) }
            it.setOnScrollListener { picker, scrollState ->
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    onTimeChange(binding.minutePicker.value, binding.secondPicker.value)
                }
            }
        }
    }

    private fun initLockBtnState() {
        val isDisable = woKeypad.isLockBtnDisable(state)
        binding.disableItemView.endIcon.isSelected = isDisable

        val isEnable = woKeypad.isLockBtnEnable(state)
        binding.enableItemView.endIcon.isSelected = isEnable
        binding.enableAutoItemView.isVisible = isEnable

        val isEnableAlways = woKeypad.isLockBtnAlwaysEnable(state)
        // The switch is on exactly when the mode is enabled but not always enabled, meaning the
        // timed mode.
        binding.enableAutoItemView.rightSwitchButton.isChecked = !isEnableAlways
        binding.timeLayout.isVisible = isEnable && !isEnableAlways
        if (isEnable && !isEnableAlways) {
            // For example, a time of 75 sets the pickers to 1 minute and 15 seconds.
            binding.minutePicker.value = time/60
            binding.secondPicker.value = time%60
        }
    }

    private fun initListener() {
        binding.disableItemView.onClick {
            onDisableClick()
        }
        binding.enableItemView.onClick {
            onEnableClick()
        }
        binding.enableAutoItemView.rightSwitchButton.onClick {
            onEnableAutoClick()
        }
    }

    private fun onDisableClick() {
        // Tapping the mode that is already active sends no request.
        if (woKeypad.isLockBtnDisable(state)) return
        state = 1
        time = 0
        initLockBtnState()
        viewModel.disable(woKeypad)
    }

    private fun onEnableClick() {
        if (woKeypad.isLockBtnEnable(state)) return
        state = 2
        time = 0
        initLockBtnState()
        viewModel.enableAlways(woKeypad)
    }

    private fun onEnableAutoClick() {
        // The switch's checked state when tapped picks the branch: unchecked sends always-enabled,
        // checked sends timed. initLockBtnState then sets the switch to match the new state.
        if (!binding.enableAutoItemView.rightSwitchButton.isChecked) {
            state = 2
            time = 0
            initLockBtnState()
            viewModel.enableAlways(woKeypad)
        } else {
            state = 3
            // defaults to 10 seconds
            time = 10
            initLockBtnState()
            viewModel.enableTime(woKeypad, time)
        }
    }

    private fun onTimeChange(minute:Int,second:Int) {
        // For example, 2 minutes and 30 seconds gives 150 seconds.
        val targetTime= minute*60+second
        viewModel.enableTime(woKeypad, targetTime)
    }

    override fun pageTitle() = cn.valvodor.milebex.R.string.kpad_setting_001
}
