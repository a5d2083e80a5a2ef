// Stand-in for the Tuya SDK (not served): TuyaOSDevice.
package com.tuya.sdk.os;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaOta;

public class TuyaOSDevice {
    public static ITuyaOta newOTAInstance(String devId) {
        return TuyaHomeSdk.newOTAInstance(devId);
    }
}
