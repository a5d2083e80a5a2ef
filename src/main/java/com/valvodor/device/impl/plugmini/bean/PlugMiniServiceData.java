/*
 * One plug usage record: a timestamp, a power value, an on-time and a MAC string. It is used as an
 * element of PTwoElecMonth's day list and moves between components as a Parcelable. getShowPower
 * scales the raw power by 60000 and rounds it through a two-decimal string helper.
 */
package com.valvodor.device.impl.plugmini.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils;

public class PlugMiniServiceData implements Parcelable {
    private long dataTime;
    private int devicePower;
    private int onTime;
    /**
     * Public, and not included in writeToParcel, so after a parcel round trip this field is null.
     */
    public String deviceMac;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public PlugMiniServiceData(long dataTime, int devicePower,int onTime) {
        this.dataTime = dataTime;
        this.devicePower = devicePower;
        this.onTime = onTime;
    }

    /**
     * The read order (long, int, int) must stay in step with writeToParcel.
     */
    protected PlugMiniServiceData(Parcel in) {
        this.dataTime = in.readLong();
        this.devicePower = in.readInt();
        this.onTime = in.readInt();
    }

    public long getDataTime() {
        return dataTime;
    }
    public long getUserDataTime(){
        // Multiplies the stored value by 1000, so 1700000000 becomes 1700000000000.
        return dataTime * 1000;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getDevicePower() {
        return devicePower;
    }

    public void setDevicePower(int devicePower) {
        this.devicePower = devicePower;
    }

    public int getOnTime() {
        return onTime;
    }

    public void setOnTime(int onTime) {
        this.onTime = onTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.dataTime);
        dest.writeInt(this.devicePower);
        dest.writeInt(this.onTime);
    }

    public static final Parcelable.Creator<PlugMiniServiceData> CREATOR = new Parcelable.Creator<PlugMiniServiceData>() {
        @Override
        public PlugMiniServiceData createFromParcel(Parcel in) {
            return new PlugMiniServiceData(in);
        }

        @Override
        public PlugMiniServiceData[] newArray(int size) {
            return new PlugMiniServiceData[size];
        }
    };

    public float getShowPower() {
        //每分钟是多个功率
        float p = devicePower / 60000f;
        // The value passes through the string from PTwoCommonUtils.twofloatString and is parsed
        // back, so the returned float has only the precision of that string.
        float showPower = Float.parseFloat(PTwoCommonUtils.twofloatString(p));
        return showPower;
    }
}
