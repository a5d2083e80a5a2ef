package com.valvodor.device.impl.lock.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.device.abs.showName
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.scene.data.getCommonIcon

/**
 * The locks of the home that can become the slave of a dual lock.
 */
class LockSlaveDeviceAdapter : BaseQuickAdapter<PhysicalDevice, BaseViewHolder>(R.layout.item_lock_slave_device) {

    override fun convert(holder: BaseViewHolder, item: PhysicalDevice) {
        holder.setText(R.id.tvDeviceName, item.showName)
        holder.setImageResource(R.id.ivDeviceLogo, getCommonIcon(item.deviceType))
    }
}
