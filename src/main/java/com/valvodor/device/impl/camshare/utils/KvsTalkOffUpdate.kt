/*
 * Posts a voice-view update carrying false on the LIVEDATA_CAM_UPDATE bus; the CamViewUtils
 * argument is not used.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

object KvsTalkOffUpdate: Function1<CamViewUtils, Unit> {

    override fun invoke(utils: CamViewUtils) {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(
            CamConstants.UPDATE_VOICE_VIEW,
            false
        )
    }

}
