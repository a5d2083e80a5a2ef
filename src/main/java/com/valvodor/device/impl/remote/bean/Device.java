/*
 * Wraps a generic payload with an int type, an int order, and nullable upload and check flags, and
 * can be cloned or passed through an Android Parcel. The Parcel constructor and writeToParcel
 * share one fixed layout: the type int, then one byte per flag. Only these three values are
 * written, so data and order come back from a parcel as null and 0.
 */
package com.valvodor.device.impl.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Device<T> implements Parcelable, Cloneable {

    /**
     * Both flags start as Boolean false here, whereas a parcel can restore either one as null.
     */
    public Device() {
        this.type = 0;
        this.isUpload = false;
        this.isCheck = false;
    }

    public Device(Parcel in) {
        this.type = 0;
        this.isUpload = false;
        this.isCheck = false;

        // Reads must follow writeToParcel's order exactly (int, byte, byte), and they overwrite
        // the defaults set just above. A byte of 0 gives null, 1 gives true, and any other byte,
        // such as 2, gives false.
        type = in.readInt();
        byte tmpIsUpload = in.readByte();
        isUpload = tmpIsUpload == 0 ? null : tmpIsUpload == 1;
        byte tmpIsCheck = in.readByte();
        isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // Nullable Boolean encoded as 0 = null, 1 = true, 2 = false
        dest.writeByte( (byte)(isUpload == null ? 0 : (isUpload ? 1 : 2)) );
        dest.writeByte( (byte)(isCheck == null ? 0 : (isCheck ? 1 : 2)) );
    }

    private T data;             //  具体的数据
    private int type;           //  类型
    private int order;          //  顺序
    private Boolean isUpload;   //  是否上传
    private Boolean isCheck;    //  是否选中

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getUpload() {
        return isUpload;
    }

    public void setUpload(Boolean upload) {
        isUpload = upload;
    }

    public Boolean isCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /*** 复写clone方法**/
    public Object clone() {
        // Object.clone makes a shallow copy, so the copy shares the same data object. Device
        // implements Cloneable, so the catch is not reached here; if it were, null would be
        // returned.
        Device device = null;
        try {
            device = (Device) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return device;

    }

}
