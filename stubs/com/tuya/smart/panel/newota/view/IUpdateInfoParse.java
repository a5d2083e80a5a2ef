// Stand-in for the Tuya SDK (not served): IUpdateInfoParse.
package com.tuya.smart.panel.newota.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

public interface IUpdateInfoParse {
    void onReceivedInfo(List<? extends UpgradeInfoBean> list);

    void onError(String errorCode, String error);
}
