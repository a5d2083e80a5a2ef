/*
 * Binds each DstListBean to an ItemViewEvo row, showing the group name and an active or inactive
 * label.
 */
package com.valvodor.user.adapter

import android.view.View
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.widget.ItemViewEvo
import com.valvodor.connector.dto.DstListBean

class DstFamilyListAdapter :
    BaseQuickAdapter<DstListBean, BaseViewHolder>(R.layout.item_dst_family_list) {
    override fun convert(holder: BaseViewHolder, item: DstListBean) {
        // Dividers are turned on only for inner rows and hidden on the first and last rows.
        // For example, with 4 items only positions 1 and 2 get one.
        val position = holder.adapterPosition
        val itemLocation = holder.getView<ItemViewEvo>(R.id.itemLocation)
        if (position != 0 && position != itemCount - 1)
            itemLocation.setDividerVisibility(View.VISIBLE)
        else
            itemLocation.setDividerVisibility(View.GONE)
        val rightTextView = itemLocation.rightTextView
        // An enabled entry gets the home_edit_check color and the active text, and any other entry
        // gets c5 and the inactive text. Both branches set the text and the color because rows are
        // reused.
        if (item.dstEnable) {
            rightTextView.setTextColor(resIdToColor(R.color.home_edit_check))
            rightTextView.text = context.getString(R.string.setting_dst_family_list_active)
        } else {
            rightTextView.setTextColor(resIdToColor(R.color.c5))
            rightTextView.text = context.getString(R.string.setting_dst_family_list_unactive)
        }
        // The literal group name "default" is replaced by the localized default name, and every
        // other name is shown as is.
        val name = if (item.groupName == "default") {
            context.getString(R.string.home_default_name)
        } else {
            item.groupName
        }
        // A null group name is shown as empty text instead of failing.
        itemLocation.setMainText(name ?: "")
    }

}
