/*
 * Lets the user choose a ceiling light action for a button. Off and toggle commands are built
 * directly. On opens a scene picker, and the parameter key it returns is turned into a command.
 * Every command uses the REMOTE control channel and goes through setAction, which shortens the MAC
 * and picks a command type from the device model before handing off to the view model. Loading,
 * error and success observers work as on the other set-action screens: success posts
 * "SET_ACTION_EVENT" and finishes.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import cn.valvodor.milebex.R
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityWobuttonSetCellinglightActionBinding
import com.valvodor.device.impl.ceilinglight.bean.ControlChannel
import com.valvodor.device.impl.ceilinglight.bean.LightStatus
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetCellingLightAction)
class WoButtonSetCellingLightActionActivity :
    WoButtonSetActionActivity<ActivityWobuttonSetCellinglightActionBinding>() {
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun initView() {
        binding.btnTurnOn.onClick() { setOnAction() }
        binding.btnTurnOff.onClick() { setOffAction() }
        binding.btnTurnOnOrOff.onClick() { setOnOffAction() }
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
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
                finish()
            }
        }
    }

    private fun setOnAction() {
        // Request code 101 must match the check in onActivityResult. The picker is opened with the
        // target MAC and an empty PARAMETER_KEY.
        ARouterUtil.navigation(
            this, "/device/deviceCeilingSceneAction", 101
        ) {
            it.extras.putString("deviceMac", targetMac)
            it.extras.putString("PARAMETER_KEY", "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 101 produces a command, so a cancelled picker sets
        // nothing.
        if (101 == requestCode && resultCode == RESULT_OK) {
            val resultKey = data?.getStringExtra("PARAMETER_KEY")
            // The chosen scene's parameter key is converted into a REMOTE-channel command.
            val cmd = CeilingCommonUtils.getCmdForParameter(resultKey!!, ControlChannel.REMOTE)
            setAction(cmd)
        }
    }

    private fun setOffAction() {
        val cmd = CeilingCmdGenerator.controlLightSwitch(
            LightStatus.OFF,
            channel = ControlChannel.REMOTE
        )
        setAction(cmd)
    }

    private fun setOnOffAction() {
        val cmd = CeilingCmdGenerator.controlLightSwitch(
            LightStatus.TOGGLE, channel = ControlChannel.REMOTE
        )
        setAction(cmd)
    }

    private fun setAction(cmd: ByteArray) {
        // The MAC is shortened by DeviceController before sending, unlike the Bot screen, which
        // passes it unchanged.
        val mac = DeviceController.simplifyMac(targetMac)
        // WoCeilingPro devices get type 0x6E, and every other device type gets 0x71.
        val cmdType = if (targetDevice.deviceType == DeviceType.WoCeilingPro.code)
            0x6E.toByte() else 0x71.toByte()
        viewModel.setAction(woButton, index, mac, cmdType, cmd)
    }
}
