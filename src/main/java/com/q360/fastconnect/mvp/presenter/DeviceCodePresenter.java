/*
 * Fetches device code info through DeviceCodeCache and hands either the result or the error to the
 * attached SoundBirdCallback view. Each callback first checks that the view is still attached.
 */
package com.q360.fastconnect.mvp.presenter;

import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdCallback;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.mvp.presenter.BasePresenter;
import com.q360.voice.base.retrofit.api.Error;

/**
 *  通过接口获取设备码
 */

public class DeviceCodePresenter extends BasePresenter<SoundBirdCallback> {

    public DeviceCodePresenter() {
    }

    /**
     * 请求设备码
     *
     * @param action 回传给界面的动作
     */
    public void requestDeviceCode(final int action) {
        // The request may finish after the view has detached, so both branches check
        // isViewDetached before touching it. The action value is captured here and returned
        // unchanged with the result.
        DeviceCodeCache.fetchCodeInfo(new MvpModel.ResultCallback() {
            @Override
            public void success(Object data) {
                handleDeviceCode((FCResDeviceCodeInfo) data);
            }

            public void handleDeviceCode(FCResDeviceCodeInfo deviceCodeInfo) {
                if (!isViewDetached()) {
                    getMvpView().showDeviceCode(action, deviceCodeInfo);
                }
            }

            @Override
            public void failure(Error error) {
                if (!isViewDetached()) {
                    getMvpView().showError(error);
                }
            }
        });
    }

    /**
     * Passes the flag straight to DeviceCodeCache.refreshCode; nothing else in this class reads
     * it.
     */
    public void setLogEnabled(boolean enabled){
        DeviceCodeCache.refreshCode(enabled);
    }
}
