// Stand-in for the Tuya SDK (not served): OtaMqttBusiness — asks a gateway, over the Tuya cloud, to upgrade a sub-device.
package com.tuya.smart.panel.newota.business;

import com.tuya.smart.sdk.api.IResultCallback;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.post;

public class OtaMqttBusiness {
    public void sendElectionOtaMqttToDevice(String parentDevId, String nodeId, IResultCallback callback) {
        post(callback, () -> callback.onError(CODE, MESSAGE));
    }
}
