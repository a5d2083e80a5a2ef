/*
 * Forwards data-point updates from the SDK device listener to an optional DpCallback and ignores
 * removal, status, network and info events. A null dpListener makes every callback a no-op.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.device.impl.camshare.callback.DpCallback
import com.tuya.smart.sdk.api.IDevListener

class TyCamManagerCurCamPublishCommandDevListener(
    private val dpListener: DpCallback?
) : IDevListener {

    override fun onDpUpdate(devId: String, dpStr: String) {
        dpListener?.onDpUpdate(devId, dpStr)
    }

    override fun onRemoved(devId: String) {
    }

    override fun onStatusChanged(devId: String, online: Boolean) {
    }

    override fun onNetworkStatusChanged(devId: String, status: Boolean) {
    }

    override fun onDevInfoUpdate(devId: String) {
    }

}
