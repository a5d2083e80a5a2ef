// Stand-in for the vendor sound pairing com.q360.fastconnect.api.logic.soundbird (not served): on
// the Wi-Fi page, hears the sound and QR pages (event 5): a bind code (String) is handed to the
// page's onError, and true (the device got the data) to its onResult.
package com.q360.fastconnect.api.logic.soundbird;

import com.q360.common.module.event.MessageListener;
import com.q360.fastconnect.mvp.view.ResultCallback;

import java.lang.ref.WeakReference;

public class SoundBirdController2 implements MessageListener {
    private final WeakReference<ResultCallback> callbackRef;

    public SoundBirdController2(ResultCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onEvent(int id, Object data) {
        ResultCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        if (data instanceof String) {
            callback.onError((String) data);
        } else if (Boolean.TRUE.equals(data)) {
            callback.onResult(data);
        }
    }

    @Override
    public void onCleared() {
        callbackRef.clear();
    }
}
