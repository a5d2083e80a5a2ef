/*
 * Renders a card with one device's temperature and humidity and keeps it current through
 * DeviceDataBus. onRender binds the data, keeps the id of an online device, and resubscribes if
 * the view is attached. onShow and onHide subscribe and unsubscribe that id. A change for the same
 * id re-runs onRender on the holder's current data, which unsubscribes and subscribes again.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.getHumiText
import com.valvodor.connector.util.getTempText
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.milebex.databinding.ClimateCardBinding
import com.valvodor.milebex.databinding.HomeProStatusClimateBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.RoomClimateItem
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class ClimateCardHolder(layoutInflater: LayoutInflater, parent: ViewGroup?, val marginTop: Float = 0f)
    : HomeBaseViewHolder<ClimateCardBinding, RoomClimateItem>(
    ClimateCardBinding.inflate(layoutInflater, parent, false)), DeviceObserver {
    private var deviceId: String? = null
    override fun onRender(data: RoomClimateItem) {
        // Binds the status layout included in rootLayout and applies marginTop as the meter's top
        // margin, truncated to whole pixels, so 12.7 becomes 12.
        val cardViewBinding = HomeProStatusClimateBinding.bind(mBinding.rootLayout)
        val layoutParams1 = cardViewBinding.clMeter.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.topMargin = marginTop.toInt()
        cardViewBinding.clMeter.layoutParams = layoutParams1
        // Unsubscribes the old device before deviceId is overwritten, or a recycled holder would
        // keep getting updates for the device it showed before.
        onHide(this)
        // deviceId stays null for a missing or offline device, so onShow subscribes to nothing and
        // the card shows dashes.
        deviceId = if (data.device != null && DeviceController.isOnline(data.device)) {
            cardViewBinding.tempValueText.text = getTempText(data.device)
            cardViewBinding.humiValueText.text = getHumiText(data.device)
            data.device.uniqueId()
        } else {
            noClimateData(cardViewBinding)
            null
        }
        // Runs in both branches, so the icon helpers may receive a null device.
        cardViewBinding.ivTemp.setImageResource(HomeTools.getClimateTempIcon(data.device))
        cardViewBinding.ivHumi.setImageResource(HomeTools.getClimateHumiIcon(data.device))
        cardViewBinding.bgMeter.setImageResource(HomeTools.getClimateCardBg())
        // Clears the listener when the item is not clickable, because a recycled holder may still
        // have one from earlier data.
        if (data.needClick) {
            mBinding.root.onClick { onAction(data.layoutType, cardViewBinding.clMeter.id, data) }
        } else {
            mBinding.root.setOnClickListener(null)
        }
        // Runs after deviceId is set, so the subscription follows the device just rendered. A
        // holder not yet attached is subscribed by onShow on attach instead.
        if (itemView.isAttachedToWindow) onShow(this)
    }

    private fun noClimateData(cardViewBinding:HomeProStatusClimateBinding){
        cardViewBinding.tempValueText.text = "--${MeterUtil.getUnitToRN()}"
        cardViewBinding.humiValueText.text = "--${MeterUtil.getHumiUnitText()}"
    }

    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        deviceId?.let { DeviceDataBus.subscribe(it, this) }
    }

    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        deviceId?.let { DeviceDataBus.unsubscribe(it, this) }
    }

    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        if (deviceId == this.deviceId) onRender(data)
    }
}
