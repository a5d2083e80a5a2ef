/*
 * Posts CamUpdateType(4, true) to LIVEDATA_CAM_UPDATE. KvsShowSetOneWayTrue sends the same value,
 * so only the caller differs.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

//开启双向通道
internal object KvsShowSetTwoWayTrue : (KvsShowActivity) -> Unit {
    override fun invoke(activity: KvsShowActivity) {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(4, true))
    }
}
