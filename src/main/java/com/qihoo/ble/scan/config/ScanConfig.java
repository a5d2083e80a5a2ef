/*
 * Holds scan options, built through ConfigBuilder, whose fields mirror ScanConfig's own. build
 * creates an empty ScanConfig and copyTo assigns every builder field onto it, so the arrays are
 * shared by reference rather than copied.
 */
package com.qihoo.ble.scan.config;

import java.util.UUID;

public class ScanConfig {
    private UUID[] serviceUuids = null;
    private String[] deviceNames = null;
    private String deviceName = null;
    private boolean autoConnect = false;
    private boolean singleDevice = false;
    /**
     * Default 35000 matches the builder's default, so a config built without setTimeout keeps the
     * same value.
     */
    private long timeout = 35000;

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public static class ConfigBuilder {
        private UUID[] serviceUuids = null;
        private String[] deviceNames = null;
        private String deviceName = null;
        private boolean autoConnect = false;
        private boolean singleDevice = false;
        private long timeout = 35000;

        public ConfigBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Package-private; it writes straight into the target's private fields, which a nested
         * class may access.
         */
        void copyTo(ScanConfig gattTask) {
            gattTask.serviceUuids = serviceUuids;
            gattTask.deviceNames = deviceNames;
            gattTask.deviceName = deviceName;
            gattTask.autoConnect = autoConnect;
            gattTask.singleDevice = singleDevice;
            gattTask.timeout = timeout;
        }

        public ScanConfig build() {
            ScanConfig gattTask = new ScanConfig();
            copyTo(gattTask);
            return gattTask;
        }
    }
}
