/*
 * Lists DstSearchBean time zones with their name and a continent/region subtitle, marking the row
 * whose timezoneID equals selTimeZoneId.
 */
package com.valvodor.user.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.user.bean.DstSearchBean

class DstTimeListAdapter :
    BaseQuickAdapter<DstSearchBean, BaseViewHolder>(R.layout.item_dst_search) {
    override fun convert(holder: BaseViewHolder, item: DstSearchBean) {
        holder.setText(R.id.itemText, item.timezoneName)
        holder.setText(R.id.itemSubText, item.continent + "/" + item.region)

        if (selTimeZoneId == item.timezoneID) {
            holder.setVisible(R.id.ivSel, true)
        } else {
            holder.setVisible(R.id.ivSel, false)
        }
    }

    /**
     * Starts empty, so no row is marked. Rows show a new value only when they are bound again.
     */
    var selTimeZoneId: String = ""
}
