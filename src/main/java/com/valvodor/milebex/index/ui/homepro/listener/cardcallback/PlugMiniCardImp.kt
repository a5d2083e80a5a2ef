/*
 * Drives a home-screen card for a plug mini. Tapping the card opens its control page, and execute
 * flips its switch state, either directly or after a slide in a confirmation dialog when
 * haveDialog is set. sendCmd works like the plain plug card but adds a loading guard around the
 * dialog. While a command is pending, another slide is refused with a toast and the toggle snaps
 * back to the cached value. The guard is set by showLoadDesc before sending and cleared by
 * hideLoadDesc in the result listener. Success and failure are reported through callback, and a
 * failure also restores the dialog to the old state.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.content.Context
import cn.valvodor.milebex.R
import com.valvodor.common.ui.SlideToggle
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.PlugMiniQuickSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class PlugMiniCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {

    /**
     * Built on first use. The result listener in sendCmd calls hideLoadDesc on it, so it is
     * created even when haveDialog is false.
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
        ARouterUtil.navigation(activity as Context, "/device/devicePlugMiniControl", "deviceMac" to device.uniqueId())
    }

    override fun execute(action: Int, data: Any?) {
        //如果正在执行 就不进行操作 将事件耗掉
        if (cardItem.status == HomeViewCardItem.CardStatus.EXECUTE_ING) {
            return
        }
        if (haveDialog) {
            // Both calls use the cached WO_PLUG_MINI_SWITCH_STATUS, which defaults to false, so
            // the dialog opens on the current state.
            switchDialog.notifyStatueDes(getCacheRunData(device, RunDataType.WO_PLUG_MINI_SWITCH_STATUS, false))
            switchDialog.notifySwitch(getCacheRunData(device, RunDataType.WO_PLUG_MINI_SWITCH_STATUS, false))
            // Both directions call sendCmd, which toggles from the cached value and ignores which
            // way the user slid.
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
        val status = getCacheRunData(device, RunDataType.WO_PLUG_MINI_SWITCH_STATUS, false)
        // This guard applies only when the dialog is in use. If a previous command is still
        // loading, a toast is shown, the toggle returns to the cached status and nothing is sent,
        // so repeated slides cannot queue extra commands.
        if (haveDialog) {
            if (switchDialog.isLoad()) {
                TipUtil.toast(R.string.loading_please_wait)
                switchDialog.notifyStatueDes(status)
                switchDialog.notifySwitch(status)
                return
            }
            // Puts the dialog into its loading state. The listener clears it whether the command
            // succeeds or fails, so the next slide is accepted again.
            switchDialog.showLoadDesc()
        }
        val plugMiniDevice = WoPlugMiniDevice(device as PhysicalDevice)
        // For example, a cached true gives newStatus false. The temporary state maps the switch
        // status from true to false until the result arrives.
        val newStatus = !status
        val executeStateData = HomeExecuteStateData(
            mutableMapOf(RunDataType.WO_PLUG_MINI_SWITCH_STATUS to status),
            mutableMapOf(RunDataType.WO_PLUG_MINI_SWITCH_STATUS to newStatus)
        )
        HomeExecuteUtils.addTempState(device, executeStateData)

        val action = plugMiniDevice.getAction(PlugMiniSwitchAction::class.java)
        callback?.startExecute()
        // On failure the description and toggle are set back to status, undoing what the slide
        // showed.
        action!!.invoke(boolValue = newStatus, listener = { isSuccess, _ ->
            switchDialog.hideLoadDesc()
            if (isSuccess) {
                callback?.success()
            } else {
                callback?.fail()
                switchDialog.notifyStatueDes(status)
                switchDialog.notifySwitch(status)
            }
        })
    }
}
