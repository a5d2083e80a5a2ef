/*
 * Models one timer entry, with its detail list and repeat days, that Gson maps to JSON
 * (timerDetailList under the timerDetail key) and that Android passes between components as a
 * Parcelable. equals and hashCode rest only on timerID. compareTo orders timers by time of day
 * after shifting utcTime by WoUtils.getTimeZoneOffSecond. The Parcel constructor and writeToParcel
 * must handle the fields in exactly the same order.
 */
package com.valvodor.device.impl.remote.deviceroom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.List;

public class WoTimerItem implements Parcelable, Comparable<WoTimerItem> {
    public String userName;
    public String timerID;
    public String fixedDate;
    public String createTime;
    public String hubMac;
    public String sn;
    public int utcTime;
    @SerializedName("timerDetail")
    public List<TimerDetail> timerDetailList;
    public List<Integer> repeatDay;

    /**
     * These flags travel through the Parcel but take no part in equals, hashCode or ordering.
     */
    public boolean isDeleteStatus = false;
    public boolean isChoseDelete = false;
    public boolean able;

    public WoTimerItem() {
    }

    /**
     * Reads fields in the order writeToParcel writes them and ends with three flags stored as
     * single bytes, where any non-zero byte means true; reordering either side shifts every later
     * value.
     */
    private WoTimerItem(Parcel in) {
        userName = in.readString();
        timerID = in.readString();
        fixedDate = in.readString();
        createTime = in.readString();
        hubMac = in.readString();
        sn = in.readString();
        utcTime = in.readInt();
        // Rebuilds TimerDetail entries with their CREATOR, matching writeTypedList in
        // writeToParcel.
        timerDetailList = in.createTypedArrayList(TimerDetail.CREATOR);
        repeatDay = in.readArrayList(Integer.class.getClassLoader());
        able = in.readByte() != 0;
        isDeleteStatus = in.readByte() != 0;
        isChoseDelete = in.readByte() != 0;
    }

    public static final Creator<WoTimerItem> CREATOR = new Creator<WoTimerItem>() {
        @Override
        public WoTimerItem createFromParcel(Parcel in) {
            return new WoTimerItem(in);
        }

        @Override
        public WoTimerItem[] newArray(int size) {
            return new WoTimerItem[size];
        }
    };

    public List<TimerDetail> getTimerDetailList() {
        return timerDetailList;
    }

    public void setTimerDetailList(List<TimerDetail> timerDetailList) {
        this.timerDetailList = timerDetailList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTimerID() {
        return timerID;
    }

    public void setTimerID(String timerID) {
        this.timerID = timerID;
    }

    public String getFixedDate() {
        return fixedDate;
    }

    public void setFixedDate(String fixedDate) {
        this.fixedDate = fixedDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHubMac() {
        return hubMac;
    }

    public void setHubMac(String hubMac) {
        this.hubMac = hubMac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    public List<Integer> getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(ArrayList<Integer> repeatDay) {
        this.repeatDay = repeatDay;
    }

    @NonNull
    @Override
    public String toString() {
        return "WoTimerItem{" +
                "userName='" + userName + '\'' +
                ", timerID='" + timerID + '\'' +
                ", fixedDate='" + fixedDate + '\'' +
                ", createTime='" + createTime + '\'' +
                ", hubMac='" + hubMac + '\'' +
                ", mSn='" + sn + '\'' +
                ", utcTime=" + utcTime +
                ", timerDetailList=" + timerDetailList +
                ", repeatDay=" + repeatDay +
                ", isDeleteStatus=" + isDeleteStatus +
                ", isChoseDelete=" + isChoseDelete +
                ", able=" + able +
                '}';
    }

    /**
     * Hashes only timerID, so timerID must be non-null before the item goes into a HashSet or
     * serves as a map key, or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return this.getTimerID().hashCode();
    }

    /**
     * Two items are equal when their timerIDs match, whatever their other fields hold; this
     * instance also needs a non-null timerID.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WoTimerItem)) return false;

        WoTimerItem other = (WoTimerItem) obj;
        return this.getTimerID().equals(other.getTimerID());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(timerID);
        dest.writeString(fixedDate);
        dest.writeString(createTime);
        dest.writeString(hubMac);
        dest.writeString(sn);
        dest.writeInt(utcTime);
        dest.writeTypedList(timerDetailList);
        dest.writeList(repeatDay);
        dest.writeByte((byte) (able ? 1 : 0));
        dest.writeByte((byte) (isDeleteStatus ? 1 : 0));
        dest.writeByte((byte) (isChoseDelete ? 1 : 0));
    }

    /**
     * Maps each utcTime to a second of the day in the range 0 to 86399 and compares those. Adding
     * 86400 before the modulo keeps the sum non-negative for a negative offset, provided utcTime
     * plus the offset stays above -86400. Example: utcTime 82800 with offset 3600 gives
     * (82800+3600+86400)%86400 = 0, so it sorts before utcTime 3600, which gives 7200. Items at
     * the same second compare as 0 even when their timerIDs differ.
     */
    @Override
    public int compareTo(WoTimerItem o) {
        int utc1 = (this.utcTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
        int utc2 = (o.utcTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
        return Integer.compare(utc1, utc2);
    }
}
