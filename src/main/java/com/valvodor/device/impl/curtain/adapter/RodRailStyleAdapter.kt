/*
 * Lists the rail styles that RodRailStyle.getList returns for the given rod version. Each row in
 * item_rod_rail_style gets the item's name resource and an image fetched through
 * ServerImageLoader. The list is picked once, at construction, from rodVer.
 */
package com.valvodor.device.impl.curtain.adapter

import android.widget.ImageView

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.device.impl.curtain.dto.RodRailStyle

class RodRailStyleAdapter(
    rodVer:Int
) : BaseQuickAdapter<com.valvodor.device.impl.curtain.dto.RodRailStyle, BaseViewHolder>(
    R.layout.item_rod_rail_style,RodRailStyle.getList(rodVer)
){
    override fun convert(holder: BaseViewHolder, item: RodRailStyle) {
        holder.setText(R.id.tvName,item.nameRes)
        // imgNameOrPath is handed to the loader unchanged, and a new loader is made on each bind.
        ServerImageLoader().loadCurtainServerPic(holder.getView<ImageView>(R.id.ivImage),item.imgNameOrPath)
    }
}
