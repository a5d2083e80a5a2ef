/*
 * Controls keypad sound, the light and the light's auto mode, holding local copies of soundEnable,
 * lightState and lightLevel taken from woKeypad. Each click changes those fields, redraws the
 * switches and then sends the new values through KeypadLightAndSoundViewModel. The display does
 * not wait for the request to finish. woKeypad.isLightEnable and isLightAuto interpret lightState,
 * and initLightState maps the result onto the light switch, the auto switch and the auto row's
 * visibility. On error the fields are reloaded from woKeypad and everything is redrawn. The
 * loading state shows or hides a loading window.
 */
package com.valvodor.device.impl.keypad.ui.setting

import android.view.View
import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadLightAndSoungBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadLightAndSoundViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.LightAndSoundSettingPage)
class KeypadLightAndSoundActivity : KeypadOperateActivity<ActivityKeypadLightAndSoungBinding>() {

    private val loading : LoadingWindow by lazy { TipUtil.loadingDialog(this)}
    private val viewModel: KeypadLightAndSoundViewModel by viewModels()
    private var soundEnable = false
    /**
     * A code that is only interpreted through woKeypad.isLightEnable and isLightAuto. It is sent
     * together with lightLevel in every setLight call.
     */
    private var lightState = 0
    private var lightLevel = 0

    override fun pageTitle(): Int {
        return R.string.kpad_setting_004
    }

    override fun onInit() {
        super.onInit()
        initParams()
        initView()
        observeState()
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        soundEnable = woKeypad.soundEnable
        lightState = woKeypad.lightState
        lightLevel = woKeypad.lightLevel
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        binding.soundItemView.rightSwitchButton.setChecked(soundEnable)
        binding.soundItemView.rightSwitchButton.onClick {
            onSoundClick()
        }

        initLightState()
        binding.lightItemView.rightSwitchButton.onClick {
            onLightClick()
        }
        binding.autoSwitch.onClick {
            onAutoClick()
        }
    }

    /**
     * 监听状态
     */
    private fun observeState() {
        viewModel.observeState(this, EasyState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.error_please_try_again)
                // Reloading from woKeypad undoes the local values written by the click handlers
                // before the failed request.
                initParams()
                binding.soundItemView.rightSwitchButton.setChecked(soundEnable)
                initLightState()
            }
        }
        viewModel.observeState(this, EasyState::loading, {
            if (it) {
                loading.show()
            } else {
                loading.dismiss()
            }
        })
    }

    /**
     * 初始化灯开关和自动开关按钮状态
     */
    private fun initLightState() {
        // Reads the local lightState, not woKeypad's, so a value a click has just written shows
        // before the view model confirms it.
        val isLightEnable = woKeypad.isLightEnable(lightState)
        binding.lightItemView.rightSwitchButton.setChecked(isLightEnable)
        binding.autoItemView.visibility = if (isLightEnable) View.VISIBLE else View.GONE
        binding.autoLine.visibility = if (isLightEnable) View.VISIBLE else View.GONE
        // When the light counts as disabled, the auto row is hidden and autoSwitch keeps whatever
        // checked state it last had.
        if (isLightEnable) {
            val isLightAuto = woKeypad.isLightAuto(lightState)
            binding.autoSwitch.setChecked(isLightAuto)
        }
    }

    /**
     * 处理灯按钮的点击
     */
    private fun onLightClick() {
        val isEnable = woKeypad.isLightEnable(lightState)
        // The pair written depends on the current state. If the light counts as enabled, it writes
        // (1, 0); otherwise it writes (2, 1). woKeypad then decides how initLightState shows the
        // new state.
        if (isEnable) {
            lightState = 1
            lightLevel = 0
        } else {
            lightState = 2
            lightLevel = 1
        }
        initLightState()
        viewModel.setLight(woKeypad, lightState, lightLevel)
    }

    /**
     * 处理自动按钮的点击
     */
    private fun onAutoClick() {
        val isAuto = woKeypad.isLightAuto(lightState)
        // Toggles between the pairs (3, 5) and (2, 1), depending on whether woKeypad reports the
        // current state as auto.
        if (isAuto) {
            lightState = 3
            lightLevel = 5
        } else {
            lightState = 2
            lightLevel = 1
        }
        initLightState()
        viewModel.setLight(woKeypad, lightState, lightLevel)
    }

    /**
     * 处理声音按钮的点击
     */
    private fun onSoundClick() {
        // Sound needs no confirmation; the flag flips, the switch shows the new value, and the new
        // value is sent.
        soundEnable = !soundEnable
        binding.soundItemView.rightSwitchButton.setChecked(soundEnable)
        viewModel.setSound(woKeypad, soundEnable)
    }
}
