// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): data
// as sound. Each 4-bit nibble is one 40 ms tone (1800 + 150 * nibble Hz), framed by a 1500 Hz start
// tone and a 4500 Hz end tone, 16-bit mono PCM.
package com.q360.fastconnect.api.logic.soundbird;

import java.io.ByteArrayOutputStream;

public class SoundCodec {
    public static final int DEFAULT_SAMPLE_RATE = 48000;
    static final double START = 1500;
    static final double END = 4500;

    private final int sampleRate;
    private final int symbol;

    public SoundCodec(int sampleRate) {
        this.sampleRate = sampleRate > 0 ? sampleRate : DEFAULT_SAMPLE_RATE;
        this.symbol = this.sampleRate * 40 / 1000;
    }

    static double toneOf(int nibble) {
        return 1800 + 150 * nibble;
    }

    public short[] encode(byte[] data) {
        short[] pcm = new short[(data.length * 2 + 2) * symbol];
        int at = 0;
        at = tone(pcm, at, START);
        for (byte b : data) {
            at = tone(pcm, at, toneOf((b >> 4) & 0xf));
            at = tone(pcm, at, toneOf(b & 0xf));
        }
        tone(pcm, at, END);
        return pcm;
    }

    private int tone(short[] pcm, int at, double frequency) {
        for (int i = 0; i < symbol; i++) {
            pcm[at + i] = (short) (Math.sin(2 * Math.PI * frequency * i / sampleRate) * 12000);
        }
        return at + symbol;
    }

    public int getSymbolSamples() {
        return symbol;
    }

    private double power(short[] samples, int offset, double frequency) {
        double coeff = 2 * Math.cos(2 * Math.PI * frequency / sampleRate);
        double s1 = 0;
        double s2 = 0;
        for (int i = 0; i < symbol; i++) {
            double s = samples[offset + i] + coeff * s1 - s2;
            s2 = s1;
            s1 = s;
        }
        return s1 * s1 + s2 * s2 - coeff * s1 * s2;
    }

    /** The strongest tone of one symbol: 0..15, 16 start, 17 end, -1 silence. */
    int classify(short[] samples, int offset) {
        double best = 0;
        int which = -1;
        for (int i = 0; i < 18; i++) {
            double f = i < 16 ? toneOf(i) : i == 16 ? START : END;
            double p = power(samples, offset, f);
            if (p > best) {
                best = p;
                which = i;
            }
        }
        return best < 1e9 ? -1 : which;
    }

    /**
     * Decodes one framed message from symbol-aligned samples, or null when none is complete.
     */
    public byte[] decode(short[] samples, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean started = false;
        int high = -1;
        for (int at = 0; at + symbol <= length; at += symbol) {
            int t = classify(samples, at);
            if (!started) {
                started = t == 16;
            } else if (t == 17) {
                return out.toByteArray();
            } else if (t >= 0 && t < 16) {
                if (high < 0) {
                    high = t;
                } else {
                    out.write((high << 4) | t);
                    high = -1;
                }
            }
        }
        return null;
    }
}
