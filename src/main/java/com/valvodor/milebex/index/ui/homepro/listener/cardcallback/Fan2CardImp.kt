/*
 * Handles the home-screen card for a Fan2 device: online devices open the quick-setting dialog,
 * and offline ones go straight to the device's root page. The dialog's action 1 toggles the fan
 * through Fan2SwitchAction. Before sending, it records a current/new switch snapshot with
 * HomeExecuteUtils, and it reports start, success or failure through the inherited callback.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType.WO_DEVICE_PROXY
import com.valvodor.connector.abs.RunDataType.WO_SWITCH_STATUS
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.fan2.action.Fan2SwitchAction
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.Fan2QuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class Fan2CardImp(
    activity: Activity,
    cardItem: HomeViewCardItem
) : CardIAction(activity, cardItem) {

    init {
        // Captured once at construction, while clickCard re-checks the online state on each tap.
        haveDialog = DeviceController.isOnline(device)
    }

    override fun clickCard() {
        if (DeviceController.isOnline(device)) {
            Fan2QuickSettingDialog(activity, this).show()
        } else {
            val clazz = WoFan2Device::class
            // The physical device is looked up by uniqueId, and the proxy is read from and cached
            // on that object rather than on this card's device.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device.uniqueId())
            val proxyValue = physicalDevice.getRunAnyValue(WO_DEVICE_PROXY)
            // Reuse the cached proxy if it is a WoFan2Device, otherwise create and cache a new one
            val woDevice =
                (try {
                    // Any exception while checking or casting yields null, which falls through to
                    // building a new proxy.
                    if (clazz.java.isInstance(proxyValue)) proxyValue as WoFan2Device else null
                } catch (e: Throwable) {
                    null
                }) ?: clazz.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                    .also { physicalDevice.setRunAnyValue(WO_DEVICE_PROXY, it) }
            (woDevice).toRootPage(activity)
        }
    }

    override fun execute(action: Int, data: Any?) {
        // Only action 1 is handled; any other action is ignored and the callback is never called.
        when (action) {
            1 -> switchStatus()
        }
    }


    private fun switchStatus() {
        val woDevice = WoFan2Device(device as PhysicalDevice)
        // Missing switch data counts as off, so the first toggle sends on.
        val isOn = woDevice.getCacheRunData(WO_SWITCH_STATUS, false)
        val swi = !isOn
        HomeExecuteUtils.addTempState(
            device, HomeExecuteStateData(
                curState = mutableMapOf(Pair(WO_SWITCH_STATUS, isOn)),
                newState = mutableMapOf(Pair(WO_SWITCH_STATUS, swi))
            )
        )
        // The cast requires getAction to return a Fan2SwitchAction and throws otherwise.
        val action: Fan2SwitchAction =
            woDevice.getAction(Fan2SwitchAction::class.java) as Fan2SwitchAction
        callback?.startExecute()

        // Fan2SwitchAction.getSwitchCmd turns the target state into the integer command; on
        // success only the callback is told, and the run data isn't updated here.
        action.invoke(intValue = Fan2SwitchAction.getSwitchCmd(swi)) { result, _ ->
            if (result) {
                callback?.success()
            } else {
                TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                callback?.fail()
            }
        }
    }
}
