/*
 * Groups a device's group ID, room ID, group name and room name. The public fields start as empty
 * strings. The four-argument constructor stores whatever it is given, null included, and the
 * no-arg constructor keeps the empty defaults. The getters and setters reach the same public
 * fields, so writes through either path are seen by both.
 */
package com.valvodor.device.impl.remote.bean;

public class GroupRoomInfo {
    public String deviceGroupID = "";
    public String deviceRoomID = "";
    public String groupName = "";
    public String roomName = "";

    public GroupRoomInfo(String deviceGroupID, String deviceRoomID, String groupName, String roomName) {
        this.deviceGroupID = deviceGroupID;
        this.deviceRoomID = deviceRoomID;
        this.groupName = groupName;
        this.roomName = roomName;
    }

    public GroupRoomInfo() {

    }

    public String getDeviceGroupID() {
        return deviceGroupID;
    }

    public void setDeviceGroupID(String deviceGroupID) {
        this.deviceGroupID = deviceGroupID;
    }

    public String getDeviceRoomID() {
        return deviceRoomID;
    }

    public void setDeviceRoomID(String deviceRoomID) {
        this.deviceRoomID = deviceRoomID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
