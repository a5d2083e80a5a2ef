/*
 * Renders a controllable device card through ControlDeviceCardBinding, with a name, description,
 * status icons and a Lottie power switch. bindView fills the text and then calls
 * setControlViewState to wire the switch. The switch forwards clicks to a HomeViewListener only
 * while controlEnable allows it, and it is enabled only once the card has finished loading.
 * Animations reload only when the display's raw ids differ from the ids cached in the view tags.
 * On/off visuals are handed to CardAnimManager under a per-card key, so type 2 and device id abc
 * give the key "2#abc".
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
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.getShowName
import com.valvodor.milebex.databinding.ControlDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.listener.dispaly.ControlDisplayBase
import com.valvodor.milebex.index.ui.homepro.utilis.CardAnimManager
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools
import com.tuya.ota.R

open class ThermostatCard(
    card: HomeViewCardItem, mListener: HomeBaseListener? = null
) : DeviceBaseCard(card, mListener) {
    override fun bindView(view: ViewBinding) {
        (view as ControlDeviceCardBinding).let { binding ->
            binding.nameText.text = device.getShowName()
            setDesText(binding.desText)
            setStatusIcon(binding.desText, binding.des2Text)

            // 开关
            binding.controlBtn.setHitRect(
                R.dimen.dp_8.resIdToDimens().toInt(),
                R.dimen.dp_8.resIdToDimens().toInt(),
                R.dimen.dp_8.resIdToDimens().toInt(),
                R.dimen.dp_8.resIdToDimens().toInt(),
            )
            // setControlViewState makes controlBtn visible, so the edit-mode check must run after
            // it to keep the button hidden while editing.
            setControlViewState(
                binding.icon,
                binding.controlBtn,
                binding.ivLoading
            )
            // 编辑状态
            if (card.isEdit) {
                binding.controlBtn.visibility = View.GONE
            }
        }
    }

    /**
     * The cast to ControlDisplayBase runs for every device. WoLock returns true before the base
     * check, so neither super.controlEnable nor isControlEnable can disable it, while other
     * devices need both to be true.
     */
    override fun controlEnable(): Boolean {
        val cardDisplay = (card.cardDisplay as ControlDisplayBase)
        if (device.devType == DeviceType.WoLock.getCode()) {
            // WoLock 不受卡片控制状态限制
            return true
        }
        return super.controlEnable() && cardDisplay.isControlEnable
    }

    protected fun setControlViewState(
        iconView: LottieAnimationView,
        controlView: LottieAnimationView,
        loadView: ImageView,
    ) {
        val cardDisplay = (card.cardDisplay as ControlDisplayBase)
        val ctrlView: View = controlView
        ctrlView.setHitRect(
            R.dimen.dp_8.resIdToDimens().toInt(),
            R.dimen.dp_8.resIdToDimens().toInt(),
            R.dimen.dp_8.resIdToDimens().toInt(),
            R.dimen.dp_8.resIdToDimens().toInt(),
        )
        // controlEnable is checked when the click happens, not at bind time, so a change after
        // binding takes effect without a rebind.
        ctrlView.clickWithTrigger {
            if (controlEnable()) {
                (this.mListener as HomeViewListener).executeDevice(card)
            }
        }

        /**
         * 卡片加载完成后才能进行开关控制
         */
        HomeTools.enableChange(
            ctrlView,
            card.loadState == HomeViewBaseItem.LoadStatus.LOAD_FINISH
        )

        // Both views are made visible on every bind, which undoes a GONE left on a recycled view
        // by an earlier edit-mode bind.
        iconView.visibility = View.VISIBLE
        controlView.visibility = View.VISIBLE
        iconView.setImageResource(cardDisplay.iconRes())
        val myTag = cardDisplay.iconRawResId()
        val controlRawId = cardDisplay.controlRawResId()
        // Matching tags skip setAnimation, so a rebind with unchanged ids does not reload the
        // Lottie composition, and a new id on either view refreshes both tags and the control
        // animation.
        if (iconView.tag != myTag || controlView.tag != controlRawId) {
            Logger.i(
                "HomeCommonAnim",
                "cardType = " + card.type + " mac =" + card.deviceId + "  初始化tag 1"
            )
            // The iconView only gets its raw id as a tag, because its image comes from iconRes
            // above.
            iconView.tag = myTag
            controlView.setAnimation(controlRawId)
            controlView.tag = controlRawId
        }
        //设置开关状态
        CardAnimManager.setState(
            "${card.type}#${card.deviceId}",
            cardDisplay.isSwitchOn,
            card.status,
            iconView,
            controlView,
            loadView,
        )
    }
}
