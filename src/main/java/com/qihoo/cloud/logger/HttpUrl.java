package com.qihoo.cloud.logger;

/**
 * Addresses the cloud logger calls; upload sets the dispatch address for the region.
 */
public class HttpUrl {
    public static class Api {
        public static volatile String BASE_DISPATCH_URL = "https://logdispatch-api.iot.cloud.example/v2/log/dispatch";
    }
}
