/*
 * Extends the bulb timer bean with an end time and carries it through a Parcel after the inherited
 * fields. writeToParcel, readFromParcel and the Parcel constructor all handle the parent's fields
 * first and endTime last, so the three must stay in step. createDefaultCeilingTimeBean builds a
 * new enabled timer for a device that holds one turn-off action, has no repeat days and has zero
 * start and end times.
 */
package com.valvodor.device.impl.ceilinglight.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.device.impl.bulb.bean.BulbAction;
import com.valvodor.device.impl.bulb.bean.BulbTimeBean;
import com.valvodor.device.scene.data.Scene;
import com.valvodor.device.scene.utlis.SceneUIUtil;

import java.util.ArrayList;

public class CeilingAutoBean extends BulbTimeBean {
    /**
     * 结束时间
     */
    public long endTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.endTime);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.endTime = source.readLong();
    }

    public CeilingAutoBean() {
    }

    protected CeilingAutoBean(Parcel in) {
        super(in);
        this.endTime = in.readLong();
    }

    /**
     * Android rebuilds the bean through the protected constructor, which lets the parent read its
     * fields before endTime is read.
     */
    public static final Parcelable.Creator<CeilingAutoBean> CREATOR = new Parcelable.Creator<CeilingAutoBean>() {
        @Override
        public CeilingAutoBean createFromParcel(Parcel source) {
            return new CeilingAutoBean(source);
        }

        @Override
        public CeilingAutoBean[] newArray(int size) {
            return new CeilingAutoBean[size];
        }
    };

    public static CeilingAutoBean createDefaultCeilingTimeBean(IDevice woDevice) {
        CeilingAutoBean bean = new CeilingAutoBean();
        BulbAction bulbAction = new BulbAction();
        // The same generated ID is used for both the action and the timer, which ties the two
        // together.
        String timerID = Scene.Companion.generateSceneId();
        bulbAction.setActionID(timerID);
        bulbAction.setName(woDevice.getDevName() + "✚" + "press");
        bulbAction.setIndex(0);
        // A plain ceiling device gets the ceiling action type; any other device type gets the Pro
        // action type.
        bulbAction.setActionType(woDevice.getDevType().equals(DeviceType.WoCeiling.getCode()) ? SceneUIUtil.Companion.getUNION_CEILING_ACTION_TYPE() : SceneUIUtil.Companion.getUNION_CEILING_PRO_ACTION_TYPE());


        BulbAction.ActionValue actionValue = new BulbAction.ActionValue();
        actionValue.setCmdType("command");
        actionValue.setDeviceCmd("turnOff");
        // The device ID is the unique ID with its colons removed and upper-cased, e.g. aa:bb:cc
        // becomes AABBCC; the timer's own device ID below uses the same form.
        actionValue.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        actionValue.setDeviceType(woDevice.getDevType());
        actionValue.setParameter("");
        bulbAction.setValue(actionValue);

        ArrayList<BulbAction> bulbActions = new ArrayList<>();
        bulbActions.add(bulbAction);

        bean.setActions(bulbActions);
        bean.setEnable(true);
        bean.setVersion(1);
        bean.setTimerID(timerID);
        bean.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        bean.setDeviceType(woDevice.getDevType());
        bean.setDeviceName(woDevice.getDevName());
        // Seven flags, all false, so the timer repeats on no day; a new boolean array already
        // starts out all false, so the loop only makes that explicit.
        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++) {
            repeat[i] = false;
        }
        bean.setRepeat(repeat);
        // Both the start and end times start at zero and are left for the caller to set.
        bean.setUtcTime(0L);
        bean.setEndTime(0L);
        return bean;
    }
}
