// Stand-in for the Tuya SDK (not served): AbsCloudCallback.
package com.tuya.smart.camera.cloud.purchase;

public interface AbsCloudCallback {
    void goToOrder(String url);

    void onReturn();
}
