// Stand-in for the vendor socket helpers com.q360.common.module.socket (not served): a device's
// reply to a task, errcode 0 meaning success.
package com.q360.common.module.socket;

public class DeviceResult<T> {
    public int errcode;
    public T data;

    public DeviceResult() {
    }

    public DeviceResult(int errcode, T data) {
        this.errcode = errcode;
        this.data = data;
    }

    public static boolean isOK(DeviceResult<?> result) {
        return result != null && result.errcode == 0;
    }
}
