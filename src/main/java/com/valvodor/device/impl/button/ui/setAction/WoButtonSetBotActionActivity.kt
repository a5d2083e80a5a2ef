/*
 * Lets the user choose a Bot action for a button slot. It first reuses or creates a WoHandDevice
 * proxy for the target device and uses that proxy's mode to decide which buttons to show. It then
 * builds an action packet with the stored password and passes it to the shared view model. The
 * view model's states drive the rest: loading shows or hides a progress dialog, an error shows a
 * retry toast, and success records tracking, posts "SET_ACTION_EVENT" on the bus and closes the
 * screen.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityWobuttonSetBotActionBinding
import com.valvodor.device.impl.button.event.WoButtonEventTracker
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.util.BotDataStore
import com.valvodor.device.util.subArray
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetBotAction)
class WoButtonSetBotActionActivity :
    WoButtonSetActionActivity<ActivityWobuttonSetBotActionBinding>() {
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun observeState() {
        viewModel.observeState(this, EasyState::loading) { isLoading ->
            if (isLoading) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) {
            if (it != null) TipUtil.showToast(this, R.string.error_please_try_again)
        }
        viewModel.observeState(this, EasyState::success) {
            if (it) {
                WoButtonEventTracker.setAction("Bot")
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
                finish()
            }
        }
    }

    private fun initView() {
        // Reuses the proxy cached in the device's run data. When the proxy is absent or of another
        // type, one is built reflectively through its PhysicalDevice constructor and cached, so
        // later lookups return the same instance.
        val device = (targetDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoHandDevice)
            ?: run {
                WoHandDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(targetDevice)
                    .apply { targetDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
            }
        // Mode 0 offers only the press action, and any other mode offers turn on and turn off
        // instead.
        if (device.mode == 0) {
            binding.btnPress.visibility = View.VISIBLE
            binding.btnTurnOn.visibility = View.GONE
            binding.btnTurnOff.visibility = View.GONE
        } else {
            binding.btnPress.visibility = View.GONE
            binding.btnTurnOn.visibility = View.VISIBLE
            binding.btnTurnOff.visibility = View.VISIBLE
        }
        // Each button passes its own action code to setAction: 0 for press, 1 for turn on and 2
        // for turn off.
        binding.btnPress.onClick() { setAction(0) }
        binding.btnTurnOn.onClick() { setAction(1) }
        binding.btnTurnOff.onClick() { setAction(2) }
    }

    private fun setAction(act: Int) {
        // An empty stored password is passed to the packet generator as null.
        val password = BotDataStore.getPassword(targetMac)
        val actB: ByteArray = CmdGenerator.newOnOffActionREQPacket(
            act,
            password.takeIf { it.isNotEmpty() }
        )
        // The press action is sent without the packet's last byte
        val cmd = if (act == 0) actB.subArray(0, actB.size - 1) else actB
        // Sends the MAC as stored, without simplifying it, with the fixed value 0x48 alongside the
        // button and slot index held by the base class.
        viewModel.setAction(woButton, index, targetMac, 0x48, cmd)
    }
}
