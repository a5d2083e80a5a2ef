// Stand-in for the Tuya SDK (not served): IOtaStatusListener.
package com.tuya.smart.panel.ota.listener;

public interface IOtaStatusListener {
    void onStatusChanged(int otaStatus, int otaType, String devId, Object obj);
}
