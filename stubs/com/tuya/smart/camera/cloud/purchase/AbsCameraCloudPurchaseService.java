// Stand-in for the Tuya SDK (not served): AbsCameraCloudPurchaseService — cloud-storage purchase; nothing can be bought here, so the buyer always returns without an order.
package com.tuya.smart.camera.cloud.purchase;

import android.content.Context;

import com.tuya.smart.sdk.bean.DeviceBean;

import static com.tuya.standin.NoService.post;

public abstract class AbsCameraCloudPurchaseService {
    public void buyCloudStorage(Context context, DeviceBean deviceBean, String homeId, AbsCloudCallback callback) {
        post(callback, callback::onReturn);
    }
}
