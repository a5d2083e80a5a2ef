/*
 * Posts update type 2 on the SD-card playback bus channel after an ICE connection state change.
 */
package com.valvodor.device.impl.kvs.manager

import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.device.impl.camshare.bean.CamUpdateType

/**
 * ICE连接状态变化后通知SD卡回放
 */
internal fun KvsPullFlowManager.iceConnectionChangeNotifyPlay() {
    LiveDataBus.get().with("LIVEDATA_KVS_SD_PLAY").value = CamUpdateType(2)
}
