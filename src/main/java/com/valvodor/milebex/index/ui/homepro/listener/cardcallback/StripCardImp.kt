/*
 * Handles taps and quick-control actions for a strip light card on the home screen. A tap opens a
 * colour and level dialog when the device is online and the strip-light quick control is enabled;
 * otherwise it opens the device detail page. The dialog calls back into execute, where action 1
 * toggles power and action 2 sets a brightness level. Both paths first record a start and end
 * state with HomeExecuteUtils.addTempState, then send an MQTT command and report through
 * callback's startExecute, success and fail. When the command returns, an open dialog is refreshed
 * with the result.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.striplight.device.StripLevelAction
import com.valvodor.device.impl.striplight.device.StripSwitchAction
import com.valvodor.device.impl.striplight.device.WoStripDevice
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.BulbColorSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class StripCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {

    /**
     * The dialog is built on first access with this card as its action target. The same instance
     * is checked by isShowing in both command callbacks, and that check alone is enough to create
     * it.
     */
    private val switchDialog: BulbColorSettingDialog by lazy { BulbColorSettingDialog(activity, this) }

    // The quick-control dialog is only offered while the device is online
    init {
        // This value is set once, when the card is built. A later change in online state does not
        // update it here.
        haveDialog = DeviceController.isOnline(device)
    }

    /**
     * The dialog opens only when the device is online and the qcStripLight setting is on. Every
     * other case opens the detail page by the device's uniqueId.
     */
    override fun clickCard() {
        if (DeviceController.isOnline(device)) {
            if (HomeConfigUtils.QuickControls.get("qcStripLight")) {
                switchDialog.show()

            } else {
                DeviceController.openDeviceDetail(activity, device.uniqueId())
            }
        } else {
            DeviceController.openDeviceDetail(activity, device.uniqueId())
        }
    }

    /**
     * Codes other than 1 and 2 are ignored. For code 2, data that is null or not an Int throws at
     * the cast.
     */
    override fun execute(action: Int, data: Any?) {
        when (action) {
            1 -> {
                switchStatus()
            }
            2 -> {
                controlLightLevel(data as Int)
            }
        }
    }

    private fun controlLightLevel(data: Int) {
        val stripDevice = WoStripDevice(device as PhysicalDevice)
        // Level and power are read before anything changes. They are both the start snapshot and
        // the level restored if the command fails.
        val level = stripDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
        val power = stripDevice.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS)

        val startState = mutableMapOf(
            RunDataType.WO_STRIP_SWITCH_STATUS to power,
            RunDataType.WO_STRIP_LIGHT_LEVEL to level
        )
        // Only the level changes in the recorded end state. For example, level 40 with data 80
        // records 40 to 80 at the same power.
        val endState = mutableMapOf(
            RunDataType.WO_STRIP_SWITCH_STATUS to power,
            RunDataType.WO_STRIP_LIGHT_LEVEL to data
        )
        val stateData = HomeExecuteStateData(startState, endState)
        HomeExecuteUtils.addTempState(device, stateData)

        val action = stripDevice.getAction(StripLevelAction::class.java)
        // Both control paths send their command over MQTT.
        val cmd = device.getCmdType(CmdConnectType.CMD_MQTT)

        callback?.startExecute()
        // The new level is written locally before the command returns. It is restored to the
        // previous level if the command fails.
        stripDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, data)

        // On success nothing more is written, because the new level is already stored. On failure
        // the earlier level is put back before the toast and fail call. In both cases an open
        // dialog is refreshed from the cached switch status.
        action?.invoke(cmd) { success, errcode ->
            Logger.d("控制返回：$success")
            if (success) {
                callback?.success()
            } else {
                stripDevice.setRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL, level)
                TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                callback?.fail()
            }
            if (switchDialog.isShowing) {
                switchDialog.refreshDialogState(
                    getCacheRunData(device, RunDataType.WO_STRIP_SWITCH_STATUS, false),
                    false,
                    false
                )
            }
        }
    }

    private fun switchStatus() {
        val stripDevice = WoStripDevice(device as PhysicalDevice)
        val level = stripDevice.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)
        // The power comes from cached run data and defaults to false when none is cached. The
        // target is its inverse, so cached true gives a targetPower of false.
        val power = getCacheRunData(device, RunDataType.WO_STRIP_SWITCH_STATUS, false)
        val targetPower = !power

        val startState = mutableMapOf(
            RunDataType.WO_STRIP_SWITCH_STATUS to power,
            RunDataType.WO_STRIP_LIGHT_LEVEL to level
        )
        val endState = mutableMapOf(
            RunDataType.WO_STRIP_SWITCH_STATUS to targetPower,
            RunDataType.WO_STRIP_LIGHT_LEVEL to level
        )
        val stateData = HomeExecuteStateData(startState, endState)
        HomeExecuteUtils.addTempState(device, stateData)

        // An open dialog shows the target power before the command is sent. It is told the real
        // outcome through onSwitchExecuteFinish once the command returns.
        if (switchDialog.isShowing) {
            switchDialog.refreshDialogState(targetPower, true, false)
        }
        val action = stripDevice.getAction(StripSwitchAction::class.java)
        val cmd = device.getCmdType(CmdConnectType.CMD_MQTT)

        callback?.startExecute()
        // Unlike the level path, the new switch status is written only after a successful reply. A
        // failure leaves the stored value unchanged.
        action?.invoke(cmd, null, 0f, 0, targetPower) { success, errcode ->
            Logger.d("控制返回：$success")
            if (success) {
                device.setRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS, targetPower)
                callback?.success()
            } else {
                TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                callback?.fail()
            }
            if (switchDialog.isShowing) {
                switchDialog.onSwitchExecuteFinish(success)
            }
        }
    }
}
