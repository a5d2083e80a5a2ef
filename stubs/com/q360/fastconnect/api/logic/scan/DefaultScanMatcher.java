// Stand-in for the vendor pairing SDK's scan matching com.q360.fastconnect.api.logic.scan (not
// served): names "<prefix>-<pk>-<sn>" whose prefix fits the config's device prefix, where an x in
// the prefix stands for any character ("FCxx" fits "FC01").
package com.q360.fastconnect.api.logic.scan;

import com.q360.fastconnect.api.SdkInitializer;
import com.q360.fastconnect.api.logic.connect.ConnectHelper;

public class DefaultScanMatcher implements IScanMatcher {

    @Override
    public boolean matcher(String deviceName) {
        String[] parts = ConnectHelper.splitScanDeviceName(deviceName);
        if (parts == null) {
            return false;
        }
        String prefix = SdkInitializer.globalConfig != null ? SdkInitializer.globalConfig.getSmartPrefix() : null;
        if (prefix == null || prefix.isEmpty()) {
            return true;
        }
        if (parts[0].length() != prefix.length()) {
            return false;
        }
        for (int i = 0; i < prefix.length(); i++) {
            char p = prefix.charAt(i);
            if (p != 'x' && p != 'X' && p != parts[0].charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
