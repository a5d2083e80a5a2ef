/*
 * Shows which lock a keypad is bound to and lets the user unbind it after a confirmation dialog.
 * The keypad comes from the inherited woKeypad, and its lockMac is used to look up the lock
 * device. Unbinding goes through the view model, whose EasyState fields drive this screen: loading
 * toggles a dialog, a non-null error shows a toast, and success closes the page and opens the
 * success screen.
 */
package com.valvodor.device.impl.keypad.ui.unbind

import androidx.activity.viewModels
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.dialog.WoAlertDialog
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.abs.getShowName
import com.valvodor.device.databinding.ActivityKeypadBoundLockInfoBinding
import com.valvodor.device.impl.keypad.ui.KeypadOperateActivity
import com.valvodor.device.impl.keypad.viewmodel.KeypadBoundLockInfoViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.Keypad.BoundLockInfoPage)
class KeypadBoundLockInfoActivity :
    KeypadOperateActivity<ActivityKeypadBoundLockInfoBinding>() {

    /**
     * Created lazily, so the dialog is only built the first time a loading state arrives.
     */
    private val loading by lazy {
        TipUtil.loadingDialog(this)
    }

    private val viewModel by viewModels<KeypadBoundLockInfoViewModel>()

    /**
     * super.onInit runs first so the inherited binding and woKeypad are ready before initView
     * reads them.
     */
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) { error ->
            if (error != null) {
                TipUtil.showToast(this, R.string.error_please_try_again)
            }
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) onSuccess()
        }
    }

    private fun initView() {
        // The !! throws if no device is registered for the keypad's lockMac, so this page requires
        // the bound lock to be known locally.
        val device = DeviceUtil.getDevice(woKeypad.lockMac)!!
        binding.tvBindStatus.text = getString(R.string.kpad_detail_001, device.getShowName())
        binding.ivLockIcon.setImageResource(device.devType.getCommonIcon())
        // Keypads with a fingerprint sensor get the touch icon here and the touch help text below.
        if (woKeypad.hasFingerprint()) {
            binding.ivKeypadIcon.setImageResource(R.mipmap.keypad_device_touch_mid_icon)
        } else {
            binding.ivKeypadIcon.setImageResource(R.mipmap.keypad_device_mid_icon)
        }
        binding.btnUnbind.onClick { onUnbind() }

        binding.btnHelp.onClick {
            onHelp()
        }

        binding.btnHelp.text = if (woKeypad.hasFingerprint()) {
            getString(R.string.kpad_touch_setting_022)
        } else {
            getString(R.string.kpad_setting_022)
        }
    }

    private fun onUnbind() {
        val device = DeviceUtil.getDevice(woKeypad.lockMac)!!
        val message = getString(R.string.kpad_setting_023, woKeypad.devName, device.devName)
        // The unbind request is sent only from the positive button, and the dialog names both the
        // keypad and the lock.
        WoAlertDialog.Builder(this)
            .title(R.string.bulb_tip)
            .content(message)
            .positiveText(R.string.kpad_setting_020)
            .negativeText(com.tuya.sdk.log.R.string.cancel)
            .onPositive { _, _ -> viewModel.unbindLock(woKeypad) }
            .build()
            .show()
    }

    private fun onHelp() {
        nextPage("/device/keypad/registerLostState")
            .navigation()
    }

    private fun onSuccess() {
        // Finishing first removes this page from the back stack, so leaving the success screen
        // does not return here.
        finish()
        nextPage("/device/keypad/success")
            .withString("PARAM_SUCCESS_TITLE", getString(R.string.kpad_setting_005))
            .withString("PARAM_SUCCESS_MESSAGE", getString(R.string.kpad_unpair_succ))
            .navigation()
    }

    override fun pageTitle(): Int = R.string.kpad_setting_005
}
