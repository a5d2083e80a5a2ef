// Stand-in for the vendor device protocol beans com.q360.common.module.sender.bean (not served): what
// a device needs to join the home network and reach the cloud: Wi-Fi, bind code, region, ports,
// the host's extra data and the time-zone index.
package com.q360.common.module.sender.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FCSendNetInfo implements Parcelable {
    private String code;
    private String wifi_ssid;
    private String wifi_psk;
    private int mode;
    private String region;
    private int fc_port;
    private int iot_port;
    private int iot_tls_port;
    private String extra;
    private int timeZone;

    public FCSendNetInfo() {
    }

    protected FCSendNetInfo(Parcel in) {
        code = in.readString();
        wifi_ssid = in.readString();
        wifi_psk = in.readString();
        mode = in.readInt();
        region = in.readString();
        fc_port = in.readInt();
        iot_port = in.readInt();
        iot_tls_port = in.readInt();
        extra = in.readString();
        timeZone = in.readInt();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public String getWifi_psk() {
        return wifi_psk;
    }

    public void setWifi_psk(String wifi_psk) {
        this.wifi_psk = wifi_psk;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setFc_port(int fc_port) {
        this.fc_port = fc_port;
    }

    public void setIot_port(int iot_port) {
        this.iot_port = iot_port;
    }

    public void setIot_tls_port(int iot_tls_port) {
        this.iot_tls_port = iot_tls_port;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "FCSendNetInfo{code='" + code + "', wifi_ssid='" + wifi_ssid + "', mode=" + mode + ", region='" + region
                + "', fc_port=" + fc_port + ", timeZone=" + timeZone + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(wifi_ssid);
        dest.writeString(wifi_psk);
        dest.writeInt(mode);
        dest.writeString(region);
        dest.writeInt(fc_port);
        dest.writeInt(iot_port);
        dest.writeInt(iot_tls_port);
        dest.writeString(extra);
        dest.writeInt(timeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FCSendNetInfo> CREATOR = new Creator<FCSendNetInfo>() {
        @Override
        public FCSendNetInfo createFromParcel(Parcel in) {
            return new FCSendNetInfo(in);
        }

        @Override
        public FCSendNetInfo[] newArray(int size) {
            return new FCSendNetInfo[size];
        }
    };
}
