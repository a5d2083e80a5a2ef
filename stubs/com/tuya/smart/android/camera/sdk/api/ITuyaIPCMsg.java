// Stand-in for the Tuya SDK (not served): ITuyaIPCMsg.
package com.tuya.smart.android.camera.sdk.api;

public interface ITuyaIPCMsg {
    ITYCameraMessage createCameraMessage();
}
