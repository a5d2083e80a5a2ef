/*
 * Captures microphone audio and publishes its spectrum. start opens an AudioRecord, sets RECORDING
 * and hands the record to a worker thread. record cuts the audio into 1024-sample frames and turns
 * each into 512 bytes via spectrum and fft. The volatile state links the threads: stop sets STOP
 * so the worker loop ends, waits briefly, then returns to IDLE.
 */
package com.valvodor.device.impl.bulb.musiclib.recorder;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valvodor.device.impl.bulb.musiclib.recorder.listener.RecordFftDataListener;
import com.valvodor.device.impl.bulb.musiclib.recorder.listener.RecordStateListener;

/**
 * Reads the microphone on a worker thread and turns each frame of FFT_SIZE samples into a spectrum
 * for the FFT listener. Listeners are called on the main thread.
 */
public class RecordHelper {
    private static final String TAG = "RecordHelper";
    /**
     * Samples per analysis frame, which must stay a power of two for fft. At 16000 Hz, each of the
     * 512 output bins spans 15.625 Hz.
     */
    public static final int FFT_SIZE = 1024;

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written only through setState and read by the worker loop and posted tasks; volatile, so the
     * worker sees STOP without a lock.
     */
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener recordStateListener;
    private RecordFftDataListener recordFftDataListener;
    private Thread worker;
    private boolean showLog;

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    public void setRecordFftDataListener(RecordFftDataListener recordFftDataListener) {
        this.recordFftDataListener = recordFftDataListener;
    }

    /**
     * Does nothing while a recording runs. Without the microphone permission the error listener is
     * told and the state stays IDLE.
     */
    @SuppressLint("MissingPermission")
    public void start(RecordConfig config) {
        if (state == RecordState.RECORDING) return;
        int minBuffer = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getEncodingConfig());
        AudioRecord audioRecord;
        try {
            // The buffer is at least 2048 bytes, one full frame of 16-bit samples, even when
            // getMinBufferSize returns less.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                    config.getChannelConfig(), config.getEncodingConfig(), Math.max(minBuffer, FFT_SIZE * 2));
            // A failed startRecording releases the record here before the outer catch reports it,
            // so no unreleased AudioRecord is left behind.
            try {
                audioRecord.startRecording();
            } catch (RuntimeException startError) {
                audioRecord.release();
                throw startError;
            }
        } catch (RuntimeException e) {
            notifyError("cannot record: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        // From here the worker owns audioRecord; only record stops and releases it.
        worker = new Thread(() -> record(audioRecord), "bulb-music-record");
        worker.start();
    }

    public void stop() {
        if (state == RecordState.IDLE || state == RecordState.STOP) return;
        // The worker's loop ends after its current read returns; no interrupt is used.
        setState(RecordState.STOP);
        Thread running = worker;
        worker = null;
        if (running != null) {
            try {
                // Waits at most 500 ms for the worker to release the record. After that, or if
                // interrupted, stop still sets IDLE.
                running.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        setState(RecordState.IDLE);
    }

    private void record(AudioRecord audioRecord) {
        // Reused for every frame; filled counts the samples already in it, since read may return
        // fewer than requested.
        short[] frame = new short[FFT_SIZE];
        int filled = 0;
        try {
            while (state == RecordState.RECORDING) {
                int read = audioRecord.read(frame, filled, FFT_SIZE - filled);
                if (read < 0) {
                    notifyError("read failed: " + read);
                    break;
                }
                filled += read;
                // For example, reads of 640 and then 384 samples make one full frame.
                if (filled == FFT_SIZE) {
                    filled = 0;
                    // spectrum runs before the next read overwrites frame and returns a new array
                    // that only the posted task keeps.
                    byte[] spectrum = spectrum(frame);
                    mainHandler.post(() -> {
                        // Frames posted before stop are dropped here once state has left
                        // RECORDING.
                        if (recordFftDataListener != null && state == RecordState.RECORDING) {
                            recordFftDataListener.onFftData(spectrum);
                        }
                    });
                }
            }
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /**
     * Magnitudes of the first FFT_SIZE / 2 bins of a Hann-windowed frame, as 0..127 over -90..0 dB
     * of full scale.
     */
    static byte[] spectrum(short[] samples) {
        int n = samples.length;
        double[] re = new double[n];
        double[] im = new double[n];
        for (int i = 0; i < n; i++) {
            re[i] = samples[i] * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / (n - 1)));
        }
        fft(re, im);
        byte[] out = new byte[n / 2];
        for (int i = 0; i < n / 2; i++) {
            // The Hann window halves a sine's amplitude and a one-sided bin holds half again, so
            // dividing by n/4 (256) restores the peak. The 32768 divisor maps full scale to 1.
            double magnitude = Math.hypot(re[i], im[i]) / (n / 4.0) / 32768.0;
            double db = 20 * Math.log10(magnitude + 1e-9);
            // -90 dB maps to 0 and 0 dB to 127, clamped outside that range. For example, -45 dB
            // gives 63.5, which rounds to 64; a silent bin, at -180 dB, gives 0.
            out[i] = (byte) Math.max(0, Math.min(127, Math.round((db + 90) * 127 / 90)));
        }
        return out;
    }

    /** In-place iterative radix-2 FFT; the length must be a power of two. */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        // Bit-reversal permutation, where j tracks i with its bits reversed. For n = 8, i = 3
        // (011) pairs with j = 6 (110), and the swap happens once, when i < j.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
                    int a = i + k, b = i + k + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    // re[b] is computed from re[a] before re[a] changes; reversing these updates
                    // corrupts the butterfly.
                    re[b] = re[a] - xr; im[b] = im[a] - xi;
                    re[a] += xr; im[a] += xi;
                }
            }
        }
    }

    private void setState(RecordState newState) {
        state = newState;
        if (showLog) Log.d(TAG, "state " + newState);
        // The field changes at once; only the listener call is deferred to the main thread, in
        // post order.
        mainHandler.post(() -> {
            if (recordStateListener != null) recordStateListener.onStateChange(newState);
        });
    }

    private void notifyError(String error) {
        if (showLog) Log.e(TAG, error);
        mainHandler.post(() -> {
            if (recordStateListener != null) recordStateListener.onError(error);
        });
    }
}
