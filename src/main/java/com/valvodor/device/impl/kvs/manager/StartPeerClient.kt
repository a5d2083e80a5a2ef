/*
 * Starts playback of a device on a view. It reuses the existing peer connection when that
 * connection serves the same device and ICE is connected; otherwise it runs the full
 * prepare-and-pull sequence. Both paths then clear rePullFlow and record the play mode.
 */
package com.valvodor.device.impl.kvs.manager

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import kotlinx.coroutines.delay
import org.webrtc.PeerConnection
import org.webrtc.SurfaceViewRenderer

internal suspend fun startPeerClient(
    deviceMac: String,
    manager: KvsPullFlowManager,
    remoteView: SurfaceViewRenderer,
    curPlayMode: Int
) {
    // Reuse needs a matching MAC, a valid client and ICE CONNECTED; if any check fails, the full
    // path runs.
    if (ShareCamUtil.macContrast(deviceMac, manager.kvsDeviceId)
        && manager.isValidClient()
        && manager.curIceState == PeerConnection.IceConnectionState.CONNECTED
    ) {
        //1.一样 直接拉流
        Logger.d(manager.TAG, "kvs拉流---已存在连接---直接拉流--cameraId=$deviceMac")
        manager.initRemoteView(remoteView, false)
        // Old sinks are removed so the track renders only into the new view.
        manager.curVideoTrack?.removeAllSink()
        manager.curVideoTrack?.addSink(remoteView)
        manager.curKvsPlayStatus.isPlaying = false      //更新状态回到拉流中的状态
        manager.curKvsPlayStatus.triggerReconnect = true //触发重连
        manager.goDataIndicatorTask()
        manager.retryReconnect()
    } else {
        //2.不一样  全流程拉流
        Logger.d(manager.TAG, "kvs拉流---全流程拉流--cameraId=$deviceMac")
        // An existing client is cleared first and given 200 ms before the new connection is
        // prepared.
        if (manager.localPeerClient != null) {
            manager.clearCurKvs()
            delay(200)
        }
        manager.curKvsPlayStatus.triggerReconnect = true //触发重连
        manager.initConnectPre(deviceMac, remoteView)
        manager.pullFlowReconnect()
    }
    manager.curKvsPlayStatus.rePullFlow = false
    manager.curKvsPlayStatus.curPlayMode = curPlayMode
    if (curPlayMode == 0) {
        //播放模式为0时上报一次
        KvsCamUtils.kvsStartOrStop(deviceMac, true)
    }
}
