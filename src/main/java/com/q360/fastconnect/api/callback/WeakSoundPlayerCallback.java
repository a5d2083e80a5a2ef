/*
 * Relays sound-player start, stop and error events to a weakly held listener. Once that listener
 * has been garbage-collected, later events are dropped without error.
 */
package com.q360.fastconnect.api.callback;

import com.q360.fastconnect.api.interfaces.IMultiSoundPlayerCallback;

import java.lang.ref.WeakReference;

public class WeakSoundPlayerCallback implements IMultiSoundPlayerCallback {
    private WeakReference<IMultiSoundPlayerCallback> proxyRef;

    public WeakSoundPlayerCallback(IMultiSoundPlayerCallback proxy) {
        proxyRef = new WeakReference<>(proxy);
    }

    @Override
    public void onStarted() {
        if (proxyRef.get() != null) {
            proxyRef.get().onStarted();
        }
    }

    @Override
    public void onStopped() {
        if (proxyRef.get() != null) {
            proxyRef.get().onStopped();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (proxyRef.get() != null) {
            proxyRef.get().onError(errorCode, errorMessage);
        }
    }
}
