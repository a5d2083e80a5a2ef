/*
 * Holds one group row for Room's DeviceGroup table, keyed by groupID, and is Serializable so it
 * can be passed whole between components. Each String column starts as "default". The getters and
 * setters use plain names over the stored fields, so the groupUseID column that DeviceGroupBeanDao
 * filters on is written by setUserID and read by getUserID.
 */
package com.valvodor.device.impl.remote.deviceroom.DeviceGroupBean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "DeviceGroup")
public class DeviceGroup implements Serializable {
    /**
     * Stays 0 until setCreateTime runs; a primitive long column is always stored, so an unset
     * group is saved with 0.
     */
    public long groupCreateTime;
    public String roomIdListString;
    @Ignore
    public final String TAG = "DeviceGroup";

    public String location = "default";
    public String groupUseID = "default";
    public String groupUserName = "default";
    public String identity = "default";
    @PrimaryKey
    @NonNull
    public String groupID = "default";
    public String groupName = "default";

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUserID(String userID) {
        this.groupUseID = userID;
    }

    public void setUserName(String userName) {
        this.groupUserName = userName;
    }

    public void setIdentity(String ddentity) {
        this.identity = ddentity;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setCreateTime(long groupCreateTime) {
        this.groupCreateTime = groupCreateTime;
    }

    public void setRoomIdListString(String roomIdListString) {
        this.roomIdListString = roomIdListString;
    }

    public String getLocation() {
        return this.location;
    }

    public String getUserID() {
        return this.groupUseID;
    }

    public String getUserName() {
        return this.groupUserName;
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public long getGroupCreateTime() {
        return this.groupCreateTime;
    }

    public String getRoomIdListString() {
        return this.roomIdListString;
    }
}
