/*
 * Tears down the current session, waits 200 ms, flags a reconnect, re-prepares for the remembered
 * view and pulls again.
 */
package com.valvodor.device.impl.kvs.manager

import kotlinx.coroutines.delay

/**
 * ICE连接状态变化后清理当前连接并重新拉流
 */
internal suspend fun KvsPullFlowManager.iceConnectionChangeReconnect() {
    clearCurKvs()
    delay(200)
    curKvsPlayStatus.triggerReconnect = true   //触发重连
    curRemoteView?.let {
        initConnectPre(kvsDeviceId, it)
    }
    pullFlowReconnect(true)
}
