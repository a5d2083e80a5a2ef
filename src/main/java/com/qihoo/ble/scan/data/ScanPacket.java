/*
 * Carries a payload byte array, a flag byte, a timeout defaulting to 10000 and two listener hooks,
 * all as public fields; getData returns the stored array itself.
 */
package com.qihoo.ble.scan.data;

import com.qihoo.ble.scan.exception.BleException;

public class ScanPacket {
    public byte[] getData() {
        return data;
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface ScanCallbacks {
        void onFailure(BleException exception);
        void onSuccess(String result);
    }

    public byte flags;
    public byte[] data;
    public ScanCallbacks callback;
    public FinishListener task;
    public boolean pending;
    public long timeout = 10000;
}
