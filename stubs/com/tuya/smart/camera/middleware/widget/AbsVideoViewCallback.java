// Stand-in for the Tuya SDK (not served): AbsVideoViewCallback — what TuyaCameraView reports.
package com.tuya.smart.camera.middleware.widget;

public abstract class AbsVideoViewCallback {
    public void onCreated(Object view) {
    }

    public void videoViewClick() {
    }
}
