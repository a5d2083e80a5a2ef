/*
 * Binds the Bot card in one of three modes reported by WoHandDevice: press mode, switch mode, or
 * neither. Press mode drives a progress press view through a shared animation manager, resets it
 * to 0, and then plays a running, fail or success animation chosen from card.status. Switch mode
 * hands the icon, button and loader to setControlViewState. Taps on either control pass through
 * controlEnable before executeDevice is called with a numeric code. Edit mode hides both controls
 * at the end, whatever the mode.
 */
package com.valvodor.milebex.index.ui.homepro.card

import android.view.View

import androidx.viewbinding.ViewBinding

import com.milebex.ui.list.SBProgressImageView

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.setHitRect
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.milebex.databinding.BotDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem.CardStatus
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.listener.dispaly.ControlDisplayBase
import com.valvodor.milebex.index.ui.homepro.utilis.HomeSwitchAnim

/**
 * Created lazily on first access and shared by every Bot card in the process; the
 * botCardAnimeManager getter exposes this single instance.
 */
private val botCardAnimeManagerDelegate by lazy {
    SBProgressImageView.AnimManager()
}
val botCardAnimeManager: SBProgressImageView.AnimManager
    get() = botCardAnimeManagerDelegate

class DeviceBotCard(
    card: HomeViewCardItem,
    mListener: HomeBaseListener? = null
) : DeviceControlCard(card, mListener) {
    /**
     * Kept between binds of this card object so that a later fail or success bind can cancel the
     * running animation; it stays null until an EXECUTE_ING bind.
     */
    private var offSwitchAnim: HomeSwitchAnim? = null

    override fun bindView(view: ViewBinding) {
        val viewBind = view as BotDeviceCardBinding
        val woDevice = WoHandDevice(device as PhysicalDevice)
        // The encryption flag is read from run data on each bind.
        val isEncrypt = device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)
        // Uses devName directly, without the unknown-type check or getShowName used by the base
        // card.
        viewBind.nameText.text = device.devName
        viewBind.desText.setTextColor(card.cardDisplay.commonDesTextColor())
        // Online and encrypted shows desIv and prefixes the text with " | ". Online and
        // unencrypted hides desIv. Offline hides desIv and shows the no-response string whatever
        // the encryption flag.
        viewBind.desText.text = if (DeviceController.isOnline(card.device)) {
            if (isEncrypt) {
                viewBind.desIv.visibility = View.VISIBLE
                " | " + card.cardDisplay.deviceDes()
            } else {
                viewBind.desIv.visibility = View.GONE
                card.cardDisplay.deviceDes()
            }
        } else {
            viewBind.desIv.visibility = View.GONE
            R.string.home_pro_state_noresponse.resIdToString()
        }
        viewBind.ivIcon.setImageResource(card.cardDisplay.commonIconRes())
        // Extends the button's touch area by 8dp on each side.
        viewBind.controlBtn.setHitRect(
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt(),
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt(),
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt(),
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt()
        )
        // The press-mode reset shows only abPress and icon with progress 0, and the status branch
        // below may then add the running animation.
        if (woDevice.isPressMode()){
            setControlViewState(viewBind.icon, viewBind.controlBtn, viewBind.ivLoading)
            // Keyed by animateBindId so the shared manager keeps separate animation state for each
            // card and device.
            viewBind.abPress.bindAnim(botCardAnimeManager, animateBindId())
            viewBind.abPress.setProgress(0.0f)
            viewBind.abPress.visibility = View.VISIBLE
            viewBind.icon.visibility = View.VISIBLE
            viewBind.ivIcon.visibility = View.GONE
            viewBind.controlBtn.visibility = View.GONE
            viewBind.ivLoading.visibility = View.GONE
            viewBind.abAnimView.visibility = View.GONE
            viewBind.icon.setProgress(0.0f)
            when(card.status){
                // Each EXECUTE_ING bind creates and starts a new HomeSwitchAnim and stores it in
                // offSwitchAnim.
                CardStatus.EXECUTE_ING -> {
                    viewBind.abAnimView.visibility = View.VISIBLE
                    offSwitchAnim = HomeSwitchAnim(viewBind.abAnimView)
                    offSwitchAnim!!.startAnim()
                }
                // The fail and success branches hide the running view, play their result on
                // abPress and cancel any stored animation.
                CardStatus.EXECUTE_FAIL -> {
                    viewBind.abAnimView.visibility = View.GONE
                    viewBind.abPress.playFail()
                    viewBind.icon.setProgress(0.0f)
                    offSwitchAnim?.cancelAnim()
                }
                CardStatus.EXECUTE_SUCCESS -> {
                    viewBind.abAnimView.visibility = View.GONE
                    viewBind.abPress.playSuccess()
                    viewBind.icon.setProgress(0.0f)
                    Logger.i("HomeCommonAnim","bot is null${offSwitchAnim==null}")
                    offSwitchAnim?.cancelAnim()
                }
                else -> {}
            }
        } else if(woDevice.isSwitchMode()){
            viewBind.abPress.visibility = View.GONE
            viewBind.ivIcon.visibility = View.GONE
            viewBind.abAnimView.visibility = View.GONE
            setControlViewState(viewBind.icon, viewBind.controlBtn, viewBind.ivLoading)
        }else{
            viewBind.abPress.visibility = View.GONE
            viewBind.icon.visibility = View.GONE
            viewBind.ivIcon.visibility = View.VISIBLE
            viewBind.abAnimView.visibility = View.GONE
            viewBind.controlBtn.visibility = View.GONE
            viewBind.ivLoading.visibility = View.GONE
        }
        // A press tap sends code 1 when controlEnable allows it.
        viewBind.abPress.clickWithTrigger {
            if (controlEnable()) {
                (mListener as HomeViewListener).executeDevice(card, 1)
            }
        }
        // A button tap sends code 3 when the display reports the switch as on, otherwise code 2.
        // This requires cardDisplay to be a ControlDisplayBase.
        viewBind.controlBtn.clickWithTrigger {
            if (controlEnable()) {
                (mListener as HomeViewListener).executeDevice(card, if ((card.cardDisplay as ControlDisplayBase).isSwitchOn) 3 else 2)
            }
        }
        // Applied after every mode branch, so edit mode overrides their visibility for both
        // controls.
        if (card.isEdit){
            viewBind.controlBtn.visibility = View.GONE
            viewBind.abPress.visibility = View.GONE
        }
    }

    /**
     * Example: a card type T with device unique id D gives the key "T#D".
     */
    private fun animateBindId(): String{
        return "${card.type}#${device.uniqueId()}"
    }

    /**
     * These empty overrides do not call super, so the inherited show and hide handling never runs
     * for Bot cards.
     */
    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
    }

    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
    }

}
