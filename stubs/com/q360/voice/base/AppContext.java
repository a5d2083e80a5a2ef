// Stand-in for the vendor base SDK com.q360.voice.base (not served): holds the application that
// VoiceBaseSdk.init was given.
package com.q360.voice.base;

import android.app.Application;
import android.content.Context;

public class AppContext {
    private static Application application;

    static void setApplication(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}
