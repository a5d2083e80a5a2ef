/*
 * Binds scanned IDevice entries into remote_scan_recyclerview_item rows. Each row shows devName
 * and an icon that getCommonIcon chooses from the device type.
 */
package com.valvodor.device.impl.button.adapter

import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.scene.data.getCommonIcon

class RemoteScanRecyclerviewAdapter(devices: MutableList<IDevice>) : BaseQuickAdapter<IDevice, BaseViewHolder>(R.layout.remote_scan_recyclerview_item, devices) {
    override fun convert(holder: BaseViewHolder, item: IDevice) {
        // The image view is looked up by the icon id from com.tuya.ota.R, not from this module's
        // R.
        holder.setImageResource(com.tuya.ota.R.id.icon, item.devType.getCommonIcon())
        holder.setText(R.id.deviceName, item.devName)
    }
}
