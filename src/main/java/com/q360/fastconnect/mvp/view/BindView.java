/*
 * Defines what a bind screen offers its presenter: reporting errors, binding codes, online
 * devices, bind failures and connect errors; showing status, searching, binding and success
 * states; stopping a scan and closing the page; and returning the FCDeviceInfo that the presenter
 * reads back from the view.
 */
package com.q360.fastconnect.mvp.view;

import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.fastconnect.api.bean.FCDeviceInfo;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.voice.base.mvp.MvpView;
import com.q360.voice.base.retrofit.api.Error;

public interface BindView extends MvpView {

    /**
     * 显示错误信息
     */
    void showError(int errorCode, Error msg);

    /**
     * 显示设备的绑定码信息
     */
    void showDeviceCode(int errorCode, FCResDeviceCodeInfo deviceCode);

    /**
     * 显示查找到的可以绑定的设备
     */
    void showOnlineDevice(FCDeviceConResInfo.OnlineBean onlineBean);

    /**
     * 显示绑定失败信息
     */
    void showBindFailure(int errorCode, String msg);

    /**
     * 显示连接设备时失败的错误信息
     */
    void showConnectError(Error error);

    void showStatus(int status);

    void showSearching();

    void showBinding();

    void stopScan();

    FCDeviceInfo getDeviceInfo2();

    void showSuccess();

    void finishPage();
}
