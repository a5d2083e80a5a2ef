/*
 * Runs an NFC humidifier command, trying a scene first and otherwise sending an on or off value
 * through the humidifier's switch action. The WoHumidifierDevice proxy is cached in the
 * PhysicalDevice's run data under WO_DEVICE_PROXY, so repeated taps reuse one instance. The
 * IoT-connected flag is cleared before each fallback command. The action result is forwarded to
 * the caller and then logged.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.handler.NFCSceneHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

class HumidifierActionHandler: NFCActionHandler() {

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        // The cast runs before the scene attempt, so every payload needs a PhysicalDevice.
        val pd = device as PhysicalDevice
        NFCSceneHandler.handleAction(activity, payload) { success, _ ->
            if (success) {
                // 场景触发成功
                callback(true, 0)
                return@handleAction
            }
            // 不是场景动作，则是device action
            val runAnyValue = pd.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            // A cached proxy of the wrong type is not reused: a new proxy is built through the
            // single-PhysicalDevice constructor and written back over the cached value.
            val d = runAnyValue as? WoHumidifierDevice ?: (WoHumidifierDevice::class.java.getConstructor(
                    PhysicalDevice::class.java).newInstance(pd))
                    .also {
                        pd.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                    }
            // This flag is reset on every fallback call, whatever value it held before.
            pd.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, false)
            val cmd = payload.action.deviceCmd
            // "turnOff" sends -1 and any other command sends -2, for example "turnOn".
            val value = if (cmd == "turnOff") -1 else -2
            // If the proxy has no switch action, the call still reports success, sends nothing and
            // writes no log.
            val wo = d.getAction(HumiSwitchStatusAction::class.java) ?: kotlin.run {
                callback(true, 0)
                return@handleAction
            }
            // Unlike the other handlers, no connection type is passed here (null).
            wo.invoke(null, null, 0f, value, false, "") { success, code ->
                callback(success, code)
                log(pd, payload, success)
            }


        }

    }

}
