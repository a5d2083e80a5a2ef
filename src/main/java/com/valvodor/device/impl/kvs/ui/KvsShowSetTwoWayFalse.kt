/*
 * Posts CamUpdateType(4, false) to LIVEDATA_CAM_UPDATE. KvsShowCancelOneWay and
 * KvsShowSetTwoWayFalseSecond send this same value.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

//关闭双向通道
internal object KvsShowSetTwoWayFalse : (KvsShowActivity) -> Unit {
    override fun invoke(activity: KvsShowActivity) {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(4, false))
    }
}
