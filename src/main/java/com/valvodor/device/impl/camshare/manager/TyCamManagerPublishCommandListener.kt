/*
 * Forwards data-point updates to an optional DpCallback only while TyCamManager holds both a
 * tuyaDevice and a devListener. Updates that arrive after either is cleared are dropped, and the
 * other listener events do nothing.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.device.impl.camshare.callback.DpCallback
import com.tuya.smart.sdk.api.IDevListener

class TyCamManagerPublishCommandListener(private val dpListener: DpCallback?) : IDevListener {

    override fun onDpUpdate(devId: String, dpStr: String) {
        if (TyCamManager.tuyaDevice != null && TyCamManager.devListener != null) {
            dpListener?.onDpUpdate(devId, dpStr)
        }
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
