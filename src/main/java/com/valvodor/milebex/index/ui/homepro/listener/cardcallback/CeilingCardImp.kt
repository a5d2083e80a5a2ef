/*
 * Handles the home-screen card for a ceiling light: a tap opens either a quick-control dialog or
 * the device detail page, and execute turns dialog actions into device commands. Action 1 toggles
 * the light through CeilingSwitchAction, while brightness and colour-temperature changes build a
 * CeilingBean and go through the shared CeilingCmdEngine. Each command first records a current/new
 * snapshot with HomeExecuteUtils.addTempState and reports its progress through the inherited
 * callback. On success it writes the new values into the device's run data and updates the dialog
 * if it is showing.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity

import cn.valvodor.milebex.R

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType.WO_CEILING_BRI
import com.valvodor.connector.abs.RunDataType.WO_CEILING_CW
import com.valvodor.connector.abs.RunDataType.WO_CEILING_SWITCH_STATUS
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.ceilinglight.action.CeilingSwitchAction
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdEngine
import com.valvodor.device.impl.ceilinglight.utils.CmdCallbackImp
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.tracker.CeilingLightEventTracker
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.BulbColorSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

import com.valvodor.common.ble.IBleManager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CeilingCardImp(
    activity: Activity,
    cardItem: HomeViewCardItem
) : CardIAction(activity, cardItem) {
    /**
     * Built on first use, so a card that never opens quick controls creates no dialog; the dialog
     * receives this card.
     */
    private val switchDialog by lazy {
        BulbColorSettingDialog(activity, this)
    }

    init {
        // Read once at construction, so haveDialog keeps the online state from when the card was
        // built even if the device later goes online or offline.
        haveDialog = DeviceController.isOnline(device)
    }

    override fun clickCard() {
        if (DeviceController.isOnline(device)) {
            // The quick-control setting key depends on the model: a devType equal to
            // DeviceType.WoCeiling.code uses "qcCeilingLight", and any other devType reaching this
            // card uses "qcCeilingLightPro".
            val devType = if (device.devType == DeviceType.WoCeiling.code) {
                "qcCeilingLight"
            } else {
                "qcCeilingLightPro"
            }
            // With quick controls enabled for this model the dialog opens; with them disabled the
            // card falls back to the detail page, just as it does for an offline device.
            if (HomeConfigUtils.QuickControls.get(devType)) {
                switchDialog.show()
            } else {
                DeviceController.openDeviceDetail(activity, device.uniqueId())
            }
        } else {
            DeviceController.openDeviceDetail(activity, device.uniqueId())
        }
    }

    /**
     * Dispatches on action: 1 toggles the switch, 2 sets brightness from data, and every other
     * value sets colour temperature from data; outside action 1, data must be an Int or the cast
     * throws.
     */
    override fun execute(action: Int, data: Any?) {
        val woDevice = WoCeilingDevice(device as PhysicalDevice)
        // A missing cached switch state defaults to false, so a light with no cached state is
        // treated as off and the toggle sends on.
        var curr = device.getCacheRunData(WO_CEILING_SWITCH_STATUS, false)
        var swi = !curr
        when (action) {
            1 -> {
                // The snapshot keeps colour temperature and brightness unchanged and differs only
                // in the switch status, e.g. curr false gives a new state of true.
                HomeExecuteUtils.addTempState(
                    device, HomeExecuteStateData(
                        curState = mutableMapOf(
                            Pair(WO_CEILING_SWITCH_STATUS, curr),
                            Pair(WO_CEILING_CW, device.getRunIntValue(WO_CEILING_CW)),
                            Pair(WO_CEILING_BRI, device.getRunIntValue(WO_CEILING_BRI))
                        ),
                        newState = mutableMapOf(
                            Pair(WO_CEILING_SWITCH_STATUS, swi),
                            Pair(WO_CEILING_CW, device.getRunIntValue(WO_CEILING_CW)),
                            Pair(WO_CEILING_BRI, device.getRunIntValue(WO_CEILING_BRI))
                        )
                    )
                )
                // An open dialog is moved to the requested state before the device has answered.
                if (switchDialog.isShowing) switchDialog.refreshDialogState(swi, true, false)

                val switchAction = woDevice.getAction(CeilingSwitchAction::class.java)
                callback?.startExecute()
                CeilingLightEventTracker.clickSwitch(device)
                // intValue mirrors the boolean as 1 or 0; if getAction returned null, nothing is
                // sent and neither success nor fail is reported.
                switchAction?.invoke(boolValue = swi, intValue = if (swi) 1 else 0) { result, err ->
                    val mainScope = MainScope()

                    // After every result, whether it succeeded or not, the BLE link to the address
                    // from DeviceController.revivificationMac is dropped in a coroutine on a new
                    // MainScope.
                    mainScope.launch {
                        IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device.uniqueId()))
                    }

                    Logger.d("控制返回：$result")
                    callback?.startExecute()
                    if (result) {

                        // Run data changes only after a successful result, so a failed toggle
                        // leaves the cached switch state as it was.
                        if (swi) {
                            device.setRunBoolValue(WO_CEILING_SWITCH_STATUS, true)
                        } else {
                            device.setRunBoolValue(WO_CEILING_SWITCH_STATUS, false)
                        }
                        callback?.success()
                    } else {
                        TipUtil.showToast(
                            ConnectorApp.context,
                            R.string.operation_failed
                        )
                        callback?.fail()
                    }
                    // An open dialog is told the outcome whether the command succeeded or failed.
                    if (switchDialog.isShowing) switchDialog.onSwitchExecuteFinish(result)
                }


            }

            2 -> {
                // 保持色温，仅设置亮度
                val brightness = data as Int
                val cw = device.getRunIntValue(WO_CEILING_CW)
                val ceilingBean = CeilingBean(
                    brightness = brightness,
                    cw = cw
                )
                sendCommonAction(ceilingBean)

            }

            else -> {
                // 保持亮度不变，仅设置色温
                sendCw(data as Int)

            }


        }
    }

    /**
     * e.g. tempCw 1300 is sent as cw 4000 together with the stored brightness.
     */
    fun sendCw(tempCw: Int) {
        val brightness = device.getRunIntValue(WO_CEILING_BRI)
        // tempCw is relative to 2700
        val ceilingBean = CeilingBean(
            brightness = brightness,
            cw = tempCw + 2700
        )
        sendCommonAction(ceilingBean)
    }


    /**
     * Shared by the brightness and colour-temperature paths: the snapshot treats the light as on
     * both before and after, and the new state holds the bean's values.
     */
    private fun sendCommonAction(ceilingBean: CeilingBean) {
        HomeExecuteUtils.addTempState(
            device, HomeExecuteStateData(
                curState = mutableMapOf(
                    Pair(WO_CEILING_SWITCH_STATUS, true),
                    Pair(WO_CEILING_CW, device.getRunIntValue(WO_CEILING_CW)),
                    Pair(WO_CEILING_BRI, device.getRunIntValue(WO_CEILING_BRI))
                ),
                newState = mutableMapOf(
                    Pair(WO_CEILING_SWITCH_STATUS, true),
                    Pair(WO_CEILING_CW, ceilingBean.cw),
                    Pair(WO_CEILING_BRI, ceilingBean.brightness)
                )
            )
        )
        // The engine is one shared instance, so its callback and ceilingDevice are overwritten on
        // each call and must be set before sendCmd; a later send replaces this callback.
        val ceilingEngine = CeilingCmdEngine.getInstance()
        ceilingEngine.callback = object : CmdCallbackImp {
            // Writes the requested ceilingBean values, not currBean, into run data and marks the
            // switch on; an open dialog is then refreshed from the stored switch status.
            override fun onSuccess(currBean: CeilingBean) {
                callback?.success()
                val bean: CeilingBean = ceilingBean
                device.setRunBoolValue(WO_CEILING_SWITCH_STATUS, true)
                device.setRunIntValue(WO_CEILING_BRI, bean.brightness)
                device.setRunIntValue(WO_CEILING_CW, bean.cw)

                if (switchDialog.isShowing) switchDialog.refreshDialogState(
                    device.getRunBoolValue(
                        WO_CEILING_SWITCH_STATUS,
                        true
                    ),
                    false,
                    false
                )
            }

            // On failure only the callback is told, and run data keeps its previous brightness and
            // temperature.
            override fun onFailure(upBean: CeilingBean, currBean: CeilingBean) {
                callback?.fail()
            }
        }
        ceilingEngine.ceilingDevice = WoCeilingDevice(device as PhysicalDevice)
        ceilingEngine.sendCmd(ceilingBean)
    }


}
