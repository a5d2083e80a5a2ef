// Stand-in for the Tuya SDK (not served): ActivityStackUtil — the activity in front, tracked from TuyaHomeSdk.init on.
package com.tuya.smart.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityStackUtil {
    private static Activity foreActivity;

    public static Activity getForeActivity() {
        return foreActivity;
    }

    public static void track(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                foreActivity = activity;
            }

            @Override public void onActivityPaused(Activity activity) {
                if (foreActivity == activity) foreActivity = null;
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
