// Stand-in for the Freqchip OTA SDK (not served): FRBleCallBack.
package com.freqchip.ota;

public interface FRBleCallBack {
    void onBleOtaConnect();

    void onBleOtaDisConnect();

    void onBleOtaReady();

    void onBleOtaUUIDError();

    /** stage 1: progress of 100; stage 2: done. */
    void onBleOtaStateChange(int stage, int progress);

    void onBleOtaTimeout();
}
