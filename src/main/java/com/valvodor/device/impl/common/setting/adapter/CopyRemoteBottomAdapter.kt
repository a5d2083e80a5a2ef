/*
 * Shows remote devices as a multi-select list with a check mark on each chosen row. Selection
 * lives in mSelectIndexList, keyed by position. The first row starts selected when the list is
 * non-empty. Each tap flips its row, redraws every row and sends the full selected list to
 * onSelectListChangeListener.
 */
package com.valvodor.device.impl.common.setting.adapter

import android.util.SparseBooleanArray
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.milebex.ui.list.SBTableView
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.scene.data.getCommonIcon

class CopyRemoteBottomAdapter(var remoteList: List<RemoteDevice>) :
    BaseQuickAdapter<RemoteDevice, BaseViewHolder>(R.layout.item_dialog_select_hub, remoteList.toMutableList()) {
    /**
     * Positions never put here read as false, so unset rows count as unselected.
     */
    var mSelectIndexList = SparseBooleanArray()
    var onSelectListChangeListener: ((List<RemoteDevice>) -> Unit)? = null
    init {
        if (remoteList.isNotEmpty()) {
            mSelectIndexList.put(0, true)
        }
        setOnItemClickListener { _, _, index ->
            if (mSelectIndexList[index]) {
                mSelectIndexList.put(index, false)
            } else {
                mSelectIndexList.put(index, true)
            }
            notifyDataSetChanged()
            onSelectListChangeListener?.invoke(getSelectedRemote())
        }
    }

    override fun convert(holder: BaseViewHolder, item: RemoteDevice) {
        with(holder.itemView as SBTableView) {
            setTitle(item.deviceName)
            getTitleView().setTextColor(context.resources.getColor(R.color.cc4))
            isEnabled = true
            setStartIcon(item.subDeviceType().toString().getCommonIcon())
            if (mSelectIndexList[holder.layoutPosition]) {
                setEndIcon(R.mipmap.app_item_selected_icon)
            } else {
                setEndIcon(null)
            }
        }
    }

    /**
     * Walks remoteList in order, so the result keeps list order; for example, with rows 0 and 2
     * selected out of [A, B, C] it returns [A, C].
     */
    fun getSelectedRemote(): List<RemoteDevice> {
        val remoteDeviceList = arrayListOf<RemoteDevice>()
        remoteList.forEachIndexed { index, remoteDevice ->
            if (mSelectIndexList[index]) {
                remoteDeviceList.add(remoteDevice)
            }
        }
        return remoteDeviceList
    }
}
