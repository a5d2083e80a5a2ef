/*
 * Binds each ContactInfo to a contact row showing region, phone, week and a start-to-end time, and
 * reports row taps through postAction.
 */
package com.valvodor.milebex.index.adapter

import com.valvodor.common.util.onClick
import com.valvodor.common.widget.adapter.BindingAdapter
import com.valvodor.common.widget.adapter.BindingViewHolder
import com.valvodor.milebex.databinding.ItemContactInfoBinding
import com.valvodor.user.bean.ContactInfo

class ContactAdapter : BindingAdapter<ItemContactInfoBinding, ContactInfo>() {
    override fun onRender(holder: BindingViewHolder<ItemContactInfoBinding>, item: ContactInfo, position: Int) {
        holder.binding.apply {
            tvRegion.text=item.region
            tvPhone.text=item.iphoneNumber
            tvDate.text=item.week
            tvStartTime.text=item.time.start
            tvEndTime.text=item.time.end
            // The tap handler is set again on every render, so a recycled row reports the contact
            // it currently shows, posted as action 0 with the whole item.
            holder.itemView.onClick {
                postAction(0,item)
            }
        }
    }
}
