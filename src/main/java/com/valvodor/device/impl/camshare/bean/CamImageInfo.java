/*
 * Carries one camera image or event entry that Android components can pass to each other as a
 * Parcelable through the IThumbViewInfo interface it implements. The id, url, bounds and video url
 * back the interface getters. The other fields hold message and event details that are set and
 * read through plain accessors. writeToParcel and the Parcel constructor move a fixed subset of
 * fields in one shared order, and CREATOR rebuilds instances from that stream. Fields outside that
 * subset come back at their declared defaults after a parcel round trip.
 */
package com.valvodor.device.impl.camshare.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.device.impl.camshare.view.imagepreview.enitity.IThumbViewInfo;

public class CamImageInfo implements IThumbViewInfo {
    /**
     * The Parcelable hook: createFromParcel delegates to the protected Parcel constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CamImageInfo> CREATOR = new Parcelable.Creator<CamImageInfo>() {
        @Override
        public CamImageInfo createFromParcel(Parcel source) {
            return new CamImageInfo(source);
        }

        @Override
        public CamImageInfo[] newArray(int size) {
            return new CamImageInfo[size];
        }
    };
    private String url;
    private String id;
    private Rect mBounds;
    private String videoUrl;
    /**
     * A boxed flag that defaults to false. writeToParcel unboxes it, so a null passed to setSelect
     * makes writing throw NullPointerException.
     */
    private Boolean isSelect = false;

    /**
     * In this block only shortcut and eventMessageType are parceled. The rest come back from a
     * parcel as null, 0 or false, and hasChecked keeps its false initializer.
     */
    private String deviceID;
    private Long endTimestamp;
    private String eventId;
    private String eventType;
    private String hdPicPosition;
    private String shortcut;
    private Long startTimestamp;
    private String streamName;
    private int version;
    /**
     * Objects from the public constructors start with this fixed literal; the Parcel constructor
     * replaces it with whatever value was written.
     */
    private String eventMessageType = "TuYa";
    private Boolean hasChecked = false;

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any mismatch shifts every
     * later read onto the wrong value: swapping the id and url reads here would return each in the
     * other's place. Field initializers run before this body, so unparceled fields keep their
     * declared defaults, such as path as an empty string.
     */
    protected CamImageInfo(Parcel in) {
        id = in.readString();
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        videoUrl = in.readString();
        dateTime = in.readString();
        msgTypeContent = in.readString();
        msgType = in.readInt();
        attachPics = in.readString();
        attachVideos = in.createStringArray();
        actionURL = in.readString();
        icon = in.readString();
        msgSrcId = in.readString();
        time = in.readLong();
        msgCode = in.readString();
        msgContent = in.readString();
        msgTitle = in.readString();
        attachAudios = in.createStringArray();
        // The flag travels as one byte: the 1 written for true reads back as true, and 0 reads
        // back as false.
        isSelect = in.readByte() != 0;
        eventMessageType = in.readString();
        shortcut = in.readString();
    }

    /**
     * Sets only id and url; bounds, video url and the message fields stay null or zero until their
     * setters run.
     */
    public CamImageInfo(String id, String url) {
        this.id = id;
        this.url = url;
    }

    /**
     * Leaves every field at its declared default, to be filled through setters.
     */
    public CamImageInfo() {
    }

    /**
     * The interface accessor, which returns the same id as getId.
     */
    @Override
    public String getStrId() {
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect bounds) {
        this.mBounds = bounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Reads the same field as getBounds, and setBounds and setmBounds both write that field, so
     * either pair gives the same result.
     */
    public Rect getmBounds() {
        return mBounds;
    }

    public void setmBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    /**
     * Except isDelete and path, these fields are parceled like the ones above, in the order shown
     * in writeToParcel.
     */
    private String dateTime;
    private String msgTypeContent;
    private int msgType;
    private String attachPics;
    private String[] attachVideos;
    private String actionURL;
    private String icon;
    private String msgSrcId;
    private long time;
    private String msgCode;
    private String msgContent;
    private String msgTitle;
    private String[] attachAudios;
    private boolean isDelete;
    private String path = "";

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMsgTypeContent() {
        return msgTypeContent;
    }

    public void setMsgTypeContent(String msgTypeContent) {
        this.msgTypeContent = msgTypeContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
    }

    public String[] getAttachVideos() {
        return attachVideos;
    }

    public void setAttachVideos(String[] attachVideos) {
        this.attachVideos = attachVideos;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMsgSrcId() {
        return msgSrcId;
    }

    public void setMsgSrcId(String msgSrcId) {
        this.msgSrcId = msgSrcId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String[] getAttachAudios() {
        return attachAudios;
    }

    public void setAttachAudios(String[] attachAudios) {
        this.attachAudios = attachAudios;
    }

    /**
     * Returns 0 because none of the values written by writeToParcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in a fixed order that the Parcel constructor reads back, so a new
     * field must go at the same position in both methods. Bounds go through writeParcelable with
     * the caller's flags. The string arrays go through writeStringArray, which the constructor
     * pairs with createStringArray.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(videoUrl);
        dest.writeString(dateTime);
        dest.writeString(msgTypeContent);
        dest.writeInt(msgType);
        dest.writeString(attachPics);
        dest.writeStringArray(attachVideos);
        dest.writeString(actionURL);
        dest.writeString(icon);
        dest.writeString(msgSrcId);
        dest.writeLong(time);
        dest.writeString(msgCode);
        dest.writeString(msgContent);
        dest.writeString(msgTitle);
        dest.writeStringArray(attachAudios);
        // Unboxes isSelect, so a null value throws NullPointerException at this point.
        if (isSelect) {
            dest.writeByte((byte) 1);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(eventMessageType);
        dest.writeString(shortcut);
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getHdPicPosition() {
        return hdPicPosition;
    }

    public void setHdPicPosition(String hdPicPosition) {
        this.hdPicPosition = hdPicPosition;
    }

    public String getShortcut() {
        return shortcut;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Defaults to an empty string rather than null, also on objects read from a parcel, because
     * path is not written.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEventMessageType() {
        return eventMessageType;
    }

    public void setEventMessageType(String eventMessageType) {
        this.eventMessageType = eventMessageType;
    }

    public Boolean getHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(Boolean hasChecked) {
        this.hasChecked = hasChecked;
    }
}
