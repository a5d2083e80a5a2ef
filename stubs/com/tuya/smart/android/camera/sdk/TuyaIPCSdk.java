// Stand-in for the Tuya SDK (not served): TuyaIPCSdk — the camera SDK's entry point; no P2P session or cloud request can be opened here, so every request fails.
package com.tuya.smart.android.camera.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCCore;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ;
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean;
import com.tuya.smart.android.camera.sdk.bean.IPCRecordConfig;
import com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

import static com.tuya.standin.NoService.CODE;
import static com.tuya.standin.NoService.MESSAGE;
import static com.tuya.standin.NoService.NO_SESSION;
import static com.tuya.standin.NoService.post;

public class TuyaIPCSdk {
    public interface Cloud {
        ITYCloudCamera createCloudCamera();
    }

    public interface Tool {
        void downloadEncryptedImg(String url, String key, ITuyaResultCallback<Bitmap> callback);
    }

    public interface Doorbell {
        void wirelessWake(String devId);
    }

    private static final ITuyaIPCCore CORE = new ITuyaIPCCore() {
        @Override public ITuyaSmartCameraP2P<Object> createCameraP2P(String devId) {
            return new CameraP2P();
        }

        @Override public CameraConfig getCameraConfig(String devId) {
            return null;
        }
    };

    public static ITuyaIPCCore getCameraInstance() {
        return CORE;
    }

    public static Cloud getCloud() {
        return CloudCamera::new;
    }

    public static ITuyaIPCMsg getMessage() {
        return () -> new ITYCameraMessage() {
            @Override public void getAlarmDetectionMessageList(String devId, int startTime, int endTime, String[] msgCodes, int offset, int limit, ITuyaResultCallback<List<CameraMessageBean>> callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void queryMotionDaysByMonth(String devId, int year, int month, ITuyaResultCallback<List<String>> callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }

            @Override public void deleteMotionMessageList(List<String> ids, ITuyaResultCallback<Boolean> callback) {
                post(callback, () -> callback.onError(CODE, MESSAGE));
            }
        };
    }

    public static ITuyaIPCPTZ getPTZInstance(String devId) {
        return new Ptz();
    }

    public static Tool getTool() {
        return (url, key, callback) -> post(callback, () -> callback.onError(CODE, MESSAGE));
    }

    /** Waking a sleeping camera goes through the cloud, which is not here. */
    public static Doorbell getDoorbell() {
        return devId -> {
        };
    }

    private static void fail(OperationDelegateCallBack callBack) {
        post(callBack, () -> callBack.onFailure(NO_SESSION, NO_SESSION, NO_SESSION));
    }

    private static void fail(OperationCallBack callBack) {
        post(callBack, () -> callBack.onFailure(NO_SESSION, NO_SESSION, NO_SESSION, null));
    }

    private static void fail(IResultCallback callback) {
        post(callback, () -> callback.onError(CODE, MESSAGE));
    }

    /** A session that never connects: there is no camera to reach. */
    private static class CameraP2P implements ITuyaSmartCameraP2P<Object> {

        @Override public void connect(String devId, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void connect(String devId, int mode, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public boolean isConnecting() {
            return false;
        }

        @Override public void disconnect(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void destroyP2P() {
        }

        @Override public void generateCameraView(Object view) {
        }

        @Override public void registerP2PCameraListener(AbsP2pCameraListener listener) {
        }

        @Override public void removeOnP2PCameraListener() {
        }

        @Override public void startPreview(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startPreview(int clarity, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void stopPreview(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public int getMute() {
            return 1;
        }

        @Override public void setMute(int mute, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public double getVideoBitRateKbps() {
            return 0;
        }

        @Override public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startAudioTalk(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void stopAudioTalk(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void snapshot(String dir, String fileName, Context context, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startRecordLocalMp4(String dir, String fileName, Context context, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void stopRecordLocalMp4(IPCRecordConfig config, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startPlayBack(int startTime, int endTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
            fail(callBack);
        }

        @Override public void pausePlayBack(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void resumePlayBack(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void stopPlayBack(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void setPlayBackSpeed(int speed, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startPlayBackDownload(int startTime, int endTime, String dir, String fileName, OperationDelegateCallBack callBack, ProgressCallBack progressCallBack, OperationDelegateCallBack finishCallBack) {
            fail(callBack);
        }

        @Override public void stopPlayBackDownload(OperationDelegateCallBack callBack) {
            fail(callBack);
        }
    }

    /** Cloud storage that answers nothing: the Tuya cloud is not here. */
    private static class CloudCamera implements ITYCloudCamera {
        @Override public void createCloudDevice(String cachePath, String devId) {
        }

        @Override public <T> void queryCloudServiceStatus(String devId, ITuyaResultCallback<T> callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        @Override public void generateCloudCameraView(IRegistorIOTCListener view) {
        }

        @Override public void registorOnP2PCameraListener(AbsP2pCameraListener listener) {
        }

        @Override public void getCloudDays(String devId, ITuyaResultCallback<List<CloudDayBean>> callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        @Override public void getMotionDetectionInfo(String devId, long timeGT, long timeLT, int offset, int limit, ITuyaResultCallback<List<TimeRangeBean>> callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        @Override public void getTimeLineInfo(String devId, long timeGT, long timeLT, ITuyaResultCallback<List<TimePieceBean>> callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        @Override public void playCloudDataWithStartTime(long startTime, int endTime, boolean isEvent, OperationCallBack callBack, OperationCallBack finishCallBack) {
            fail(callBack);
        }

        @Override public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void setPlayCloudDataSpeed(int speed, OperationCallBack callBack) {
            fail(callBack);
        }

        @Override public int getCloudMute() {
            return 1;
        }

        @Override public void setCloudMute(int mute, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void snapshot(String dir, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startRecordLocalMp4(String dir, String fileName, OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
            fail(callBack);
        }

        @Override public void startCloudDataDownload(long startTime, long endTime, String dir, String fileName, OperationCallBack callBack, ProgressCallBack progressCallBack, OperationCallBack finishCallBack) {
            fail(callBack);
        }

        @Override public void stopCloudDataDownload(OperationCallBack callBack) {
            fail(callBack);
        }

        @Override public void destroy() {
        }

        @Override public void deinitCloudCamera() {
        }
    }

    /** Pan-tilt controls with no camera behind them: commands fail, values are unset. */
    private static class Ptz implements ITuyaIPCPTZ {
        @Override public void addPTZListener(ITuyaIPCPTZListener listener) {
        }

        @Override public void removePTZListener(ITuyaIPCPTZListener listener) {
        }

        @SuppressWarnings("unchecked")
        @Override public <T> T getCurrentValue(String dpCode, Class<T> type) {
            return type == Boolean.class || type == boolean.class ? (T) Boolean.FALSE : null;
        }

        @Override public void publishDps(String dpCode, Object value, IResultCallback callback) {
            fail(callback);
        }

        @Override public void requestCollectionPointList(ITuyaResultCallback<List<CollectionPointBean>> callback) {
            post(callback, () -> callback.onError(CODE, MESSAGE));
        }

        @Override public void addCollectionPoint(String name, IResultCallback callback) {
            fail(callback);
        }

        @Override public void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback) {
            fail(callback);
        }

        @Override public void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback callback) {
            fail(callback);
        }

        @Override public void viewCollectionPoint(CollectionPointBean point, IResultCallback callback) {
            fail(callback);
        }
    }
}
