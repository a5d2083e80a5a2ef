// Stand-in for the Realsil (Realtek) DFU SDK (not served): DfuAdapter — an upgrade session's state and the callbacks it reports to.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the state and the callback list. Subclasses report through the notify methods, and
 * each of them calls a copy of the list, so a callback may add or remove itself during the call.
 * The process callback gets a null throughput here.
 */
public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int PROCESS_STARTED = 514;
    public static final int PROCESS_CONNECTING = 516;
    public static final int PROCESS_COMPLETED = 258;
    public static final int ERROR_TYPE_CONNECTION = 1;
    public static final int ERROR_TYPE_TRANSFER = 2;

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
        }
    }

    protected final List<DfuHelperCallback> callbacks = new ArrayList<>();
    protected int state;

    public int getState() {
        return state;
    }

    public void addDfuHelperCallback(DfuHelperCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeDfuHelperCallback(DfuHelperCallback callback) {
        callbacks.remove(callback);
    }

    public abstract boolean initialize(DfuHelperCallback callback);

    public abstract boolean isIdle();

    public abstract boolean connectDevice(String address);

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    public abstract OtaDeviceInfo getOtaDeviceInfo();

    public abstract boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo otaDeviceInfo, boolean needCheck);

    protected void notifyStateChanged(int state) {
        this.state = state;
        for (DfuHelperCallback c : new ArrayList<>(callbacks)) c.onStateChanged(state);
    }

    protected void notifyError(int type, int code) {
        for (DfuHelperCallback c : new ArrayList<>(callbacks)) c.onError(type, code);
    }

    protected void notifyProcessStateChanged(int processState) {
        for (DfuHelperCallback c : new ArrayList<>(callbacks)) c.onProcessStateChanged(processState, null);
    }

    protected void notifyProgress(int percent) {
        for (DfuHelperCallback c : new ArrayList<>(callbacks)) c.onProgressChanged(new DfuProgressInfo(percent));
    }
}
