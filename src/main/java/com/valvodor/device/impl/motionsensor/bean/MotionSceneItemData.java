/*
 * Holds one motion-sensor scene entry: its enable flag, trigger conditions, repeat schedule, start
 * and end times, target device identity and command, plus display strings. It passes between
 * Android components as a Parcelable, and the Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. clone gives a shallow copy. isSelect, holdHourTimes and
 * listConditionStr are not parceled, so an unparceled copy has them back at their defaults: false,
 * -1 and null.
 */
package com.valvodor.device.impl.motionsensor.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MotionSceneItemData implements Cloneable, Parcelable {

    public static Creator<MotionSceneItemData> getCREATOR() {
        return CREATOR;
    }

    private int isUse = 1;
    private int light = 0;
    private int move = 0;
    private int noMoveMinute = 1;
    private int doorCondition = 0;
    // 默认，每天都执行
    private int repeatDay = 1;
    // 默认，一周，每天都执行
    private int[] repeatDate = {1, 1, 1, 1, 1, 1, 1};
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int startTimes;
    private int endTimes;
    private String devName;
    private int devType;
    /**
     * macBytes starts as six entries of 255 and cmd as a single 0. The parcel reads macBytes into
     * this existing six-entry array, so any array written for it must also have six entries.
     */
    private int[] macBytes = {255, 255, 255, 255, 255, 255};
    private int cmdLen;
    private int[] cmd = {0};
    private String actionDes;// 指示灯开启 / 智能灯泡关闭...
    private int holdHourTimes = -1;
    private boolean isSelect = false;
    private int curContactSite = 0;
    public int curContactGoOutMode = 0;
    private String conditionStr;
    private String listConditionStr;//控制界面上，显示每一条condition

    public MotionSceneItemData() {
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them, ending with doorCondition,
     * curContactSite and curContactGoOutMode. A new field must go at the same position in both
     * methods, or every later value is read into the wrong field.
     */
    protected MotionSceneItemData(Parcel in) {
        isUse = in.readInt();
        light = in.readInt();
        move = in.readInt();
        noMoveMinute = in.readInt();
        repeatDay = in.readInt();
        // readIntArray fills the preset seven-entry repeatDate in place. The writer's array must
        // therefore also have seven entries, or the read fails.
        in.readIntArray(this.repeatDate);
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        startTimes = in.readInt();
        endTimes = in.readInt();
        devName = in.readString();
        devType = in.readInt();
        in.readIntArray(this.macBytes);
        // cmdLen is read and written separately from cmd, so nothing here keeps it equal to
        // cmd.length.
        cmdLen = in.readInt();
        // cmd is created from the parcel with the length that was written, so it may have any
        // length.
        this.cmd = in.createIntArray();
        actionDes = in.readString();
        conditionStr = in.readString();

        doorCondition = in.readInt();
        curContactSite = in.readInt();
        curContactGoOutMode = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isUse);
        dest.writeInt(light);
        dest.writeInt(move);
        dest.writeInt(noMoveMinute);
        dest.writeInt(repeatDay);
        dest.writeIntArray(this.repeatDate);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(startTimes);
        dest.writeInt(endTimes);
        dest.writeString(devName);
        dest.writeInt(devType);
        dest.writeIntArray(this.macBytes);
        dest.writeInt(cmdLen);
        // writeIntArray writes the length before the entries, and createIntArray on the reading
        // side uses it to size cmd. repeatDate and macBytes rely on fixed-size arrays on the read
        // side instead.
        dest.writeIntArray(this.cmd);
        dest.writeString(actionDes);
        dest.writeString(conditionStr);

        dest.writeInt(doorCondition);
        dest.writeInt(curContactSite);
        dest.writeInt(curContactGoOutMode);
    }

    public int getCurContactGoOutMode() {
        return curContactGoOutMode;
    }

    public void setCurContactGoOutMode(int curContactGoOutMode) {
        this.curContactGoOutMode = curContactGoOutMode;
    }

    public int getCurContactSite() {
        return curContactSite;
    }

    public void setCurContactSite(int curContactSite) {
        this.curContactSite = curContactSite;
    }

    public int getDoorCondition() {
        return doorCondition;
    }

    public void setDoorCondition(int doorCondition) {
        this.doorCondition = doorCondition;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getHoldHourTimes() {
        return holdHourTimes;
    }

    public void setHoldHourTimes(int holdHourTimes) {
        this.holdHourTimes = holdHourTimes;
    }

    public String getListConditionStr() {
        return listConditionStr;
    }

    public void setListConditionStr(String listConditionStr) {
        this.listConditionStr = listConditionStr;
    }

    public int getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(int startTimes) {
        this.startTimes = startTimes;
    }

    public int getEndTimes() {
        return endTimes;
    }

    public void setEndTimes(int endTimes) {
        this.endTimes = endTimes;
    }

    public String getActionDes() {
        return actionDes;
    }

    public void setActionDes(String actionDes) {
        this.actionDes = actionDes;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    /**
     * Returns the internal array itself, so a caller that changes its entries changes this object
     * and any clone that shares the array.
     */
    public int[] getMacBytes() {
        return macBytes;
    }

    /**
     * Stores the passed array without copying it; it needs six entries for parceling to succeed.
     */
    public void setMacBytes(int[] macBytes) {
        this.macBytes = macBytes;
    }

    public String getConditionStr() {
        return conditionStr;
    }

    public void setConditionStr(String conditionStr) {
        this.conditionStr = conditionStr;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }

    public int getNoMoveMinute() {
        return noMoveMinute;
    }

    public void setNoMoveMinute(int noMoveMinute) {
        this.noMoveMinute = noMoveMinute;
    }

    public int getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(int repeatDay) {
        this.repeatDay = repeatDay;
    }

    public int[] getRepeatDate() {
        return repeatDate;
    }

    /**
     * Stores the passed array without copying it; it needs seven entries for parceling to succeed.
     */
    public void setRepeatDate(int[] repeatDate) {
        this.repeatDate = repeatDate;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getCmdLen() {
        return cmdLen;
    }

    public void setCmdLen(int cmdLen) {
        this.cmdLen = cmdLen;
    }

    public int[] getCmd() {
        return cmd;
    }

    public void setCmd(int[] cmd) {
        this.cmd = cmd;
    }

    @Override
    public MotionSceneItemData clone() {
        // super.clone copies fields one by one, so the original and the copy share the repeatDate,
        // macBytes and cmd arrays. The catch returns null, but because the class implements
        // Cloneable, Object.clone does not throw here.
        MotionSceneItemData o = null;
        try {
            o = (MotionSceneItemData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<MotionSceneItemData> CREATOR = new Creator<MotionSceneItemData>() {
        @Override
        public MotionSceneItemData createFromParcel(Parcel in) {
            return new MotionSceneItemData(in);
        }

        @Override
        public MotionSceneItemData[] newArray(int size) {
            return new MotionSceneItemData[size];
        }
    };
}
