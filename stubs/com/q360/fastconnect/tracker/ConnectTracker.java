// Stand-in for the vendor pairing tracker com.q360.fastconnect.tracker (not served): logs the steps
// of one pairing with their times since it started.
package com.q360.fastconnect.tracker;

import android.os.SystemClock;
import android.view.View;

import com.q360.common.module.LogPrinter;

public class ConnectTracker {
    private long start;
    private String page;

    public void attachView(View parent) {
        page = parent == null ? "" : parent.getContext().getClass().getSimpleName();
    }

    public void start() {
        start = SystemClock.elapsedRealtime();
        LogPrinter.i("ConnectTracker", page + " pairing started");
    }

    public void appendStep(String step) {
        LogPrinter.i("ConnectTracker", page + " +" + (SystemClock.elapsedRealtime() - start) + "ms " + step);
    }

    public void done() {
        LogPrinter.i("ConnectTracker", page + " pairing done in " + (SystemClock.elapsedRealtime() - start) + "ms");
    }
}
