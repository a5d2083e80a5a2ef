/*
 * Settings object for the SDK, which can only be made through its nested Builder. The Builder
 * holds the defaults and filters some inputs, and build() copies each field into a new QFCConfig
 * that has getters but no setters. SdkInitializer stores the result as its global config and hands
 * parts of it to other components. Lists are passed by reference, not copied. A list changed after
 * build(), or a Builder built twice, therefore shows up in each resulting config.
 */
package com.q360.fastconnect.api;

import com.q360.common.module.api.bean.StyleFormat;
import com.q360.fastconnect.api.bean.ServiceInfo;
import com.q360.fastconnect.api.interfaces.AutoScanConnectListener;
import com.q360.fastconnect.api.interfaces.IParameterProvider;
import com.q360.fastconnect.api.logic.ota.UpgradeConfig;
import com.q360.fastconnect.api.logic.scan.DefaultScanMatcher;
import com.q360.fastconnect.api.logic.scan.IScanMatcher;
import com.qihoo.local.logger.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置项
 */
public class QFCConfig {
    private String appKey;
    private String appId;
    private String appSecret;
    /**
     * When set through the Builder this is never below 45, because both the default and
     * setAutoScanInterval enforce that floor.
     */
    private int scanInterval;
    private SoundFormat soundFormat;
    private StyleFormat styleFormat;
    private List<String> supportBindList;
    private List<String> popWhiteList;
    private List<String> popBlackList;
    private String appName;
    private UpgradeConfig upgradeConfig;
    /**
     * build() replaces this with the Builder's list, which starts with a DefaultScanMatcher.
     */
    private List<IScanMatcher> scanMatchers = new ArrayList<>();
    private IParameterProvider parameterProvider;
    private AutoScanConnectListener autoScanConnectListener;
    private String smartPrefix; //全码头部
    private List<ServiceInfo> featureServices;
    private boolean devMode;

    /**
     * Private, so a config can only come from Builder.build().
     */
    private QFCConfig() {

    }

    public boolean isDevMode() {
        return devMode;
    }

    public List<ServiceInfo> getFeatureServices() {
        return this.featureServices;
    }

    public String getSmartPrefix() {
        return smartPrefix;
    }

    public UpgradeConfig getUpgradeConfig() {
        return upgradeConfig;
    }


    /**
     * Returns the live list, so changes made through it affect the config in use.
     */
    public List<IScanMatcher> getScanMatchers() {
        return scanMatchers;
    }


    public String getAppName() {
        return appName;
    }

    public StyleFormat getStyleFormat() {
        return styleFormat;
    }

    public SoundFormat getSoundFormat() {
        return soundFormat;
    }

    public List<String> getSupportBindList() {
        return supportBindList;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * The getter name differs from the field; it returns scanInterval.
     */
    public int getInterval() {
        return scanInterval;
    }

    public String getAppId() {
        return appId;
    }

    public IParameterProvider getParameterProvider() {
        return parameterProvider;
    }


    public AutoScanConnectListener getAutoScanConnectListener() {
        return autoScanConnectListener;
    }

    @Override
    public String toString() {
        return "QFCConfig{" +
                "appKey='" + appKey + '\'' +
                ", appId='" + appId + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", scanInterval=" + scanInterval +
                ", popWhiteList=" + popWhiteList +
                ", popBlackList=" + popBlackList +
                ", supportBindList=" + supportBindList +
                ", IParameterProvider=" + parameterProvider +
                ", autoScanConnectListener=" + autoScanConnectListener +
                ", soundFormat=" + soundFormat +
                ", styleFormat=" + styleFormat +
                ", appName='" + appName + '\'' +
                ", upgradeConfig=" + upgradeConfig +
                ", scanMatchers=" + scanMatchers +
                ", smartPrefix='" + smartPrefix + '\'' +
                ", featureServices=" + featureServices +
                ", devMode=" + devMode +
                '}';
    }

    public static class Builder {
        private String appKey;
        private String appId;
        private String appSecret;
        /**
         * Serves as both the default and the lower bound; setAutoScanInterval clamps to it.
         */
        private int scanInterval = 45;
        private SoundFormat soundFormat;
        private StyleFormat styleFormat;
        private List<String> supportBindList = new ArrayList<>();
        private List<String> popWhiteList = new ArrayList<>();
        private List<String> popBlackList = new ArrayList<>();
        private String appName;
        private UpgradeConfig upgradeConfig;
        private List<IScanMatcher> scanMatchers = new ArrayList<>();
        private IParameterProvider parameterProvider;
        private AutoScanConnectListener autoScanConnectListener;
        private String smartPrefix; //全码头部
        private List<ServiceInfo> featureServices;
        private boolean devMode;

        /**
         * Defaults are a sound format with sample rate 48000 and one send, a DefaultScanMatcher as
         * the first matcher, a fixed smart prefix, an empty service list and dev mode off.
         * styleFormat and the string fields stay null until they are set.
         */
        public Builder() {
            soundFormat = new SoundFormat.Builder()
                    .setSampleRate(48000)//通用
                    .setSendCount(1)//通用
                    .build();
            scanMatchers.add(new DefaultScanMatcher());
            smartPrefix = "FCxx";
            featureServices = new ArrayList<>();
            devMode = false;
        }

        public QFCConfig build() {
            // Each field is copied by reference. If this Builder keeps being used after build(),
            // its list changes appear inside this config too.
            QFCConfig config = new QFCConfig();
            config.appKey = appKey;
            config.appId = appId;
            config.appSecret = appSecret;
            config.scanInterval = scanInterval;
            config.popBlackList = popBlackList;
            config.popWhiteList = popWhiteList;
            config.supportBindList = supportBindList;
            config.autoScanConnectListener = autoScanConnectListener;
            config.parameterProvider = parameterProvider;
            config.soundFormat = soundFormat;
            config.styleFormat = styleFormat;
            config.appName = appName;
            config.scanMatchers = scanMatchers;
            config.upgradeConfig = upgradeConfig;
            config.smartPrefix = smartPrefix;
            config.featureServices = featureServices;
            config.devMode = devMode;
            return config;
        }


        public Builder setDevModeEnable(boolean ok) {
            this.devMode = ok;
            return this;
        }

        /**
         * 设置公共服务
         */
        public Builder setFeatureServices(List<ServiceInfo> services) {
            // Unlike the list setters, this stores null as is, replacing the empty default.
            this.featureServices = services;
            return this;
        }

        public Builder setUpgradeConfig(UpgradeConfig upgradeConfig) {
            this.upgradeConfig = upgradeConfig;
            return this;
        }

        public Builder addScanMatcher(IScanMatcher scanMatcher) {
            // The matcher goes through Utils.checkNotNull before anything is added.
            Utils.checkNotNull(scanMatcher);
            // Duplicates are detected with equals, so adding the same matcher twice keeps one
            // entry. The default matcher stays first.
            if (!scanMatchers.contains(scanMatcher)) {
                scanMatchers.add(scanMatcher);
            }
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setStyleFormat(StyleFormat styleFormat) {
            // A null argument is ignored and the previous value is kept. With no default,
            // styleFormat stays null until a non-null value is set.
            if (null != styleFormat) {
                this.styleFormat = styleFormat;
            }
            return this;
        }

        public Builder setSoundFormat(SoundFormat soundFormat) {
            // Null keeps the 48000/1 format built in the constructor.
            if (null != soundFormat) {
                this.soundFormat = soundFormat;
            }
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAutoScanInterval(int autoScanInterval) {
            // Values under 45 are raised to 45. Example: 30 becomes 45, while 60 stays 60.
            this.scanInterval = autoScanInterval >= 45 ? autoScanInterval : 45;
            return this;
        }

        /**
         * 黑名单
         */
        @Deprecated
        public Builder setPopBlackList(List<String> popBlackList) {
            // Null keeps the current list, which starts out empty.
            if (null != popBlackList) {
                this.popBlackList = popBlackList;
            }
            return this;
        }

        /**
         * 白名单
         */
        @Deprecated
        public Builder setPopWhiteList(List<String> popWhiteList) {
            // Null keeps the current list, which starts out empty.
            if (null != popWhiteList) {
                this.popWhiteList = popWhiteList;
            }
            return this;
        }

        public Builder setAutoScanConnectListener(AutoScanConnectListener autoScanConnectListener) {
            this.autoScanConnectListener = autoScanConnectListener;
            return this;
        }


        /**
         * 设置用户信息提供者
         */
        public Builder setUserInfoProvider(IParameterProvider parameterProvider) {
            // A provider must be set before the config reaches QHFastConnectManager, because
            // initSDk and SdkInitializer.init call getParameterProvider().getParameter() while
            // logging.
            this.parameterProvider = parameterProvider;
            return this;
        }

        public Builder setSupportBindList(List<String> supportBindList) {
            // Null keeps the empty default list.
            if (null != supportBindList) {
                this.supportBindList = supportBindList;
            }
            return this;
        }

        /**
         * 全码头部代指
         */
        public Builder setAllDeviceSmartPrefix(String fullCodePrefix) {
            // Null is stored as is, replacing the default prefix.
            this.smartPrefix = fullCodePrefix;
            return this;
        }
    }
}
