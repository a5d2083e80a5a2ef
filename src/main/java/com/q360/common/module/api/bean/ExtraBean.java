/*
 * Carries a product's optional Wi-Fi config through both Parcel and Java serialization.
 * WifiConfigBean is not Parcelable, so ExtraBean writes its two fields itself. The Parcel form is
 * a presence flag, then freq, then the mode array.
 */
package com.q360.common.module.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Extra product settings: the Wi-Fi band (freq 2 means 5 GHz works) and the pairing modes, in order
 * of preference, as SupportMode numbers.
 */
public class ExtraBean implements Parcelable, Serializable {
    private WifiConfigBean wifi_config;

    public ExtraBean() {
    }

    /**
     * A flag of 0 leaves wifi_config null, which mirrors the write side. freq must be read before
     * mode, in the order they were written.
     */
    protected ExtraBean(Parcel in) {
        if (in.readInt() == 1) {
            wifi_config = new WifiConfigBean();
            wifi_config.freq = in.readInt();
            wifi_config.mode = in.createIntArray();
        }
    }

    public WifiConfigBean getWifi_config() {
        return wifi_config;
    }

    public void setWifi_config(WifiConfigBean wifi_config) {
        this.wifi_config = wifi_config;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag lets a null config survive the round trip, because WifiConfigBean cannot go
        // through writeParcelable. A null mode array comes back as null from createIntArray.
        dest.writeInt(wifi_config == null ? 0 : 1);
        if (wifi_config != null) {
            dest.writeInt(wifi_config.freq);
            dest.writeIntArray(wifi_config.mode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraBean> CREATOR = new Creator<ExtraBean>() {
        @Override
        public ExtraBean createFromParcel(Parcel in) {
            return new ExtraBean(in);
        }

        @Override
        public ExtraBean[] newArray(int size) {
            return new ExtraBean[size];
        }
    };

    /**
     * It is static and Serializable, so Java serialization of ExtraBean also covers it.
     */
    public static class WifiConfigBean implements Serializable {
        private int freq;
        private int[] mode;

        public int getFreq() {
            return freq;
        }

        public void setFreq(int freq) {
            this.freq = freq;
        }

        public int[] getMode() {
            return mode;
        }

        public void setMode(int[] mode) {
            this.mode = mode;
        }
    }
}
