/*
 * Carries one action as a name, ID, index and type plus a nested ActionValue of five command
 * strings, and moves it across Android Parcels. Both levels write their fields in a fixed order
 * and read them back in that same order, through either the Parcel constructor or readFromParcel.
 * The outer writeToParcel hands the nested value to writeParcelable, so the two classes must stay
 * in step as one wire format. Any field added or reordered has to change in writeToParcel, the
 * Parcel constructor and readFromParcel together, or later fields will be read from the wrong
 * positions.
 */
package com.valvodor.device.impl.bulb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BulbAction implements Parcelable {
    /**
     * Lets Android rebuild instances and arrays when unparcelling; createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<BulbAction> CREATOR = new Creator<BulbAction>() {
        @Override
        public BulbAction createFromParcel(Parcel in) {
            return new BulbAction(in);
        }

        @Override
        public BulbAction[] newArray(int size) {
            return new BulbAction[size];
        }
    };
    public static final String TAG = "BulbAction";
    public String name;
    public String actionID;
    public int index;
    public String actionType;
    /**
     * Starts as an empty ActionValue, so getValue returns an object until setValue or a parcel
     * read replaces it.
     */
    private ActionValue value = new ActionValue();

    public BulbAction() {

    }


    /**
     * Reads the five outer fields in exactly the order writeToParcel writes them: three strings
     * around the int index, then the nested parcelable.
     */
    protected BulbAction(Parcel in) {
        name = in.readString();
        actionID = in.readString();
        index = in.readInt();
        actionType = in.readString();
        // Uses ActionValue's own class loader so the nested CREATOR can be found when
        // unparcelling.
        value = in.readParcelable(ActionValue.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionID() {
        return actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public ActionValue getValue() {
        return value;
    }

    public void setValue(ActionValue value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither class carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(actionID);
        dest.writeInt(index);
        dest.writeString(actionType);
        // Writes the nested value with its class name, which the readParcelable calls below rely
        // on to choose ActionValue's CREATOR.
        dest.writeParcelable(value, flags);
    }

    /**
     * Refills an existing instance from a Parcel using the same order as the Parcel constructor;
     * it must read from the position where writeToParcel started.
     */
    public void readFromParcel(Parcel source) {
        name = source.readString();
        actionID = source.readString();
        index = source.readInt();
        actionType = source.readString();
        value = source.readParcelable(ActionValue.class.getClassLoader());
    }

    /**
     * Holds the command payload of an action as five plain strings, any of which may be null.
     */
    public static class ActionValue implements Parcelable {
        public static final Creator<ActionValue> CREATOR = new Creator<ActionValue>() {
            @Override
            public ActionValue createFromParcel(Parcel in) {
                return new ActionValue(in);
            }

            @Override
            public ActionValue[] newArray(int size) {
                return new ActionValue[size];
            }
        };
        public String deviceType;
        public String deviceCmd;
        public String deviceID;
        public String cmdType;
        public String parameter;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceCmd() {
            return deviceCmd;
        }

        public void setDeviceCmd(String deviceCmd) {
            this.deviceCmd = deviceCmd;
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
            // Writes the five strings in the order that both readFromParcel and the Parcel
            // constructor expect.
            dest.writeString(deviceType);
            dest.writeString(deviceCmd);
            dest.writeString(deviceID);
            dest.writeString(cmdType);
            dest.writeString(parameter);
        }

        /**
         * Overwrites all five fields of this instance in write order, so it must begin at the
         * start of this object's data in the Parcel.
         */
        public void readFromParcel(Parcel source) {
            deviceType = source.readString();
            deviceCmd = source.readString();
            deviceID = source.readString();
            cmdType = source.readString();
            parameter = source.readString();
        }

        public ActionValue() {

        }

        /**
         * Mirrors writeToParcel field for field; this is the path used by CREATOR and by the outer
         * readParcelable.
         */
        protected ActionValue(Parcel in) {
            deviceType = in.readString();
            deviceCmd = in.readString();
            deviceID = in.readString();
            cmdType = in.readString();
            parameter = in.readString();
        }
    }


}
