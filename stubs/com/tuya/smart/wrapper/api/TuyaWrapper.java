// Stand-in for the Tuya SDK (not served): TuyaWrapper — the SDK's UI-bundle router; no bundle is installed, so every route and service is reported missing.
package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class TuyaWrapper {
    public static class Router {
        public String target;
        public Bundle params;
    }

    public interface RouteFailedListener {
        void onRouteFailed(Context context, Router router);
    }

    public interface ServiceFailedListener {
        void onServiceFailed(String service);
    }

    public static void init(Application application, RouteFailedListener routeListener, ServiceFailedListener serviceListener) {
    }

    public static void onLogin() {
    }

    public static void onLogout(Context context) {
    }
}
