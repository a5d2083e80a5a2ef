// Stand-in for the vendor pairing SDK's model com.q360.fastconnect.api.model (not served): loads a
// product's config before pairing and tells the observer which pairing page fits:
// 1 sound pairing, 2 device search, 3 QR pairing (all Wi-Fi), 4 classic Bluetooth, 5 LAN
// activation, 6 mobile network. A failure is posted as the Error.
package com.q360.fastconnect.api.model;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.q360.common.module.api.ConnectMode;
import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.api.bean.ModelMsg;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;

public class PrepareModel {
    private final MutableLiveData<Object> liveData = new MutableLiveData<>();

    public void observe(LifecycleOwner owner, Observer observer) {
        liveData.observe(owner, observer);
    }

    public void removeObservers(LifecycleOwner owner) {
        liveData.removeObservers(owner);
    }

    public void prepare(String pk) {
        prepare(pk, null, null);
    }

    public void prepare(String pk, final SupportMode mode, final String userSelConnectionMode) {
        FCNetFetchConfigure.getInstance().fetchDeviceConf(pk, new MvpModel.ResultCallback<DeviceConfInfo2>() {
            @Override
            public void success(DeviceConfInfo2 conf) {
                if (conf == null) {
                    liveData.setValue(null);
                    return;
                }
                ModelMsg msg = ModelMsg.obtain();
                msg.id = route(conf, mode, userSelConnectionMode);
                msg.data = conf;
                liveData.setValue(msg);
            }

            @Override
            public void failure(Error error) {
                liveData.setValue(error);
            }
        });
    }

    /** Posts the config only (id 0), for pages that show product details. */
    public void loadDeviceConf(String pk) {
        FCNetFetchConfigure.getInstance().fetchDeviceConf(pk, new MvpModel.ResultCallback<DeviceConfInfo2>() {
            @Override
            public void success(DeviceConfInfo2 conf) {
                ModelMsg msg = ModelMsg.obtain();
                msg.data = conf;
                liveData.setValue(msg);
            }

            @Override
            public void failure(Error error) {
                liveData.setValue(error);
            }
        });
    }

    static int route(DeviceConfInfo2 conf, SupportMode mode, String userSelConnectionMode) {
        String method = conf.getConnect_method();
        if (TextUtils.equals(method, ConnectMode.Ethernet.getDesc())
                || (TextUtils.equals(method, ConnectMode.WiFi_Ethernet.getDesc())
                && TextUtils.equals(userSelConnectionMode, "action_active_device"))) {
            return 5;
        }
        if (TextUtils.equals(method, ConnectMode.Mobile.getDesc())) {
            return 6;
        }
        if (TextUtils.equals(method, ConnectMode.Bluetooth.getDesc())) {
            return 4;
        }
        SupportMode selected = mode != null ? mode : ConnectModeResolver.resolveSupportMode(conf);
        if (selected == SupportMode.SOUND_RECEIVE) {
            return 1;
        }
        if (selected == SupportMode.QR_CODE_RECEIVE) {
            return 3;
        }
        return 2;
    }
}
