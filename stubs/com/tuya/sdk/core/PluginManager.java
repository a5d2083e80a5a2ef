// Stand-in for the Tuya SDK (not served): PluginManager — the SDK's plugins.
package com.tuya.sdk.core;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

public class PluginManager {
    /** The device plugin; its cache holds the devices the SDK's data instance knows. */
    private static final ITuyaDevicePlugin DEVICE_PLUGIN = () -> devId -> TuyaHomeSdk.getDataInstance().getDeviceBean(devId);

    public static Object service(Class<?> type) {
        return type == ITuyaDevicePlugin.class ? DEVICE_PLUGIN : null;
    }
}
