/*
 * Shows ShareFamilyNotify entries by name with a check image for checked ones, and passes each row
 * tap to clickListener so the listener can decide how the selection changes.
 */
package com.valvodor.user.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.user.bean.ShareFamilyNotify

class FamilyInvateTypeAdapter(
    val list: MutableList<ShareFamilyNotify>
) : BaseQuickAdapter<ShareFamilyNotify, BaseViewHolder>(
    R.layout.recyclerview_share_family_notify_item,
    list
) {
    override fun convert(holder: BaseViewHolder, item: ShareFamilyNotify) {
        val nameTv = holder.getView<AppCompatTextView>(R.id.name_tv)
        val checkIv = holder.getView<AppCompatImageView>(R.id.check_iv)
        nameTv.text = item.name
        // The position is read when the click happens, not when the row is bound, so it reflects
        // any moves since binding.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it, holder.adapterPosition, item)
        }
        if (item.isCheck) {
            checkIv.visibility = View.VISIBLE
        } else if (!item.isCheck) {
            // INVISIBLE keeps the image's space, so names stay aligned whether or not they are
            // checked.
            checkIv.visibility = View.INVISIBLE
        }
    }

    /**
     * Gets the tapped view, its position and its item, and when null, taps do nothing.
     */
    var clickListener: ((View, Int, ShareFamilyNotify) -> Unit)? = null
}
