/*
 * Drives the home-screen card for a humidifier. An online tap opens a quick-setting dialog, and an
 * offline tap opens the device detail page. execute ignores its arguments and always toggles
 * power. It records a pending state and runs HumiSwitchStatusAction on a freshly built
 * WoHumidifierDevice wrapper, reporting the outcome through callback.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.HumiQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

/**
 *Description: 加湿器设备卡片回调
 *
 */
class HumiCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {
    override fun clickCard() {
        if (DeviceController.isOnline(device)) {
            HumiQuickSettingDialog(activity, this).show()
        } else {
            DeviceController.openDeviceDetail(activity, device.uniqueId())
        }
    }

    /**开关状态*/
    override fun execute(action: Int, data: Any?) {
        // A missing cached value counts as true, so the device is then treated as off. For
        // example, state true gives target {isOff: true}, exec {isOff: false} and stateValue -2;
        // state false gives -1.
        val state =
            device.getCacheRunData(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, true)
        val targetList = mutableMapOf(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF to state)
        val execList = mutableMapOf(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF to !state)
        HomeExecuteUtils.addTempState(device, HomeExecuteStateData(targetList, execList))

        val stateValue = if (!state) -1 else -2

        // A new wrapper is built on every call. The !! below needs getAction to return a non-null
        // action.
        val action = WoHumidifierDevice(device as PhysicalDevice).getAction(HumiSwitchStatusAction::class.java)
        callback?.startExecute()
        // The pending state recorded above is not removed in either branch of this listener.
        action!!(null, null, 0f, stateValue, listener = { success, _ ->
            if (success) {
                callback?.success()
            } else {
                TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                callback?.fail()
            }
        })
    }
}
