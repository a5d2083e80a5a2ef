/*
 * Posts CamUpdateType(4, false) to LIVEDATA_CAM_UPDATE, the same value as KvsShowSetTwoWayFalse.
 * The activity argument is not used.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

//关闭双向通道
internal object KvsShowSetTwoWayFalseSecond : (KvsShowActivity) -> Unit {
    override fun invoke(activity: KvsShowActivity) {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(4, false))
    }
}
