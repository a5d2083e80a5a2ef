// Stand-in for the Tuya SDK (not served): ITuyaDevice — a device's data points, as the Tuya cloud relays them.
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    void publishDps(String dps, IResultCallback callback);

    /** Asks the device to report one data point again; the value arrives through onDpUpdate. */
    void getDp(String dpId, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void requestWifiSignal(WifiSignalListener listener);
}
