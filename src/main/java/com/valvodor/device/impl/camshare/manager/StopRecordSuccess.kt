package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.utils.CamConstants

/**
 * Recording stopped: status 4 returns to 1 and any other status to 0, then event type 5 carries
 * false. Needs neither context nor view.
 */
internal object StopRecordSuccess : (StopRecordCallback) -> Unit {
    override fun invoke(receiver: StopRecordCallback) {
        if (TyCamManager.curCamStatus == 4) {
            TyCamManager.curCamStatus = 1
        } else {
            TyCamManager.curCamStatus = 0
        }
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(CamUpdateType(CamConstants.UPDATE_VIDEO, false))
    }
}
