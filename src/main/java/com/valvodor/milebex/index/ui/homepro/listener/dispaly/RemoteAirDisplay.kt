/*
 * Reuses the remote card and replaces notifyHandle with a stored status string keyed by the
 * device's unique id, defaulting to empty.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.IDevice

class RemoteAirDisplay(device: IDevice) : RemoteDisplay(device) {
    override fun notifyHandle(): String {
        return SpAccessor.getString("remoteLastStatus${device.uniqueId()}","")
    }

}
