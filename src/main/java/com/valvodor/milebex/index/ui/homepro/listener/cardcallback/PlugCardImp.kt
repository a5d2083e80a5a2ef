/*
 * Drives a home-screen card for a plug. Tapping the card body opens the plug's settings page, and
 * execute flips the plug's on/off state. When haveDialog is set, execute first shows a
 * slide-toggle dialog, and the flip is sent only once the user slides it; otherwise it is sent at
 * once. sendCmd reads the cached on/off value, records an old-to-new temporary state with
 * HomeExecuteUtils, reports progress through callback and rolls the dialog back if the command
 * fails.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.content.Context
import com.valvodor.common.ui.SlideToggle
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.plug.action.PlugSwitchAction
import com.valvodor.device.impl.plug.data.WoPlugDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.PlugMiniQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class PlugCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {

    /**
     * Built on first use. sendCmd also calls it, so the dialog is created even on cards where
     * haveDialog is false.
     */
    private val switchDialog: PlugMiniQuickSettingDialog by lazy {
        PlugMiniQuickSettingDialog(activity, this)
    }

    init {
        // Read from a per-device flag keyed by the device's unique id when the card is
        // constructed.
        haveDialog = PTwoCommonUtils.getMistouchPreventionStatus(device.uniqueId())
    }

    override fun clickCard() {
        ARouterUtil.navigation(activity as Context, "/device/plugSetting", "deviceMac" to device.uniqueId())
    }

    override fun execute(action: Int, data: Any?) {
        //如果正在执行 就不进行操作 将事件耗了
        if (cardItem.status == HomeViewCardItem.CardStatus.EXECUTE_ING) {
            return
        }
        if (haveDialog) {
            // Both calls read the same cached value, which is false when nothing is cached, so the
            // dialog opens showing the plug's current state.
            switchDialog.notifyStatueDes(getCacheRunData(device, RunDataType.WO_PLUG_STATUS_IS_ON, false))
            switchDialog.notifySwitch(getCacheRunData(device, RunDataType.WO_PLUG_STATUS_IS_ON, false))
            // Either slide direction calls sendCmd, which inverts the cached state instead of
            // using the direction, so both directions give the same result.
            switchDialog.setOnSwitchListener(object : SlideToggle.BtnSlideListener {
                override fun onTop() {
                    sendCmd()
                }

                override fun onBottom() {
                    sendCmd()
                }
            })
            switchDialog.show()
        } else {
            sendCmd()
        }
    }

    fun sendCmd() {
        val plugDevice = WoPlugDevice(device as PhysicalDevice)
        val state = getCacheRunData(device, RunDataType.WO_PLUG_STATUS_IS_ON, false)
        // For example, a cached false gives newStatus true, and the temporary state then maps
        // WO_PLUG_STATUS_IS_ON from false to true while the command runs.
        val newStatus = !state
        val executeStateData = HomeExecuteStateData(
            mutableMapOf(RunDataType.WO_PLUG_STATUS_IS_ON to state),
            mutableMapOf(RunDataType.WO_PLUG_STATUS_IS_ON to newStatus)
        )
        HomeExecuteUtils.addTempState(device, executeStateData)
        val onOffAction = plugDevice.getAction(PlugSwitchAction::class.java)
        callback?.startExecute()
        switchDialog.notifyStatueDes(newStatus)
        // On failure the dialog's description and toggle go back to the old state, e.g. back to
        // off if switching on failed. On success they keep showing newStatus.
        onOffAction!!.invoke(boolValue = newStatus, listener = { isSuccess, _ ->
            if (isSuccess) {
                callback?.success()
            } else {
                callback?.fail()
                switchDialog.notifyStatueDes(state)
                switchDialog.notifySwitch(state)
            }
        })
    }

}
