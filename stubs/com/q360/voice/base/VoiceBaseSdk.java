// Stand-in for the vendor base SDK com.q360.voice.base (not served): keeps the application and the
// SDK's app key for the base utilities.
package com.q360.voice.base;

import android.content.Context;

import com.q360.fastconnect.api.QFCConfig;
import com.q360.voice.base.common.context.VoiceBaseContext;

public class VoiceBaseSdk {
    public static void init(Context context, QFCConfig config) {
        AppContext.setApplication(context);
        VoiceBaseContext.getInstance().setAppKey(config.getAppKey());
        VoiceBaseContext.getInstance().setParameterProvider(config.getParameterProvider());
    }
}
