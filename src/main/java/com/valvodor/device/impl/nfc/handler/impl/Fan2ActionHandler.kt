/*
 * Runs an NFC fan command by first offering the payload to the scene handler and, only if that
 * fails, switching the fan over BLE. In the fallback, the command name is turned into a switch
 * value through Fan2SwitchAction, and the action's success and code are passed back before the
 * attempt is logged.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.fan2.action.Fan2SwitchAction
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.handler.NFCSceneHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class Fan2ActionHandler: NFCActionHandler() {

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        NFCSceneHandler.handleAction(activity, payload) { success, _ ->
            if (success) {
                // 场景触发成功
                callback(true, 0)
                return@handleAction
            }
            // 不是场景动作，则是device action
            val physicalDevice = device as PhysicalDevice
            val wo = WoFan2Device(physicalDevice)
            val action = wo.getAction(Fan2SwitchAction::class.java)
            val cmd = payload.action.deviceCmd
            // "turnOn" and "turnOff" map through getSwitchCmd; any other command sends 0.
            val value = when (cmd) {
                "turnOn" -> {
                    Fan2SwitchAction.getSwitchCmd(true)
                }
                "turnOff" -> {
                    Fan2SwitchAction.getSwitchCmd(false)
                }
                else -> {
                    0
                }
            }
            // This assumes the fan device always supplies a Fan2SwitchAction; a null result throws
            // inside the scene callback, and the caller's callback is never called.
            action!!.invoke(CmdConnectType.CMD_BLE, null, 0f, value, false, "") { success, code ->
                callback(success, code)
                log(physicalDevice, payload, success)
            }


        }
    }
}
