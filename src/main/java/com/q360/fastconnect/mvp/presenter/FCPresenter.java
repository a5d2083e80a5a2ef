/*
 * Fetches the bind code through the shared DeviceCodeCache and forwards it with the caller's
 * action value to the view, or forwards the error; nothing reaches a detached view.
 */
package com.q360.fastconnect.mvp.presenter;

import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.fastconnect.api.logic.DeviceCodeCache;
import com.q360.fastconnect.api.logic.soundbird.SoundBirdCallback;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.mvp.presenter.BasePresenter;
import com.q360.voice.base.retrofit.api.Error;

/**
 * Gets the bind code the QR code carries.
 */
public class FCPresenter extends BasePresenter<SoundBirdCallback> {

    public void requestDeviceCode(final int action, FCSendNetInfo sendNetInfo) {
        DeviceCodeCache.fetchCodeInfo(new MvpModel.ResultCallback<FCResDeviceCodeInfo>() {
            @Override
            public void success(FCResDeviceCodeInfo info) {
                if (!isViewDetached()) {
                    // action is passed back unchanged so the view can tell which request this code
                    // answers.
                    getMvpView().showDeviceCode(action, info);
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
}
