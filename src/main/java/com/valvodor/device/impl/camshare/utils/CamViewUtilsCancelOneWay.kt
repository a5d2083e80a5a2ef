/*
 * When invoked, posts CamUpdateType(4, false) to the LIVEDATA_CAM_UPDATE bus channel synchronously
 * through setValue.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

internal object CamViewUtilsCancelOneWay : (CamViewUtils) -> Unit {

    override fun invoke(camViewUtils: CamViewUtils) {
        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").setValue(CamUpdateType(4, false))
    }

}
