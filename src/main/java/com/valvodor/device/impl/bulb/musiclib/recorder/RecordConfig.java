/*
 * Held by RecordManager and passed to RecordHelper.start, whose getMinBufferSize and AudioRecord
 * calls read the rate, channel and encoding. Only the rate and the format can change.
 */
package com.valvodor.device.impl.bulb.musiclib.recorder;

import android.media.AudioFormat;

/**
 * What the recorder captures: 16-bit mono PCM from the microphone.
 */
public class RecordConfig {
    public enum RecordFormat {
        PCM, WAV
    }

    private RecordFormat format = RecordFormat.WAV;
    /**
     * The default is 16000 Hz; with 1024-sample frames, that is 64 ms per frame.
     */
    private int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /**
     * Fixed, so each sample fits the short buffer that RecordHelper reads into.
     */
    private final int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public RecordFormat getFormat() {
        return format;
    }

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }
}
