/*
 * Samples the microphone on a background thread and reports a loudness figure in decibels to a
 * listener, with helpers to test and request the audio-recording permission. getMusicLevel checks
 * that no capture is running and that a test recording can start, then creates the shared recorder
 * and starts a worker thread. The worker reads 16-bit PCM blocks, converts each to a level, calls
 * mListen and pauses up to 100 ms between blocks. stopRecord clears the running flag and tears the
 * recorder down; the worker compares the shared field with its own captured recorder so only one
 * side releases it. Recorder teardown and isVoicePermission synchronize on the instance.
 */
package com.valvodor.device.impl.striplight.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class AudioRecordUtil {

    private final static String TAG = "AudioRecord";
    /**
     * Shared between the caller's thread and the worker; it is set to null whenever the current
     * recorder has been released, which also tells the worker loop to stop.
     */
    volatile AudioRecord mAudioRecord;
    static final int SAMPLE_RATE_IN_HZ = 8000;

    /**
     * Minimum buffer size in bytes for 8000 Hz 16-bit input; the worker reuses it as a count of
     * shorts, so each read asks for that many samples.
     */
    final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
            AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * True from the moment getMusicLevel creates a recorder until stopRecord or a failed start
     * clears it; getMusicLevel refuses to start a second capture while it is set.
     */
    volatile boolean isGetVoiceRun;

    /**
     * Monitor used only for the timed pause between level reports in the worker loop.
     */
    Object mLock = new Object();

    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };
    private final Context mContext;
    private static final int GET_RECODE_AUDIO = 1;

    public AudioRecordUtil(Context mContext)
    {
        this.mContext = mContext;
    }

    public onVoiceLevelListen mListen;
    public void setVoiceLevelListen(onVoiceLevelListen _mListen)
    {
        this.mListen = _mListen;
    }

    /**
     * Synchronized on the instance, the same monitor as the worker's cleanup blocks, so the worker
     * sees the null field and skips its own release; clearing the flag first makes the worker loop
     * exit at its next check.
     */
    public synchronized void stopRecord()
    {
        isGetVoiceRun = false;
        if(mAudioRecord != null) {
            try {
                mAudioRecord.stop();
                mAudioRecord.release();
                mAudioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true once a capture thread has been started, and false if one is already running or
     * the permission test fails; in the second case it shows a toast and asks for the permission,
     * so the caller must call again after the user grants it.
     */
    public boolean getMusicLevel() {
        if(isGetVoiceRun) {
            Toast.makeText(mContext, "Recording please wait", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(!isVoicePermission()) {
            Toast.makeText(mContext, "Please give permission", Toast.LENGTH_SHORT).show();
            verifyAudioPermissions();
            return false;
        }
        mAudioRecord =new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT,AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        isGetVoiceRun = true;
        // The worker keeps this local copy so it can tell whether the shared field still refers to
        // its own recorder.
        final AudioRecord record = mAudioRecord;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(record == null) {
                        return;
                    }
                    try {
                        record.startRecording();
                    } catch (RuntimeException startError) {
                        // Cleans up only if stopRecord has not already released and cleared this
                        // recorder; the error is then rethrown and ends the thread through the
                        // outer catch.
                        synchronized (AudioRecordUtil.this) {
                            if (mAudioRecord == record) {
                                record.release();
                                mAudioRecord = null;
                                isGetVoiceRun = false;
                            }
                        }
                        throw startError;
                    }
                    short[] buffer = new short[BUFFER_SIZE];
                    // Ends when stopRecord clears the flag or the shared field no longer points at
                    // this recorder.
                    while (isGetVoiceRun && mAudioRecord == record) {
                        //                 r是实际读取的数据长度，一般而言r会小于buffersize
                        int r = record.read(buffer, 0, BUFFER_SIZE);
                        // v holds the sum of squared samples; each square is at most 32768
                        // squared, which fits in an int, and the long sum of one buffer cannot
                        // overflow.
                        long v = 0;
                        // 将 buffer 内容取出，进行平方和运算
                        for (int i = 0; i < r; i++) {
                            v += buffer[i] * buffer[i];
                        }
                        // 平方和除以数据总长度，得到音量大小。
                        double mean = v / (double) r;
                        // Level in decibels of the mean square: for example, samples that all
                        // equal 100 give a mean of 10000 and a volume of 10 * log10(10000) = 40.
                        double volume = 10 * Math.log10(mean);

                        synchronized (mLock){
                            try {
                                // The listener runs on this worker thread and only when the read
                                // returned samples; mListen is used without a null check, so it
                                // must be set before capture starts.
                                if (r > 0) mListen.onVoiceLevel(volume);
                                mLock.wait(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Skips teardown if stopRecord already released this recorder.
                    synchronized (AudioRecordUtil.this) {
                        if (mAudioRecord == record) {
                            record.stop();
                            record.release();
                            mAudioRecord = null;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return true;
    }
    /**
     * 检测是否有录音权限
     */
    public void verifyAudioPermissions() {
        // Check if we have record audio permission
        int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);

        // Requesting the permission casts mContext to Activity, so this path needs the util to
        // have been built with an Activity; the answer arrives in that Activity's permission
        // callback under request code GET_RECODE_AUDIO.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions((Activity) mContext, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }

    /**
     * 测试录音权限(通过)
     *
     * @return true if recording could be started
     */
    public synchronized boolean isVoicePermission() {
        // Probes the permission by actually starting a 22050 Hz mono recorder: if its state is
        // still stopped after startRecording, recording was refused and the method returns false.
        AudioRecord ar = null;
        boolean stopped;
        try {
            ar = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_16BIT));
            ar.startRecording();
            stopped = ar.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED;
            // When the first start succeeded, that recorder is released and a second one is
            // created and started; the recorder released at the end is this second one.
            if (!stopped) {
                ar.release();
                ar = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                                AudioFormat.ENCODING_PCM_16BIT));
                ar.startRecording();
                ar.getRecordingState();
            }
        } catch (Exception e) {
            // Any Exception, such as a failure to construct or start, counts as no permission;
            // other Throwables are rethrown after the recorder is released.
            if (null != ar) {
                ar.release();
            }
            return false;
        } catch (Throwable e) {
            if (null != ar) {
                ar.release();
            }
            throw e;
        }
        ar.release();
        // True only if the first recorder left the stopped state after startRecording.
        return !stopped;
    }



    public interface onVoiceLevelListen{
        void onVoiceLevel(double volume);
    }
}
