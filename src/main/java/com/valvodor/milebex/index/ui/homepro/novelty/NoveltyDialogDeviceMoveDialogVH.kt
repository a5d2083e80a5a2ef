/*
 * Draws one room row in a selection list, showing the room name and a checked or unchecked box
 * image chosen from the item's isSelected flag. A click anywhere on the row sends the item's type
 * and the item itself to onAction.
 */
package com.valvodor.milebex.index.ui.homepro.novelty

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.valvodor.milebex.R
import com.valvodor.common.util.onClick
import com.valvodor.milebex.databinding.HomeproSelectRoomItemBinding

class NoveltyDialogDeviceMoveDialogVH(layoutInflater: LayoutInflater, parent: ViewGroup) :
        NoveltyDialogBaseViewHolder<HomeproSelectRoomItemBinding, HomeRoomBean.HomeRoomBeanChild>
        (HomeproSelectRoomItemBinding.inflate(layoutInflater, parent, false)) {

    override fun onRender(data: HomeRoomBean.HomeRoomBeanChild) {
        mBinding.rommName.text = data.room.name
        mBinding.checkImage.setImageResource(if (data.isSelected) R.drawable.cb_device_type_checked else R.drawable.cb_device_type_unchecked)
        // The click handler is set again on every render, so a recycled row always reports the
        // item it currently shows.
        itemView.onClick {
            onAction(data.type,data)
        }
    }

    /**
     * Neither the old item, which may be null, nor the new item affects the answer.
     */
    override fun onInterceptorRender(oldData: HomeRoomBean.HomeRoomBeanChild?, newData: HomeRoomBean.HomeRoomBeanChild): Boolean {
        return false
    }
}
