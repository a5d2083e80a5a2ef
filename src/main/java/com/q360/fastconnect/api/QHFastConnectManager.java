/*
 * Process-wide entry point of the SDK: a lazily created singleton that runs one-time setup, lets
 * the config be replaced later, and hands out the API objects. The first initSDk call sets up the
 * voice base, SdkInitializer and ServiceHub, guarded by the static isInit flag. After that,
 * setConfig only reruns SdkInitializer. The scan API and the custom API are the same
 * FastConnectApiImpl instance.
 */
package com.q360.fastconnect.api;

import android.content.Context;

import com.q360.common.module.LogPrinter;
import com.q360.common.module.locator.ServiceHub;
import com.q360.fastconnect.FastConnectModuleProvider;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.interfaces.IBusinessStorage;
import com.q360.fastconnect.api.interfaces.ICustomApi;
import com.q360.fastconnect.api.interfaces.ILANControlApi;
import com.q360.fastconnect.api.interfaces.IScanDeviceApi;
import com.q360.fastconnect.api.logic.BusinessStorageImpl;
import com.q360.fastconnect.api.model.DeviceModel;
import com.q360.fastconnect.api.model.ISdkFetchModel;
import com.q360.voice.base.VoiceBaseSdk;
import com.qihoo.lan.ui.LanActiveService;

/**
 * API对外库底层统一管理类
 */
public class QHFastConnectManager {

    private static QHFastConnectManager mInstance = null;
    /**
     * Overwritten on every initSDk call, including repeated ones; getSysLanguage reads a string
     * resource from it.
     */
    private static Context mApplication;

    private QHFastConnectManager() {
    }

    public static QHFastConnectManager getInstance() {
        if (mInstance == null) {
            synchronized (QHFastConnectManager.class) {
                if (mInstance == null) {
                    mInstance = new QHFastConnectManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The first initSDk sets this to true, so later calls skip the one-time setup.
     */
    private static volatile boolean isInit = false;

    /**
     * 在getInstance()后必须调用这个方法来初始化get方法中参数
     */
    public void initSDk(Context context, QFCConfig config) {
        mApplication = context;
        // config and its parameter provider must be non-null, because this runs before the init
        // guard.
        LogPrinter.d("init-QHFastConnectManager initSDk config：" + config.getParameterProvider().getParameter().toString());
        if (!isInit) {
            isInit = true;
            //配置VoiceBase
            VoiceBaseSdk.init(context, config);
            //all logic init
            SdkInitializer.init(config);
            ServiceHub.init(context, config, FastConnectModuleProvider.class, LanActiveService.class);
        }
    }

    public void setConfig(QFCConfig config) {
        SdkInitializer.init(config);
    }

    /**
     * 不定时修改对外开放的参数配置
     */
    public void setConfig(Context context, QFCConfig config) {
        LogPrinter.d("init-QHFastConnectManager setConfig：" + config.getParameterProvider().getParameter().toString());
        if (isInit) {
            // Once initialized, only SdkInitializer reruns and the context argument is not used.
            setConfig(config);
        } else {
            initSDk(context, config);
        }
    }

    public QFCConfig getConfig() {
        // Null until the first initSDk or setConfig call.
        return SdkInitializer.globalConfig;
    }

    /**
     * 扫描api
     */
    public IScanDeviceApi getScanDeviceApi() {
        return FastConnectApiImpl.getInstance();
    }

    /**
     * 定制api
     */
    public ICustomApi getCustomApi() {
        return FastConnectApiImpl.getInstance();
    }

    /**
     * 内网局域网控制API
     */
    @Deprecated
    public ILANControlApi getLANControlApi() {
        return LanControlApiImpl.getInstance();
    }

    public IBusinessStorage createBusinessStorage() {
        // Each call returns a new instance, unlike the shared API objects above.
        return new BusinessStorageImpl();
    }

    public ISdkFetchModel createSdkApiModel() {
        return new DeviceModel();
    }

    /**
     * 清除扫描到的数据
     */
    public void clearCache() {
        FastConnectApiImpl.getInstance().clearCache();
    }

    public String getSysLanguage() {
        // Before initSDk there is no context, so an empty string is returned.
        if (null == mApplication) {
            return "";
        }
        return mApplication.getString(R.string.fc_lang);
    }

    public String getVersion() {
        return "1.6.3.231113.1";
    }

}
