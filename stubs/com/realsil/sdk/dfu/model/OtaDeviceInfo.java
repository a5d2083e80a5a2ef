// Stand-in for the Realsil (Realtek) DFU SDK (not served): OtaDeviceInfo — what the connected device reported.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    private final String address;

    public OtaDeviceInfo(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
