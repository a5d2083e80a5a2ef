/*
 * Wraps Android's CountDownTimer to count down surplusTime milliseconds with 1-second ticks. It
 * reports the remaining time and completion through CountCallback. setCountCallback must be called
 * before startCountDown whenever totalTime is positive, because that path calls surplusTime on the
 * callback without a null check. cancelCountDown stops and drops the current timer, and does
 * nothing when there is none.
 */
package com.valvodor.device.impl.plugmini.utils;

import android.os.CountDownTimer;

public class PTwoCountDownTime {
    private long totalTime;  //总时间
    private long surplusTime; //剩余时间
    CountCallback finishCallback;
    public CountDownTimer downTimer = null;

    public PTwoCountDownTime(long totalTime, long surplusTime) {
        this.totalTime = totalTime;
        this.surplusTime = surplusTime;
    }

    public void startCountDown() {
        // Only totalTime is checked here. Zero or less finishes at once without creating a timer.
        if (totalTime <= 0) {
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
            return;
        }

        // Reports the starting value right away, so listeners get it before the first tick.
        finishCallback.surplusTime(surplusTime);
        // Each call creates a new timer and keeps only the latest one in downTimer, so
        // cancelCountDown stops only that one.
        downTimer = new CountDownTimer(surplusTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                finishCallback.surplusTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        }.start();
    }

    public void cancelCountDown(){
        if(downTimer != null){
            downTimer.cancel();
            downTimer = null;
        }
    }

    public void setCountCallback(CountCallback finishCallback) {
        this.finishCallback = finishCallback;
    }


    public interface CountCallback {
        void onFinish();
        void surplusTime(long millisUntilFinished);
    }

}
