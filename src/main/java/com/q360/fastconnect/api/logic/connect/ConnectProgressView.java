/*
 * Drives a percentage text through four connect stages, each with its own band: channel 0–5,
 * device 5–10, network 10–90 and bind 90–100. One shared CountDownTimer and the counter mProgress
 * carry the value between stages. Each ING call resets the counter to the start of its band and
 * starts a timer that adds one per tick; SUCCESS, or the end of the timer, pins the end of the
 * band. bindView must run first, because every update writes to the TextView it looks up.
 */
package com.q360.fastconnect.api.logic.connect;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.q360.common.module.ui.step.StepState;
import com.q360.fastconnect.R;

public class ConnectProgressView implements ProgressView {

    /**
     * Looked up inside the container_progress view of the parent passed to bindView.
     */
    private TextView progressText;
    private int mProgress;
    private Context mContext;
    /**
     * Holds only the most recently started timer; starting a new stage replaces the reference.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void bindView(Context context, View parent) {
        ViewGroup containViewGroup_progress = parent.findViewById(R.id.container_progress);
        mContext = context;
        progressText = containViewGroup_progress.findViewById(R.id.tv_wifi_progress);
    }

    @Override
    public void destroy() {
        // Cancelling stops further ticks that would otherwise keep writing into the text view
        // after teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void showChannelProgress(StepState state) {
        if (state == StepState.ING) {
            mProgress = 0;
            // Five seconds at one-second intervals allows only a few one-point increments before
            // onFinish forces exactly 5.
            countDownTimer = new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    progressText.setText((++mProgress) + "%");
                }

                @Override
                public void onFinish() {
                    mProgress = 5;
                    progressText.setText(mProgress + "%");
                }
            };
            countDownTimer.start();
        } else if (state == StepState.SUCCESS) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            mProgress = 5;
            progressText.setText(mProgress + "%");
        }
    }

    @Override
    public void showDeviceProgress(StepState state) {
        // Every call, failure states included, stops the running timer first; with a state other
        // than ING or SUCCESS, the text simply keeps its last value.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (state == StepState.ING) {
            mProgress = 5;
            countDownTimer = new CountDownTimer(5 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    progressText.setText((++mProgress) + "%");
                }

                @Override
                public void onFinish() {
                    mProgress = 10;
                    progressText.setText(mProgress + "%");
                }
            };
            countDownTimer.start();
        } else if (state == StepState.SUCCESS) {
            mProgress = 10;
            progressText.setText(mProgress + "%");
        }
    }

    @Override
    public void showNetProgress(StepState state) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (state == StepState.ING) {
            mProgress = 10;
            // Eighty seconds of one-second ticks lets the counter climb from 10 toward 90; a
            // SUCCESS call before then jumps straight to 90.
            countDownTimer = new CountDownTimer(8 * 10 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    progressText.setText((++mProgress) + "%");
                }

                @Override
                public void onFinish() {
                    mProgress = 90;
                    progressText.setText(mProgress + "%");
                }
            };
            countDownTimer.start();
        } else if (state == StepState.SUCCESS) {
            mProgress = 90;
            progressText.setText(mProgress + "%");
        }
    }

    @Override
    public void showBindProgress(StepState state) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (state == StepState.ING) {
            mProgress = 90;
            // This timer has no end value: after nine seconds the counter stays a few points above
            // 90, and only a SUCCESS call shows 100.
            countDownTimer = new CountDownTimer(9 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    progressText.setText((++mProgress) + "%");
                }

                @Override
                public void onFinish() {
                    // not change progress value
                }
            };
            countDownTimer.start();
        } else if (state == StepState.SUCCESS) {
            mProgress = 100;
            progressText.setText(mProgress + "%");
        }
    }
}
