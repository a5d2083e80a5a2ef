// Stand-in for the vendor settings com.q360.common.module.FCSdkConfig (not served): dev mode and
// the pairing cloud's addresses. The API address is https://fc-<region>.api.example:<port> (http unless
// the port is 443).
package com.q360.common.module;

import android.text.TextUtils;

public class FCSdkConfig {

    public static class Global {
        public static volatile boolean devMode;
    }

    public static class UrlConfig {
        public static final String H5_HOST = "https://fc-h5.api.example";
        public static final String PAGE_URL_PREFIX = H5_HOST + "/CMSstatus/superapp/page.html";
        public static final String DEFAULT_GUIDE_URL = H5_HOST + "/CMSstatus/superapp/netconfig/guide.html";
        public static final String NET_CONFIG_PAGE = "netconfig";
        public static final String AP_HELP_URL = H5_HOST + "/help/ap.html?";
        public static final String BLE_HELP_URL = H5_HOST + "/help/ble.html?";
        public static final String SOUND_SEND_HELP_URL = H5_HOST + "/help/sound_send.html?";
        public static final String SOUND_RECEIVE_HELP_URL = H5_HOST + "/help/sound_receive.html?";
        public static final String QR_CODE_HELP_URL = H5_HOST + "/help/qrcode.html?";
        public static final String SUPPORT_5G_URL = H5_HOST + "/help/5g.html?";
        public static final String SOLUTION_URL = H5_HOST + "/help/solution.html?";
        public static final String PK_URL_FORMAT = "pk=%s&appId=%s&region=%s&";
        public static final String HELP_URL_FORMAT = "pk=%s&appId=%s&region=%s";

        private static volatile String region = "cn";
        private static volatile int port = 443;

        public static void setRegionAndPort(String newRegion, int newPort) {
            if (!TextUtils.isEmpty(newRegion)) {
                region = newRegion;
            }
            if (newPort > 0) {
                port = newPort;
            }
        }

        public static String getRegion() {
            return region;
        }

        public static int getPort() {
            return port;
        }

        /** Base address of the pairing cloud API, without a trailing slash. */
        public static String getApiUrl() {
            String host = "fc-" + region + ".api.example";
            String scheme = port == 443 ? "https" : "http";
            return scheme + "://" + host + ":" + port;
        }
    }
}
