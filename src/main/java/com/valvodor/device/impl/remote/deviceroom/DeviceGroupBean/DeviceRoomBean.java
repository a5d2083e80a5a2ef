/*
 * Holds one room row for Room's DeviceRoom table, keyed by roomID, linked to a group through
 * groupID and to the groupUseID that DeviceRoomBeanDao.getAllItems filters on. It is Serializable,
 * and clone gives a field-by-field copy of a room.
 */
package com.valvodor.device.impl.remote.deviceroom.DeviceGroupBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "DeviceRoom")
public class DeviceRoomBean implements Serializable, Cloneable {

    @PrimaryKey
    @NonNull
    public String roomID = "default_room_id";
    public String groupID;
    public String roomName;
    public long timeStamp;
    public String[] sortArray;
    public String sortArraydata;
    public String groupUseID = "default";

    public String getGroupID() {
        return this.groupID;
    }

    public String getRoomID() {
        return this.roomID;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String[] getSortArray() {
        return sortArray;
    }

    public String getSortArrayData() {
        return sortArraydata;
    }

    public String getGroupUseID() {
        return groupUseID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setTimeStamp(Long timestamp) {
        this.timeStamp = timestamp;
    }

    public void setSortArray(String[] sort) {
        this.sortArray = sort;
    }

    public void setSortArrayData(String sort) {
        this.sortArraydata = sort;
    }

    public void setGroupUseID(String groupUseID) {
        this.groupUseID = groupUseID;
    }

    @Nullable
    @Override
    public Object clone() {
        DeviceRoomBean bean = null;
        try{
            bean = (DeviceRoomBean) super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
