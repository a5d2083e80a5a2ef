/*
 * Ties a home-screen bulb card to the bulb's device actions: a tap either opens a quick-control
 * dialog or the device detail page, and execute turns dialog input into brightness, white-level or
 * power commands. Brightness and white-level changes both end in sendCommonAction, which
 * serializes a BulbPresetBean with Gson and sends it through either the white or the color change
 * action. When the cached run data still holds 0 for the value being reused, getStatus fetches the
 * device status first and the send runs only after it succeeds. Results go to the card's callback,
 * and the dialog's sliders or state are refreshed when it is showing.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import android.graphics.Color
import cn.valvodor.milebex.R
import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.RunDataType.WO_BULB_AL
import com.valvodor.connector.abs.RunDataType.WO_BULB_COLOR
import com.valvodor.connector.abs.RunDataType.WO_BULB_CW
import com.valvodor.connector.abs.RunDataType.WO_BULB_MODE
import com.valvodor.connector.abs.RunDataType.WO_BULB_SWITCH_STATUS
import com.valvodor.connector.app.ConnectorApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.action.BulbGetStatusAction
import com.valvodor.device.impl.bulb.action.BulbSwitchAction
import com.valvodor.device.impl.bulb.action.ColorChangeAction
import com.valvodor.device.impl.bulb.action.WhiteChangeAction
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.ui.BulbBaseTabFragment
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.dialog.BulbColorSettingDialog
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.utilis.HomeConfigUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteStateData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class BulbCardImp(activity: Activity,cardItem: HomeViewCardItem): CardIAction(activity,cardItem){


    /**
     * Built on first use; the isShowing checks in the action callbacks below also create it if it
     * was never shown.
     */
    private val switchDialog by lazy {
        BulbColorSettingDialog(activity, this)
    }
    /**
     * Wraps the same device, so the card's device must be a PhysicalDevice or this cast throws
     * when the card is built.
     */
    val bulbDevice = WoBulbDevice(device as PhysicalDevice)

    init {
        // Read once at construction; a later change in online state does not update it.
        haveDialog = DeviceController.isOnline(device)
    }
    override fun clickCard() {
        if(DeviceController.isOnline(device)){
            if (HomeConfigUtils.QuickControls["qcColorBulb"]) {
                switchDialog.show()
                // In mode 1 a stored white level of 0 is treated as not yet loaded, so status is
                // fetched and the dialog's rollBackTemSliderState is called once it arrives.
                if (device.getRunIntValue(WO_BULB_MODE)==1) {
                    if(device.getRunIntValue(WO_BULB_CW)==0){
                        getStatus {
                            switchDialog.rollBackTemSliderState()
                        }
                    }

                }

            }else{
                DeviceController.openDeviceDetail(activity,device.uniqueId())
            }
        }else{
            DeviceController.openDeviceDetail(activity,device.uniqueId())
        }
    }

    override fun execute(action: Int, data: Any?) {
        when(action){
            // Action 2 carries a brightness level, 3 a white level, and any other code toggles
            // power.
            2 ->{
                // brightness is sent as at least 1
                val al = if(data as Int<=0) 1 else data
                startSendAl(al)
                // The previous value comes from an earlier pending temp state if one exists,
                // otherwise from the slider value HomeTools derives from the device; for example,
                // data 0 is sent and recorded as 1.
                val oldValue = HomeExecuteUtils.getTempState(bulbDevice)?.newState?.get(WO_BULB_AL) as? Int
                        ?: HomeTools.slideLightBri(cardItem.device)
                HomeExecuteUtils.addTempState(bulbDevice, HomeExecuteStateData(mutableMapOf(WO_BULB_AL to oldValue),
                    mutableMapOf(WO_BULB_AL to al)))
            }
            3 ->{
                sendCw(data as Int)
            }
            else ->{
                // The new state is the negation of the cached switch status, with a missing value
                // read as false, so an unknown state is switched on.
                val newSwitchStatue = !getCacheRunData(bulbDevice, WO_BULB_SWITCH_STATUS,false)
                // The old and new switch states are recorded before the command is sent.
                HomeExecuteUtils.addTempState(bulbDevice, HomeExecuteStateData(mutableMapOf(
                    WO_BULB_SWITCH_STATUS to getCacheRunData(bulbDevice, WO_BULB_SWITCH_STATUS,false)),
                    mutableMapOf(WO_BULB_SWITCH_STATUS to  newSwitchStatue)))
                val action = bulbDevice.getAction(BulbSwitchAction::class.java)
                callback?.startExecute()
                action!!.invoke(
                    null,
                    null,
                    0f,
                    0,
                    newSwitchStatue,
                    ""
                ) { isSuccess, action ->
                    if (isSuccess) {
                        callback?.success()
                    }else{
                        TipUtil.showToast(ConnectorApp.context,R.string.operation_failed)
                        callback?.fail()
                    }
                    // The dialog is told the outcome either way so it can settle its switch
                    // control.
                    if (switchDialog.isShowing ) {
                        switchDialog.onSwitchExecuteFinish(isSuccess)
                    }

                }
            }
        }

    }

    /**
     * Keeps the bulb's current mode and resends the other value with the new brightness: the
     * stored white level in mode 1, otherwise the red, green and blue parts of the stored color.
     */
    fun startSendAl(al: Int){
        val modeType = device.getRunIntValue(WO_BULB_MODE)
        if (modeType == 1) {
            if (device.getRunIntValue(WO_BULB_CW)==0) {
                getStatus {
                    sendCommonAction(
                        modeType, BulbPresetBean(
                            al,
                            device.getRunIntValue(WO_BULB_CW)
                        )
                    )
                }
            }else{
                sendCommonAction(
                    modeType, BulbPresetBean(
                        al,
                        device.getRunIntValue(WO_BULB_CW)
                    )
                )
            }
        }else{
            // A stored color of 0 counts as not loaded, so it is read again only after getStatus
            // succeeds.
            if(device.getRunIntValue(WO_BULB_COLOR)==0){
                getStatus {
                    val color = device.getRunIntValue(WO_BULB_COLOR)
                    sendCommonAction(
                        modeType,
                        BulbPresetBean(al, Color.red(color),
                            Color.green(color),
                            Color.blue(color))
                    )
                }
            }else{
                val color = device.getRunIntValue(WO_BULB_COLOR)
                sendCommonAction(
                    modeType,
                    BulbPresetBean(al, Color.red(color),
                        Color.green(color),
                        Color.blue(color))
                )
            }
        }
    }

    /**
     * Runs the status action and calls statueCallback only on success; on failure the card
     * callback gets fail and the pending send is dropped.
     */
    private fun getStatus(statueCallback:()->Unit) {
        bulbDevice.getAction(BulbGetStatusAction::class.java)!!
            .invoke(null,null,0f,0,false,""){ isSuccess, action ->
                if(isSuccess){
                    statueCallback()
                }else{
                    callback!!.fail()
                }
            }
    }

    private fun sendCommonAction(modeType: Int, presetBean: BulbPresetBean) {
        // Any mode other than BulbBaseTabFragment.TYPE_WHITE goes through the color change action.
        val action =  if (modeType == BulbBaseTabFragment.TYPE_WHITE) bulbDevice.getAction( WhiteChangeAction::class.java) else bulbDevice.getAction( ColorChangeAction::class.java)
        val data = Gson().toJson(presetBean)
        action!!.invoke(null,null,0f,0,false,data){ isSuccess, action ->
            Logger.d("sendColorChangeCommand", "sendColorChangeCommand=$isSuccess")
            if (isSuccess) {
                // Storing the sent values lets later calls, such as sendCw reading brightness,
                // build on them without another status request.
                bulbDevice.setRunIntValue(WO_BULB_CW,presetBean.cw)
                bulbDevice.setRunIntValue(WO_BULB_AL,presetBean.al)
                callback!!.success()
            }else{
                callback!!.fail()
                // On failure the slider for the mode that was sent is reset, white or color.
                if(switchDialog.isShowing){
                    if (modeType == BulbBaseTabFragment.TYPE_WHITE) {
                        switchDialog.rollBackTemSliderState()
                    } else {
                        switchDialog.rollBackLightSliderState()
                    }
                }

            }
            // Runs after success or failure, passing the cached switch status, with false when it
            // is missing.
            if (switchDialog.isShowing) {
                switchDialog.refreshDialogState(getCacheRunData(device, WO_BULB_SWITCH_STATUS,false), false, false);
            }
        }

    }

    fun sendCw(cw:Int){
        val al = device.getRunIntValue(WO_BULB_AL)
        // The incoming white level is offset by 2700 before sending, so a value of 300 goes out as
        // 3000, paired with the stored brightness.
        sendCommonAction(BulbBaseTabFragment.TYPE_WHITE,BulbPresetBean(al,cw+2700))

    }
}
