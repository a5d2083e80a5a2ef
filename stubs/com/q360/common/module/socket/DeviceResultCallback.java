// Stand-in for the vendor socket helpers com.q360.common.module.socket (not served).
package com.q360.common.module.socket;

public interface DeviceResultCallback {
    void onResult(DeviceResult result);
}
