/*
 * Binds each IDevice in the given list into a remote_pair_bottom_dialog_item row and sets only its
 * title text to devName.
 */
package com.valvodor.device.impl.button.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.connector.abs.IDevice

class RemotePairRecyclerviewAdapter(devices: MutableList<IDevice>) : BaseQuickAdapter<IDevice, BaseViewHolder>(R.layout.remote_pair_bottom_dialog_item, devices) {
    override fun convert(holder: BaseViewHolder, item: IDevice) {
        holder.setText(R.id.title_tv, item.devName)
    }
}
