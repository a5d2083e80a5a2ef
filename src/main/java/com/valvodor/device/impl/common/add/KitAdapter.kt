/*
 * Renders each kit device as a row with its name. A divider line is drawn above every row except
 * the first.
 */
package com.valvodor.device.impl.common.add

import android.view.View
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemOtKitBinding
import com.valvodor.device.repo.data.KitQueryResp

class KitAdapter : BindingAdapter<ItemOtKitBinding, KitQueryResp.KitDevice>() {
    private var kitType: String = ""

    fun setKitType(type: String) {
        kitType = type
    }

    override fun onRender(
        holder: BindingViewHolder<ItemOtKitBinding>, item: KitQueryResp.KitDevice, position: Int
    ) {
        holder.binding.deviceName.text = item.name
        // The adapter position is 0 only for the first row, so the line appears only between rows
        // and never above the list.
        holder.binding.topLine.visibility =
            if (holder.bindingAdapterPosition != 0) View.VISIBLE else View.GONE
    }
}
