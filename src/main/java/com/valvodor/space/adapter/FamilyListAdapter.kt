/*
 * Lists families as rows with a display name and room and device counts, each count followed by a
 * localized suffix.
 */
package com.valvodor.space.adapter

import android.annotation.SuppressLint
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.space.dto.Family

@SuppressLint("SetTextI18n")
class FamilyListAdapter : BaseQuickAdapter<Family, BaseViewHolder>(R.layout.item_family_list) {

    override fun convert(holder: BaseViewHolder, item: Family) {
        // The divider shows on every row but the last; with 3 items, position 2 hides it.
        holder.setVisible(R.id.divider_view, holder.adapterPosition != itemCount - 1)
        // A non-empty alias takes precedence over the group name.
        if (item.alias.isEmpty()) {
            holder.setText(R.id.name_tv, item.groupName)
        } else {
            holder.setText(R.id.name_tv, item.alias)
        }
        holder.setText(R.id.room_num_tv, item.roomCountReal.toString() + " " + this.context.getText(R.string.room_nums))
        holder.setText(R.id.device_num_tv, item.deviceCountReal.toString() + " " + this.context.resources.getString(R.string.device_nums))
    }
}
