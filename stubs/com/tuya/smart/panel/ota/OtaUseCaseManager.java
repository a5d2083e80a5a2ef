// Stand-in for the Tuya SDK (not served): OtaUseCaseManager — gives each device's upgrade use case; each request answers "not available".
package com.tuya.smart.panel.ota;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.listener.IOtaStatusListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.post;

public class OtaUseCaseManager {
    private static final OtaUseCaseManager INSTANCE = new OtaUseCaseManager();

    public static OtaUseCaseManager getInstance() {
        return INSTANCE;
    }

    public IWifiOtaUseCase getWifiOtaUseCase(String devId) {
        return new IWifiOtaUseCase() {
            private IOtaStatusListener listener;

            @Override public void setOtaStatusListener(IOtaStatusListener listener) {
                this.listener = listener;
            }

            @Override public void getUpgradeInfo(ITuyaDataCallback<List<UpgradeInfoBean>> callback) {
                fail(callback);
            }

            @Override public void checkWifiSignal(ITuyaDataCallback<Boolean> callback) {
                fail(callback);
            }

            /** The upgrade cannot be started: the status listener hears an error (status 10 with its Result). */
            @Override public void startUpgrade() {
                IOtaStatusListener l = listener;
                post(l, () -> l.onStatusChanged(10, -1, devId, new Result<>(CODE, MESSAGE)));
            }

            @Override public void queryUpgradeProgress(int type, ITuyaDataCallback<OTAProgressBean> callback) {
                fail(callback);
            }

            @Override public void getAutoUpgradeStatus(ITuyaDataCallback<Integer> callback) {
                fail(callback);
            }

            @Override public void switchAutoUpgradeStatus(int value, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void cancelDeviceWakeup(int type, IResultCallback callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void onDestroy() {
                listener = null;
            }

            private void fail(ITuyaDataCallback<?> callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }
        };
    }
}
