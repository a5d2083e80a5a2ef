/*
 * Screen that binds a button press to switching a target device on or off. onInit wires the two
 * buttons and starts the view-model state observers. For the S1 Mini it first resolves a mainframe
 * MAC, from device meta or a view-model request, before enabling the buttons. Each click builds a
 * command byte array and a type byte for the device type and passes them to viewModel.setAction
 * with woButton and index. A success state posts to the event bus and closes the screen.
 */
package com.valvodor.device.impl.button.ui.setAction

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.enableChange
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityWobuttonSetSwitchActionBinding
import com.valvodor.device.impl.fan2.action.Fan2SwitchAction
import com.valvodor.device.impl.plugmini.utils.PTwoCommandUtils
import com.valvodor.device.viewmodel.EasyState

@Route(path = RoutePath.buttonSetSwitchAction)
class WoButtonSetSwitchActionActivity :
    WoButtonSetActionActivity<ActivityWobuttonSetSwitchActionBinding>() {

    /**
     * Address that S1 Mini commands are sent to; it stays empty until the meta or the request
     * fills it, and setAction refuses to send while it is empty.
     */
    private var k10MainframeMac = ""
    override fun onInit() {
        super.onInit()
        initView()
        observeState()
    }

    private fun initView() {
        // Only the S1 Mini relabels the buttons and needs the MAC lookup; other types go straight
        // to the click handlers.
        if (targetDevice.deviceType == DeviceType.WoVacuumS1Mini.code) {
            binding.btnTurnOn.text = resIdToString(R.string.vacuum_nfc_start_clean)
            binding.btnTurnOff.text = resIdToString(R.string.vacuum_nfc_start_charge)
            // The meta lookup defaults to "", and both null and empty trigger the request below.
            val localMac = targetDevice.internalGetMeta("mainframeMac", "")
            if (localMac.isNullOrEmpty()) {
                // Mainframe MAC not stored in the device meta yet, so request it
                viewModel.getS1MiniBleMac(targetDevice.devType, targetDevice.uniqueId())
                    .observe(this) {
                        // Success with data enables both buttons and stores the MAC, while success
                        // with null data disables both.
                        if (it.status == Status.SUCCESS) {
                            val model = it.data
                            it.message
                            if (model == null) {
                                showToast(this, R.string.error_please_try_again)
                                enableChange(binding.btnTurnOn, false)
                                enableChange(binding.btnTurnOff, false)
                                return@observe
                            }
                            enableChange(binding.btnTurnOn, true)
                            enableChange(binding.btnTurnOff, true)
                            k10MainframeMac = model.mainframeMac
                        }
                        // An error only shows a toast and leaves k10MainframeMac empty, so a later
                        // click stops at the empty check in setAction.
                        if (it.status == Status.ERROR) {
                            val errorMessage = it.message
                            val errorCode = it.code
                            it.data
                            showToast(this, R.string.error_please_try_again)
                        }
                    }
            } else {
                // A MAC cached in the meta skips the request.
                enableChange(binding.btnTurnOn, true)
                enableChange(binding.btnTurnOff, true)
                k10MainframeMac = localMac
            }
        }

        // The handlers are attached for every device type; true selects the turn-on command.
        binding.btnTurnOn.onClick {
            setAction(true)
        }

        binding.btnTurnOff.onClick {
            setAction(false)
        }
    }

    private fun observeState() {
        // The loading flag drives the dialog, any non-null error shows a toast, and success ends
        // the screen.
        viewModel.observeState(this, EasyState::loading) { isLoading ->
            if (isLoading) loading.show() else loading.dismiss()
        }
        viewModel.observeState(this, EasyState::error) { error ->
            error?.let {
                TipUtil.showToast(this, R.string.error_please_try_again)
            }
        }
        viewModel.observeState(this, EasyState::success) { isSuccess ->
            if (isSuccess) {
                // Posts true under the "SET_ACTION_EVENT" key before finish closes the screen.
                LiveDataBus.get().with("SET_ACTION_EVENT").postValue(true)
                finish()
            }
        }
    }

    private fun setAction(isTurnOn: Boolean) {
        // All branches except the S1 Mini send to this simplified MAC.
        val simpleMac = DeviceController.simplifyMac(targetMac)
        // Device types not listed here match no branch, and nothing is sent.
        when (targetDevice.deviceType) {
            DeviceType.WoPlugJP.code, DeviceType.WoPlugUS.code -> {
                val pTwoCmd =
                    PTwoCommandUtils.thirdPartyCmd(if (isTurnOn) 5 else 6)
                // For example, WoPlugJP sends type 106 and WoPlugUS sends 103, with the same
                // thirdPartyCmd built from 5 for on or 6 for off.
                val type = if (targetDevice.deviceType == DeviceType.WoPlugJP.code) {
                    106
                } else 103

                viewModel.setAction(woButton, index, simpleMac, type.toByte(), pTwoCmd)
            }

            DeviceType.WoBulb.code -> {
                // Bulb and strip commands differ only in their third byte and type byte, and both
                // end in 0x01 for on or 0x02 for off.
                val cmd = byteArrayOf(0x57, 0x0F, 0x47, 0x01, (if (isTurnOn) 0x01 else 0x02).toByte())
                viewModel.setAction(woButton, index, simpleMac, 117.toByte(), cmd)
            }

            DeviceType.WoStrip.code -> {
                val cmd = byteArrayOf(0x57, 0x0F, 0x49, 0x01, (if (isTurnOn) 0x01 else 0x02).toByte())
                viewModel.setAction(woButton, index, simpleMac, 114.toByte(), cmd)
            }

            DeviceType.WoFan2.code -> {
                val fan2SwitchCmd = Fan2SwitchAction.getSwitchCmd(isTurnOn)
                // The Fan2 command is three bytes long, and its last byte is the value from
                // getSwitchCmd narrowed to a byte.
                val cmd = byteArrayOf(0x57, 0x01, fan2SwitchCmd.toByte())
                viewModel.setAction(woButton, index, simpleMac, 126.toByte(), cmd)
            }

            DeviceType.WoHumi2.code -> {
                // Unlike the bulb and strip, off is encoded here as 0x00.
                val cmd =
                    byteArrayOf(0x57, 0x0f, 0x43, 0x01, (if (isTurnOn) 0x01 else 0x00).toByte())
                viewModel.setAction(woButton, index, simpleMac, 35.toByte(), cmd)
            }

            DeviceType.WoVacuumS1Mini.code -> {
                // The S1 Mini is addressed through its mainframe MAC
                if (k10MainframeMac.isEmpty()) {
                    showToast(this, R.string.error_please_try_again)
                    return
                }
                // The last byte is 0x01 for the start-clean button (turn on) and 0x02 for the
                // start-charge button (turn off).
                val cmd = byteArrayOf(
                    0x57,
                    0x0F,
                    0x5A,
                    0x00,
                    0xff.toByte(),
                    0xff.toByte(),
                    0x70,
                    (if (isTurnOn) 0x01 else 0x2).toByte()
                )
                // This branch targets k10MainframeMac directly instead of simpleMac.
                viewModel.setAction(woButton, index, k10MainframeMac, 125.toByte(), cmd)
            }
        }
    }
}
