package com.valvodor.device.impl.bulb.musiclib.recorder.listener;

/**
 * One spectrum per recorded frame, on the main thread: the magnitude of each frequency bin from 0
 * Hz up to half the sample rate, scaled to 0..127 (0 = -90 dB of full scale or less).
 */
public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
