/*
 * Renders a plain list of physical devices with display name and icon, passing the tapped device
 * to postAction with code 0.
 */
package com.valvodor.device.impl.button.adapter

import androidx.core.view.isVisible
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.deviceIcon
import com.valvodor.device.abs.displayName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemWobuttonPairDeviceBinding

internal class DeviceListAdapter : BindingAdapter<ItemWobuttonPairDeviceBinding, PhysicalDevice>() {

    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonPairDeviceBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        holder.binding.tvDeviceName.text = item.displayName

        holder.binding.ivDeviceIcon.setImageResource(item.deviceIcon)

        // Hides the top divider on the first row only, so lines sit between rows and not above the
        // list.
        holder.binding.topLine.isVisible = position != 0

        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
