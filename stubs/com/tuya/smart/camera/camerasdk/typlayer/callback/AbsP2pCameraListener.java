// Stand-in for the Tuya SDK (not served): AbsP2pCameraListener — what a P2P session reports.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

import java.nio.ByteBuffer;

public abstract class AbsP2pCameraListener {
    public void onSessionStatusChanged(Object camera, int sessionId, int sessionStatus) {
    }

    public void onReceiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int frameRate, int isKeyFrame, long timestamp, long progress, long duration, Object camera) {
    }

    public void receiveFrameDataForMediaCodec(int sessionId, byte[] data, int width, int height, byte[] info, boolean isKeyFrame, int frameRate) {
    }
}
