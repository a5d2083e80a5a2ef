/*
 * Binds monthly plug usage items to list rows that show year, month and energy. Each ItemsBean's
 * yyyymm key is split into year and month text. Only the first row shows the year. Taps on the
 * month text go to the adapter's child-click listener.
 */
package com.valvodor.device.impl.plug.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.device.impl.plug.data.ItemsBean
import java.util.ArrayList

class PlugMonthUsageListAdapter(dataArray: ArrayList<ItemsBean>) :
    BaseQuickAdapter<ItemsBean, BaseViewHolder>(
        R.layout.recylerview_plug_usage_item,
        dataArray
    ) {

    init {
        addChildClickViewIds(R.id.month_tv)
    }


    override fun convert(holder: BaseViewHolder, item: ItemsBean) {

        val yyyymm = item.yyyymm
        // Needs yyyymm of at least six characters; shorter strings throw
        // StringIndexOutOfBoundsException.
        val year = yyyymm.substring(0,4)
        val month = yyyymm.substring(4,6)

        holder.setText(R.id.year_tv,year)
        // Hides the year on every row except position 0.
        holder.setVisible(R.id.year_tv, getItemPosition(item) == 0)
        holder.setText(R.id.month_tv,month)

        // Converts to a double, so 1500 becomes 1.5 and shows as "1.5Kwh".
        val usage = item.sumValue.toDouble()/1000
        val usageString = "$usage" + "Kwh"
        holder.setText(R.id.usage_tv,usageString)

    }

}
