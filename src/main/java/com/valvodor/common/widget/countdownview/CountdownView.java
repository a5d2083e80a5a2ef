/*
 * Counts down from a given duration with a CountDownTimer that ticks each second. It writes the
 * remaining time as hours, minutes and seconds, optionally inside a format string. start cancels
 * any running timer first, so only one runs at a time, and detaching from the window stops it. On
 * finish the text shows zero and the end listener, if set, is called.
 */
package com.valvodor.common.widget.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Text that counts down the remaining time as HH:mm:ss (inside the format string, when one is
 * set) and tells its listener when it reaches zero.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;
    private String formatString;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    /**
     * A format with %s shows the time in its place; any other text is shown before the time.
     */
    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    public void start(long millisInFuture) {
        stop();
        // A zero or negative duration shows 00:00:00 at once and never calls the end listener.
        if (millisInFuture <= 0) {
            show(0);
            return;
        }
        show(millisInFuture);
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                // Cleared before the listener runs: if the listener calls start, the new timer it
                // stores would be lost if this line ran afterwards.
                timer = null;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Rounds up to whole seconds: 1500 ms shows 00:00:02, and 3,600,000 ms shows 01:00:00.
        // Hours are not capped, so 100 hours show as 100:00:00.
        long seconds = (millis + 999) / 1000;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        if (formatString == null) {
            setText(time);
        } else if (formatString.contains("%s")) {
            setText(String.format(formatString, time));
        } else {
            setText(formatString + " " + time);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
