// Stand-in for the vendor pairing SDK's model com.q360.fastconnect.api.model (not served): the
// pairing modes a product config lists, in order (extra.wifi_config.mode).
package com.q360.fastconnect.api.model;

import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;

import java.util.ArrayList;
import java.util.List;

public class ConnectModeResolver {

    /** The product's modes, or null when it lists none. */
    public static SupportMode[] getSupportModes(DeviceConfInfo2 conf) {
        if (conf == null || conf.getExtra() == null || conf.getExtra().getWifi_config() == null
                || conf.getExtra().getWifi_config().getMode() == null) {
            return null;
        }
        List<SupportMode> modes = new ArrayList<>();
        for (int value : conf.getExtra().getWifi_config().getMode()) {
            SupportMode mode = SupportMode.fromMode(value);
            if (mode != null) {
                modes.add(mode);
            }
        }
        return modes.isEmpty() ? null : modes.toArray(new SupportMode[0]);
    }

    public static boolean supportsMode(DeviceConfInfo2 conf, SupportMode mode) {
        SupportMode[] modes = getSupportModes(conf);
        if (modes != null) {
            for (SupportMode m : modes) {
                if (m == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The product's preferred mode, or null. */
    public static SupportMode resolveSupportMode(DeviceConfInfo2 conf) {
        SupportMode[] modes = getSupportModes(conf);
        return modes == null ? null : modes[0];
    }

    /**
     * Index of the mode among the product's modes: 0 for no mode given, -1 when the product lacks
     * the mode or lists none.
     */
    public static int resolveConnectMode(DeviceConfInfo2 conf, SupportMode mode) {
        SupportMode[] modes = getSupportModes(conf);
        if (modes == null) {
            return -1;
        }
        if (mode == null) {
            return 0;
        }
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == mode) {
                return i;
            }
        }
        return -1;
    }
}
