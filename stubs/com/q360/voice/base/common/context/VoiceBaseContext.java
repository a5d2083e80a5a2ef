// Stand-in for the vendor base SDK com.q360.voice.base (not served): the SDK's process-wide
// settings (parameter provider, app key, sound format).
package com.q360.voice.base.common.context;

import com.q360.fastconnect.api.SoundFormat;
import com.q360.fastconnect.api.bean.FCParameter;
import com.q360.fastconnect.api.bean.RegionInfo;
import com.q360.fastconnect.api.interfaces.IParameterProvider;

public class VoiceBaseContext {
    private static final VoiceBaseContext INSTANCE = new VoiceBaseContext();
    private IParameterProvider parameterProvider;
    private String appKey;
    private SoundFormat soundFormat;

    public static VoiceBaseContext getInstance() {
        return INSTANCE;
    }

    public IParameterProvider getParameterProvider() {
        return parameterProvider;
    }

    public void setParameterProvider(IParameterProvider parameterProvider) {
        this.parameterProvider = parameterProvider;
    }

    /** The region of the provider's current parameter, or null. */
    public RegionInfo getRegionInfo() {
        FCParameter parameter = parameterProvider != null ? parameterProvider.getParameter() : null;
        return parameter != null ? parameter.getRegionInfo() : null;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public SoundFormat getSoundFormat() {
        return soundFormat;
    }

    public void setSoundFormat(SoundFormat soundFormat) {
        this.soundFormat = soundFormat;
    }
}
