/*
 * Groups two firmware-update callback contracts: one gets per-device success, progress and failure
 * events by device ID and update type, the other gets raw status changes with an optional payload.
 */
package com.valvodor.device.impl.camshare.ota.view

interface CamOtaView {
    interface IOTAControlView {
        /**
         * Update success
         *
         * @param devId device ID
         * @param type type
         */
        fun onSuccess(devId: String, type: Int)

        fun onProgress(devId: String, type: Int)

        fun onFailed(devId: String, type: Int)
    }

    interface IOTAControlModel {
        fun onStatusChanged(otaStatus:Int,otaType:Int,devId:String,obj: Any?)
    }
}
