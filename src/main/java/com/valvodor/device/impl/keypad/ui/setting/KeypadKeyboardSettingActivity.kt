/*
 * Shows one switch that disables or re-enables the keypad's keyboard, keeping a local flag read
 * from woKeypad and sending each change through KeypadKeyboardSettingViewModel. A click first puts
 * the switch back to the stored flag. The switch flips only when setDisable runs, which is
 * immediate when re-enabling and after dialog confirmation when disabling. An error from the view
 * model reloads the flag from woKeypad and redraws the switch. The loading state shows or hides a
 * loading window. The title and texts use fingerprint variants when woKeypad.hasFingerprint() is
 * true.
 */
package com.valvodor.device.impl.keypad.ui.setting

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityKeypadKeyboardSettingBinding
import com.valvodor.device.impl.keypad.dialog.KeyboardDisableDialog
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadKeyboardSettingViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.KeyboardSettingPage)
class KeypadKeyboardSettingActivity : KeypadOperateActivity<ActivityKeypadKeyboardSettingBinding>() {

    private val loading : LoadingWindow by lazy { TipUtil.loadingDialog(this)}
    private val viewModel: KeypadKeyboardSettingViewModel by viewModels()
    /**
     * Local copy of the disabled flag; setDisable flips it before the request finishes, so the
     * error observer may need to restore it.
     */
    private var isDisable = false

    override fun onInit() {
        super.onInit()
        // Chosen here rather than in pageTitle, because the title depends on fingerprint support.
        setPageTitle(if (woKeypad.hasFingerprint()) R.string.kpad_touch_setting_002 else R.string.kpad_setting_002)
        initParams()
        initView()
        observeState()
    }

    /**
     * 初始化参数
     */
    private fun initParams() {
        isDisable = woKeypad.isDisable
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // 禁用
        binding.disableItemView.rightSwitchButton.setChecked(isDisable)
        binding.disableItemView.rightSwitchButton.onClick {
            // 先恢复按钮状态，确认后再切换
            binding.disableItemView.rightSwitchButton.setChecked(isDisable)
            showConfirmDialog()
        }
        binding.disableItemView.mainTextView.setText(if (woKeypad.hasFingerprint()) getString(R.string.kpad_touch_setting_013) else getString(R.string.kpad_setting_013))
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::error) {
            if (it != null) {
                TipUtil.showToast(this, R.string.error_please_try_again)
                // Reloading from woKeypad undoes the change that setDisable made before the
                // request.
                initParams()
                binding.disableItemView.rightSwitchButton.setChecked(isDisable)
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
     * 显示禁用提示弹窗
     */
    private fun showConfirmDialog() {
        // Only disabling needs confirmation. If the keyboard is already disabled, the click
        // re-enables it at once; otherwise setDisable runs only from the dialog's confirm
        // callback.
        if (isDisable) {
            setDisable()
        } else {
            KeyboardDisableDialog(this).show(
                img = if (woKeypad.hasFingerprint()) R.mipmap.keypad_touch_disable_image else R.mipmap.keypad_disable_image,
                msg = if (woKeypad.hasFingerprint()) R.string.kpad_setting_0141 else R.string.kpad_setting_014
            ) {
                setDisable()
            }
        }
    }

    /**
     * 禁用/取消禁用按钮
     */
    private fun setDisable() {
        // The order is flip, redraw, then send. For example, false becomes true, the switch shows
        // checked, and setKeyboard(woKeypad, true) is called.
        this.isDisable = !this.isDisable
        binding.disableItemView.rightSwitchButton.setChecked(isDisable)
        viewModel.setKeyboard(woKeypad, isDisable)
    }

    /**
     * Returns 0 because the real title is set in onInit through setPageTitle.
     */
    override fun pageTitle(): Int {
        return 0
    }
}
