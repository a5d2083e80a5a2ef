// Stand-in for the Tuya SDK (not served): OtaUseCaseManager — gives each device's upgrade use case: the
// firmware of the Tuya-based camera that the cloud stand-in holds (com.tuya.standin.TuyaCloud), the
// version the cloud offers, and an upgrade whose progress the camera reports until it runs the new one.
package com.tuya.smart.panel.ota;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.listener.IOtaStatusListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.standin.TuyaCloud;

import java.util.List;

import standin.cloud.CameraStandIns.TuyaCamera;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.post;

public class OtaUseCaseManager {
    private static final OtaUseCaseManager INSTANCE = new OtaUseCaseManager();
    /** How long the camera takes per 10% of an upgrade. */
    private static final long STEP_MS = 300;

    public static OtaUseCaseManager getInstance() {
        return INSTANCE;
    }

    public IWifiOtaUseCase getWifiOtaUseCase(String devId) {
        return new IWifiOtaUseCase() {
            private IOtaStatusListener listener;
            private final Handler main = new Handler(Looper.getMainLooper());

            @Override public void setOtaStatusListener(IOtaStatusListener listener) {
                this.listener = listener;
            }

            @Override public void getUpgradeInfo(ITuyaDataCallback<List<UpgradeInfoBean>> callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) fail(callback);
                else post(callback, () -> callback.onSuccess(TuyaCloud.firmware(cam)));
            }

            /** Whether the camera's Wi-Fi is strong enough for an upgrade. */
            @Override public void checkWifiSignal(ITuyaDataCallback<Boolean> callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null || !cam.online()) fail(callback);
                else post(callback, () -> callback.onSuccess(cam.wifiSignal >= 50));
            }

            /** The camera flashes the offered firmware: status 1 with its progress, then 3 once it runs it; 10 when it can't. */
            @Override public void startUpgrade() {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null || !cam.online() || cam.offeredFirmware() == null || cam.upgradeProgress >= 0) {
                    IOtaStatusListener l = listener;
                    post(l, () -> l.onStatusChanged(10, -1, devId, new Result<>(CODE, MESSAGE)));
                    return;
                }
                cam.upgradeProgress = 0;
                main.postDelayed(new Runnable() {
                    @Override public void run() {
                        cam.upgradeProgress = Math.min(100, cam.upgradeProgress + 10);
                        if (cam.upgradeProgress < 100) main.postDelayed(this, STEP_MS);
                        else cam.upgraded();
                        IOtaStatusListener l = listener;
                        if (l == null) return;
                        if (cam.upgradeProgress >= 0) l.onStatusChanged(1, 0, devId, cam.upgradeProgress);
                        else l.onStatusChanged(3, 0, devId, null);
                    }
                }, STEP_MS);
            }

            // type is ignored here and the camera's one running upgrade is reported. In the Tuya
            // SDK, type picks which firmware's progress to return.
            @Override public void queryUpgradeProgress(int type, ITuyaDataCallback<OTAProgressBean> callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) {
                    fail(callback);
                    return;
                }
                OTAProgressBean progress = new OTAProgressBean();
                progress.setProgress(Math.max(0, cam.upgradeProgress));
                post(callback, () -> callback.onSuccess(progress));
            }

            @Override public void getAutoUpgradeStatus(ITuyaDataCallback<Integer> callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) fail(callback);
                else post(callback, () -> callback.onSuccess(cam.autoUpgrade));
            }

            @Override public void switchAutoUpgradeStatus(int value, IResultCallback callback) {
                TuyaCamera cam = TuyaCloud.camera(devId);
                if (cam == null) {
                    post(callback, () -> callback.onError(CODE, MESSAGE));
                    return;
                }
                cam.autoUpgrade = value;
                post(callback, callback::onSuccess);
            }

            /** A camera that waits to be woken for its upgrade stops waiting; these cameras are awake. */
            @Override public void cancelDeviceWakeup(int type, IResultCallback callback) {
                if (TuyaCloud.camera(devId) == null) post(callback, () -> callback.onError(CODE, MESSAGE));
                else post(callback, callback::onSuccess);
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
