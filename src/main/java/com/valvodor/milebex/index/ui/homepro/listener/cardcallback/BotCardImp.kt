/*
 * Drives a home-screen card for a Bot device, wrapping the card's device as a WoHandDevice on each
 * call. clickCard uses online state and mode to choose between the shared custom dialog, the bot
 * settings route and the device detail page. execute first fetches the device password through
 * BotController. Only when that succeeds does it notify callback, send a press or switch action,
 * and report success or fail from the action's result. A press runs a card animation keyed by card
 * type and device id, while a switch records a temporary expected state and animates the dialog
 * buttons.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.hand.device.PressAction
import com.valvodor.device.impl.hand.device.SwitchAction
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.card.botCardAnimeManager
import com.valvodor.milebex.index.ui.homepro.dialog.BotCustomSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

class BotCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {

    /**
     * The dialog is created on first access and reused afterwards; the isShowing checks in execute
     * also create it if no click has happened yet.
     */
    private val customDialog: BotCustomSettingDialog by lazy { BotCustomSettingDialog(activity, this) }

    override fun clickCard() {
        val handDevice = WoHandDevice(device as PhysicalDevice)
        if (DeviceController.isOnline(device)) {
            // Switch and custom modes get the dialog; any other online mode opens the settings
            // route with the device id passed as deviceMac.
            if (handDevice.isSwitchMode() || handDevice.isCustomMode()) {
                customDialog.show()
            } else {
                ARouterUtil.navigation(
                    activity, "/device/deviceBotSettings", "deviceMac", device.uniqueId()
                )
            }
        } else {
            DeviceController.openDeviceDetail(activity, device.uniqueId())
        }
    }

    override fun execute(action: Int, data: Any?) {
        val handDevice = WoHandDevice(device as PhysicalDevice)
        val cmdType = handDevice.getCmdType()
        when (action) {
            1 -> {
                // A press only applies in press mode; in any other mode action 1 returns before
                // the password is fetched.
                if (!handDevice.isPressMode()) return
                val pressAction = handDevice.getAction(PressAction::class.java)
                BotController.getPassword(
                    device
                ) { ret: Boolean, pwd: String? ->
                    if (ret) {
                        callback?.startExecute()
                        // The key joins card type and device id, e.g. "bot#X1"; stopAnim below
                        // rebuilds the identical key to stop this animation.
                        botCardAnimeManager.startAnim(cardItem.type + "#" + device.uniqueId())

                        pressAction!!.invoke(cmdType, pwd) { ret, code ->
                            Logger.d("控制返回：success:$ret ; code == $code")
                            botCardAnimeManager.stopAnim(cardItem.type + "#" + device.uniqueId())
                            if (ret) {
                                callback?.success()
                            } else {
                                callback?.fail()
                            }
                        }
                    }
                }
            }

            2,
            3 -> {
                BotController.getPassword(
                    device
                ) { ret: Boolean, pwd: String? ->
                    if (ret) {
                        val switchAction = handDevice.getAction(SwitchAction::class.java)
                        val curState = handDevice.getRunBoolValue(RunDataType.WO_HAND_SWITCH_OFF)
                        // Action 2 gives isSwitchOn false with boolValue true, and action 3 gives
                        // isSwitchOn true with boolValue false; isSwitchOn is the value expected
                        // under WO_HAND_SWITCH_OFF.
                        val isSwitchOn = (action != 2)
                        Logger.e("-------->", "isSwitchOn=" + isSwitchOn + ",curState=" + curState)
                        // This pairs the current WO_HAND_SWITCH_OFF reading with the expected one
                        // and registers the pair with HomeExecuteUtils for this device before the
                        // command is sent.
                        val executeState = HomeExecuteStateData(
                            mutableMapOf(RunDataType.WO_HAND_SWITCH_OFF to curState),
                            mutableMapOf(RunDataType.WO_HAND_SWITCH_OFF to isSwitchOn)
                        )
                        HomeExecuteUtils.addTempState(handDevice, executeState)
                        if (customDialog.isShowing) {
                            if (action == 2) {
                                customDialog.startOnBtnAnime()
                            } else {
                                customDialog.startOffBtnAnime()
                            }
                        }
                        callback?.startExecute()
                        switchAction!!.invoke(
                            cmdType,
                            pwd,
                            boolValue = action == 2
                        ) { ret, code ->
                            if (ret) {
                                if (customDialog.isShowing) {
                                    // On success the dialog label becomes text_on for action 2 and
                                    // Off for action 3.
                                    customDialog.setSwitchState(if (action == 2) R.string.text_on else R.string.Off)
                                }
                                callback?.success()
                            } else {
                                callback?.fail()
                            }
                            // Both button animations are stopped whichever one was started, after
                            // success and failure alike.
                            if (customDialog.isShowing) {
                                customDialog.stopOnBtnAnime()
                                customDialog.stopOffBtnAnime()
                            }
                        }

                    }
                }
            }
        }
    }

}
