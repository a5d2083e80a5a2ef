/*
 * Binds a room header row in the home list, showing the room name and, when the room's climate
 * device is a meter, its temperature and humidity or a no-response notice. onRender fills the
 * views, sets the owner-only click action and points deviceId at the online meter. onShow and
 * onHide toggle shown and subscribe or unsubscribe that id on DeviceDataBus. When the bus reports
 * a change for that id, onDeviceDataChanged renders the last item again, so the reading updates in
 * place.
 */
package com.valvodor.milebex.index.ui.homepro.climate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.setDrawableRight
import com.valvodor.common.util.onClick
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.getHumiText
import com.valvodor.connector.util.getTempText
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.milebex.databinding.ClimateTitleBlockBinding
import com.valvodor.milebex.index.ui.homepro.adpter.HomeBaseViewHolder
import com.valvodor.milebex.index.ui.homepro.bean.ClimateTitleItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class ClimateTitleVH(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
) : HomeBaseViewHolder<ClimateTitleBlockBinding, ClimateTitleItem>(
    ClimateTitleBlockBinding.inflate(layoutInflater, parent, false)
), DeviceObserver {

    /**
     * Non-null only while the bound room's meter is online, and used as the key for both subscribe
     * and unsubscribe, so it must be unsubscribed before it is replaced.
     */
    private var deviceId: String? = null

    /**
     * True between onShow and onHide, so a render only subscribes while the holder is attached.
     */
    private var shown = false

    override fun onRender(data: ClimateTitleItem) {
        mBinding.roomNameText.text = if (data.entity.type == "DefaultRoom") {
            resIdToString(R.string.home_pro_section_not_in_any_room)
        } else {
            data.entity.name
        }
        // Reused holders need the explicit 0 to clear an arrow left from an earlier bind when the
        // role is lower.
        if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER)) {
            mBinding.desText.setDrawableRight(R.mipmap.icon_arrow_more)
        } else {
            mBinding.desText.setDrawableRight(0)
        }
        itemView.onClick {
            // A DefaultRoom header never fires the action even for an owner, and its arrow stays
            // out of sight because desText is hidden below.
            if (FamilyManager.isAtLeastRole(FamilyRole.ONWNER) && data.entity.type != "DefaultRoom") {
                onAction(data.layoutType, itemView.id, data)
            }
        }

        // reset deviceId,for the device data change event
        deviceId?.run {
            // Without this, the old id would keep calling back into this holder after it is
            // rebound to another room.
            DeviceDataBus.unsubscribe(this, this@ClimateTitleVH)
        }
        deviceId = null
        if (data.entity.type == "DefaultRoom") {
            mBinding.desText.visibility = View.GONE
        } else {
            val device = HomeTools.getClimateDevice(data.entity)
            if (device != null && DeviceType.meterTypes.contains(device.devType)) {
                mBinding.desText.visibility = View.VISIBLE
                if (DeviceController.isOnline(device)) {
                    // Joins the two readings with a full-width bar, for example temperature text,
                    // "｜", then humidity text.
                    mBinding.desText.text = getTempText(device)+"｜"+getHumiText(device)
                    deviceId = device.uniqueId()
                } else {
                    // An offline meter leaves deviceId null, so no updates arrive until the next
                    // render.
                    mBinding.desText.setText(R.string.text_no_respond)
                }
            } else {
                mBinding.desText.visibility = View.GONE
            }
        }
        // Subscribes with the deviceId picked above while attached, so live updates only arrive for an
        // online meter.
        if (shown) {
            deviceId?.run {
                DeviceDataBus.subscribe(this, this@ClimateTitleVH)
            }
        }
    }

    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        shown = true
        deviceId?.run {
            DeviceDataBus.subscribe(this, this@ClimateTitleVH)
        }
    }

    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        shown = false
        deviceId?.run {
            DeviceDataBus.unsubscribe(this, this@ClimateTitleVH)
        }
    }

    /**
     * The parameter shadows the field, which is why the check compares against this.deviceId.
     */
    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        // Re-renders from the last bound item, which also refreshes deviceId and resubscribes
        // while attached.
        if (deviceId == this.deviceId) {
            onRender(data)
        }
    }
}
