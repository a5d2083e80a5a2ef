/*
 * Shows members as selectable role rows with name and permission text; each member's isCheck flag
 * drives the check icon and the name color, and taps go to an optional callback.
 */
package com.valvodor.space.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.space.dto.FamilyMember

class FamilyRoleListAdapter(val members: MutableList<FamilyMember>) : BaseQuickAdapter<FamilyMember, BaseViewHolder>(R.layout.recyclerview_family_role_item, members) {
    var clickListener: ((View, Int, FamilyMember) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, item: FamilyMember) {
        val role_name_tv = holder.getView<AppCompatTextView>(R.id.role_name_tv)
        val role_des_tv = holder.getView<AppCompatTextView>(R.id.role_des_tv)
        val selectImg = holder.getView<AppCompatImageView>(R.id.check_iv)
        // Both the activated state and the visibility of the check icon follow isCheck, so the
        // icon appears only on checked rows.
        selectImg.isActivated = item.isCheck
        role_name_tv.text = item.userName
        role_des_tv.text = item.permissions
        // The adapter does not toggle isCheck itself; the callback receives the position and the
        // item.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it, holder.adapterPosition, item)
        }
        if (item.isCheck) {
            selectImg.visibility = View.VISIBLE
            holder.setTextColorRes(R.id.role_name_tv, R.color.c1)
        } else if (!item.isCheck) {
            selectImg.visibility = View.GONE
            holder.setTextColorRes(R.id.role_name_tv, R.color.cc4)
        }
    }
}
