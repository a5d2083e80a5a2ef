/*
 * Shows each NFC entry's keypad name and NFC name, and posts action 0 with the entry when its copy
 * button is tapped.
 */
package com.valvodor.device.impl.keypad.adapter

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.device.databinding.ItemKeypadCopyNfcBinding
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo

class CopyNFCAdapter: BindingAdapter<ItemKeypadCopyNfcBinding, KeypadNFCInfo>() {

    override fun onRender(
        holder: BindingViewHolder<ItemKeypadCopyNfcBinding>,
        item: KeypadNFCInfo,
        position: Int
    ) {
        // Rebound on every bind, so a recycled row posts its current item.
        holder.binding.btnCopy.onClick {
            postAction(0, item)
        }
        holder.binding.tvKeypadName.text = item.keypadName
        holder.binding.tvNFCName.text = item.name
    }
}
