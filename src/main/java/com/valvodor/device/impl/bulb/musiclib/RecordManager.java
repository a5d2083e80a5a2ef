/*
 * Single shared entry point to the microphone recorder. One RecordHelper and one RecordConfig live
 * in the static instance, and the listener and log setters forward to the helper. start hands the
 * current config to the helper.
 */
package com.valvodor.device.impl.bulb.musiclib;

import android.content.Context;

import com.valvodor.device.impl.bulb.musiclib.recorder.RecordConfig;
import com.valvodor.device.impl.bulb.musiclib.recorder.RecordHelper;
import com.valvodor.device.impl.bulb.musiclib.recorder.listener.RecordFftDataListener;
import com.valvodor.device.impl.bulb.musiclib.recorder.listener.RecordStateListener;

/**
 * The app-wide microphone recorder of the bulb's music mode (one recording at a time).
 */
public class RecordManager {
    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile RecordManager instance;
    private final RecordHelper recordHelper = new RecordHelper();
    private final RecordConfig recordConfig = new RecordConfig();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Context application, boolean showLog) {
        recordHelper.setShowLog(showLog);
    }

    /**
     * Alters the config that start passes on, so the change counts from the next start.
     */
    public void changeFormat(RecordConfig.RecordFormat recordFormat) {
        recordConfig.setFormat(recordFormat);
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        recordHelper.setRecordStateListener(recordStateListener);
    }

    public void setRecordFftDataListener(RecordFftDataListener recordFftDataListener) {
        recordHelper.setRecordFftDataListener(recordFftDataListener);
    }

    /**
     * The helper ignores this while it is recording; to apply config changes, call stop and then
     * start.
     */
    public void start() {
        recordHelper.start(recordConfig);
    }

    public void stop() {
        recordHelper.stop();
    }
}
