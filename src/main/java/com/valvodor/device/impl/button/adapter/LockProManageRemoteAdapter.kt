/*
 * Renders lock rows for management, showing the name, a Bluetooth icon that depends on the scan,
 * and the room name taken from a DeviceViewModel. No row is dimmed or disabled here, so every row
 * passes its item to postAction with code 0 when tapped.
 */
package com.valvodor.device.impl.button.adapter

import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemWobuttonLockproTypeBinding
import com.valvodor.device.impl.common.vm.DeviceViewModel
import cn.valvodor.milebex.R

internal class LockProManageRemoteAdapter : BindingAdapter<ItemWobuttonLockproTypeBinding, PhysicalDevice>() {
    private val deviceViewModel = DeviceViewModel()
    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonLockproTypeBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        holder.binding.deviceName.text = item.deviceName
        if (item.bleScanned) {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
        } else {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
        }
        // A null or blank room name from getRoomName is replaced by the not-in-any-room string.
        holder.binding.roomName.text = item.groupID.let {
            deviceViewModel.getRoomName(it, item.roomID)
        }?.takeIf { it.isNotBlank() } ?: resIdToString(R.string.home_pro_section_not_in_any_room)

        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
