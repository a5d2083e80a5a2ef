/*
 * Shows DeviceNumber entries as a device icon, a device name and a count of the entry's ids, using
 * BindingAdapter's comparison and render hooks. A tap passes the item to postAction.
 */
package com.valvodor.device.impl.common.view

import android.view.View
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemNumDeviceBinding
import com.valvodor.device.repo.data.DeviceNumber

class DeviceNumberAdapter: BindingAdapter<ItemNumDeviceBinding, DeviceNumber>() {

    override fun areItemsTheSame(oldItem: DeviceNumber, newItem: DeviceNumber): Boolean {
        // Uses reference identity, so an equal but newly created DeviceNumber does not count as
        // the same item.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: DeviceNumber, newItem: DeviceNumber): Boolean {
        // Content counts as unchanged when the device type and the number of ids match, even if
        // the ids themselves differ.
        return oldItem.device.type == newItem.device.type
                && oldItem.idSet.size == newItem.idSet.size
    }

    override fun onRender(holder: BindingViewHolder<ItemNumDeviceBinding>, item: DeviceNumber, position: Int) {
        holder.binding.ivDeviceIcon.setImageResource(item.device.iconResId)
        holder.binding.tvNum.text = item.idSet.size.toString()
        // The count appears only for two or more ids, so a set of one or none hides it.
        holder.binding.tvNum.visibility = if (item.idSet.size > 1) View.VISIBLE else View.GONE
        holder.binding.tvDeviceName.setText(item.device.name)

        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
