/*
 * Ignores its argument and posts CamUpdateType(4, true) on the LIVEDATA_CAM_UPDATE bus channel.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

private object SetUpKvsOneWayAction : (CamViewUtils) -> Unit{
    override fun invoke(p: CamViewUtils) {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(4, true))
    }

}
