// Stand-in for the Tuya SDK (not served): ITuyaIPCCore — the camera SDK's core.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;

import java.util.List;

public interface ITuyaIPCCore {
    interface CameraConfig {
        List<Integer> getSupportPlaySpeedList();

        boolean isSupportPlaybackDownload();
    }

    ITuyaSmartCameraP2P<Object> createCameraP2P(String devId);

    /** What the cloud told about the camera; null when it told nothing. */
    CameraConfig getCameraConfig(String devId);
}
