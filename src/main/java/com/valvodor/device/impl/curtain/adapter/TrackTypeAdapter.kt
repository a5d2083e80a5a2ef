/*
 * Shows the caller's curtain track types as item_track_type rows, setting the name from nameResId
 * and loading the picture named by imageResName through ServerImageLoader.
 */
package com.valvodor.device.impl.curtain.adapter

import android.widget.ImageView

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.util.ServerImageLoader
import com.valvodor.device.impl.curtain.dto.CurtainTrackType

class TrackTypeAdapter(
    trackList: MutableList<CurtainTrackType>,
) : BaseQuickAdapter<CurtainTrackType, BaseViewHolder>(
    R.layout.item_track_type,
    trackList,
){
    override fun convert(holder: BaseViewHolder, item: CurtainTrackType) {
        holder.setText(R.id.tvName,item.nameResId)
        ServerImageLoader().loadCurtainServerPic(holder.getView<ImageView>(R.id.ivImage),item.imageResName)
    }
}
