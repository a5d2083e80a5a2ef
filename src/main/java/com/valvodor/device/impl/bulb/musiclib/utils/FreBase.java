package com.valvodor.device.impl.bulb.musiclib.utils;

import java.util.ArrayDeque;

/**
 * Beat detection on one frequency band of the recorder's spectra: getFre gives the band's level in
 * a spectrum, addPre keeps the recent levels, and isFre says whether a level stands out from them.
 * The higher the sensitivity (0..100), the smaller the rise that counts.
 */
public abstract class FreBase {
    private static final int HISTORY_SIZE = 20;
    /** Levels below this (about -60 dB) are silence, whatever the history. */
    private static final int MIN_LEVEL = 42;

    private final ArrayDeque<Integer> history = new ArrayDeque<>();
    private int sensitivity = 50;

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = Math.max(0, Math.min(100, sensitivity));
    }

    /** First bin of the band in a spectrum of the given length. */
    protected abstract int fromBin(int length);

    /** Bin after the last one of the band. */
    protected abstract int toBin(int length);

    /**
     * Mean level of the band's bins.
     */
    public int getFre(byte[] spectrum) {
        int from = Math.max(0, fromBin(spectrum.length));
        int to = Math.min(spectrum.length, toBin(spectrum.length));
        if (to <= from) return 0;
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += spectrum[i] & 0x7f;
        }
        return sum / (to - from);
    }

    public void addPre(byte[] spectrum) {
        history.addLast(getFre(spectrum));
        if (history.size() > HISTORY_SIZE) history.removeFirst();
    }

    /**
     * A level counts when it is above silence and at least (100 - sensitivity) / 5 above the
     * recent mean (e.g. 10 steps, about 7 dB, at sensitivity 50).
     */
    public boolean isFre(int level) {
        if (level < MIN_LEVEL || history.isEmpty()) return false;
        int sum = 0;
        for (int value : history) sum += value;
        float mean = (float) sum / history.size();
        return level >= mean + (100 - sensitivity) / 5f;
    }
}
