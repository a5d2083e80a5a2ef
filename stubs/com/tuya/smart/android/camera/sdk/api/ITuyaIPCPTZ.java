// Stand-in for the Tuya SDK (not served): ITuyaIPCPTZ — a pan-tilt camera's controls.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean;
import com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public interface ITuyaIPCPTZ {
    void addPTZListener(ITuyaIPCPTZListener listener);

    void removePTZListener(ITuyaIPCPTZListener listener);

    <T> T getCurrentValue(String dpCode, Class<T> type);

    void publishDps(String dpCode, Object value, IResultCallback callback);

    void requestCollectionPointList(ITuyaResultCallback<List<CollectionPointBean>> callback);

    void addCollectionPoint(String name, IResultCallback callback);

    void modifyCollectionPoint(CollectionPointBean point, String name, IResultCallback callback);

    void deleteCollectionPoints(List<CollectionPointBean> points, IResultCallback callback);

    void viewCollectionPoint(CollectionPointBean point, IResultCallback callback);
}
