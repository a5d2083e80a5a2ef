/*
 * Runs an NFC curtain command, trying the payload as a scene first and falling back to a direct
 * BLE action on the curtain. The scene handler's result decides the path: success ends the
 * request, and failure builds a WoCurtainDevice and invokes one of its actions. The action's
 * result is forwarded to the caller and then logged.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.curtain.device.CurtainSwitchAction
import com.valvodor.device.impl.curtain.device.PercentageAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.handler.NFCSceneHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class CurtainActionHandler: NFCActionHandler() {

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ){
        // The cast runs before the scene attempt, so even scene payloads need a PhysicalDevice.
        val physicalDevice = device as PhysicalDevice
        NFCSceneHandler.handleAction(activity, payload) { success, _ ->
            if (success) {
                // 场景触发成功
                callback(true, 0)
                // This returns only from the lambda passed to the scene handler; it skips the
                // device fallback.
                return@handleAction
            }

            val curtainDevice = WoCurtainDevice(physicalDevice)
            // "toggle" selects the switch action, and every other command, including "turnOn",
            // uses the percentage action.
            val action = if(payload.action.deviceCmd == "toggle") curtainDevice.getAction(
                CurtainSwitchAction::class.java) else curtainDevice.getAction(
                PercentageAction::class.java)
            if(action == null){
                callback(false, 0)
                return@handleAction
            }
            // "turnOn" sends 0 and every other command sends 100, so "toggle" also passes 100.
            val value = if(payload.action.deviceCmd == "turnOn") 0 else 100

            // The caller's callback runs before log, so logging happens after the result has been
            // delivered.
            action.invoke(CmdConnectType.CMD_BLE,null,0f,value,false,""){ s, c ->
                callback(s, c)
                log(physicalDevice, payload, s)
            }

        }



    }
}
