package com.q360.common.module.locator;

import android.app.Activity;

import com.q360.common.module.api.ITaskCallback;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.FCDeviceConResInfo;
import com.q360.common.module.api.bean.H5ActionInfo;
import com.q360.common.module.api.bean.StyleFormat;
import com.q360.common.module.sender.bean.FCSendNetInfo;
import com.q360.common.module.services.IUserService;
import com.qihoo.middle.router.core.IRouterProvider;

/**
 * 设备相关服务接口
 */

public interface DeviceService2 extends IUserService, IRouterProvider {

    /**
     * 处理H5发起的Action动作
     *
     * @param activity 当前Activity
     * @param info     H5传递过来的数据
     */
    void handleH5Action(Activity activity, H5ActionInfo info);

    /**
     * 根据设备ID获取设备的配置信息
     *
     * @param deviceID 设备ID
     * @return DeviceConfInfo2
     */
    DeviceConfInfo2 getDeviceConf(String deviceID);

    /**
     * 配置设备
     *
     * @param token       设备的TOKEN
     * @param ssid        设备的SSID
     * @param wifiPwd     设备的密码
     * @param taskCallback 回调
     */
    void sendConfig(final String token, final String ssid,
                    final String wifiPwd, ITaskCallback taskCallback);

    /**
     * 查询设备连接状态
     *
     * @param token    设备的TOKEN
     * @param callback 回调
     */
    void queryConnectState(String token, ITaskCallback<FCDeviceConResInfo> callback);

    /**
     * 获取WIFI名称
     *
     * @param callback 回调
     */
    void getWifiName(ITaskCallback<String> callback);

    /**
     * 获取页面元素样式
     */
    StyleFormat getStyleFormat();

    /**
     * 获取设备的SSID
     *
     * @return SSID
     */
    String getSsid();

    /**
     * 打开页面
     *
     * @param activity 当前Activity
     */
    void openPage(Activity activity);


    /**
     * Builds an FCSendNetInfo from the given ak, sk and skOld values.
     */
    FCSendNetInfo buildSendNetInfo(String ak, String sk, String skOld);
}
