// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): the
// phone listens (microphone, 48 kHz) for a message a device plays (SoundCodec). Message 1 carries
// the bytes heard, message 2 tells nothing was heard within 60 s.
package com.q360.fastconnect.api.logic.soundbird;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.q360.fastconnect.api.bean.ModelMsg;

public class ReceiveSoundModel extends ViewModel {
    private static final long LISTEN_MILLIS = 60000;
    private final MutableLiveData<Object> bindLiveData = new MutableLiveData<>();
    private volatile Thread listener;

    public MutableLiveData<Object> getBindLiveData() {
        return bindLiveData;
    }

    private void post(int id, Object data) {
        ModelMsg msg = ModelMsg.obtain();
        msg.id = id;
        msg.data = data;
        bindLiveData.postValue(msg);
    }

    @SuppressLint("MissingPermission")
    public void startListening() {
        stopListening();
        listener = new Thread(() -> {
            SoundCodec codec = new SoundCodec(SoundCodec.DEFAULT_SAMPLE_RATE);
            int minBuffer = AudioRecord.getMinBufferSize(SoundCodec.DEFAULT_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record;
            try {
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SoundCodec.DEFAULT_SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096));
                record.startRecording();
            } catch (RuntimeException e) {
                post(2, null);
                return;
            }
            short[] heard = new short[SoundCodec.DEFAULT_SAMPLE_RATE * 60];
            int length = 0;
            long end = System.currentTimeMillis() + LISTEN_MILLIS;
            try {
                while (listener == Thread.currentThread() && System.currentTimeMillis() < end && length < heard.length) {
                    int read = record.read(heard, length, Math.min(codec.getSymbolSamples(), heard.length - length));
                    if (read <= 0) {
                        Thread.sleep(20);
                        continue;
                    }
                    length += read;
                    byte[] message = codec.decode(heard, length - length % codec.getSymbolSamples());
                    if (message != null) {
                        post(1, message);
                        return;
                    }
                }
                if (listener == Thread.currentThread()) {
                    post(2, null);
                }
            } catch (InterruptedException ignored) {
            } finally {
                record.stop();
                record.release();
            }
        }, "sound-receive");
        listener.start();
    }

    public void stopListening() {
        Thread running = listener;
        listener = null;
        if (running != null) {
            running.interrupt();
        }
    }

    @Override
    protected void onCleared() {
        stopListening();
    }
}
