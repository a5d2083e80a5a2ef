/*
 * Holds a region code and three port numbers, each with a default ("cn", 443, 443, 80), so an
 * instance nobody configures still gives usable values; ParameterInitializer passes region and
 * fc_port on to the URL config.
 */
package com.q360.fastconnect.api.bean;

import android.text.TextUtils;

public class RegionInfo {
    private String region = "cn";
    private int fc_port = 443;
    private int iot_tls_port = 443;
    private int iot_port = 80;    //当前http

    public RegionInfo() {
    }

    public String getRegion() {
        return region;
    }

    /**
     * A null or empty region keeps the previous value, so "cn" stays unless a non-empty code is
     * given.
     */
    public void setRegion(String region) {
        if (!TextUtils.isEmpty(region)) {
            this.region = region;
        }
    }

    public int getFc_port() {
        return fc_port;
    }

    /**
     * Zero counts as unset and becomes 443; negative values are stored as given.
     */
    public void setFc_port(int fc_port) {
        if (fc_port == 0) fc_port = 443;
        this.fc_port = fc_port;
    }

    public int getIot_tls_port() {
        return iot_tls_port;
    }

    public void setIot_tls_port(int iot_tls_port) {
        this.iot_tls_port = iot_tls_port;
    }

    public int getIot_port() {
        return iot_port;
    }

    public void setIot_port(int iot_port) {
        this.iot_port = iot_port;
    }

    @Override
    public String toString() {
        return "RegionInfo{" +
                "region='" + region + '\'' +
                ", fc_port=" + fc_port +
                ", iot_tls_port=" + iot_tls_port +
                ", iot_port=" + iot_port +
                '}';
    }
}
