/*
 * Shows the user's homes as a single-choice list with each home's name, room count and device
 * count, tracking the chosen home by groupId. Tapping a row stores its id and redraws every row,
 * and each bind checks only the row whose groupId matches.
 */
package com.valvodor.device.adapter

import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.connector.dto.HomePickerData

class HomeChangeSelectAdapter(familys: MutableList<HomePickerData>?) :
    BaseQuickAdapter<HomePickerData, BaseViewHolder>(R.layout.item_home_select, familys) {

    private val TAG = "HomeChangeSelectAdapter"
    private var curFamilyId: String? = null

    fun setCurFamilyId(curFamilyId: String) {
        // Does not refresh the list, so call it before the rows are bound or refresh the list
        // afterwards.
        this.curFamilyId = curFamilyId
    }

    fun getCurFamilyId(): String? {
        return curFamilyId
    }

    override fun convert(holder: BaseViewHolder, item: HomePickerData) {
        holder.setText(R.id.tvHomeName, item.groupName)
        holder.setText(
            R.id.tvRoomSize,
            item.roomCount.toString() + context.resources.getString(R.string.room_text)
        )

        holder.setText(
            R.id.tvDeviceSize,
            item.deviceCount.toString() + context.resources.getString(R.string.device_text)
        )

        holder.getView<ConstraintLayout>(R.id.clSelectHome).setOnClickListener {
            curFamilyId = item.groupId
            notifyDataSetChanged()
        }

        val cb = holder.getView<CheckBox>(R.id.cbSelectHome)
        // Cleared first because a recycled holder may still show the check from another home.
        cb.isChecked = false
        curFamilyId?.let {
            if (it == item.groupId) {
                cb.isChecked = true
            }
        }
    }

}
