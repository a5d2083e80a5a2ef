/*
 * Renders each PhysicalDevice as one title/name row of a device-group info list, picking the title
 * from the row's position and posting a click back to the adapter's listener with that position
 * and device.
 */
package com.valvodor.device.impl.common.setting

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemDeviceGroupInfoBinding

class DeviceItemAdapter : BindingAdapter<ItemDeviceGroupInfoBinding, PhysicalDevice>() {

    override fun onRender(holder: BindingViewHolder<ItemDeviceGroupInfoBinding>, item: PhysicalDevice, position: Int) {
        // Row 0 shows the group name, row 1 the main device name, and later rows a numbered
        // sub-device label with position minus one, so position 2 is labelled sub-device 1.
        val (title, name) = when (position) {
            0 -> Pair(
                resIdToString(R.string.device_edit_group_name),
                item.getGroupName()
            )
            1 -> Pair(
                resIdToString(R.string.device_edit_main_name),
                item.deviceName
            )
            else -> Pair(
                resIdToString(R.string.device_edit_sub_name, position - 1),
                item.deviceName
            )
        }
        holder.binding.let {
            it.title.text = title
            it.name.text = name
            it.root.onClick{
                postAction(position, item)
            }
        }
    }
}
