/*
 * Shows physical devices for picking a curtain, each row with its name and a room name looked up
 * from the current family's rooms. Only rows whose type is the curtain type react to taps: the tap
 * stores the row position, redraws the whole list to move the check mark, then passes the device
 * to the callback. Other device types are dimmed and labelled as unsupported. selectItem turns the
 * stored position back into a device, so it refers to whatever item sits at that position in data.
 */
package com.valvodor.device.impl.curtain.adapter

import cn.valvodor.milebex.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice

class CurtainItemAdapter(
    devices: MutableList<PhysicalDevice>,
    private val itemClickListener: (device: IDevice) -> Unit
) : BaseQuickAdapter<PhysicalDevice, BaseViewHolder>(R.layout.item_curtain_device, devices) {

    /**
     * Null until a curtain row is tapped; then an index into data.
     */
    private var selectIndex: Int? = null
    /**
     * Filled once in init from room id to room name; rooms added later are not picked up.
     */
    private var roomNames: MutableMap<String, String> = mutableMapOf()


    val selectItem: PhysicalDevice?
        get() {
            if (selectIndex == null)
                return null
            return data[selectIndex!!]
        }

    init {
        ISpaceDataService.getInstance().getCurRoomsForFamily(FamilyManager.getCurFamilyId())
            ?.forEach { roomNames[it.roomId] = it.roomName }

        // Non-curtain rows are ignored here, so they can never become the selection.
        setOnItemClickListener { _, _, position ->
            val device = data[position] as PhysicalDevice
            if (device.deviceType == DeviceType.WoCurtain.code) {
                selectIndex = position
                notifyDataSetChanged()
                itemClickListener.invoke(device)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: PhysicalDevice) {
        holder.setText(R.id.tvName, item.deviceName)
        holder.setText(R.id.tvRoom, roomNames[item.roomID])
        val adapterPosition = holder.adapterPosition
        // The check mark shows only on the row whose position equals the stored selection.
        holder.setVisible(R.id.ivSelect, selectIndex != null && adapterPosition == selectIndex)
        // Hides the separator under the last row.
        holder.setVisible(R.id.viewLine, holder.layoutPosition != data.lastIndex)

        // Room text is set again in both branches, so the value set above is always replaced.
        if (item.deviceType != DeviceType.WoCurtain.code) {
            holder.setTextColor(R.id.tvRoom, resIdToColor(R.color.c1))
            holder.setText(R.id.tvRoom, resIdToString(R.string.curtain_add_group_not_support))
            holder.itemView.alpha = 0.8f
        } else {
            holder.setTextColor(R.id.tvRoom, resIdToColor(R.color.c5))
            holder.setText(R.id.tvRoom, roomNames[item.roomID])
            holder.itemView.alpha = 1f
        }
    }
}
