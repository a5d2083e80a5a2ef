// Stand-in for the Tuya SDK (not served): ITuyaCameraDevActivator — pairs a camera through the Tuya cloud.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator {
    void createQRCode();

    void start();

    void stop();

    void onDestroy();
}
