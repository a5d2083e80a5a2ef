// Stand-in for the Tuya SDK (not served): PluginManager — the SDK's plugins.
package com.tuya.sdk.core;

import com.tuya.smart.interior.api.ITuyaDevicePlugin;

public class PluginManager {
    /** The device plugin; its cache holds no device, as none came from the cloud. */
    private static final ITuyaDevicePlugin DEVICE_PLUGIN = () -> devId -> null;

    public static Object service(Class<?> type) {
        return type == ITuyaDevicePlugin.class ? DEVICE_PLUGIN : null;
    }
}
