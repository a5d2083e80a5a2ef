// Stand-in for the vendor hotspot scan com.q360.fastconnect.ap (not served): asks the system for a
// fresh Wi-Fi scan, so device hotspots show up in the results.
package com.q360.fastconnect.ap;

import com.q360.common.module.wifi.WifiHelper;

public class ApScanHelper {
    public static void startApScan() {
        WifiHelper.getInstance().startScan();
    }
}
