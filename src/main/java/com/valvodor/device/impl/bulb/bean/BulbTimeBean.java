/*
 * Models one device timer: identity fields, an enabled flag, a timestamp, a seven-slot repeat mask
 * and a list of BulbAction steps. It crosses process boundaries through Parcelable, and
 * writeToParcel, the Parcel constructor and readFromParcel all share one fixed field order. The
 * three createDefault factories each build a ready-to-edit timer holding one action: for a bulb or
 * bulb group, for a plug, or for a ceiling light. The static transform and restore helpers shift
 * the repeat mask by one slot when the timestamp's hour plus DateUtils' common offset leaves the 0
 * to 23 range, and the rotation direction depends on deviceType. getRepeatDayStr uses the same
 * type test, and equality rests on timerID alone.
 */
package com.valvodor.device.impl.bulb.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvodor.common.util.DateUtils;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter;
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils;
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils;
import com.valvodor.device.impl.plugmini.utils.PTwoConstant;
import com.valvodor.device.scene.data.Scene;
import com.valvodor.device.scene.utlis.SceneUIUtil;

import java.util.ArrayList;
import java.util.Objects;

public class BulbTimeBean implements Parcelable {

    public static final String TAG = "UnionScene";
    public String timerID;
    public String deviceID;
    public String deviceName;
    public String deviceType;
    /**
     * Marked transient, yet writeToParcel and both readers still carry it, so only serialization
     * that honors the modifier drops it.
     */
    public transient String userID;
    /**
     * Boxed so it can be null; writeValue and readValue carry a null through the Parcel.
     */
    public Boolean enable;
    public Boolean snsEnable;// true:open false：close;
    public long utcTime;

    public int version;

    /**
     * The transform and restore helpers read slots 0 through 6 directly, so an array with fewer
     * than seven entries makes them throw ArrayIndexOutOfBoundsException.
     */
    public boolean[] repeatDay = new boolean[7];

    public transient Boolean isSelected = false;

    public ArrayList<BulbAction> actions = new ArrayList<>();
    // for update time
    public transient long updateTime;

    public BulbTimeBean() {

    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Alias for deviceName; setName writes the same field as setDeviceName.
     */
    public String getName() {
        return deviceName;
    }

    public void setName(String name) {
        this.deviceName = name;
    }

    /**
     * Alias for deviceType; setType writes the same field as setDeviceType.
     */
    public String getType() {
        return deviceType;
    }

    public void setType(String type) {
        this.deviceType = type;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns the bean's own array, not a copy, so writes by the caller change this timer;
     * setRepeat likewise keeps the reference it is given.
     */
    public boolean[] getRepeat() {
        return repeatDay;
    }

    public void setRepeat(boolean[] repeat) {
        this.repeatDay = repeat;
    }

    /**
     * Same field as getUtcTime; the repeat helpers divide this value by 3600 to get an hour count.
     */
    public long getTimeStamp() {
        return utcTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.utcTime = timeStamp;
    }

    public void setActions(ArrayList<BulbAction> actions) {
        this.actions = actions;
    }

    public ArrayList<BulbAction> getActions() {
        return actions;
    }

    /**
     * getIsSelected and getSelected read the same field; it starts false and is null only if a
     * setter or the Parcel supplies null.
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Reads the thirteen values in exactly the order writeToParcel writes them; changing either
     * side alone shifts every later read onto the wrong data.
     */
    protected BulbTimeBean(Parcel in) {
        timerID = in.readString();
        deviceID = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
        userID = in.readString();
        enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        snsEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        utcTime = in.readLong();
        version = in.readInt();
        repeatDay = in.createBooleanArray();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        actions = in.createTypedArrayList(BulbAction.CREATOR);
        updateTime = in.readLong();
    }

    public String getTimerID() {
        return timerID;
    }

    public void setTimerID(String timerID) {
        this.timerID = timerID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Boolean getSnsEnable() {
        return snsEnable;
    }

    public void setSnsEnable(Boolean snsEnable) {
        this.snsEnable = snsEnable;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public boolean[] getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(boolean[] repeatDay) {
        this.repeatDay = repeatDay;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Rebuilds beans through the protected constructor; newArray only allocates, leaving each slot
     * null.
     */
    public static final Creator<BulbTimeBean> CREATOR = new Creator<BulbTimeBean>() {
        @Override
        public BulbTimeBean createFromParcel(Parcel in) {
            return new BulbTimeBean(in);
        }

        @Override
        public BulbTimeBean[] newArray(int size) {
            return new BulbTimeBean[size];
        }
    };

    public static Creator<BulbTimeBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the contract for the Parcel constructor and readFromParcel; a new field
     * must go at the same position in all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timerID);
        dest.writeString(deviceID);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeString(userID);
        dest.writeValue(enable);
        dest.writeValue(snsEnable);
        dest.writeLong(utcTime);
        dest.writeInt(version);
        dest.writeBooleanArray(repeatDay);
        dest.writeValue(isSelected);
        // Each BulbAction is written through its own writeToParcel; a null list is written as a
        // marker that createTypedArrayList reads back as null.
        dest.writeTypedList(actions);
        dest.writeLong(updateTime);
    }

    /**
     * Overwrites every field of an existing instance in the constructor's read order, replacing
     * the actions list and repeat array rather than filling the old ones.
     */
    public void readFromParcel(Parcel source) {
        timerID = source.readString();
        deviceID = source.readString();
        deviceName = source.readString();
        deviceType = source.readString();
        userID = source.readString();
        enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        snsEnable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        utcTime = source.readLong();
        version = source.readInt();
        repeatDay = source.createBooleanArray();
        isSelected = (Boolean) source.readValue(Boolean.class.getClassLoader());
        actions = source.createTypedArrayList(BulbAction.CREATOR);
        updateTime = source.readLong();
    }

    /**
     * Builds a fresh enabled timer at version 1 with one action that sends the preset or mode
     * command with parameter on;0;0 to a bulb or bulb group. The device must be a PhysicalDevice,
     * because the command choice casts it to read the Wi-Fi version.
     */
    public static BulbTimeBean createDefaultBulbTimeBean(IDevice woDevice) {
        BulbTimeBean createUnionBean = new BulbTimeBean();

        BulbAction action = new BulbAction();
        // One generated ID serves as both the action's ID and the timer's ID, so the new timer and
        // its only action share an identity.
        String actionID = Scene.Companion.generateSceneId();
        action.setActionID(actionID);
        action.setName(woDevice.getDevName() + "✚press");
        action.setIndex(0);
        // isGroup decides both the action type here and the device type below, so a group gets
        // group values in both places.
        action.setActionType(BulbCommonUtils.getDeviceActionType(BulbCommonUtils.isGroup(woDevice)));

        BulbAction.ActionValue value = new BulbAction.ActionValue();
        value.setCmdType("command");
        // Wi-Fi version 12 or higher selects setPreset and anything lower selects setMode; for
        // example, version 11 sends setMode.
        value.setDeviceCmd(((PhysicalDevice) woDevice).getWifiVersion() >= 12 ? "setPreset" : "setMode");
        // Device IDs drop colons and are upper-cased, so aa:bb:cc:dd becomes AABBCCDD; the timer's
        // deviceID below uses the same form.
        value.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        value.setDeviceType(BulbCommonUtils.getDeviceType(BulbCommonUtils.isGroup(woDevice)));
        value.setParameter("on;0;0");
        action.setValue(value);

        ArrayList<BulbAction> actions = new ArrayList<>();
        actions.add(action);
        createUnionBean.setActions(actions);

        createUnionBean.setEnable(true);
        createUnionBean.setVersion(1);
        createUnionBean.setTimerID(actionID);
        createUnionBean.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        createUnionBean.setDeviceType(BulbCommonUtils.getDeviceType(BulbCommonUtils.isGroup(woDevice)));
        createUnionBean.setDeviceName(woDevice.getDevName());

        // All seven repeat slots start false.
        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++)
            repeat[i] = false;

        createUnionBean.setRepeat(repeat);
        // Current time in whole seconds, truncated by integer division, so 1500 ms gives 1.
        createUnionBean.setUtcTime(System.currentTimeMillis() / 1000L);

        return createUnionBean;
    }

    /**
     * Same shape as the bulb factory, but for a plug: the device type string is copied as-is, the
     * command is always setMode, and the parameter is the schedule adapter's switch-on string.
     */
    public static BulbTimeBean createDefaultPTwoTimeBean(IDevice woDevice) {
        BulbTimeBean createUnionBean = new BulbTimeBean();

        BulbAction action = new BulbAction();
        String actionID = Scene.Companion.generateSceneId();
        action.setActionID(actionID);
        action.setName(woDevice.getDevName() + "✚press");
        action.setIndex(0);
        // Only an exact match with the WoPlugUS code yields the US action type, and every other
        // type gets the JP type. getDevType must not return null, since equals is called on it.
        action.setActionType(woDevice.getDevType().equals(DeviceType.WoPlugUS.getCode()) ? PTwoConstant.INSTANCE.getUsTypeAction() : PTwoConstant.INSTANCE.getJpTypeAction());

        BulbAction.ActionValue value = new BulbAction.ActionValue();
        value.setCmdType("command");
        value.setDeviceCmd("setMode");
        value.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        value.setDeviceType(woDevice.getDevType());
        value.setParameter(ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR);
        action.setValue(value);

        ArrayList<BulbAction> actions = new ArrayList<>();
        actions.add(action);
        createUnionBean.setActions(actions);

        createUnionBean.setEnable(true);
        createUnionBean.setVersion(1);
        createUnionBean.setTimerID(actionID);
        createUnionBean.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        createUnionBean.setDeviceType(woDevice.getDevType());
        createUnionBean.setDeviceName(woDevice.getDevName());

        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++)
            repeat[i] = false;

        createUnionBean.setRepeat(repeat);
        createUnionBean.setUtcTime(System.currentTimeMillis() / 1000L);

        return createUnionBean;
    }

    /**
     * Same shape again for ceiling lights: the single action sends turnOff with an empty
     * parameter.
     */
    public static BulbTimeBean createDefaultCeilingTimeBean(IDevice woDevice) {
        BulbTimeBean createUnionBean = new BulbTimeBean();

        BulbAction action = new BulbAction();
        String actionID = Scene.Companion.generateSceneId();
        action.setActionID(actionID);
        action.setName(woDevice.getDevName() + "✚press");
        action.setIndex(0);
        // An exact WoCeiling match picks the plain ceiling action type; any other ceiling type
        // gets the pro action type.
        action.setActionType(woDevice.getDevType().equals(DeviceType.WoCeiling.getCode()) ? SceneUIUtil.Companion.getUNION_CEILING_ACTION_TYPE() : SceneUIUtil.Companion.getUNION_CEILING_PRO_ACTION_TYPE());

        BulbAction.ActionValue value = new BulbAction.ActionValue();
        value.setCmdType("command");
        value.setDeviceCmd("turnOff");
        value.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        value.setDeviceType(woDevice.getDevType());
        value.setParameter("");
        action.setValue(value);

        ArrayList<BulbAction> actions = new ArrayList<>();
        actions.add(action);
        createUnionBean.setActions(actions);

        createUnionBean.setEnable(true);
        createUnionBean.setVersion(1);
        createUnionBean.setTimerID(actionID);
        createUnionBean.setDeviceID(woDevice.uniqueId().replace(":", "").toUpperCase());
        createUnionBean.setDeviceType(woDevice.getDevType());
        createUnionBean.setDeviceName(woDevice.getDevName());

        boolean[] repeat = new boolean[7];
        for (int i = 0; i < 7; i++)
            repeat[i] = false;

        createUnionBean.setRepeat(repeat);
        createUnionBean.setUtcTime(System.currentTimeMillis() / 1000L);

        return createUnionBean;
    }

    /**
     * Two beans are equal when their timerIDs are equal, whatever their other fields hold, and two
     * beans with null timerIDs are also equal. hashCode hashes the same single field, so
     * hash-based collections stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BulbTimeBean that = (BulbTimeBean) o;
        return Objects.equals(timerID, that.timerID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timerID);
    }

    /**
     * Bulb, bulb group and ceiling types take the bulb rotation, and every other type takes the
     * plug rotation, which turns the opposite way. deviceType must be non-null because equals is
     * called on it.
     */
    public static boolean[] transformUtcRepeat(BulbTimeBean timeBean) {
        if (timeBean.deviceType.equals(DeviceType.WoBulb.getCode()) ||
                timeBean.deviceType.equals("WoBulbGroup") ||
                DeviceType.Companion.getCeilingTypes().contains(timeBean.deviceType)) {
            return transformBulbUtcRepeatDay(timeBean);
        } else {
            return transformPlugUtcRepeatDay(timeBean);
        }
    }

    /**
     * Undoes transformUtcRepeat with the same type test. A mask transformed, stored back in
     * repeatDay and then restored with the same timestamp and offset comes back unchanged.
     */
    public static boolean[] restoreUtcRepeat(BulbTimeBean timeBean) {
        if (timeBean.deviceType.equals(DeviceType.WoBulb.getCode()) ||
                timeBean.deviceType.equals("WoBulbGroup") ||
                DeviceType.Companion.getCeilingTypes().contains(timeBean.deviceType)) {
            return restoreBulbRepeatDay(timeBean);
        } else {
            return restorePlugRepeatDay(timeBean);
        }
    }

    /**
     * Returns a rotated copy and never touches the bean's own array; when the hour sum is in 0 to
     * 23 the copy comes back unchanged.
     */
    private static boolean[] transformPlugUtcRepeatDay(BulbTimeBean timeBean) {
        boolean[] outRepeat = timeBean.repeatDay.clone();

        int commonOffsetTime = DateUtils.INSTANCE.getCommonOffsetTime();
        // Whole hours of the timestamp plus the offset. For example, a timestamp of 79200 is hour
        // 22, and with an offset of 3 the sum is 25, which exceeds 23.
        int addOfferTime = (int) (timeBean.getTimeStamp() / 60 / 60) + commonOffsetTime;

        // Past 23, every flag moves one slot up and slot 6 wraps to 0: with only slot 0 set, the
        // result has only slot 1 set.
        if (addOfferTime > 23) {
            outRepeat[0] = timeBean.repeatDay[6];

            outRepeat[1] = timeBean.repeatDay[0];

            outRepeat[2] = timeBean.repeatDay[1];

            outRepeat[3] = timeBean.repeatDay[2];

            outRepeat[4] = timeBean.repeatDay[3];

            outRepeat[5] = timeBean.repeatDay[4];

            outRepeat[6] = timeBean.repeatDay[5];
        } else if (addOfferTime < 0) {
            // Below 0, every flag moves one slot down and slot 0 wraps to 6: with only slot 1 set,
            // the result has only slot 0 set.
            outRepeat[0] = timeBean.repeatDay[1];

            outRepeat[1] = timeBean.repeatDay[2];

            outRepeat[2] = timeBean.repeatDay[3];

            outRepeat[3] = timeBean.repeatDay[4];

            outRepeat[4] = timeBean.repeatDay[5];

            outRepeat[5] = timeBean.repeatDay[6];

            outRepeat[6] = timeBean.repeatDay[0];

        }
        return outRepeat;
    }

    /**
     * Inverse of transformPlugUtcRepeatDay: past 23 it moves flags one slot down, and below 0 it
     * moves them one slot up, again working on a copy.
     */
    private static boolean[] restorePlugRepeatDay(BulbTimeBean timeBean) {
        int commonOffsetTime = DateUtils.INSTANCE.getCommonOffsetTime();
        int addOfferTime = (int) (timeBean.getTimeStamp() / 60 / 60) + commonOffsetTime;
        boolean[] outRepeat = timeBean.repeatDay.clone();
        if (addOfferTime > 23) {
            outRepeat[0] = timeBean.repeatDay[1];

            outRepeat[1] = timeBean.repeatDay[2];

            outRepeat[2] = timeBean.repeatDay[3];

            outRepeat[3] = timeBean.repeatDay[4];

            outRepeat[4] = timeBean.repeatDay[5];

            outRepeat[5] = timeBean.repeatDay[6];

            outRepeat[6] = timeBean.repeatDay[0];

        } else if (addOfferTime < 0) {
            outRepeat[0] = timeBean.repeatDay[6];

            outRepeat[1] = timeBean.repeatDay[0];

            outRepeat[2] = timeBean.repeatDay[1];

            outRepeat[3] = timeBean.repeatDay[2];

            outRepeat[4] = timeBean.repeatDay[3];

            outRepeat[5] = timeBean.repeatDay[4];

            outRepeat[6] = timeBean.repeatDay[5];
        }
        return outRepeat;
    }

    /**
     * Rotates the opposite way from the plug version. Past 23, slot 0 takes slot 1's flag, so only
     * slot 0 set becomes only slot 6 set; below 0, flags move one slot up.
     */
    private static boolean[] transformBulbUtcRepeatDay(BulbTimeBean timeBean) {
        boolean[] outRepeat = timeBean.repeatDay.clone();

        int commonOffsetTime = DateUtils.INSTANCE.getCommonOffsetTime();
        int addOfferTime = (int) (timeBean.getTimeStamp() / 60 / 60) + commonOffsetTime;
        if (addOfferTime > 23) {
            outRepeat[0] = timeBean.repeatDay[1];

            outRepeat[1] = timeBean.repeatDay[2];

            outRepeat[2] = timeBean.repeatDay[3];

            outRepeat[3] = timeBean.repeatDay[4];

            outRepeat[4] = timeBean.repeatDay[5];

            outRepeat[5] = timeBean.repeatDay[6];

            outRepeat[6] = timeBean.repeatDay[0];
        } else if (addOfferTime < 0) {
            outRepeat[0] = timeBean.repeatDay[6];

            outRepeat[1] = timeBean.repeatDay[0];

            outRepeat[2] = timeBean.repeatDay[1];

            outRepeat[3] = timeBean.repeatDay[2];

            outRepeat[4] = timeBean.repeatDay[3];

            outRepeat[5] = timeBean.repeatDay[4];

            outRepeat[6] = timeBean.repeatDay[5];
        }
        return outRepeat;
    }

    /**
     * Inverse of transformBulbUtcRepeatDay, and therefore the same rotation as
     * transformPlugUtcRepeatDay.
     */
    private static boolean[] restoreBulbRepeatDay(BulbTimeBean timeBean) {
        int commonOffsetTime = DateUtils.INSTANCE.getCommonOffsetTime();
        int addOfferTime = (int) (timeBean.getTimeStamp() / 60 / 60) + commonOffsetTime;
        boolean[] outRepeat = timeBean.repeatDay.clone();
        if (addOfferTime > 23) {
            outRepeat[0] = timeBean.repeatDay[6];

            outRepeat[1] = timeBean.repeatDay[0];

            outRepeat[2] = timeBean.repeatDay[1];

            outRepeat[3] = timeBean.repeatDay[2];

            outRepeat[4] = timeBean.repeatDay[3];

            outRepeat[5] = timeBean.repeatDay[4];

            outRepeat[6] = timeBean.repeatDay[5];

        } else if (addOfferTime < 0) {
            outRepeat[0] = timeBean.repeatDay[1];

            outRepeat[1] = timeBean.repeatDay[2];

            outRepeat[2] = timeBean.repeatDay[3];

            outRepeat[3] = timeBean.repeatDay[4];

            outRepeat[4] = timeBean.repeatDay[5];

            outRepeat[5] = timeBean.repeatDay[6];

            outRepeat[6] = timeBean.repeatDay[0];
        }
        return outRepeat;
    }

    /**
     * Uses the same bulb, bulb group and ceiling test as the repeat helpers to pass 0 to
     * getRepeatDayDesc, and passes 2 for every other type; type must be non-null.
     */
    public static String getRepeatDayStr(Context context, String type, boolean[] repeatDat) {
        if (type.equals(DeviceType.WoBulb.getCode()) ||
                type.equals("WoBulbGroup") ||
                DeviceType.Companion.getCeilingTypes().contains(type)) {
            return ScheduleUtils.INSTANCE.getRepeatDayDesc(repeatDat, 0, context);
        } else {
            return ScheduleUtils.INSTANCE.getRepeatDayDesc(repeatDat, 2, context);
        }
    }
}
