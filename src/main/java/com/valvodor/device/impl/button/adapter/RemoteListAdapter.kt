/*
 * Renders each physical device as a row showing only its deviceName. Tapping a row passes that
 * device to postAction with code 0, with no scan or pairing checks.
 */
package com.valvodor.device.impl.button.adapter

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemWobuttonDeviceBinding

internal class RemoteListAdapter() :
    BindingAdapter<ItemWobuttonDeviceBinding, PhysicalDevice>() {

    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonDeviceBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        holder.binding.tvDeviceName.text = item.deviceName
        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
