package com.q360.common.module.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.q360.common.module.api.ConnectMode;
import com.q360.common.module.api.SupportMode;

import java.io.Serializable;

/**
 * Network-configuration parameters passed between components. Fields a constructor does not take
 * stay null, or 0 for actionMode.
 */
public class NetConfParams implements Parcelable, Serializable {

    public static final Creator<NetConfParams> CREATOR = new Creator<NetConfParams>() {
        @Override
        public NetConfParams createFromParcel(Parcel in) {
            return new NetConfParams(in);
        }

        @Override
        public NetConfParams[] newArray(int size) {
            return new NetConfParams[size];
        }
    };

    private String pk;
    private String sn;
    private SupportMode supportMode;
    private ConnectMode connectMode;
    private int actionMode = 0;
    private String thirdPlatformDeviceId;

    public NetConfParams() {
    }

    /**
     * Read order must match writeToParcel: pk, sn, supportMode ordinal, connectMode ordinal,
     * actionMode, thirdPlatformDeviceId.
     */
    protected NetConfParams(Parcel in) {
        pk = in.readString();
        sn = in.readString();
        int tmpSupportMode = in.readInt();
        // Enums travel as ordinals with -1 for null. Reordering or removing constants changes what
        // an earlier Parcel decodes to, and an ordinal outside the current range throws
        // ArrayIndexOutOfBoundsException.
        this.supportMode = tmpSupportMode == -1 ? null : SupportMode.values()[tmpSupportMode];
        int tmpConnectMode = in.readInt();
        this.connectMode = tmpConnectMode == -1 ? null : ConnectMode.values()[tmpConnectMode];
        actionMode = in.readInt();
        thirdPlatformDeviceId = in.readString();
    }

    /**
     * None of the argument constructors sets connectMode; it stays null until setConnectMode.
     */
    public NetConfParams(String pk, String sn, SupportMode supportMode) {
        this.pk = pk;
        this.sn = sn;
        this.supportMode = supportMode;
    }

    /**
     * Leaves sn, connectMode and thirdPlatformDeviceId null and actionMode at 0.
     */
    public static NetConfParams getNetConfigParams(String pk, SupportMode mode) {
        NetConfParams baseConfigure = new NetConfParams();
        baseConfigure.pk = pk;
        baseConfigure.supportMode = mode;
        return baseConfigure;
    }

    public NetConfParams(String pk, String sn, SupportMode supportMode, int actionMode) {
        this.pk = pk;
        this.sn = sn;
        this.supportMode = supportMode;
        this.actionMode = actionMode;
    }

    public NetConfParams(String pk, String sn, SupportMode supportMode, int actionMode, String thirdPlatformDeviceId) {
        this.pk = pk;
        this.sn = sn;
        this.supportMode = supportMode;
        this.actionMode = actionMode;
        this.thirdPlatformDeviceId = thirdPlatformDeviceId;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getPk() {
        return pk;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setMode(SupportMode supportMode) {
        this.supportMode = supportMode;
    }

    public SupportMode getMode() {
        return supportMode;
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public int getActionMode() {
        return actionMode;
    }

    /**
     * The device id accessors read and write thirdPlatformDeviceId.
     */
    public void setDeviceId(String thirdPlatformDeviceId) {
        this.thirdPlatformDeviceId = thirdPlatformDeviceId;
    }

    public String getDeviceId() {
        return thirdPlatformDeviceId;
    }

    public ConnectMode getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(ConnectMode connectMode) {
        this.connectMode = connectMode;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pk);
        dest.writeString(sn);
        // For example, a null supportMode is written as -1 and read back as null, and the second
        // constant is written as 1.
        dest.writeInt(this.supportMode == null ? -1 : this.supportMode.ordinal());
        dest.writeInt(this.connectMode == null ? -1 : this.connectMode.ordinal());
        dest.writeInt(actionMode);
        dest.writeString(thirdPlatformDeviceId);
    }

    /**
     * Same decoding as the Parcel constructor; both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        pk = in.readString();
        sn = in.readString();
        int tmpSupportMode = in.readInt();
        this.supportMode = tmpSupportMode == -1 ? null : SupportMode.values()[tmpSupportMode];
        int tmpConnectMode = in.readInt();
        this.connectMode = tmpConnectMode == -1 ? null : ConnectMode.values()[tmpConnectMode];
        actionMode = in.readInt();
        thirdPlatformDeviceId = in.readString();
    }
}
