/*
 * Reacts to the first rendered frame of SD card playback by moving the activity into its playing
 * state and starting progress tracking. It reads and writes state held on the activity: the show
 * view's load status, the current playback info, the progress handler and timer, and the play
 * status the manager keeps per device mac. The UI-thread block only runs when the load status is
 * not 2 and playback is ready.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.device.impl.kvs.manager.KvsCamManager
import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender
import org.webrtc.VideoFrame

/**
 * kvs SD卡回放出首帧回调
 */
class KvsSdPlayBackFirstFrameListener(
    private val activity: KvsSdPlayBackActivity
) : CustomSurfaceViewRender.FirstFrameListener {
    override fun onFirstFrame(videoFrame: VideoFrame) {
        Logger.d(activity.TAG, "kvs回放----进度------开启预览成功")
        // A load status of exactly 2 skips the whole state switch, but the progress check below
        // still runs.
        if (activity.binding.vKvsSdShowView.curLoadStatus != 2) {
            // 加载状态不为2且播放准备好时，才更新当前的播放状态
            if (activity.curSdPlayBackInfo.isPlayReady) {
                // Marks the device as playing, sets playback status 1, and copies curTimeProgress
                // into curBeginTime before the progress task and timer start, so both start from
                // the current progress value.
                ktxRunOnUi {
                    Logger.d(activity.TAG, "kvs回放--进度---------开始播放-----------")
                    KvsCamManager.getKvsManager(activity.deviceMac).curKvsPlayStatus.isPlaying = true
                    activity.playBackStatus(1)
                    activity.curSdPlayBackInfo.curBeginTime = activity.curSdPlayBackInfo.curTimeProgress
                    activity.keepProgressHandler.post(activity.StartProgressTask)
                    activity.beginProgressTimer()
                }
            }
        }
        // This check is separate from the block above: when playback is ready and a file is set,
        // StartProgressTask is posted here as well; otherwise keepProgress is cleared.
        if (activity.curSdPlayBackInfo.isPlayReady && activity.curSdPlayBackInfo.curPlayBackFileInfo != null) {
            activity.keepProgressHandler.post(activity.StartProgressTask)
        } else {
            activity.curSdPlayBackInfo.keepProgress = false
        }
    }
}
