package com.valvodor.device.impl.bulb.musiclib.utils;

/**
 * Treble: the upper part of the spectrum (2 to 6 kHz at 16 kHz sampling).
 */
public class HighFre extends FreBase {
    @Override
    protected int fromBin(int length) {
        return length / 4;
    }

    @Override
    protected int toBin(int length) {
        return length * 3 / 4;
    }
}
