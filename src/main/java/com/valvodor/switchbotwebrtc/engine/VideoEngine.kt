/*
 * Gets a WebRTC camera capturer through the Camera1 API. createVideoCapturer builds the
 * enumerator, and createCameraCapturer walks its devices in order. It returns the first capturer
 * from a camera facing the requested side, or null if no device gives one.
 */
package com.valvodor.switchbotwebrtc.engine

import com.valvodor.common.logger.Logger
import org.webrtc.Camera1Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.VideoCapturer

object VideoEngine {

    fun createVideoCapturer(fromFront:Boolean): VideoCapturer? {
        // The false argument makes frames arrive in memory buffers rather than as textures.
        val enumerator: CameraEnumerator = Camera1Enumerator(false)
        return createCameraCapturer(fromFront,enumerator)
    }


    /**
     * 创建摄像头视频捕捉器
     * @param fromFront     是否选用前置摄像头
     * @param enumerator    摄像头枚举器
     */
    private fun createCameraCapturer(fromFront: Boolean, enumerator: CameraEnumerator): VideoCapturer? {

        for (deviceName in enumerator.deviceNames) {
            // 按需选择前置或后置摄像头
            val isConfig = if (fromFront) enumerator.isFrontFacing(deviceName) else enumerator.isBackFacing(deviceName)
            if (isConfig) {
                Logger.d("VideoEngine","Camera created")
                val videoCapturer = enumerator.createCapturer(deviceName, null)
                // If a matching device gives no capturer, the search goes on to the next matching
                // device. Null is returned only after every device has been tried.
                if (videoCapturer != null) return videoCapturer
            }
        }
        return null
    }

}
