/*
 * Holds one action of a linkage as public string fields plus an int index, and carries it between
 * Android components through Parcel. writeToParcel and the Parcel constructor handle the same nine
 * fields in the same order, which is what lets CREATOR rebuild an equal object, so adding,
 * removing or reordering a field means changing both together. deviceCmd is read and written with
 * the others but has no getter or setter, so it is reached only as a public field.
 */
package com.valvodor.device.impl.striplight.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联动中的action对象
 */
public class StripAction implements Parcelable {

    public static final String TAG = "StripAction";
    //显示名称
    public String name;

    //动作ID
    public String actionID;

    public int index;

    //动作类型
    public String actionType;

    // 设备类型
    public String deviceType;

    // 设备指令
    public String deviceCmd;

    // 设备ID
    public String deviceID;

    //指令类型
    public String cmdType;

    //参数
    public String parameter;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel stores no field names,
     * so any mismatch shifts every later value into the wrong field.
     */
    protected StripAction(Parcel in) {
        name = in.readString();
        actionID = in.readString();
        index = in.readInt();
        actionType = in.readString();
        deviceType = in.readString();
        deviceCmd = in.readString();
        deviceID = in.readString();
        cmdType = in.readString();
        parameter = in.readString();
    }

    /**
     * Used by Parcel readers and typed lists to rebuild instances; newArray only allocates,
     * leaving each slot null.
     */
    public static final Creator<StripAction> CREATOR = new Creator<StripAction>() {
        @Override
        public StripAction createFromParcel(Parcel in) {
            return new StripAction(in);
        }

        @Override
        public StripAction[] newArray(int size) {
            return new StripAction[size];
        }
    };

    /**
     * Leaves every string null and index at 0 until the setters or public fields are filled.
     */
    public StripAction() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int type) {
        this.index = type;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(actionID);
        dest.writeInt(index);
        dest.writeString(actionType);
        dest.writeString(deviceType);
        dest.writeString(deviceCmd);
        dest.writeString(deviceID);
        dest.writeString(cmdType);
        dest.writeString(parameter);
    }
}
