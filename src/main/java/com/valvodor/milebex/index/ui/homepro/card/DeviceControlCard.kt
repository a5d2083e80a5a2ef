/*
 * Serves as the base for device cards with a control button: bindView fills name, description and
 * status icons, then setControlViewState wires the button, loads the icon and control Lottie
 * animations and hands their on/off and loading state to CardAnimManager. Edit mode hides the
 * button. controlEnable gates every tap; lock cards always pass it, while other devices need both
 * the parent check and the display's isControlEnable. Subclasses reuse setControlViewState with
 * their own bindings.
 */
package com.valvodor.milebex.index.ui.homepro.card

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.setHitRect
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.enableWithAlpha
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.showName
import com.valvodor.milebex.databinding.ControlDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.listener.dispaly.ControlDisplayBase
import com.valvodor.milebex.index.ui.homepro.utilis.CardAnimManager
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

open class DeviceControlCard(card: HomeViewCardItem,  mListener: HomeBaseListener? = null) : DeviceBaseCard(card, mListener) {

    override fun bindView(view: ViewBinding) {
        view as ControlDeviceCardBinding
        with(view) {
            nameText.text = device.showName
            setDesText(this.desText)
            setStatusIcon(this.desText, this.des2Text)
            setControlViewState(
               icon,
                controlBtn,
                ivLoading
            )
            if (card.isEdit) {
                controlBtn.visibility = View.GONE
            }
            val cardDisplay = (card.cardDisplay as ControlDisplayBase)
            // Locks dim the control button when it cannot be used
            if (card.device.devType == DeviceType.WoLockPro.code || card.device.devType == DeviceType.WoLock.code) {
                controlBtn.enableWithAlpha(cardDisplay.isControlEnable)
            }
        }
    }

    override fun controlEnable(): Boolean {
        val cardDisplay = (card.cardDisplay as ControlDisplayBase)
        // && binds tighter than ||, so a WoLock or WoLockPro returns true even when
        // isControlEnable is false; their button is only dimmed in bindView, and a tap still
        // reaches executeDevice.
        return device.devType == DeviceType.WoLock.code
                || device.devType == DeviceType.WoLockPro.code
                || super.controlEnable() && cardDisplay.isControlEnable
    }

    protected fun setControlViewState(iconView: LottieAnimationView, controlView: LottieAnimationView, loadView: ImageView) {
        val cardDisplay = (card.cardDisplay as ControlDisplayBase)
        // Passes the dp_8 dimension for all four sides of the button's hit rectangle.
        controlView.setHitRect(
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt(),
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt(),
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt(),
            com.tuya.ota.R.dimen.dp_8.resIdToDimens().toInt()
        )
        controlView.clickWithTrigger {
            if (controlEnable()) {
                (mListener as HomeViewListener).executeDevice(card)
            }
        }
        // The button is enabled only once the card's load state has reached LOAD_FINISH.
        HomeTools.enableChange(controlView, card.loadState == HomeViewBaseItem.LoadStatus.LOAD_FINISH)

        iconView.visibility = View.VISIBLE
        controlView.visibility = View.VISIBLE
        val iconRawResId = cardDisplay.iconRawResId()
        val controlRawResId = cardDisplay.controlRawResId()
        // The tags remember which raw animation each view holds, so setAnimation reloads only when
        // the display asks for a different resource, and a rebind with the same ids keeps the
        // current animation.
        if (iconView.tag != iconRawResId || controlView.tag != controlRawResId) {
            Logger.i("HomeCommonAnim", "cardType = ${card.type} mac =${card.deviceId}  初始化tag 1")
           iconView.setAnimation(iconRawResId)
            iconView.tag = iconRawResId

            controlView.setAnimation(controlRawResId)
            controlView.tag = controlRawResId
        }

        // The key joins card type and device id with '#', so each card of a device keeps its own
        // animation state.
        CardAnimManager.setState(
            "${card.type}#${card.deviceId}",
            cardDisplay.isSwitchOn,
            card.status,
            iconView, controlView, loadView
        )
    }
}
