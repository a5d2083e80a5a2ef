// Stand-in for the Tuya SDK (not served): ITYCloudCamera — plays a camera's cloud-stored video.
package com.tuya.smart.camera.ipccamerasdk.cloud;

import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.ProgressCallBack;
import com.tuya.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public interface ITYCloudCamera {
    void createCloudDevice(String cachePath, String devId);

    <T> void queryCloudServiceStatus(String devId, ITuyaResultCallback<T> callback);

    void generateCloudCameraView(IRegistorIOTCListener view);

    void registorOnP2PCameraListener(AbsP2pCameraListener listener);

    void getCloudDays(String devId, ITuyaResultCallback<List<CloudDayBean>> callback);

    void getMotionDetectionInfo(String devId, long timeGT, long timeLT, int offset, int limit, ITuyaResultCallback<List<TimeRangeBean>> callback);

    void getTimeLineInfo(String devId, long timeGT, long timeLT, ITuyaResultCallback<List<TimePieceBean>> callback);

    void playCloudDataWithStartTime(long startTime, int endTime, boolean isEvent, OperationCallBack callBack, OperationCallBack finishCallBack);

    void pausePlayCloudVideo(OperationDelegateCallBack callBack);

    void resumePlayCloudVideo(OperationDelegateCallBack callBack);

    void stopPlayCloudVideo(OperationDelegateCallBack callBack);

    void setPlayCloudDataSpeed(int speed, OperationCallBack callBack);

    int getCloudMute();

    void setCloudMute(int mute, OperationDelegateCallBack callBack);

    void snapshot(String dir, OperationDelegateCallBack callBack);

    void startRecordLocalMp4(String dir, String fileName, OperationDelegateCallBack callBack);

    void stopRecordLocalMp4(OperationDelegateCallBack callBack);

    void startCloudDataDownload(long startTime, long endTime, String dir, String fileName, OperationCallBack callBack, ProgressCallBack progressCallBack, OperationCallBack finishCallBack);

    void stopCloudDataDownload(OperationCallBack callBack);

    void destroy();

    void deinitCloudCamera();
}
