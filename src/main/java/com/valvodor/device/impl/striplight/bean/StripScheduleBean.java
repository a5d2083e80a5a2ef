/*
 * Describes one timer schedule for a device: ids, names, enable flags, a trigger time, seven
 * repeat flags and a list of BulbAction entries, and moves it through Parcel. writeToParcel fixes
 * the order of fifteen values, and both the Parcel constructor and readFromParcel read them back
 * in that same order, so the three must change together. compareTo orders schedules by local time
 * of day only, so sorting a list puts them in clock order regardless of date. Several accessors
 * use other names than their fields: getId maps to timerID, getName to deviceName, getType to
 * deviceType and getTimeStamp to utcTime.
 */
package com.valvodor.device.impl.striplight.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.device.impl.bulb.bean.BulbAction;
import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.ArrayList;

public class StripScheduleBean implements Parcelable, Comparable<StripScheduleBean> {
    public static final String TAG = "StripScheduleBean";
//    定时器id
    public String timerID;
//设备id
    public String deviceID;
//设备名称
    public String deviceName;
//设备类型
    public String deviceType;
//执行用户id
    public String userID;
//true表示enable 0表示disable
    public Boolean enable;
//是否打开sns
    public Boolean snsEnable;
//触发utc时间
    public long utcTime;
//版本号
    public int version;
    /**
     * Seven flags, all false on a new bean; setRepeatDay can replace the array with one of any
     * length, and the parcel keeps whatever length was written.
     */
    public boolean repeatDay[]=new boolean[7];
    public Boolean isSelected=false;
    /**
     * Starts as an empty list, but the Parcel constructor and readFromParcel replace it with the
     * list read back, and setActions stores the caller's list itself.
     */
    public ArrayList<BulbAction> actions = new ArrayList<>();
    public  long updateTime ;
    public  long startTime;
    public long endTime;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getId() {
        return timerID;
    }

    public void setId(String id) {
        this.timerID = id;
    }

    public String getName() {
        return deviceName;
    }

    public void setName(String name) {
        this.deviceName = name;
    }

    public String getType() {
        return deviceType;
    }

    public void setType(String type) {
        this.deviceType = type;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public boolean[] getRepeatDay() {
        return repeatDay;
    }

    /**
     * Stores the passed array reference, so later changes the caller makes to it show up here;
     * getRepeatDay likewise hands out the live array.
     */
    public void setRepeatDay(boolean[] repeatDay) {
        this.repeatDay = repeatDay;
    }

    public long getTimeStamp() {
        return utcTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.utcTime = timeStamp;
    }

    public void setActions(ArrayList<BulbAction> actions) {
        this.actions = actions;
    }
    public ArrayList<BulbAction> getActions() {
        return actions;
    }
    public StripScheduleBean() {

    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    protected StripScheduleBean(Parcel in) {
        timerID = in.readString();
        deviceID = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
        userID = in.readString();
        // Boolean wrappers go through readValue and writeValue, which record null separately, so
        // an unset enable stays null instead of becoming false.
        enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        snsEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        utcTime = in.readLong();
        version = in.readInt();
        repeatDay = in.createBooleanArray();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        actions = in.createTypedArrayList(BulbAction.CREATOR);
        updateTime= in.readLong();
        startTime=in.readLong();
        endTime = in.readLong();
    }

    public static final Creator<StripScheduleBean> CREATOR = new Creator<StripScheduleBean>() {
        @Override
        public StripScheduleBean createFromParcel(Parcel in) {
            return new StripScheduleBean(in);
        }

        @Override
        public StripScheduleBean[] newArray(int size) {
            return new StripScheduleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares time of day: each utcTime is shifted by the timezone offset from WoUtils, one day
     * (86400) is added and the sum is reduced modulo 86400. With utcTime 3600 and offset 28800:
     * (3600+28800+86400)%86400 = 32400. The extra day keeps the result non-negative when the
     * offset is negative and the sum is small, e.g. utcTime 0 with offset -18000 gives 68400. Two
     * schedules at the same clock time on different dates compare as 0.
     */
    @Override
    public int compareTo(StripScheduleBean o) {
        long time = (utcTime+ WoUtils.getTimeZoneOffSecond()+24*60*60)%(24*60*60);
        long oTime = (o.utcTime+WoUtils.getTimeZoneOffSecond()+24*60*60)%(24*60*60);
        return Long.compare(time,oTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timerID);
        dest.writeString(deviceID);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeString(userID);
        dest.writeValue(enable);
        dest.writeValue(snsEnable);
        dest.writeLong(utcTime);
        dest.writeInt(version);
        dest.writeBooleanArray(repeatDay);
        dest.writeValue(isSelected);
        dest.writeTypedList(actions);
        dest.writeLong(updateTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
    /**
     * Refills this existing object from a parcel in the same order as the Parcel constructor and
     * writeToParcel; it overwrites every field, replacing repeatDay and actions with new
     * instances.
     */
    public void readFromParcel(Parcel source){
        timerID = source.readString();
        deviceID = source.readString();
        deviceName = source.readString();
        deviceType = source.readString();
        userID = source.readString();
        enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        snsEnable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        utcTime = source.readLong();
        version = source.readInt();
        repeatDay = source.createBooleanArray();
        isSelected = (Boolean) source.readValue(Boolean.class.getClassLoader());
        actions = source.createTypedArrayList(BulbAction.CREATOR);
        updateTime= source.readLong();
        startTime = source.readLong();
        endTime =source.readLong();
    }
}
