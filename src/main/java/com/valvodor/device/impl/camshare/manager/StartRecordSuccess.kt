/*
 * Advances the global TyCamManager.curCamStatus after recording starts and notifies listeners with
 * an UPDATE_VIDEO event.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants

/**
 * A stateless object, so one instance serves every StartRecordCallback.
 */
internal object StartRecordSuccess : (StartRecordCallback) -> Unit {
    override fun invoke(receiver: StartRecordCallback) {
        // Status 1 moves to 4, any other status moves to 2
        if (TyCamManager.curCamStatus == 1) {
            TyCamManager.curCamStatus = 4
        } else {
            TyCamManager.curCamStatus = 2
        }
        // No camera id is passed, unlike the preview events.
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(CamUpdateType(CamConstants.UPDATE_VIDEO, true))
    }
}
