/*
 * Sets a button slot's action to turn the target device on or off. Each of the two buttons builds
 * a five-byte command and hands it to bindEncryptDevice, together with the slot index, the target
 * MAC and the fixed type byte 35. observeState shows the loading dialog while a request runs and a
 * toast on any error. On success it posts "SET_ACTION_EVENT" and closes the screen.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.ActivityWobuttonSetSwitchActionBinding
import com.valvodor.device.impl.button.viewmodel.WoButtonSetActionViewModel
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetHumi2Action)
class WoButtonSetHumi2ActionActivity : WoButtonSetActionActivity<ActivityWobuttonSetSwitchActionBinding>() {
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun initView() {
        binding.btnTurnOn.onClick { setAction(true) }
        binding.btnTurnOff.onClick { setAction(false) }
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) {
            if (it) {
                loading.show()
            } else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) {
            if (it != null)
                TipUtil.showToast(this, R.string.error_please_try_again)
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                // Posts true on the same "SET_ACTION_EVENT" key that the curtain screen uses,
                // before finishing.
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)//触发通知设置成功
                finish()
            }
        }
    }

    private fun setAction(isTurnOn: Boolean) {
        // Only the last byte varies: 0x01 for on and 0x00 for off.
        val cmd = byteArrayOf(
            'W'.toByte(),
            0x0F, 'C'.toByte(), 0x01, if (isTurnOn) 0x01 else 0x00
        )
        // Keeps no local state. index, targetMac and woButton come from the base activity.
        viewModel.bindEncryptDevice(
            woButton,
            WoButtonSetActionViewModel.EncryptParams(
                index = index,
                targetMac = targetMac,
                targetType = 35.toByte(),
                byteArray = cmd
            )
        )
    }
}
