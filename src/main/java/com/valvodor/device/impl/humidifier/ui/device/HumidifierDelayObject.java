/*
 * Wraps a humidifier command byte and its raw parameter bytes, reads fields out of the parameter
 * array by fixed position, and can be passed through a Parcel. HumidifierTimerObject extends it
 * with schedule data.
 */
package com.valvodor.device.impl.humidifier.ui.device;

import android.os.Parcel;
import android.os.Parcelable;

public class HumidifierDelayObject implements Parcelable {
    private byte cmd;
    private byte[] param;

    public HumidifierDelayObject(byte cmd, byte[] param) {
        this.cmd = cmd;
        this.param = param;
    }

    public HumidifierDelayObject() {
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getParam() {
        return param;
    }


    public int getGearPosition() {
        return param[2];
    }

    public int getHighAlertHumidity() {
        // Returns 0xff (255) when the array is null or too short to reach index 3. A stored byte
        // is sign-extended, so values of 0x80 and above come back negative, and 255 can only mean
        // the field is absent. The other alert getters follow the same rule at indexes 4 to 6.
        return (param == null || param.length < 4) ? 0xff : param[3];
    }

    public int getLowAlertHumidity() {
        return (param == null || param.length < 5) ? 0xff : param[4];
    }

    public int getHighAlertTempture() {
        return (param == null || param.length < 6) ? 0xff : param[5];
    }

    public int getLowAlertTempture() {
        return (param == null || param.length < 7) ? 0xff : param[6];
    }

    public int getFirstParam() {
        return (param == null || param.length < 2) ? 0xff : param[1];
    }

    /**
     * Ring, power and lighter return the same value at index 1 and differ only in name.
     */
    public int getRing() {
        return getFirstParam();
    }

    public int getPower() {
        return getFirstParam();
    }

    public int getLighter() {
        return getFirstParam();
    }

    public boolean getLocker() {
        // True only for 1; zero, any other value, or the 255 fallback for a missing byte all give
        // false.
        return getFirstParam() == 1 ? true : false;
    }

    protected HumidifierDelayObject(Parcel in) {
        cmd = in.readByte();
        param = in.createByteArray();
    }

    public static final Creator<HumidifierDelayObject> CREATOR = new Creator<HumidifierDelayObject>() {
        @Override
        public HumidifierDelayObject createFromParcel(Parcel in) {
            return new HumidifierDelayObject(in);
        }

        @Override
        public HumidifierDelayObject[] newArray(int size) {
            return new HumidifierDelayObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(cmd);
        dest.writeByteArray(param);
    }
}
