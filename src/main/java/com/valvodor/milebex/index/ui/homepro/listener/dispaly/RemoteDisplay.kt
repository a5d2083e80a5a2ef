package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.parentDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.remote.tool.RemoteUtil

/**
 * Shows a remote card whose description appears only when the remote can be controlled offline and
 * its hub is not connected; notifyHandle always returns empty.
 */
open class RemoteDisplay(device: IDevice) : CardDisplayBase(device) {
    override fun deviceDes(): String {
        // A device that is not a RemoteDevice gets an empty description.
        val remoteDevice = device as? RemoteDevice ?: return ""
        val hubDevice = remoteDevice.parentDevice
        // A missing parent hub counts as offline.
        val hubOnline = hubDevice?.iotConnected ?: false
        return if (RemoteUtil.offlineControlEnable(hubDevice, remoteDevice) && !hubOnline) {
            resIdToString(R.string.remote_offline_control_home)
        } else ""
    }

    override fun notifyHandle(): String {
        return ""
    }




}
