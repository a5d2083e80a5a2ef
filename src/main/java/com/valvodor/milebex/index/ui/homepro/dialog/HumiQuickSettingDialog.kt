/*
 * Builds the quick-settings dialog for a humidifier card: a power switch and a gear slotter, both
 * read from the card device's run data. The init block syncs both widgets from that data. It then
 * wires the switch to an asynchronous HumiSwitchStatusAction call, and wires the slotter to a
 * blocking call run in the activity's lifecycleScope behind a loading window. After each command
 * the widgets are re-read from the device rather than trusted. A successful gear change also
 * uploads a device log.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.ui.GearSlotter
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.humidifier.ui.action.HumiSwitchStatusAction
import com.valvodor.device.impl.humidifier.ui.device.WoHumidifierDevice
import com.valvodor.device.impl.humidifier.util.WoHumidifierUtil
import com.valvodor.milebex.databinding.DialogHumiQuicksettingBinding
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.HumiCardImp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HumiQuickSettingDialog(activity: Activity, cardAction: HumiCardImp):BaseQuickSettingDialog(activity,cardAction as CardIAction) {
    /**
     * 遮罩弹窗
     */
    protected var dialog: LoadingWindow? = null

    /**
     * The cast matches the type initContentLayout returns; any other binding type would throw
     * ClassCastException here.
     */
    private val contentBinding: DialogHumiQuicksettingBinding = mContentBinding as DialogHumiQuicksettingBinding

    /**
     * Created on first use, wrapping the same device the card holds; the cast throws if that
     * device is not a PhysicalDevice.
     */
    internal val humiDevice by lazy {
        WoHumidifierDevice(cardAction.device as PhysicalDevice)
    }

    init {
        setSwitchBtnState(cardAction,true)
        setGearSlotterState(cardAction)
        contentBinding.switchBtn.setOnClickListener {
            val curStatus = cardAction.device.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF)
            // The sent value depends only on the current off flag: off (true) sends -2, on sends
            // -1.
            val status = if(curStatus){
                -2
            }else{
                -1
            }
            // The button shows the requested state before the result arrives; curStatus true (off)
            // goes in as the enable argument, which is the target state.
            contentBinding.switchBtn.powerStatus(curStatus,true,false)
            val switchAction = humiDevice.getAction(HumiSwitchStatusAction::class.java)
            cardAction.callback?.startExecute()
            // The !! throws if the device has no HumiSwitchStatusAction. On either result the
            // switch and slotter are re-synced from device data, so a failed command reverts the
            // optimistic button state.
            switchAction!!.invoke(intValue = status){b, _ ->
                if(b){
                    cardAction.callback?.success()
                }else{
                    TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                    cardAction.callback?.fail()
                }
                setSwitchBtnState(cardAction,false)
            }
        }

        contentBinding.gearslot.setBtnPlaceOnListener(object : GearSlotter.BtnPlaceOnListener{
            override fun placeOn(state: Int) {
                // Gear taps are ignored while the humidifier is off, even though setSwitchBtnState
                // also disables the slotter.
                if(cardAction.device.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF)){
                    return
                }
                // The stored gear int packs an auto flag and a gear value; both are decoded to
                // compare with the tapped slot.
                val originStatus = cardAction.device.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
                val isModeAuto = WoHumidifierUtil.retIsModeAuto(originStatus)
                val gearValue = WoHumidifierUtil.retGearValue(originStatus)
                val gear = WoHumidifierUtil.value2Gear(gearValue)
                //档位点击[自动]时当前模式已经自动的话不必进行操作
                if(state == 1 && isModeAuto == 1){
                    return
                }
                //点击档位和当前档位相同时，不必进行操作
                if(isModeAuto != 1 && state -1 == gear){
                    return
                }
                // Slot 1 is auto and logs humiDevice.highHumidity; slots 2 to 4 map to positions
                // -34, -67 and -100. For example, state 3 sends -67 and logs 102. Any other state
                // falls back to the slot 2 values.
                val action: Pair<Int,Int> = when(state){
                    1 -> -40 to humiDevice.highHumidity
                    2 -> -34 to 101
                    3-> -67 to 102
                    4 -> -100 to 103
                    else -> -34 to 101
                }
                val (position, status) = action

                dialog = TipUtil.showLoading(activity)
                // Without a LifecycleOwner there is no lifecycleScope, so nothing is sent.
                if(activity !is LifecycleOwner){
                    return
                }
                // The block is suspended until the activity is at least CREATED.
                activity.lifecycleScope.launchWhenCreated {
                    //todo 根据生命周期去进行dismiss
                    val result = try {
                        val switchAction = humiDevice.getAction(HumiSwitchStatusAction::class.java)
                        switchAction!!.invokeSync(intValue = position)
                    } finally {
                        dialog?.dismiss()
                    }
                    // The slotter is re-read from device data on every result, so a failed command
                    // snaps it back.
                    setGearSlotterState(cardAction)
                    if(!result.first){
                        TipUtil.showToast(ConnectorApp.context, R.string.operation_failed)
                    }
                    if(result.first){
                        // This runs in GlobalScope, so the upload outlives the activity. It logs
                        // "setAuto" for slot 1 and "setMode" otherwise, with the mapped status as
                        // text.
                        GlobalScope.launch {
                            val deviceid = DeviceController.simplifyMac(humiDevice.uniqueId())
                            val devName = humiDevice.devName
                            val devType = humiDevice.devType
                            val operation = if(state == 1){
                                "setAuto"
                            }else{
                                "setMode"
                            }
                            DeviceLogManager.uploadDeviceLog(
                                deviceid,
                                devName,
                                devType,
                                operation,
                                status.toString(),
                                statusCode = 100
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * 设置开关切换状态
     */
    internal fun setSwitchBtnState(cardAction: HumiCardImp, needInitBtnAnim:Boolean){
        // The off flag is inverted, so the slotter is usable only while the device is on.
        val enable = !cardAction.device.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF)
        contentBinding.gearslot.setEnable(enable)
        notifyCurStateTv(if(enable) R.string.text_on else R.string.Off)
        contentBinding.switchBtn.powerStatus(enable,false,needInitBtnAnim)
    }

    /**
     * 设置档位器切换状态
     */
    internal fun setGearSlotterState(cardAction: HumiCardImp){
        // Auto mode, or an unknown gear, shows slot 0. Gears 1 to 3 show slots 2 to 4; for
        // example, gear 2 gives slot 3, matching placeOn's check state - 1 == gear.
        var state = 0
        val original = cardAction.device.getRunIntValue(RunDataType.WO_HUMIDIFIER_GEAR)
        val isAuto = WoHumidifierUtil.retIsModeAuto(original)
        if(isAuto != 1){
            state = when(WoHumidifierUtil.value2Gear(WoHumidifierUtil.retGearValue(original))){
                1-> 2
                2-> 3
                3-> 4
                else -> 0
            }
        }
        contentBinding.gearslot.setState(state)
    }

    override fun initContentLayout(): DialogHumiQuicksettingBinding {
        // The content is inflated into the base dialog's container and attached at once.
        return DialogHumiQuicksettingBinding.inflate(layoutInflater,(binding as DialogQuickSettingBinding).container,true)
    }

    /**
     * The stored unique id is turned back into a MAC address for the control route, then the
     * dialog closes.
     */
    override fun onButtomBtnClick() {
        ARouterUtil.navigation(context, "/device/deviceHumidifierControl",
            "deviceMac", DeviceController.revivificationMac(humiDevice.uniqueId()))
        dismiss()
    }
}
