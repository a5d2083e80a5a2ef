/*
 * Holds an hour-and-minute pair for delayed switching and daily times, and can be passed between
 * Android components as a Parcelable. It converts the pair in three ways: to an absolute
 * epoch-second deadline counted from now, to a UTC seconds-of-day value, and back from such a
 * value, using the zone offset from WoUtils. Equality and hashing use both fields.
 */
package com.valvodor.device.impl.plugmini.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.device.impl.remote.tool.WoUtils;

import java.util.Objects;

public class PTwoDelayBean implements Parcelable {
    private int hour,min;
    public PTwoDelayBean(int hour,int min){
        this.hour = hour;
        this.min = min;
    }
    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Hour is written before minute, and both readFromParcel and the Parcel constructor read
        // in that same order.
        dest.writeInt(this.hour);
        dest.writeInt(this.min);
    }

    public void readFromParcel(Parcel source) {
        this.hour = source.readInt();
        this.min = source.readInt();
    }

    public PTwoDelayBean() {
    }

    protected PTwoDelayBean(Parcel in) {
        this.hour = in.readInt();
        this.min = in.readInt();
    }

    public static final Parcelable.Creator<PTwoDelayBean> CREATOR = new Parcelable.Creator<PTwoDelayBean>() {
        @Override
        public PTwoDelayBean createFromParcel(Parcel source) {
            return new PTwoDelayBean(source);
        }

        @Override
        public PTwoDelayBean[] newArray(int size) {
            return new PTwoDelayBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PTwoDelayBean that = (PTwoDelayBean) o;
        return hour == that.hour &&
                min == that.min;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hour, min);
    }

    public static PTwoDelayBean getDefaultBean(){
        // The default is 8:00.
        return new PTwoDelayBean(8,0);
    }

    /**
     * 获取延时关闭动作 的 utc时间戳
     */
    public long getDelayUtcTine(){
        // Hour and min are used here as a duration, not a clock time. For example, 1:30 gives 5400
        // seconds, which is added to the current epoch seconds, so the result is in seconds.
        int s = hour * 3600 + min * 60;
        return s + System.currentTimeMillis() / 1000;
    }

    /**
     * 获取本地时间的 utc时间戳，为每天 0 点的偏移秒数
     */
    public long getUtcTime(){
        // The offset is subtracted and a full day added before the modulo, which keeps the result
        // in 0..86399 for any offset below a day. For example, 8:00 with offset 3600 gives (28800
        // - 3600 + 86400) % 86400 = 25200.
        int s = hour * 3600 + min * 60;
        //UTC 与本地 时区的秒数
        return ((long)s - WoUtils.getTimeZoneOffSecond() + 3600*24 ) % (3600 * 24);
    }

    public static PTwoDelayBean  getBeanFromTime(long utcTime){
        // This is the inverse of getUtcTime. With offset 3600, an input of 25200 gives (25200 +
        // 3600 + 86400) % 86400 = 28800, which is 8:00. An epoch timestamp also works, because the
        // modulo reduces it to a seconds-of-day value.
        long second = (utcTime + WoUtils.getTimeZoneOffSecond() + 3600 * 24)  % (3600*24);
        int h = (int) second / 3600;
        int m = (int) (second - h * 3600) / 60;
        return new PTwoDelayBean(h,m);
    }

    public String getTimeStr(){
        // Only the minute is padded, so the output looks like "8:05" or "14:30".
        return hour+":"+(min < 10 ? "0"+min : min+"");
    }
}
