/*
 * Shows devices to pick for a keypad, each row with the device name, a fixed keypad icon, BLE
 * state and room name, and dims the unusable ones. Unlike ChooseLockAdapter it keeps no selection.
 * Every tap posts action 0 with the device, whether or not the row is dimmed. Room names come from
 * a DeviceViewModel that the adapter creates for itself.
 */
package com.valvodor.device.impl.keypad.adapter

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
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice

class ChooseLockProAdapter : BindingAdapter<ItemWobuttonLockproTypeBinding, PhysicalDevice>() {

    /**
     * One instance for the adapter's lifetime, used only to look up room names from groupID and
     * roomID.
     */
    private val deviceViewModel = DeviceViewModel()
    
    /**
     * 是否不可点击
     * @return true 是，false 否
     */
    private fun PhysicalDevice.isDisable(): Boolean {
        // No device-type checks here: a row is disabled when it is unscanned or when
        // WoKeypadDevice has a non-empty lockMac.
        return (!bleScanned || WoKeypadDevice(this).lockMac.isNotEmpty())
    }

    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonLockproTypeBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        holder.itemView.context.apply {
            holder.binding.deviceName.text = item.deviceName
            holder.binding.icon.setImageResource(R.mipmap.icon_32pt_keypad_default)
            if (item.bleScanned) {
                holder.binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
            } else {
                holder.binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
            }

            val groupID = item.groupID
            val roomID = item.roomID
            val roomName = deviceViewModel.getRoomName(groupID, roomID)
            // A null or blank room name falls back to the "not in any room" string.
            holder.binding.roomName.text =
                if (roomName.isNullOrBlank()) {
                    resIdToString(R.string.home_pro_section_not_in_any_room)
                } else {
                    roomName
                }

            // Missing BLE is the only warning case. The text is used only to decide dimming.
            val warning = when {
                // 蓝牙异常
                !item.bleScanned -> getString(R.string.kpad_choose_lock_005)
                else -> ""
            }
            // Rows are dimmed to 0.3 when unscanned, or when scanned but lockMac is set; otherwise
            // they are fully opaque.
            if (TextUtils.isEmpty(warning)) {
                if (item.isDisable()) {
                    holder.binding.root.childrenAlpha(0.3f)
                } else {
                    holder.binding.root.childrenAlpha(1.0f)
                }
            } else {
                holder.binding.root.childrenAlpha(0.3f)
            }
        }
        // Fires for dimmed rows too.
        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
