/*
 * Shows a quick-control dialog for a fan card, with one power switch and four mode buttons. Each
 * tap starts a round progress animation and invokes a device action with a callback. Only when the
 * callback reports success does the code write the new power or mode into `fan2Device`, then
 * redraw the status text and the mode buttons from it. Because `refreshStatusText` and
 * `setModeView` both read `fan2Device`, the state must be written before they run.
 */
package com.valvodor.milebex.index.ui.homepro.dialog

import android.app.Activity
import android.widget.ImageView

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.valvodor.common.ext.click
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.widget.AnimatedButton
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.fan2.action.Fan2SetModeAction
import com.valvodor.device.impl.fan2.action.Fan2SwitchAction
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.milebex.databinding.DialogFan2QuicksettingBinding
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction
import com.valvodor.milebex.index.ui.homepro.listener.cardcallback.Fan2CardImp
import com.valvodor.milebex.index.ui.homepro.utilis.HomeRoundAnim

class Fan2QuickSettingDialog(activity: Activity, var cardAction: Fan2CardImp):BaseQuickSettingDialog(activity,cardAction as CardIAction){
    /**
     * The cast assumes `mContentBinding` holds the `DialogFan2QuicksettingBinding` built by
     * `initContentLayout`; any other binding type throws a ClassCastException here.
     */
    private val contentBinding: DialogFan2QuicksettingBinding = mContentBinding as DialogFan2QuicksettingBinding
    /**
     * Although lazy, this is first read in `init`, so the wrapper is built during construction.
     */
    private val fan2Device: WoFan2Device by lazy {
        WoFan2Device(cardAction.device as PhysicalDevice)
    }
    private val switchAnim by lazy {
        HomeRoundAnim(contentBinding.root).apply { initWith(contentBinding.switchBtn) }
    }
    private val directAnim by lazy {
        // Being lazy, the button's x and y are read at the first tap, not at construction. The
        // animation is 56dp square.
        HomeRoundAnim(contentBinding.root).apply { initWith(contentBinding.btnDirectMode.x,contentBinding.btnDirectMode.y,resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt(),resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt()) }
    }
    private val natureAnim by lazy {
        HomeRoundAnim(contentBinding.root).apply { initWith(contentBinding.btnNatureMode.x,contentBinding.btnNatureMode.y,resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt(),resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt()) }
    }
    private val babyAnim by lazy {
        HomeRoundAnim(contentBinding.root).apply { initWith(contentBinding.btnBabyMode.x,contentBinding.btnBabyMode.y,resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt(),resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt()) }
    }
    private val sleepAnim by lazy {
        HomeRoundAnim(contentBinding.root).apply { initWith(contentBinding.btnSleepMode.x,contentBinding.btnSleepMode.y,resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt(),resIdToDimens(com.tuya.ota.R.dimen.dp_56).toInt()) }
    }
    init {
        // Sets the switch to the device's current power state before any tap.
        contentBinding.switchBtn.powerStatus(fan2Device.isPower,false)
        contentBinding.btnDirectMode.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.btnNatureMode.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.btnBabyMode.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        contentBinding.btnSleepMode.getImgBtnView().scaleType = ImageView.ScaleType.CENTER_INSIDE
        refreshStatusText()
        setModeView()
        contentBinding.switchBtn.click {
            val switchAction = fan2Device.getAction(Fan2SwitchAction::class.java)!!
            switchAnim.startAnim()
            // The requested state is captured before the call, so the callback stores exactly the
            // value that was sent.
            val newState = !fan2Device.isPower
            switchAction.invoke(
                intValue = Fan2SwitchAction.getSwitchCmd(newState)
            ) { ret, res ->
                switchAnim.cancelAnim()
                // On failure only the animation stops, and the switch and text keep their old
                // state.
                if (ret) {
                    contentBinding.switchBtn.powerStatus(!fan2Device.isPower,true,false)
                    fan2Device.isPower = newState
                    refreshStatusText()
                    setModeView()
                }
            }
        }
        contentBinding.btnDirectMode.click {
            // Mode codes sent are direct 1, nature 2, sleep 3 and baby 4. Baby and sleep are not
            // in button order.
            setMode(1,directAnim,contentBinding.btnDirectMode)
        }
        contentBinding.btnNatureMode.click {
            setMode(2,natureAnim,contentBinding.btnNatureMode)
        }
        contentBinding.btnBabyMode.click {
            setMode(4,babyAnim,contentBinding.btnBabyMode)
        }
        contentBinding.btnSleepMode.click {
            setMode(3,sleepAnim,contentBinding.btnSleepMode)
        }
    }
    private fun setMode(value: Int,anim:HomeRoundAnim,view: AnimatedButton){
        // Taps are ignored while the fan is off, matching the 0.3 alpha that `setModeView` gives
        // the buttons then.
        if(!fan2Device.isPower){
            return
        }
        // `also` starts the animation before the action is invoked, and the callback cancels it on
        // both outcomes.
        fan2Device.getAction(Fan2SetModeAction::class.java)!!.also {
            anim.startAnim()
        }.invoke(
            intValue = value
        ) { ret, res ->
            anim.cancelAnim()
            if (ret) {
                view.playSuccess()
                // The mode is stored before the redraw so the text and the highlight show the new
                // value.
                fan2Device.mode = value
                refreshStatusText()
                setModeView()
            }else{
                view.playFail()
            }
        }
    }
    /**
     * All four buttons are first reset to unselected, then one is highlighted from `mode`. For
     * example, mode 5 highlights nature just like 2, and mode 1 or any unlisted value falls to
     * direct.
     */
    private fun setModeView(){
        setModeViewColor(contentBinding.btnDirectMode,false)
        setModeViewColor(contentBinding.btnNatureMode,false)
        setModeViewColor(contentBinding.btnBabyMode,false)
        setModeViewColor(contentBinding.btnSleepMode,false)
        contentBinding.btnDirectMode.setImageResource(R.mipmap.icon_24pt_direct_wind_default)
        contentBinding.btnNatureMode.setImageResource(R.mipmap.icon_24pt_natural_wind_default)
        contentBinding.btnBabyMode.setImageResource(R.mipmap.icon_24pt_baby_default)
        contentBinding.btnSleepMode.setImageResource(R.mipmap.icon_24pt_ease_sleep_default)
        when(fan2Device.mode){
            2->{
                setModeViewColor(contentBinding.btnNatureMode,true)
                contentBinding.btnNatureMode.setImageResource(R.mipmap.icon_24pt_natural_wind_highlight)
            }
            3->{
                setModeViewColor(contentBinding.btnSleepMode,true)
                contentBinding.btnSleepMode.setImageResource(R.mipmap.icon_24pt_ease_sleep_highlight)
            }
            4->{
                setModeViewColor(contentBinding.btnBabyMode,true)
                contentBinding.btnBabyMode.setImageResource(R.mipmap.icon_24pt_baby_highlight)
            }
            5->{
                setModeViewColor(contentBinding.btnNatureMode,true)
                contentBinding.btnNatureMode.setImageResource(R.mipmap.icon_24pt_natural_wind_highlight)
            }
            // any other mode is shown as direct wind
            else->{
                setModeViewColor(contentBinding.btnDirectMode,true)
                contentBinding.btnDirectMode.setImageResource(R.mipmap.icon_24pt_direct_wind_highlight)
            }
        }
        // Each button is fully opaque when the fan is on and 0.3 alpha when it is off.
        if(fan2Device.isPower){
            contentBinding.btnDirectMode.alpha = 1F
        }else{
            contentBinding.btnDirectMode.alpha = 0.3F
        }
        if(fan2Device.isPower){
            contentBinding.btnNatureMode.alpha = 1F
        }else{
            contentBinding.btnNatureMode.alpha = 0.3F
        }
        if(fan2Device.isPower){
            contentBinding.btnBabyMode.alpha = 1F
        }else{
            contentBinding.btnBabyMode.alpha = 0.3F
        }
        if(fan2Device.isPower){
            contentBinding.btnSleepMode.alpha = 1F
        }else{
            contentBinding.btnSleepMode.alpha = 0.3F
        }
    }

    /**
     * A selected button gets the blue oval background and blue title; otherwise it gets the round
     * background and the c5 title color.
     */
    private fun setModeViewColor(btnMode: AnimatedButton, isSelect: Boolean){
        if(isSelect){
            btnMode.getImgBtnView().setBackgroundResource(R.drawable.bg_oval_blue2)
            btnMode.setTitleColor(resIdToColor(R.color.blue2))
        }else{
            btnMode.getImgBtnView().setBackgroundResource(R.drawable.background_round_bg)
            btnMode.setTitleColor(resIdToColor(R.color.c5))
        }
    }
    override fun initContentLayout(): ViewBinding {
        // Inflates the fan layout and attaches it to the base dialog's container.
        return DialogFan2QuicksettingBinding.inflate(layoutInflater, binding.container, true)
    }
    private fun refreshStatusText() {
        // While the fan is off, the text is the Off string whatever `mode` holds. While it is on,
        // the text comes from the mode, e.g. mode 3 gives `getModeText(3)`.
        notifyCurStateTv(if(fan2Device.isPower) WoFan2Device.getModeText(fan2Device.mode) else resIdToString(R.string.Off))
    }
    override fun onButtomBtnClick() {
        // Opens the device's root page first, then closes this dialog.
        fan2Device.toRootPage(activity)
        dismiss()
    }

}
