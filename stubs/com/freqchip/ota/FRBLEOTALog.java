// Stand-in for the Freqchip OTA SDK (not served): FRBLEOTALog.
package com.freqchip.ota;

public class FRBLEOTALog {
    private static boolean enabled;

    public static void SetLogEnable(boolean enable) {
        enabled = enable;
    }

    public static boolean isLogEnable() {
        return enabled;
    }
}
