/*
 * Drives a thermostat card on the home screen. Tapping the card opens the "ThermostatPage" React
 * Native screen, passing properties built from the card's device. The quick action flips the power
 * over MQTT, judging the current state from the cached "on" string. It also drops any BLE link to
 * the device and writes the new power value back into the cached run data once the command
 * succeeds.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import com.valvodor.common.ble.IBleManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.thermostat.action.ThermostatSwitchAction
import com.valvodor.device.impl.thermostat.bean.WoThermostatDevice
import com.valvodor.device.impl.thermostat.dto.toWoThermostatDevice
import com.valvodor.device.util.navigateToRN
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThermostatCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {
    /**
     * Main-thread scope used only to launch the BLE disconnect from the switch result callback.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override fun clickCard() {
        ARouterUtil.navigateToRN(
            activity, "Thermostat", "ThermostatPage",
            device.toWoThermostatDevice().generateReactProperty()
        )
    }

    override fun execute(action: Int, data: Any?) {
        val phy = device as PhysicalDevice
        val woThermostatDevice = WoThermostatDevice(phy)
        // Anything other than the exact string "on" counts as off, so a missing value, "off" or
        // any other value all send a turn-on command; for example, a cached "on" gives turnOn =
        // false.
        val turnOn = device.getRunStringValue(RunDataType.WO_THERMOSTAT_POWER) != "on"
        // If the device exposes no ThermostatSwitchAction, the safe call skips the command, so the
        // user sees no toast and the cache is left unchanged.
        woThermostatDevice.getAction(ThermostatSwitchAction::class.java)
            ?.invoke(CmdConnectType.CMD_MQTT,null,0f,0,turnOn, "") { isSuccess, code->
                scope.launch {
                    // Runs on every result, success or failure, using the MAC that
                    // DeviceController derives from the device's unique id.
                    IBleManager.getInstance().disconnect(DeviceController.revivificationMac(woThermostatDevice.uniqueId()))
                }
                if (isSuccess){
                    // Only a successful command updates the cache, so the next tap reads the state
                    // that was just set and sends the opposite one.
                    val power = if (turnOn) "on" else "off"
                    TipUtil.showToast(activity, com.tuya.ota.R.string.success)
                    if (turnOn){
                        device.setRunStringValue(RunDataType.WO_THERMOSTAT_POWER, power)
                    }else{
                        device.setRunStringValue(RunDataType.WO_THERMOSTAT_POWER, power)
                    }
                }else{
                    TipUtil.showToast(activity, cn.valvodor.milebex.R.string.operation_failed)
                }
            }

    }

}
