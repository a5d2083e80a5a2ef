/*
 * A one-row adapter whose empty-string item posts action 0 when clicked.
 */
package com.valvodor.device.impl.button.adapter

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemWobuttonAddBinding

class AddNewAdapter : BindingAdapter<ItemWobuttonAddBinding, String>() {
    init {
        // Seeds the single placeholder row when the adapter is built.
        submitList(listOf(""))
    }

    override fun onRender(holder: BindingViewHolder<ItemWobuttonAddBinding>, item: String, position: Int) {
        holder.itemView.onClick { postAction(0, item) }
    }
}
