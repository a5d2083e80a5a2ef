/*
 * Posts CamUpdateType(4, false) to the LIVEDATA_CAM_UPDATE bus channel when invoked. The activity
 * argument is not used.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

internal object KvsShowCancelOneWay : (KvsShowActivity) -> Unit {
    override fun invoke(activity: KvsShowActivity) {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(4, false))
    }
}
