/*
 * Binds each ShopifySite to a recyclerview row that shows only its name. The constructor hands the
 * adapter a new mutable copy of the given list.
 */
package com.valvodor.user.accountthrough.shopifybind

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.user.accountthrough.bean.ShopifySite

class ShopifySiteSelectAdapter(sites: List<ShopifySite>)
    : BaseQuickAdapter<ShopifySite, BaseViewHolder>(R.layout.shopify_site_recyclerview_item, sites.toMutableList()) {

    private val TAG = "ShopifySiteSelectAdapter"

    /**
     * Sets only the name text, so the other fields of ShopifySite are not shown in the row.
     */
    override fun convert(holder: BaseViewHolder, item: ShopifySite) {
        holder.setText(R.id.nameText, item.name)

    }

}
