// Stand-in for the vendor socket helpers com.q360.common.module.socket (not served): a task waiting
// for the device's reply.
package com.q360.common.module.socket;

public class TaskInfo {
    public Object id;
    public Object data;
    public DeviceResultCallback callback;
}
