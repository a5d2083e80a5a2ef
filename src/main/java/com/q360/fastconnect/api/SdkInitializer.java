/*
 * Applies a QFCConfig to the SDK's components in a fixed order. It stores the config globally,
 * copies the dev mode, device and auth settings into their owners, and starts parameter setup. It
 * then fetches server time and restores ignored devices. init runs on the first SDK init and again
 * on each setConfig.
 */
package com.q360.fastconnect.api;

import com.q360.common.module.FCSdkConfig;
import com.q360.common.module.LogPrinter;
import com.q360.common.module.gson.GsonHelper;
import com.q360.fastconnect.api.bean.IgnoreDevice;
import com.q360.fastconnect.api.logic.ParameterInitializer;
import com.q360.fastconnect.api.logic.guide.IgnoreDeviceStore;
import com.q360.fastconnect.api.utils.FCNetFetchConfigure;
import com.q360.fastconnect.phone.PhoneInfoUtils;
import com.q360.voice.base.common.context.VoiceBaseContext;
import com.q360.voice.base.common.utils.CollectionUtils;

import java.util.List;

public class SdkInitializer {

    /**
     * Holds the last config passed to init; QHFastConnectManager.getConfig returns it.
     */
    public static QFCConfig globalConfig;


    /**
     * 所有代码逻辑初始化
     */
    public static void init(final QFCConfig config) {
        LogPrinter.d("init-GlobalOptions Parameter：" + config.getParameterProvider().getParameter());
        // Assigned first because applyDevMode reads globalConfig rather than the argument.
        globalConfig = config;

        applyDevMode();
        // 设备功能
        setupDeviceSettings(config);
        // 用户信息
        setupAuthInfo(config);
        startScanLogic();
        // 初始化完成
        finishInit();
    }

    public static void applyDevMode() {
        // Needs globalConfig to be set already; it always reads the last config given to init.
        FCSdkConfig.Global.devMode = globalConfig.isDevMode();
    }

    private static void finishInit() {
        FCNetFetchConfigure.getInstance().fetchServerTime();

        restoreIgnoredDevices();

        LogPrinter.i(String.format("SDK初始化完成 SDK Version:%s, Phone Info:%s", QHFastConnectManager.getInstance().getVersion(), PhoneInfoUtils.getPhoneInfo()));
    }

    /**
     * 恢复上次已配网成功的产品设备
     */
    private static void restoreIgnoredDevices() {
        IgnoreDeviceStore ignoreDeviceStore = new IgnoreDeviceStore();
        // Entries saved under "ignore_device_list" are re-added with their expiry time and id. A
        // missing or empty list restores nothing.
        List<IgnoreDevice> ignoredDeviceList = (List<IgnoreDevice>) ignoreDeviceStore.load("ignore_device_list");
        if (!CollectionUtils.isNullOrEmpty(ignoredDeviceList)) {
            for (int i = 0; i < ignoredDeviceList.size(); i++) {
                IgnoreDevice recoverDevice = ignoredDeviceList.get(i);
                FastConnectApiImpl.getInstance().addIgnoreDevice(recoverDevice.expireTime, recoverDevice.id);
            }
            LogPrinter.i("IgnoreDeviceMap", "恢复本地已绑定的数据：" + GsonHelper.getInstance().toJson(ignoredDeviceList));
        }
    }


    private static void startScanLogic() {
        ParameterInitializer parameterInitializer = new ParameterInitializer();
        parameterInitializer.init();
    }

    private static void setupAuthInfo(final QFCConfig config) {
        LogPrinter.d("init-setupAuthInfo config：" + config.getParameterProvider().getParameter());
        VoiceBaseContext.getInstance().setParameterProvider(config.getParameterProvider());
        VoiceBaseContext.getInstance().setAppKey(config.getAppKey());
        VoiceBaseContext.getInstance().setSoundFormat(config.getSoundFormat());
    }

    private static void setupDeviceSettings(final QFCConfig config) {
        FastConnectApiImpl.getInstance().setSupportBindList(config.getSupportBindList());
        FastConnectApiImpl.getInstance().setAutoScanConnectListener(config.getAutoScanConnectListener());
    }
}
