/*
 * Carries the parameters of a pairing by product category between pages through a Parcel. The
 * Parcel constructor reads the three fields in exactly the order writeToParcel writes them:
 * category, wifi_freq, then netConfParams. CREATOR rebuilds instances from that stream.
 */
package com.q360.common.module.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairing by product category: the category, the Wi-Fi band flag and the net parameters.
 */
public class AllModeParams implements Parcelable {
    private String category;
    private int wifi_freq;
    private NetConfParams netConfParams;

    public AllModeParams() {
    }

    /**
     * The read order must stay in step with writeToParcel. Reading with NetConfParams' own class
     * loader lets the nested Parcelable be found, and a null written there comes back as null.
     */
    protected AllModeParams(Parcel in) {
        category = in.readString();
        wifi_freq = in.readInt();
        netConfParams = in.readParcelable(NetConfParams.class.getClassLoader());
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getWifi_freq() {
        return wifi_freq;
    }

    public void setWifi_freq(int wifi_freq) {
        this.wifi_freq = wifi_freq;
    }

    public NetConfParams getNetConfParams() {
        return netConfParams;
    }

    public void setNetConfParams(NetConfParams netConfParams) {
        this.netConfParams = netConfParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeInt(wifi_freq);
        // The flags are passed on so that the nested NetConfParams is written under the same
        // conditions as this object.
        dest.writeParcelable(netConfParams, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllModeParams> CREATOR = new Creator<AllModeParams>() {
        @Override
        public AllModeParams createFromParcel(Parcel in) {
            return new AllModeParams(in);
        }

        @Override
        public AllModeParams[] newArray(int size) {
            return new AllModeParams[size];
        }
    };
}
