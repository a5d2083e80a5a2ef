package com.valvodor.device.impl.bulb.musiclib.recorder.listener;

import com.valvodor.device.impl.bulb.musiclib.recorder.RecordHelper;

/**
 * Recorder state changes and errors, on the main thread.
 */
public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
