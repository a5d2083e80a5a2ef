// Stand-in for the vendor base SDK com.q360.voice.base (not served): preference keys are scoped by
// the SDK's app key.
package com.q360.voice.base.common;

import android.text.TextUtils;

import com.q360.voice.base.common.context.VoiceBaseContext;

public class PrefKeys {
    public static String getKey(String key) {
        String appKey = VoiceBaseContext.getInstance().getAppKey();
        return TextUtils.isEmpty(appKey) ? key : appKey + "_" + key;
    }
}
