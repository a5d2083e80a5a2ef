// Stand-in for the Tuya SDK (not served): ITuyaIPCPTZListener.
package com.tuya.smart.android.camera.sdk.callback;

public interface ITuyaIPCPTZListener {
    void onPTZDeviceDpUpdate(String dpCode);
}
