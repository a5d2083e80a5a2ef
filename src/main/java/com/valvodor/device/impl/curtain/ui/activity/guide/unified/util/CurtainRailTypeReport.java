/*
 * Sends a curtain's mode and, when known, its version and style to the device repository as a
 * one-item JSON array keyed by the shortened MAC. The Java side calls the suspend function through
 * a hand-built Kotlin continuation and does not wait on or look at the result.
 */
package com.valvodor.device.impl.curtain.ui.activity.guide.unified.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valvodor.device.control.DeviceController;
import com.valvodor.device.repo.DeviceRepo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public class CurtainRailTypeReport {
    public static final String[] rrodStyles = new String[]{"rod-grommet", "rod-ringtop", "rod-tabtop", "rod-backtab", "rod-grommetalt"};

    public static void start(String mac, String deviceMode, String deviceVersion, String deviceStyle) {
        // Without a MAC there is nothing to key the update on, so no request is made.
        if (TextUtils.isEmpty(mac)) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_mac", DeviceController.INSTANCE.simplifyMac(mac, true));
        jsonObject.put("device_mode", deviceMode);
        // A null version or style is left out of the object rather than sent, while device_mode is
        // put without any check.
        if (deviceVersion != null) {
            jsonObject.put("device_version", deviceVersion);
        }
        if (deviceStyle != null) {
            jsonObject.put("device_style", deviceStyle);
        }
        JSONArray array = new JSONArray();
        array.add(jsonObject);
        DeviceRepo.INSTANCE.updateDeviceV3Json(array, new Continuation<Boolean>() {

            // The outcome of the suspend call, success or failure, is dropped here.
            @Override
            public void resumeWith(Object o) {

            }

            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }
        });
    }
}
