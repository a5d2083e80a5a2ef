/*
 * Builds the quick-settings dialog for a bot card, using a slide toggle. The toggle's top position
 * means on and its bottom position means off. isOff holds the last switch state read from the
 * device and decides the toggle's position. Sliding sends action 2 or 3 through the card callback.
 * The owner updates the state text with setCurStateTv. It resynchronises the toggle with
 * setSlideState after the device reports back.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.SlideToggle
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.milebex.databinding.DialogBotQuicksettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.BotCardImp
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class BotQuickSettingDialog(activity: Activity, botAction: BotCardImp) :
    BaseQuickSettingDialog(activity, botAction) {


    val iDevice = botAction.device
    val mbind: DialogBotQuicksettingBinding = mContentBinding as DialogBotQuicksettingBinding
    var isOff: Boolean
    init {

        // The initial state comes from getRunBoolValue, but later refreshes read the cache through
        // getCacheRunData.
        isOff = iDevice.getRunBoolValue(RunDataType.WO_HAND_SWITCH_OFF)
        notifyCurStateTv(if (isOff) R.string.Off else R.string.text_on)
        // Negated because the toggle takes "on" as true, while the stored flag means off.
        mbind.slide.setSlideState(!isOff)
        // action 2 switches on, action 3 switches off
        mbind.slide.setBtnSlideListener(object : SlideToggle.BtnSlideListener {
            override fun onBottom() {
                // isOff is not changed by sliding. The logged value is the state read at
                // construction or in the last setSlideState call.
                Logger.e("botswitchdialog", "onBottom:isoff = $isOff")
                botAction.execute(3)
            }

            override fun onTop() {
                Logger.e("botswitchdialog", "onTop:isoff = $isOff")
                botAction.execute(2)
            }

        })
        setBottomBtnTxt(com.valvodor.common.ext.resIdToString(R.string.home_pro_go_setting))
    }



    override fun initContentLayout(): ViewBinding {
        return DialogBotQuicksettingBinding.inflate(layoutInflater, binding.container, true)
    }

    override fun onButtomBtnClick() {
        ARouterUtil.navigation(activity
            ,"/device/deviceBotSettings"
            ,arrayOf("deviceMac", iDevice.uniqueId()))
        dismiss()
    }

    fun setCurStateTv(resId:Int){
        notifyCurStateTv(resId)
    }

    fun setSlideState(){
        // The default here is true, so a device with no cached value is treated as off and the
        // toggle moves to the bottom.
        isOff = iDevice.getCacheRunData(RunDataType.WO_HAND_SWITCH_OFF ,true)
        mbind.slide.setSlideState(!isOff)
    }

}
