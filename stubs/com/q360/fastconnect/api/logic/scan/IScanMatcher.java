// Stand-in for the vendor pairing SDK's scan matching com.q360.fastconnect.api.logic.scan (not
// served): whether an advertised name (Wi-Fi SSID or BLE name) is a device this SDK pairs.
package com.q360.fastconnect.api.logic.scan;

public interface IScanMatcher {
    boolean matcher(String deviceName);
}
