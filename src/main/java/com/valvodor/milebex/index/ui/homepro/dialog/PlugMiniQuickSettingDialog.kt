/*
 * Builds the quick-settings dialog for a plug card. It has one slide toggle and a status line,
 * both driven by the caller through listener, notify and loading methods; the dialog itself sends
 * no commands. The bottom button hands control back to the card's click handling.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ui.SlideToggle
import com.valvodor.milebex.databinding.DialogBotQuicksettingBinding
import com.valvodor.milebex.databinding.DialogQuickSettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

class PlugMiniQuickSettingDialog(activity: Activity,val plugMiniAction: CardIAction):BaseQuickSettingDialog(activity,plugMiniAction){

    val iDevice = plugMiniAction.device;

    /**
     * The cast matches the type initContentLayout inflates.
     */
    val mbind = mContentBinding as DialogBotQuicksettingBinding

    fun setOnSwitchListener(listener: SlideToggle.BtnSlideListener){
        mbind.slide.setBtnSlideListener(listener)
    }

    fun notifyStatueDes(isOn:Boolean){
        notifyCurStateTv(if(!isOn) R.string.Off else R.string.text_on)
    }

    fun notifySwitch(isOn:Boolean){
        mbind.slide.setSlideState(isOn)
    }

    override fun initContentLayout(): ViewBinding {
        return DialogBotQuicksettingBinding.inflate(layoutInflater,(binding as DialogQuickSettingBinding).container,true)
    }

    override fun onButtomBtnClick() {
        // haveDialog is cleared before clickCard, so the card click runs with the flag already
        // false.
        plugMiniAction.haveDialog = false
        plugMiniAction.clickCard()
        dismiss()
    }

    fun showLoadDesc(){
        startLoad(resIdToString(R.string.home_plug_loading))
    }

    fun hideLoadDesc(){
        // An empty string is passed because only the stop matters here.
        stopLoad("")
    }
}
