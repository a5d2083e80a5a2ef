/*
 * A MutableLiveData whose setValueDelayed spaces out ModelMsg updates through a Handler; the
 * postValue and setValue overrides just forward to the base class.
 */
package com.q360.fastconnect.api.logic;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.q360.fastconnect.api.bean.ModelMsg;

public class HandlerLiveData extends MutableLiveData {
    private long lastTime;
    /**
     * The no-argument Handler binds to the creating thread's Looper, and LiveData.setValue demands
     * the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Even a zero delay posts to the queue, so setValue runs later, not inside this call. Example:
     * calls at 0 and 200 ms dispatch near 0 and 700 ms.
     */
    public void setValueDelayed(ModelMsg value) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        }, computeThrottleDelay());
    }


    @Override
    public void postValue(Object value) {
        super.postValue(value);
    }

    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

    // 距上次分发不足500ms时延迟500ms，否则立即分发
    private long computeThrottleDelay() {
        long throttleDelay = 500;
        long timeSinceLastDispatch = System.currentTimeMillis() - lastTime;
        if (timeSinceLastDispatch >= 500) {
            throttleDelay = 0;
        }
        // lastTime moves on every call, so a value right after an immediate one is delayed too.
        lastTime = System.currentTimeMillis();
        return throttleDelay;
    }
}
