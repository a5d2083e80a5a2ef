package com.valvodor.device.impl.remote.bean;

import java.util.List;

/**
 * Request body of querymodel: the code-library indexes (hxdIndex) whose codes and key maps the
 * cloud returns, with the versions of the hub, the app and the local code library.
 */
public class RemoteModelBean {

    private List<String> remoteIndex;

    private int deviceVersion;

    private String appVersion;

    private String deviceType;

    private int dbVersion;

    public List<String> getRemoteIndex() {
        return remoteIndex;
    }

    public void setRemoteIndex(List<String> remoteIndex) {
        this.remoteIndex = remoteIndex;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(int deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }
}
