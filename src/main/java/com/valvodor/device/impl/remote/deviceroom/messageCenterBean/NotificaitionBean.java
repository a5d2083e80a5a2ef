/*
 * Holds one notification as a Serializable value: its event type, device, message id, title, time,
 * read flag, content and message type, each with a default until its setter runs.
 * NotificaitionBeanDao reads and writes these objects against the NotificaitionBean table and
 * deletes them by itemID.
 */
package com.valvodor.device.impl.remote.deviceroom.messageCenterBean;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

import java.io.Serializable;

public class NotificaitionBean implements Serializable {

    public final String TAG = "NotificaitionBean";
    public int eventType=0;        //Event type (Unique identification)
    public String deviceID = "deviceID";     //Device Unique id
    @PrimaryKey
    @NonNull
    public String itemID = "itemID";   //messageID
    public String title = "title"; //title
    /**
     * Starts at 0; NotificaitionBeanDao sorts rows and picks the latest one by this value.
     */
    public long timeStamp;     //timeStamp
    public boolean hasRead = false;      //whether the message has been read
    @NonNull
    public String content = "default";  //message content
    public String messageType = "default";

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getEventType() {
        return this.eventType;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getItemID() {
        return this.itemID;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public String getContent() {
        return content;
    }

    public String getMessageType() {
        return messageType;
    }

}
