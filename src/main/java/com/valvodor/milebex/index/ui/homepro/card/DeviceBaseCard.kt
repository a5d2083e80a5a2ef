/*
 * Binds a generic device card into its layout. The name and description depend on whether the
 * device type is recognised, and the icon, control button and description styling come from
 * card.cardDisplay. After the texts are set, a deferred check on how many lines the description
 * wrapped to sets the name's bottom margin. Taps on the control button reach the listener only
 * when controlEnable returns true, and subclasses can override both bindView and controlEnable.
 */
package com.valvodor.milebex.index.ui.homepro.card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R
import com.milebex.ui.toast.SBToast
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.meet
import com.valvodor.common.util.onClick
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getShowName
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.scene.data.getDeviceIcon32
import com.valvodor.milebex.databinding.BaseDeviceCardBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem.CardStatus
import com.valvodor.milebex.index.ui.homepro.listener.HomeBaseListener
import com.valvodor.milebex.index.ui.homepro.listener.HomeViewListener
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

open class DeviceBaseCard(
    val card: HomeViewCardItem,
    val mListener: HomeBaseListener? = null
) : ICardListener {
    /**
     * Captured from card.device once, when the card object is created, and read by every bind. It
     * does not track later changes to card.device unless it is reassigned.
     */
    var device: IDevice = card.device

    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onHide(holder)
    }

    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        super.onShow(holder)
    }

    override fun bindView(view: ViewBinding) {
        val viewBind = view as BaseDeviceCardBinding
        // For an unrecognised type, the description is blanked and a fixed invalid-device label
        // replaces the name. setDesText is skipped, so the description's visibility and colour are
        // not touched in this case.
        if (DeviceType.typeEnum(device.devType) == DeviceType.UnKnown) {
            viewBind.desText.text = ""
            viewBind.nameText.setText(R.string.home_pro_state_invalid_device)
        } else {
            setDesText(viewBind.desText)
            viewBind.nameText.text = device.getShowName()
        }
        viewBind.icon.setImageResource(card.cardDisplay.commonIconRes())
        // The button is visible only when the display allows it and the card is not in edit mode.
        viewBind.controlBto.visibility =
            if (card.cardDisplay.controlBtnVisible && !card.isEdit) View.VISIBLE else View.GONE
        // The listener is cast only when a tap passes controlEnable, so mListener must be a
        // HomeViewListener whenever control is possible.
        viewBind.controlBto.onClick {
            if (controlEnable()) {
                (mListener as HomeViewListener).executeDevice(card)
            }
        }
        // Runs last so that it measures the description text just assigned above.
        computedDesText(viewBind)
    }

    private fun computedDesText(viewBind: BaseDeviceCardBinding) {
        // The post defers the check until the view has been laid out, so lineCount reflects the
        // real wrapping rather than an unmeasured state.
        viewBind.desText.post {
            // Example: a description that wraps to 2 lines drops the name's bottom margin to 0,
            // while a single line restores the 4dp dimension.
            if (viewBind.desText.lineCount > 1) {
                val params = viewBind.nameText.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                viewBind.nameText.layoutParams = params
            } else {
                val params = viewBind.nameText.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = com.tuya.ota.R.dimen.dp_4.resIdToDimens().toInt()
                viewBind.nameText.layoutParams = params
            }
        }
    }

    fun setDesText(desText: TextView) {
        desText.visibility = if (card.cardDisplay.desVisible) View.VISIBLE else View.GONE
        // A colour of 0 means the display supplies none, so the c5 colour resource is used as the
        // fallback.
        if (card.cardDisplay.commonDesTextColor() != 0) {
            desText.setTextColor(card.cardDisplay.commonDesTextColor())
        } else {
            desText.setTextColor(R.color.c5.resIdToColor())
        }
        // Text is assigned only when the description is visible, so a hidden description keeps
        // whatever text it already had.
        card.cardDisplay.desVisible.meet {
            desText.text = card.cardDisplay.commonDeviceDes()
        }
        // Called after visibility, colour and text are set, so any change it makes to desText
        // takes effect last.
        HomeTools.updatingCheck(desText, card)
    }

    fun setStatusIcon(desText: TextView, des2Text: TextView) {
        // A non-zero resource is drawn at the start edge; 0 clears all compound drawables.
        if (card.cardDisplay.commonStatusIconRes() != 0) {
            desText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                card.cardDisplay.commonStatusIconRes(),
                0,
                0,
                0
            )
        } else {
            desText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
        // The second description line collapses entirely when its text is empty.
        des2Text.visibility =
            if (card.cardDisplay.des2Text().isNotEmpty()) View.VISIBLE else View.GONE
        des2Text.text = card.cardDisplay.des2Text()
    }

    // Control is only allowed for an online, idle card outside edit mode.
    open fun controlEnable(): Boolean {
        // A busy card still gets a toast, and the method then returns false because its status is
        // not DEFAULT. Example: EXECUTE_ING shows the toast and returns false, while an offline
        // card with DEFAULT status returns false silently.
        if (card.status == CardStatus.OTHER_EXECUTE || card.status == CardStatus.EXECUTE_ING) {
            SBToast.showToast(ActivityUtils.getTopActivity()!!, R.string.home_pro_device_executeing)
        }
        return card.cardDisplay.isDeviceOnline() && card.status == CardStatus.DEFAULT && !card.isEdit
    }

    /**
     * Remote devices are looked up by their sub-device type as a string; all other devices use
     * devType directly.
     */
    fun getDefaultIcon(device: IDevice): Int {
        return getDeviceIcon32(
            if (device is RemoteDevice) {
                device.subDeviceType().toString()
            } else {
                device.devType
            }
        )
    }
}
