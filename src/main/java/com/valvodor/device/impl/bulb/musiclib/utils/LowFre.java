package com.valvodor.device.impl.bulb.musiclib.utils;

/**
 * Bass: the lowest part of the spectrum (about 30 to 250 Hz at 16 kHz sampling).
 */
public class LowFre extends FreBase {
    @Override
    protected int fromBin(int length) {
        return 2;
    }

    @Override
    protected int toBin(int length) {
        return length / 32;
    }
}
