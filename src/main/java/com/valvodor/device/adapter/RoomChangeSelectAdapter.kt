/*
 * Shows rooms as a single-choice list, storing the tapped row's roomId and redrawing every row so
 * only the matching row's checkbox is checked.
 */
package com.valvodor.device.adapter

import android.app.Activity
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.connector.dto.RoomPickerData

class RoomChangeSelectAdapter(private val curActivity: Activity, rooms: MutableList<RoomPickerData>?) :
    BaseQuickAdapter<RoomPickerData, BaseViewHolder>(R.layout.item_room_select, rooms) {

    private val TAG = "RoomChangeSelectAdapter"
    private var curRoomId: String? = null

    fun setCurRoomId(curRoomId: String) {
        // Sets the initial choice without a redraw, so it should be called before the rows are
        // bound.
        this.curRoomId = curRoomId
    }

    fun getCurRoomId(): String? {
        return curRoomId
    }

    override fun convert(holder: BaseViewHolder, item: RoomPickerData) {
        holder.setText(R.id.tvRoomName, item.roomName)

        holder.getView<ConstraintLayout>(R.id.clSelectRoom).setOnClickListener {
            curRoomId = item.roomId
            notifyDataSetChanged()
        }

        var cb = holder.getView<CheckBox>(R.id.cbSelectRoom)
        // Reset before the match test so a recycled holder does not keep a stale check; a null
        // curRoomId leaves every box clear.
        cb.isChecked = false
        curRoomId?.let {
            if (it == item.roomId) {
                cb.isChecked = true
            }
        }
    }
}
