package com.valvodor.device.impl.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvodor.device.impl.remote.deviceroom.TimerDetail;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;
import java.util.List;

public class HubTimerItem implements Parcelable, Comparable<HubTimerItem> {
    public String userName;

    public String timerID;

    public String fixedDate;

    public String createTime;

    public String hubMac;

    public String sn;
    /**
     * Read by compareTo as seconds, wrapped into a single day.
     */
    public int utcTime;

    @SerializedName("timerDetail")
    public List<TimerDetail> timerDetailList;

    /**
     * Not written to or read from the Parcel, so it comes back null after parceling.
     */
    public List<Integer> repeatDay;

    /**
     * UI state for delete mode; unlike repeatDay, both flags survive parceling.
     */
    public boolean isDeleteStatus = false;

    public boolean isChoseDelete = false;

    public boolean able;

    public HubTimerItem() {

    }

    /**
     * The read order must match writeToParcel exactly: six strings, an int, the typed TimerDetail
     * list, then three flag bytes (able, isDeleteStatus, isChoseDelete). A mismatch would shift
     * every later field.
     */
    private HubTimerItem(Parcel in) {
        userName = in.readString();
        timerID = in.readString();
        fixedDate = in.readString();
        createTime = in.readString();
        hubMac = in.readString();
        sn = in.readString();
        utcTime = in.readInt();
        timerDetailList = in.createTypedArrayList(TimerDetail.CREATOR);
        able = in.readByte() != 0;
        isDeleteStatus = in.readByte() != 0;
        isChoseDelete = in.readByte() != 0;
    }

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

    public void setRepeatDay(List<Integer> repeatDay) {
        this.repeatDay = repeatDay;
    }

    /**
     * Identity is the timerID alone, so two items with the same ID but different times count as
     * equal. A null timerID on this object throws a NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HubTimerItem )) return false;

        HubTimerItem otherItem = (HubTimerItem)o;
        return this.getTimerID().equals(otherItem.getTimerID());
    }
    /**
     * Hashes only timerID, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return this.getTimerID().hashCode();
    }

    @Override
    public String toString() {
        return "HubTimerItem{" +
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userName);
        parcel.writeString(timerID);
        parcel.writeString(fixedDate);
        parcel.writeString(createTime);
        parcel.writeString(hubMac);
        parcel.writeString(sn);
        parcel.writeInt(utcTime);
        parcel.writeTypedList(timerDetailList);
        // Booleans are stored as one byte each, 1 or 0, and read back as "not zero".
        parcel.writeByte((byte)(able ? 1 : 0));
        parcel.writeByte((byte) (isDeleteStatus ? 1 : 0));
        parcel.writeByte((byte) (isChoseDelete ? 1 : 0));
    }

    /**
     * Used by Android to rebuild items through the private Parcel constructor.
     */
    public static final Creator<HubTimerItem> CREATOR = new Creator<HubTimerItem>() {
        @Override
        public HubTimerItem createFromParcel(Parcel parcel) {
            return new HubTimerItem(parcel);
        }

        @Override
        public HubTimerItem[] newArray(int i) {
            return new HubTimerItem[i];
        }
    };


    /**
     * Orders by local time of day: shift by the zone offset, add a full day so the sum cannot go
     * negative for offsets above minus one day, then take it modulo 86400. For example, utcTime
     * 72000 with an offset of 28800 gives (72000+28800+86400)%86400 = 14400, which is 04:00. Items
     * that are equal by timerID can still compare as non-zero, and the reverse can also happen.
     */
    @Override
    public int compareTo(HubTimerItem targetTimer) {
        int timerUTCTime = (this.utcTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
        int tagUTCTime  = (targetTimer.utcTime +WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
        return Integer.compare(timerUTCTime, tagUTCTime);
    }
}
