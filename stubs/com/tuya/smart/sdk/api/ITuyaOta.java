// Stand-in for the Tuya SDK (not served): ITuyaOta.
package com.tuya.smart.sdk.api;

public interface ITuyaOta {
    void getOtaInfo(IGetOtaInfoCallback callback);
}
