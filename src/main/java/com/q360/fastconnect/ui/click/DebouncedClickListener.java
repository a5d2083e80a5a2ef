/*
 * Keeps the five most recent click times in a sliding window and fires onDebouncedClick when the
 * oldest is no more than 3000 ms old.
 */
package com.q360.fastconnect.ui.click;

import android.os.SystemClock;
import android.view.View;

/**
 * Calls {@link #onDebouncedClick()} once five clicks arrive within three seconds.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    long[] clickTimes = new long[5];

    public abstract void onDebouncedClick();

    @Override
    public void onClick(View v) {
        // Shifts every timestamp one slot left and drops the oldest, so the last slot is free for
        // this click.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
            for (int i = 0; i < 5; i++) {
                // Zeroing the window means five new clicks are needed before the next call.
                clickTimes[i] = 0;
            }

            onDebouncedClick();
        }
    }
}
