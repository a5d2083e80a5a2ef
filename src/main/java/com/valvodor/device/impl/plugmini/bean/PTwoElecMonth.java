/*
 * Groups one month label with that month's PlugMiniServiceData entries, and can be passed as a
 * Parcelable. It totals the entries' power and on-time, and PTwoElecYear adds these monthly totals
 * together. Equality and hash depend only on the month string, so two instances for the same month
 * are equal even when their entries differ.
 */
package com.valvodor.device.impl.plugmini.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PTwoElecMonth implements Parcelable {
    private String month;
    /**
     * Starts as an empty list, so both totals return 0 until setDays is called. The loops expect a
     * non-null list.
     */
    private List<PlugMiniServiceData> days = new ArrayList<>();

    public PTwoElecMonth() {
    }

    public List<PlugMiniServiceData> getDays() {
        return days;
    }
    public String getMonth() {
        return month;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PTwoElecMonth month1 = (PTwoElecMonth) o;
        return Objects.equals(month, month1.month);
    }

    @Override
    public int hashCode() {
        return Objects.hash(month);
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDays(List<PlugMiniServiceData> days) {
        this.days = days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.month);
        // writeTypedList here is paired with createTypedArrayList and PlugMiniServiceData.CREATOR
        // on read, and the month string always comes first.
        dest.writeTypedList(this.days);
    }

    public void readFromParcel(Parcel source) {
        this.month = source.readString();
        this.days = source.createTypedArrayList(PlugMiniServiceData.CREATOR);
    }

    protected PTwoElecMonth(Parcel in) {
        this.month = in.readString();
        this.days = in.createTypedArrayList(PlugMiniServiceData.CREATOR);
    }

    public static final Parcelable.Creator<PTwoElecMonth> CREATOR = new Parcelable.Creator<PTwoElecMonth>() {
        @Override
        public PTwoElecMonth createFromParcel(Parcel source) {
            return new PTwoElecMonth(source);
        }

        @Override
        public PTwoElecMonth[] newArray(int size) {
            return new PTwoElecMonth[size];
        }
    };

    public float getMonthTotalPower(){
        float power = 0;
        for(PlugMiniServiceData data : days){
            // Uses the same 60000 divisor as PlugMiniServiceData.getShowPower. For example,
            // entries with 120000 and 60000 add up to 3.0. The sum is kept in float and is not
            // rounded.
            power += data.getDevicePower() / 60000f;
        }
        return power;
    }

    public int getMonthTotalTimer(){
        int timer = 0;
        for(PlugMiniServiceData data : days){
            // A plain int sum of each entry's onTime.
            timer += data.getOnTime();
        }
        return timer;
    }

}
