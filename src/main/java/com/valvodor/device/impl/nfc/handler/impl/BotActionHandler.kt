/*
 * Runs an NFC tag's bot action by first offering the payload to the scene handler and, only when
 * that reports failure, driving the device directly. Direct control wraps the device as a
 * WoHandDevice and picks a switch action for turnOn or turnOff commands and a press action for any
 * other command. It then invokes that action over BLE with the password stored for the device's
 * unique id and forwards the action's result to the callback.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.hand.device.PressAction
import com.valvodor.device.impl.hand.device.SwitchAction
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.handler.NFCSceneHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.util.BotDataStore

class BotActionHandler : NFCActionHandler() {
    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit,
    ) {
        // The cast throws before the scene is tried if the device is not a PhysicalDevice.
        val physicalDevice = device as PhysicalDevice
        // 先尝试当作scene处理，失败时直接控制设备。
        NFCSceneHandler.handleAction(activity, payload) { success, result ->
            if (success) {
                callback(true, 0)
            } else {
                val woHandDevice = WoHandDevice(physicalDevice)
                val pressAction = woHandDevice.getAction(PressAction::class.java)
                val cmd = payload.action.deviceCmd
                val action = when (cmd) {
                    "turnOn",
                    "turnOff",
                    -> {
                        woHandDevice.getAction(SwitchAction::class.java)
                    }

                    else -> pressAction
                }
                // Either action lookup may yield null; the callback then gets false and only the
                // scene callback lambda returns.
                if (action == null) {
                    callback(false, 0)
                    return@handleAction
                }
                // Only the exact string turnOn passes true, so turnOff and press commands both
                // pass false.
                val turnOn = cmd == "turnOn"
                action.invoke(
                    CmdConnectType.CMD_BLE,
                    BotDataStore.getPassword(physicalDevice.uniqueId()),
                    0f,
                    0,
                    turnOn,
                    "",
                ) { success, result ->
                    callback(success, result)
                }
            }
        }
    }
}
