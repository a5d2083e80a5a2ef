/*
 * Renders lock rows you can choose, showing the name, a Bluetooth icon that depends on the scan,
 * and the room name looked up through a DeviceViewModel. Rows are dimmed and enabled by the same
 * rules as the remote chooser, but no warning text is ever put into the view. The warning string
 * only selects one of three states. Taps pass the item to postAction with code 0.
 */
package com.valvodor.device.impl.button.adapter

import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemWobuttonLockproTypeBinding
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel

internal class LockProChooseRemoteAdapter : BindingAdapter<ItemWobuttonLockproTypeBinding, PhysicalDevice>() {
    /**
     * One view model per adapter, used here only to look up room names by group and room id.
     */
    private val deviceViewModel = DeviceViewModel()
    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonLockproTypeBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        val context = holder.itemView.context
        holder.binding.deviceName.text = item.deviceName
        if (item.bleScanned) {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
        } else {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
        }
        // If getRoomName returns null or blank text, the label falls back to the not-in-any-room
        // string.
        holder.binding.roomName.text = item.groupID.let {
            deviceViewModel.getRoomName(it, item.roomID)
        }?.takeIf { it.isNotBlank() } ?: resIdToString(R.string.home_pro_section_not_in_any_room)

        // Out of range is checked before paired. So a device that was not scanned is disabled at
        // alpha 0.3, a paired one is dimmed to 0.3 but still enabled, and any other row is at full
        // alpha.
        val warning = when {
            // offline
            !item.bleScanned -> {
                context.getString(R.string.wobutton_too_far_error)
            }

            WoButtonDevice(item).lockMac.isNotEmpty() -> {
                context.getString(R.string.kpad_to_unpair)
            }

            else -> {
                ""
            }
        }
        // Alpha and the enabled flag are set in every branch, so recycled rows do not carry over
        // the earlier state.
        if (TextUtils.isEmpty(warning)) {
            holder.binding.root.childrenAlpha(1f)
            holder.itemView.isEnabled = true
        } else {
            if (warning == context.getString(R.string.kpad_to_unpair)) {
                holder.binding.root.childrenAlpha(0.3f)
                holder.itemView.isEnabled = true
            } else {
                holder.binding.root.childrenAlpha(0.3f)
                holder.itemView.isEnabled = false
            }
        }

        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
