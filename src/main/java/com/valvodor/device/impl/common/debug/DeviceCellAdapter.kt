/*
 * Shows each physical device as its type followed by the simplified MAC, and posts action 0 with
 * the device when its cell is tapped.
 */
package com.valvodor.device.impl.common.debug

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ItemDeviceCellBinding

class DeviceCellAdapter : BindingAdapter<ItemDeviceCellBinding, PhysicalDevice>() {
    override fun onRender(
        holder: BindingViewHolder<ItemDeviceCellBinding>,
        item: PhysicalDevice,
        position: Int
    ) {
        val simpleMac = DeviceController.simplifyMac(item.deviceMac)
        holder.binding.tvInfo.text = "${item.deviceType}($simpleMac)"
        holder.itemView.onClick {  postAction(0, item) }
    }
}
