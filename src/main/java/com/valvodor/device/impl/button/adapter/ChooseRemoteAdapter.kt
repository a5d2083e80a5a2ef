/*
 * Renders each physical device as a row you can choose, showing its name and a Bluetooth icon that
 * depends on whether a scan found it. Each row also gets a warning state that sets its dimming,
 * enabled flag and warning label. There are three states. A device the scan did not find is
 * dimmed, disabled and shows its warning. A device whose WoButtonDevice wrapper has a lockMac is
 * dimmed but stays tappable. Any other device is shown normally. Taps pass the item to postAction
 * with code 0.
 */
package com.valvodor.device.impl.button.adapter

import android.text.TextUtils
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.util.childrenAlpha
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ItemWobuttonChooseRemoteBinding
import com.valvodor.device.impl.button.device.WoButtonDevice

internal class ChooseRemoteAdapter() :
    BindingAdapter<ItemWobuttonChooseRemoteBinding, PhysicalDevice>() {

    override fun onRender(
        holder: BindingViewHolder<ItemWobuttonChooseRemoteBinding>,
        item: PhysicalDevice,
        position: Int,
    ) {
        val context = holder.itemView.context
        holder.binding.tvLockName.text = item.deviceName
        if (item.bleScanned) {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.icon_3232_bluetooth_b3)
        } else {
            holder.binding.ivBleSignal.setImageResource(R.mipmap.app_ble_off_icon)
        }
        // The order of the cases matters: a device the scan did not find gets the too-far text
        // even if it also has a lockMac, so it ends up disabled rather than tappable.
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
        // Every branch sets visibility, alpha and the enabled flag, so a recycled view never keeps
        // the previous row's state.
        if (TextUtils.isEmpty(warning)) {
            holder.binding.tvLockWarning.visibility = View.GONE
            holder.binding.root.childrenAlpha(1f)
            holder.itemView.isEnabled = true
        } else {
            // This branch is picked by comparing the text with the unpair string again. The paired
            // case dims to 0.3 but stays enabled and keeps its warning hidden. Only the too-far
            // text is shown, and only that case disables the row.
            if (warning == context.getString(R.string.kpad_to_unpair)) {
                holder.binding.tvLockWarning.text = warning
                holder.binding.tvLockWarning.visibility = View.GONE
                holder.binding.root.childrenAlpha(0.3f)
                holder.itemView.isEnabled = true
            } else {
                holder.binding.tvLockWarning.text = warning
                holder.binding.tvLockWarning.visibility = View.VISIBLE
                holder.binding.root.childrenAlpha(0.3f)
                holder.itemView.isEnabled = false
            }
        }

        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
