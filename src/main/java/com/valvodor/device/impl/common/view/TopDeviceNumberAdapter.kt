/*
 * Shows DeviceNumber entries as square tiles with an icon and an id count, but no name, using
 * BindingAdapter hooks. Every tile's side is set to itemViewSize when its holder is created. A tap
 * passes the item to postAction with code 0.
 */
package com.valvodor.device.impl.common.view

import android.view.View
import android.view.ViewGroup
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemTopDeviceNumBinding
import com.valvodor.device.repo.data.DeviceNumber

class TopDeviceNumberAdapter(val itemViewSize: Int) : BindingAdapter<ItemTopDeviceNumBinding, DeviceNumber>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ItemTopDeviceNumBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The size is set only at creation, so recycled holders keep the same square without it
        // being set again on bind.
        holder.itemView.layoutParams.also {
            it.width = itemViewSize
            it.height = itemViewSize
        }
        return holder
    }

    override fun areItemsTheSame(oldItem: DeviceNumber, newItem: DeviceNumber): Boolean {
        return oldItem === newItem
    }

    /**
     * Equal type and equal id count mean unchanged content, whatever the actual ids are.
     */
    override fun areContentsTheSame(oldItem: DeviceNumber, newItem: DeviceNumber): Boolean {
        return oldItem.device.type == newItem.device.type
                && oldItem.idSet.size == newItem.idSet.size
    }

    override fun onRender(
        holder: BindingViewHolder<ItemTopDeviceNumBinding>,
        item: DeviceNumber,
        position: Int
    ) {
        holder.binding.ivDeviceIcon.setImageResource(item.device.iconResId)
        holder.binding.tvNum.text = item.idSet.size.toString()
        // With one id or none the count is hidden, and from two ids upward it is shown.
        holder.binding.tvNum.visibility = if (item.idSet.size > 1) View.VISIBLE else View.GONE

        holder.itemView.onClick {
            postAction(0, item)
        }
    }
}
