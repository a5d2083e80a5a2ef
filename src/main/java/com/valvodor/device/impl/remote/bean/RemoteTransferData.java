/*
 * Holds a flat set of remote settings that can cross Android component boundaries as a Parcelable
 * and be copied with clone. The Parcel constructor, writeToParcel and readFromParcel all handle
 * the same seventeen fields in the same order. That shared order is what lets a parcel written by
 * one be read back field for field by the others. The Parcel constructor is reached through
 * CREATOR when the platform rebuilds an object; readFromParcel instead refills an instance that
 * already exists. Every field is reached through a plain getter and setter pair.
 */
package com.valvodor.device.impl.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.device.impl.remote.room.BasicRemoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Data passed to the remote pages.
 */

public class RemoteTransferData implements Parcelable ,Cloneable{

    /**
     * Integer codes and strings below have no defaults except where initialised, so ints start at
     * 0 and strings at null until a setter or a parcel fills them.
     */
    private int remoteType;

    private String remoteSn;

    private int remoteLanguage;

    private String remoteName;

    private String remoteHubType;

    private String userName;

    private String remoteBranchName;

    private String remoteHubAddress; //Address of the hub the remote belongs to

    /**
     * Written to a parcel as a single byte, 1 for true and 0 for false; on reading, any nonzero
     * byte counts as true.
     */
    private boolean isTapMatchForBranch;

    private int remoteItemType;

    /**
     * Starts as an empty list so a freshly built instance never returns null here, but
     * setRemoteList and parcel reading can both replace it, including with null.
     */
    private List<BasicRemoteItem> remoteList = new ArrayList<>();

    private String remotePubTopic;
    private String remoteId;
    /**
     * Explicitly 0 for a new instance; a parcel overwrites it with whatever value was written.
     */
    private int enterRemoteType = 0;
    /**
     * Two String fields declared on one line; both are parcelled as separate strings, modelName
     * before branchEn.
     */
    private String modelName,branchEn;

    private String sessionID;

    public RemoteTransferData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a read here without the same change in writeToParcel and readFromParcel shifts
     * every later field onto the wrong value.
     */
    protected RemoteTransferData(Parcel in) {
        remoteType = in.readInt();
        remoteSn = in.readString();
        remoteLanguage = in.readInt();
        remoteName = in.readString();
        remoteHubType = in.readString();
        userName = in.readString();
        remoteBranchName = in.readString();
        remoteHubAddress = in.readString();
        isTapMatchForBranch = in.readByte() != 0;
        remoteItemType = in.readInt();
        // A list written as null by writeTypedList comes back as null from createTypedArrayList,
        // not as an empty list, so the default empty list does not survive a null round trip.
        remoteList = in.createTypedArrayList(BasicRemoteItem.CREATOR);
        remotePubTopic = in.readString();
        remoteId = in.readString();
        enterRemoteType = in.readInt();
        modelName = in.readString();
        branchEn = in.readString();
        sessionID = in.readString();
    }

    /**
     * Used by the platform to rebuild instances from a parcel; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<RemoteTransferData> CREATOR = new Creator<RemoteTransferData>() {
        @Override
        public RemoteTransferData createFromParcel(Parcel in) {
            return new RemoteTransferData(in);
        }

        @Override
        public RemoteTransferData[] newArray(int size) {
            return new RemoteTransferData[size];
        }
    };

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object
     * and every shallow clone sharing the same list.
     */
    public List<BasicRemoteItem> getRemoteList() {
        return remoteList;
    }

    public void setRemoteList(List<BasicRemoteItem> remoteList) {
        this.remoteList = remoteList;
    }

    public int getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(int remoteType) {
        this.remoteType = remoteType;
    }

    public String getRemoteSn() {
        return remoteSn;
    }

    public void setRemoteSn(String remoteSn) {
        this.remoteSn = remoteSn;
    }

    public int getRemoteLanguage() {
        return remoteLanguage;
    }

    public void setRemoteLanguage(int remoteLanguage) {
        this.remoteLanguage = remoteLanguage;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public void setRemoteName(String remoteName) {
        this.remoteName = remoteName;
    }

    public String getRemoteHubType() {
        return remoteHubType;
    }

    public void setRemoteHubType(String remoteHubType) {
        this.remoteHubType = remoteHubType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemoteBranchName() {
        return remoteBranchName;
    }

    public void setRemoteBranchName(String remoteBranchName) {
        this.remoteBranchName = remoteBranchName;
    }

    public String getRemoteHubAddress() {
        return remoteHubAddress;
    }

    public void setRemoteHubAddress(String remoteHubAddress) {
        this.remoteHubAddress = remoteHubAddress;
    }

    public boolean getIsTapMatchForBranch() {
        return isTapMatchForBranch;
    }

    public void setIsTapMatchForBranch(boolean isTapMatchForBranch) {
        this.isTapMatchForBranch = isTapMatchForBranch;
    }

    public int getRemoteItemType() {
        return remoteItemType;
    }

    public void setRemoteItemType(int remoteItemType) {
        this.remoteItemType = remoteItemType;
    }

    public String getRemotePubTopic() {
        return remotePubTopic;
    }

    public void setRemotePubTopic(String remotePubTopic) {
        this.remotePubTopic = remotePubTopic;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public int getEnterRemoteType() {
        return enterRemoteType;
    }

    public void setEnterRemoteType(int enterRemoteType) {
        this.enterRemoteType = enterRemoteType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBranchEn() {
        return branchEn;
    }

    public void setBranchEn(String branchEn) {
        this.branchEn = branchEn;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * Relies on Object.clone, which copies field values only, so the clone and the original share
     * the same remoteList instance; if the copy fails the error is printed and null is returned.
     */
    @Override
    public RemoteTransferData clone() {
        RemoteTransferData data = null;
        try{
            data = (RemoteTransferData)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Returns 0 because none of the written fields are file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor and readFromParcel: same fields, same types,
     * same order, seventeen entries in total.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(remoteType);
        dest.writeString(remoteSn);
        dest.writeInt(remoteLanguage);
        dest.writeString(remoteName);
        dest.writeString(remoteHubType);
        dest.writeString(userName);
        dest.writeString(remoteBranchName);
        dest.writeString(remoteHubAddress);
        // A boolean is stored as one byte here, read back with readByte() != 0.
        dest.writeByte((byte) (isTapMatchForBranch ? 1 : 0));
        dest.writeInt(remoteItemType);
        // Writes the item count followed by each BasicRemoteItem through its own writeToParcel; a
        // null list is written as a negative count.
        dest.writeTypedList(remoteList);
        dest.writeString(remotePubTopic);
        dest.writeString(remoteId);
        dest.writeInt(enterRemoteType);
        dest.writeString(modelName);
        dest.writeString(branchEn);
        dest.writeString(sessionID);
    }

    /**
     * Overwrites every field of this existing object from the parcel, so nothing set beforehand
     * survives; the read order must mirror writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        remoteType = source.readInt();
        remoteSn = source.readString();
        remoteLanguage = source.readInt();
        remoteName = source.readString();
        remoteHubType = source.readString();
        userName = source.readString();
        remoteBranchName = source.readString();
        remoteHubAddress = source.readString();
        isTapMatchForBranch = source.readByte() != 0;
        remoteItemType = source.readInt();
        // Replaces the list reference rather than filling the old one, so lists obtained earlier
        // from getRemoteList no longer reflect this object.
        remoteList = source.createTypedArrayList(BasicRemoteItem.CREATOR);
        remotePubTopic = source.readString();
        remoteId = source.readString();
        enterRemoteType = source.readInt();
        modelName = source.readString();
        branchEn = source.readString();
        sessionID = source.readString();
    }
}
