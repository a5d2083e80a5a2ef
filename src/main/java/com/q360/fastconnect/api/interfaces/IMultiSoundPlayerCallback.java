package com.q360.fastconnect.api.interfaces;

/**
 * Progress of a host-supplied sound player.
 */
public interface IMultiSoundPlayerCallback {
    void onStarted();

    void onStopped();

    void onError(int errorCode, String errorMessage);
}
