/*
 * Posts CamUpdateType(4, true) to LIVEDATA_CAM_UPDATE. This is the same value KvsShowSetTwoWayTrue
 * sends, so receivers cannot tell the two apart.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

//开启单向通道
internal object KvsShowSetOneWayTrue : (KvsShowActivity) -> Unit {
    override fun invoke(activity: KvsShowActivity) {
        LiveDataBus.get()
            .with("LIVEDATA_CAM_UPDATE")
            .setValue(CamUpdateType(4, true))
    }
}
