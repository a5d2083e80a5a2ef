/*
 * Lists rooms by name, shows a check icon on rows whose isSelect is true, and passes taps to an
 * optional callback.
 */
package com.valvodor.space.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.space.dto.Room

class RoomAdapter(private val curActivity: Activity, val rooms: MutableList<Room>) : BaseQuickAdapter<Room, BaseViewHolder>(R.layout.item_room_name, rooms) {

    var clickListener: ((View, Int, Room) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Room) {
        // The position is read at tap time.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it,holder.adapterPosition,item)
        }
        holder.setText(R.id.name_tv, item.roomName)
        // The icon mirrors isSelect, so changing a selection needs the item flag updated and the
        // row rebound.
        if (item.isSelect) {
            holder.getView<ImageView>(R.id.check_iv).visibility = View.VISIBLE
            item.isSelect = true
        } else {
            holder.getView<ImageView>(R.id.check_iv).visibility = View.GONE
            item.isSelect = false
        }
    }
}
