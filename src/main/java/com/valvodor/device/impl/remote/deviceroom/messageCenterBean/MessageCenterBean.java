/*
 * Holds one message-center row for Room's Message table, keyed by itemID, with the user, device,
 * group and room names and the display state of the message. Every field except TAG becomes a
 * column, so UI flags such as isShowAll, hasEllipsis and check are stored alongside the content.
 * MessageCenterBeanDao selects these rows by userID and orders them by timeStamp.
 */
package com.valvodor.device.impl.remote.deviceroom.messageCenterBean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "Message")
public class MessageCenterBean implements Serializable {
    @Ignore
    public final String TAG = "MessageCenterBean";

    public boolean isShowAll;
    /**
     * content was omitted or not
     */
    public Boolean hasEllipsis;
    public String userID = "default";
    @PrimaryKey
    @NonNull
    public String itemID = "default";
    public String userName = "default";
    public long level;
    @NonNull
    public String content = "default";
    public long timeStamp;
    public String messageType = "default";
    public int eventType;
    public String title = "default";
    public String deviceID = "default";
    public String deviceName = "default";
    public String deviceType = "default";
    public boolean hasRead = false;
    /**
     * Private, so Room reaches it through isCheck and setCheck; like the other flags it is stored
     * and starts false.
     */
    private boolean check = false;

    /**
     * Group and room names travel with the message and stay "default" until their set methods run.
     */
    public String mGroupName = "default";
    public String mRoomName = "default";

    public void setmGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    public void setmRoomName(String roomName) {
        this.mRoomName = roomName;
    }

    public String getmGroupName(String groupName) {
        return this.mGroupName;
    }

    public String getmRoomName(String roomName) {
        return this.mRoomName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserID(){
        return this.userID;
    }

    public String getItemID() {
        return this.itemID;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getContent() {
        return this.content;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public long getEventType() {
        return this.eventType;
    }

    public long getLevel() {
        return this.level;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public boolean getHasRead() {
        return this.hasRead;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    /**
     * hasEllipsis is a boxed Boolean that starts null, and this method unboxes it, so it throws
     * NullPointerException until a non-null value has been set.
     */
    public boolean ishasEllipsis() {
        return hasEllipsis;
    }

    public void setHasEllipsis(boolean showAll) {
        hasEllipsis = showAll;
    }
}
