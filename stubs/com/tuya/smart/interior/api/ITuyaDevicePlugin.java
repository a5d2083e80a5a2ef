// Stand-in for the Tuya SDK (not served): ITuyaDevicePlugin — the SDK's device plugin.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDevicePlugin {
    interface DevListCacheManager {
        DeviceBean getDev(String devId);
    }

    DevListCacheManager getDevListCacheManager();
}
