// Stand-in for the Tuya SDK (not served): ProgressCallBack.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface ProgressCallBack {
    void onProgress(int sessionId, int requestId, int pos, Object camera);
}
