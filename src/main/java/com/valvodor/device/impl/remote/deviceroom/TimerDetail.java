/*
 * Holds one value record: a command string tied to a remoteID, with type, name and description
 * strings, a delay and two integer positions. It crosses Android component boundaries through
 * Parcel, where writeToParcel and the private constructor must handle fields in the same order.
 * TimerDetailConvert uses Gson to turn lists of these records into JSON. equals and hashCode cover
 * all eight fields, so lists of these records compare by value.
 */
package com.valvodor.device.impl.remote.deviceroom;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;

public class TimerDetail implements Parcelable {
    private String command;
    private String remoteID;
    private String type;
    private String name;
    private String des;
    private int delay;
    private int index;
    private int sortIndex;

    /**
     * Public and empty, so callers can create an instance and fill it through setters; Gson can
     * also use it when parsing.
     */
    public TimerDetail() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them: five strings, then delay, index
     * and sortIndex. Reordering either side would silently shift values into the wrong fields.
     */
    private TimerDetail(Parcel in) {
        command = in.readString();
        remoteID = in.readString();
        type = in.readString();
        name = in.readString();
        des = in.readString();
        delay = in.readInt();
        index = in.readInt();
        sortIndex = in.readInt();
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getRemoteID() {
        return remoteID;
    }

    public void setRemoteID(String remoteID) {
        this.remoteID = remoteID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Subclasses also pass the instanceof check. String fields are compared with Guava's
     * Objects.equal, which is null-safe, so two null names count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimerDetail)) return false;
        TimerDetail detail = (TimerDetail) o;
        return getDelay() == detail.getDelay() &&
                getIndex() == detail.getIndex() &&
                getSortIndex() == detail.getSortIndex() &&
                Objects.equal(getCommand(), detail.getCommand()) &&
                Objects.equal(getRemoteID(), detail.getRemoteID()) &&
                Objects.equal(getType(), detail.getType()) &&
                Objects.equal(getName(), detail.getName()) &&
                Objects.equal(getDes(), detail.getDes());
    }

    /**
     * Hashes the same eight fields that equals compares, so equal objects share a hash code, as
     * HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getCommand(), getRemoteID(), getType(), getName(), getDes(), getDelay(), getIndex(), getSortIndex());
    }

    @Override
    public String toString() {
        return "TimerDetail{" +
                "command='" + command + '\'' +
                ", remoteID='" + remoteID + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", des='" + des + '\'' +
                ", delay=" + delay +
                ", index=" + index +
                '}';
    }

    /**
     * Android requires a static CREATOR to rebuild Parcelable objects. newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Creator<TimerDetail> CREATOR = new Creator<TimerDetail>() {
        @Override
        public TimerDetail createFromParcel(Parcel in) {
            return new TimerDetail(in);
        }

        @Override
        public TimerDetail[] newArray(int size) {
            return new TimerDetail[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(command);
        parcel.writeString(remoteID);
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeString(des);
        parcel.writeInt(delay);
        parcel.writeInt(index);
        parcel.writeInt(sortIndex);
    }
}
