package com.valvodor.device.impl.camshare.album

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R

/**
 * 相册里一天的分组：日期和这一天的图片网格
 */
class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var itemDateTv: TextView = itemView.findViewById(R.id.item_date)
    var itemDataRC: RecyclerView = itemView.findViewById(R.id.item_photo)

    init {
        itemDataRC.layoutManager = GridLayoutManager(itemView.context, 4)
    }
}
