// Stand-in for the Tuya SDK (not served): IWifiOtaUseCase — a Wi-Fi device's firmware upgrade through the Tuya cloud.
package com.tuya.smart.panel.ota.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.listener.IOtaStatusListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

public interface IWifiOtaUseCase {
    void setOtaStatusListener(IOtaStatusListener listener);

    void getUpgradeInfo(ITuyaDataCallback<List<UpgradeInfoBean>> callback);

    void checkWifiSignal(ITuyaDataCallback<Boolean> callback);

    void startUpgrade();

    void queryUpgradeProgress(int type, ITuyaDataCallback<OTAProgressBean> callback);

    void getAutoUpgradeStatus(ITuyaDataCallback<Integer> callback);

    void switchAutoUpgradeStatus(int value, IResultCallback callback);

    void cancelDeviceWakeup(int type, IResultCallback callback);

    void onDestroy();
}
