/*
 * Builds the sound pairing page in code and drives its three states by switching the start button,
 * progress view and confirm/retry buttons. startSend and replaySound both go through play, which
 * first stops any running send, encodes the stored directive into PCM and plays it on a worker
 * thread. The player field acts as that thread's ownership token: stopSend clears it, which ends
 * the play loops and suppresses the completion report. Taps on each created button and on the
 * progress view go to the FragmentSoundCallback.
 */
package com.q360.fastconnect.api.logic.connect;

import android.app.Activity;
import android.app.Application;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.locator.ServiceHub;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.SoundFormat;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdController;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdResult;
import com.q360.fastconnect.api.logic.soundbird.SoundCodec;
import com.q360.fastconnect.api.logic.soundbird.callback.FragmentSoundCallback;
import com.q360.voice.base.common.context.VoiceBaseContext;

/**
 * The sound pairing page's view and player: the Wi-Fi data is played as tones (SoundCodec), as
 * many times as the SoundFormat's send count; the end of a send is event 2.
 */
public class ConnectManager implements SoundBirdController {
    private final Application application;
    private final DeviceDataSource source;
    private final FragmentSoundCallback callback;
    private FCSendNetInfo sendNetInfo;
    /**
     * The track now playing, kept so stopSend can stop it from the main thread; playOnce clears it
     * only if it still holds that same track.
     */
    private AudioTrack track;
    /**
     * The thread allowed to play, or null when idle. It is written on the main thread and read by
     * the worker, hence volatile; a worker that no longer matches it stops.
     */
    private volatile Thread player;
    private WebView guideView;
    private Button startButton;
    private Button receivedButton;
    private Button resendButton;
    private ProgressBar sendingView;
    private TextView helpView;

    public ConnectManager(Application application, DeviceDataSource source, FragmentSoundCallback callback) {
        this.application = application;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void setSendNetInfo(FCSendNetInfo info) {
        this.sendNetInfo = info;
    }

    @Override
    public void prepare() {
        // Resets any send in progress; stopSend reports an abort only if a thread was running.
        stopSend();
    }

    @Override
    public View createView(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // a page over the Wi-Fi form: it hides the form and takes the taps on it
        root.setBackgroundResource(R.color.white);
        root.setClickable(true);
        guideView = new WebView(activity);
        // Height 0 with weight 1 makes the guide take all the space the controls below leave.
        root.addView(guideView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        sendingView = new ProgressBar(activity);
        sendingView.setId(R.id.resend_animation_view);
        sendingView.setOnClickListener(callback);
        root.addView(sendingView);
        startButton = button(activity, R.id.start_send, R.string.fc_next_step, root);
        receivedButton = button(activity, R.id.btn_receive_success, R.string.fc_confirm, root);
        resendButton = button(activity, R.id.resend_sound, R.string.fc_retry, root);
        helpView = new TextView(activity);
        helpView.setText(R.string.fc_unreceived_sound);
        root.addView(helpView);
        return root;
    }

    private Button button(Activity activity, int id, int text, LinearLayout parent) {
        Button button = new Button(activity);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(callback);
        parent.addView(button);
        return button;
    }

    @Override
    public View getHelpView() {
        return helpView;
    }

    @Override
    public void loadUrl(String url) {
        if (guideView != null) {
            guideView.loadUrl(url);
        }
    }

    private void show(boolean start, boolean sending, boolean finished) {
        // The views exist only after createView, so state changes made before it are ignored.
        if (startButton == null) {
            return;
        }
        startButton.setVisibility(start ? View.VISIBLE : View.GONE);
        sendingView.setVisibility(sending ? View.VISIBLE : View.GONE);
        receivedButton.setVisibility(finished ? View.VISIBLE : View.GONE);
        resendButton.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReadyState() {
        show(true, false, false);
    }

    @Override
    public void showSendingState() {
        show(false, true, false);
    }

    @Override
    public void showSendFinishedState() {
        show(false, false, true);
        callback.onSoundIdle();
    }

    @Override
    public void startSend() {
        play(null);
    }

    @Override
    public void replaySound(FragmentSoundCallback.SoundSequenceListener listener) {
        play(listener);
    }

    private void play(final FragmentSoundCallback.SoundSequenceListener listener) {
        stopSend();
        if (sendNetInfo == null) {
            return;
        }
        SoundFormat format = VoiceBaseContext.getInstance().getSoundFormat();
        final int sampleRate = SoundCodec.DEFAULT_SAMPLE_RATE;
        // A missing format or a send count of 0 or less falls back to one play; a send count of 3
        // plays the tones three times, back to back.
        final int repeat = format != null && format.getSendCount() > 0 ? format.getSendCount() : 1;
        // Encoded on the calling thread before the worker starts: directive, then JSON bytes
        // (DeviceDataSource), then 16-bit samples.
        final short[] pcm = new SoundCodec(sampleRate).encode(source.encode(sendNetInfo));
        player = new Thread(() -> {
            Object result;
            try {
                if (listener != null) {
                    listener.onStart();
                }
                // Checked before each repeat, so stopSend ends the loop between plays; playOnce
                // checks the same token during a play.
                for (int i = 0; i < repeat && player == Thread.currentThread(); i++) {
                    playOnce(pcm, sampleRate);
                }
                result = new SoundBirdResult(0, null);
            } catch (RuntimeException e) {
                LogPrinter.e("SoundBirdTag", "sound send failed: " + e);
                result = new SoundBirdResult(-1, e);
            }
            final Object done = result;
            final Thread self = Thread.currentThread();
            // The outcome is delivered on the main looper. Comparing player with this thread there
            // tells whether stopSend or a newer play has replaced it.
            new android.os.Handler(application.getMainLooper()).post(() -> {
                if (player != self) {
                    // aborted by stopSend: neither a replay nor a send is reported as finished
                    return;
                }
                // Cleared so a later stopSend finds no running thread and reports no abort.
                player = null;
                // A replay reports to its listener. A plain send has no listener, so it dispatches
                // event 2 with the SoundBirdResult, but only when a module helper is registered.
                if (listener != null) {
                    listener.onStop();
                } else if (ServiceHub.moduleHelper != null) {
                    ServiceHub.moduleHelper.dispatch(2, done);
                }
            });
        }, "sound-send");
        player.start();
    }

    private void playOnce(short[] pcm, int sampleRate) {
        // A new stream-mode track for each play, with a buffer of exactly one play's bytes: two
        // per 16-bit mono sample.
        AudioTrack audio = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(sampleRate)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(pcm.length * 2)
                .build();
        track = audio;
        try {
            audio.play();
            byte[] bytes = new byte[pcm.length * 2];
            // The samples go into the byte array little-endian, two bytes each.
            java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);
            audio.write(bytes, 0, bytes.length);
            int head;
            // Waits until the playback head reaches the last sample, sleeping for the time left
            // each round (at least 1 ms). For example, 22050 samples left at 44100 Hz sleeps 500
            // ms. A stopSend ends the wait at the next check.
            while (player == Thread.currentThread() && (head = audio.getPlaybackHeadPosition()) < pcm.length) {
                android.os.SystemClock.sleep(Math.max(1, (pcm.length - head) * 1000L / sampleRate));
            }
            audio.stop();
        } finally {
            // The release always runs, even when play or write throws; track is cleared only if no
            // newer play has set its own.
            audio.release();
            if (track == audio) {
                track = null;
            }
        }
    }

    @Override
    public void stopSend() {
        // Takes and clears player first, so the worker sees its token revoked, then stops the
        // current track to cut the sound short. A stop on a track in the wrong state is ignored.
        Thread running = player;
        player = null;
        AudioTrack audio = track;
        if (audio != null) {
            try {
                audio.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        // The abort is reported only when a thread was running, so calling this while idle, as
        // prepare may, stays silent.
        if (running != null) {
            callback.onSoundAborted();
        }
    }

    @Override
    public void onDestroy() {
        // The worker is told to end before the WebView is freed.
        stopSend();
        if (guideView != null) {
            guideView.destroy();
        }
    }
}
