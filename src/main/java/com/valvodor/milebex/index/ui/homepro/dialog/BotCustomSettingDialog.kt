/*
 * Builds the quick-settings dialog for a bot card whose device can run in custom mode, using a
 * layout with separate on and off buttons. At construction it shows the on/off state from cached
 * run data. In custom mode it swaps the state text for a mode label. Each button sends action 2 or
 * 3 through the card callback. Callers drive the per-button animations with the start/stop
 * methods. The bottom button opens the device settings route for this device and closes the
 * dialog.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.milebex.databinding.DialogBotCustomSettingBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.BotCardImp
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData
import com.valvodor.milebex.index.ui.homepro.utilis.HomeSwitchAnim

class BotCustomSettingDialog(activity: Activity, botAction: BotCardImp) :
    BaseQuickSettingDialog(activity, botAction) {
    val iDevice = botAction.device
    val pDevice = iDevice as PhysicalDevice
    /**
     * This cast only works if the base class stored the binding from initContentLayout as
     * mContentBinding.
     */
    val mBind: DialogBotCustomSettingBinding = mContentBinding as DialogBotCustomSettingBinding
    /**
     * Wraps the same device again. If the card's device is not a PhysicalDevice, the cast throws
     * ClassCastException while the dialog is being built.
     */
    val handDevice: WoHandDevice = WoHandDevice(iDevice as PhysicalDevice)

    /**
     * Lazy, so the animation object is created on the first start or stop call instead of during
     * construction.
     */
    private val onSwitchAnim: HomeSwitchAnim by lazy {
        HomeSwitchAnim(mBind.onAnimView)
    }

    private val offSwitchAnim: HomeSwitchAnim by lazy {
        HomeSwitchAnim(mBind.offAnimView)
    }

    init {
        // The cache default is false, so a device with no cached switch value shows On.
        setSwitchState(if (iDevice.getCacheRunData(RunDataType.WO_HAND_SWITCH_OFF, false)) R.string.Off else R.string.text_on)

        if(handDevice.isCustomMode()){
            notifyCurStateTv(R.string.text_customize_mode)
        }
        // action 2 switches on, action 3 switches off
        mBind.btnOn.clickWithTrigger {
            // Ignores taps while the card is still running a command, so a second action is not
            // sent on top of it.
            if(botAction.cardItem.status != HomeViewCardItem.CardStatus.EXECUTE_ING){
                botAction.execute(2)
            }
        }
        mBind.btnOff.clickWithTrigger {
            if(botAction.cardItem.status != HomeViewCardItem.CardStatus.EXECUTE_ING){
                botAction.execute(3)
            }
        }
        setBottomBtnTxt(com.valvodor.common.ext.resIdToString(R.string.home_pro_go_setting))
    }

    override fun initContentLayout(): ViewBinding {
        return DialogBotCustomSettingBinding.inflate(layoutInflater, binding.container, true)
    }

    override fun onButtomBtnClick() {
        ARouterUtil.navigation(activity,"/device/deviceBotSettings",arrayOf("deviceMac",iDevice.uniqueId()))
        dismiss()
    }

    fun startOnBtnAnime(){
        onSwitchAnim.startAnim()
    }

    fun startOffBtnAnime(){
        offSwitchAnim.startAnim()
    }

    fun stopOnBtnAnime(){
        onSwitchAnim.cancelAnim()
    }

    fun stopOffBtnAnime(){
        offSwitchAnim.cancelAnim()
    }

    fun setSwitchState( resId:Int){
        // In custom mode the text is still updated but stays hidden. For example, a later call
        // passing R.string.Off changes nothing on screen while isCustomMode() is true.
        mBind.stateTv.visibility = (if (handDevice.isCustomMode()) View.GONE else View.VISIBLE)
        mBind.stateTv.text = com.valvodor.common.ext.resIdToString(resId)
    }


    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

}
