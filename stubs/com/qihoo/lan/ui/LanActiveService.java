// Stand-in for the vendor LAN activation service com.qihoo.lan.ui (not served): activation of a
// wired device by product key loads the product's config, then opens the LAN scan.
package com.qihoo.lan.ui;

import android.app.Activity;
import android.content.Context;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.locator.ExtensionService;
import com.q360.fastconnect.api.FCJumpCenter;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.voice.base.common.utils.ToastUtils;
import com.q360.voice.base.mvp.model.MvpModel;
import com.q360.voice.base.retrofit.api.Error;

public class LanActiveService implements ExtensionService {

    @Override
    public void init(Context context, Object configuration) {
    }

    @Override
    public void startConnect(final Activity activity, String pk, String sn) {
        FCNetFetchConfigure.getInstance().fetchDeviceConf(pk, new MvpModel.ResultCallback<DeviceConfInfo2>() {
            @Override
            public void success(DeviceConfInfo2 conf) {
                if (conf != null && !activity.isFinishing()) {
                    FCJumpCenter.gotoLanScanActivity(activity, conf);
                }
            }

            @Override
            public void failure(Error error) {
                ToastUtils.showText(activity, error.msg);
            }
        });
    }

    @Override
    public void startConnectAlt(Activity activity, String pk, String sn) {
        startConnect(activity, pk, sn);
    }
}
