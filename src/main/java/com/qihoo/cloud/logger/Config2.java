/*
 * Mutable holder for an upload's app key, app secret and region.
 */
package com.qihoo.cloud.logger;

import com.qihoo.cloud.logger.region.CLRegionInfo;

/**
 * App credentials and region of one upload.
 */
public class Config2 {
    private String appKey;
    private String appSecret;
    /**
     * Starts as a fresh CLRegionInfo, so getRegionInfo is not null unless setRegionInfo(null) is
     * called.
     */
    private CLRegionInfo regionInfo = new CLRegionInfo();

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public CLRegionInfo getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(CLRegionInfo regionInfo) {
        this.regionInfo = regionInfo;
    }
}
