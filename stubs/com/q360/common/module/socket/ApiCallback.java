// Stand-in for the vendor socket helpers com.q360.common.module.socket (not served): a task callback
// that also hears about failures and timeouts.
package com.q360.common.module.socket;

public interface ApiCallback extends DeviceResultCallback {
    void onFailure(int errcode, String errmsg);
}
