/*
 * Binds each invite-type entry to a row with its name and icon, and forwards taps to an optional
 * callback with the view, entry and position.
 */
package com.valvodor.space.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.space.dto.FamilyInvateTypeInfo

class FamilyInvateTypeAdapter(val list: MutableList<FamilyInvateTypeInfo>) : BaseQuickAdapter<FamilyInvateTypeInfo, BaseViewHolder>(R.layout.recyclerview_family_invate_type_item, list) {
    /**
     * Read at tap time; while it is null, taps are ignored.
     */
    var clickListener: ((View, FamilyInvateTypeInfo, Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: FamilyInvateTypeInfo) {
        val iv = holder.getView<AppCompatImageView>(R.id.iv)
        val uname = holder.getView<AppCompatTextView>(R.id.name_tv)
        uname.text = item.name
        iv.setBackgroundResource(item.iconsResId)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound.
            clickListener?.invoke(it, item, holder.adapterPosition)
        }
    }
}
