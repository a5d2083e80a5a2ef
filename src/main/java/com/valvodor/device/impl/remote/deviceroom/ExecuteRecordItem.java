/*
 * Room entity for one row of the ExecuteRecord table, holding a device or scene execution result:
 * the user, the device or scene, the command and its parameters, the status code and a timestamp.
 * Fields marked @Ignore hold list-display state (title, top, bottom, expanded and group date).
 * That state lives only in memory and is lost when a row is read back. Two helpers turn values
 * into display text: generateTimeDescription formats titleDate as a group header, and
 * generateStatusDescription maps statusCode to a user message.
 */
package com.valvodor.device.impl.remote.deviceroom;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Define a class to save device execution records or scene execution records.
 * <p>
 * The corresponding table attribute is ExecuteRecord
 */
@Entity(tableName = "ExecuteRecord")
public class ExecuteRecordItem {

    /**
     * 100 is the value that generateStatusDescription reports as success. Because the field is
     * static, Room never stores it as a column.
     */
    @Ignore
    public static final int SUCCESS_STATUS_CODE = 100;

    /**
     * Logged in user ID
     */
    @ColumnInfo(name = "USERID")
    public String userID;

    /**
     * Record item id
     */
    @NonNull
    @ColumnInfo(name = "ID")
    @PrimaryKey()
    private String itemID;


    /**
     * Device device id
     */
    @NonNull
    @ColumnInfo(name = "DeviceID")
    private String deviceID;

    /**
     * Device name
     */
    @ColumnInfo(name = "DeviceName")
    private String deviceName;

    /**
     * Device device type
     */
    @ColumnInfo(name = "DeviceType")
    private String deviceType;

    /**
     * Device working mode
     */
    @ColumnInfo(name = "DeviceMode")
    private int deviceMode;

    /**
     * The command execution platform
     */
    @ColumnInfo(name = "Platform")
    private String platform;

    /**
     * Scene ID
     */
    @ColumnInfo(name = "SceneID")
    private String sceneID;

    /**
     * Scene Type
     */
    @ColumnInfo(name = "SceneType")
    private String sceneType;

    /**
     * scenes name
     */
    @ColumnInfo(name = "SceneName")
    private String sceneName;

    /**
     * Record the command status code, 100 means executed successfully
     */
    @ColumnInfo(name = "StatusCode")
    private int statusCode;

    /**
     * Execution time stamp
     */
    @ColumnInfo(name = "TimeStamp")
    private long timeStamp;

    /**
     * Parent ID
     */
    @ColumnInfo(name = "ParentID")
    private String parentID;

    /**
     * Parent device
     */
    @ColumnInfo(name = "ParentDevice")
    private String parentDevice;

    /**
     * Command Type
     */
    @ColumnInfo(name = "CmdType")
    private String cmdType;

    /**
     * device command
     */
    @ColumnInfo(name = "DeviceCommand")
    private String deviceCmd;

    /**
     * Device command parameters
     */
    @ColumnInfo(name = "Parameter")
    private String parameter;

    /**
     * Number of recorded actions
     */
    @ColumnInfo(name = "ActionCount")
    private int actionCount;

    /**
     * Relationship between the scene conditions
     */
    @ColumnInfo(name = "ConditionRelation")
    private String conditionRelation;

    /**
     * Scene condition strings
     */
    @ColumnInfo(name = "Conditions")
    private ArrayList<String> conditions;

    /**
     * The flags below are not columns. They are false on every row loaded from the database and
     * must be set again by whoever builds the display list.
     */
    @Ignore
    private boolean isTitle = false;

    @Ignore
    private boolean isTop = false;

    @Ignore
    private boolean isBot = false;

    @Ignore
    private boolean isScene = false;

    @Ignore
    private boolean isExpanded = false;

    /**
     * IsTitle and IsScene are separate fields from isTitle and isScene. Setting one pair leaves
     * the other unchanged, so callers must read the same pair they write.
     */
    @Ignore
    private boolean IsTitle = false;

    @Ignore
    private boolean IsScene = false;

    /**
     * Date read by generateTimeDescription. It is not stored, so it stays null on loaded rows
     * until it is set.
     */
    @Ignore
    private Date titleDate;

    /**
     * Unlike the ignored fields just above, this one is stored, as the LogType column.
     */
    @ColumnInfo(name = "LogType")
    private String mLogType;

    /**
     * The accessor names carry a doubled Is so they do not clash with isScene() and setScene(),
     * which serve the lowercase field.
     */
    public boolean isIsScene() {
        return IsScene;
    }

    public void setIsScene(boolean scene) {
        this.IsScene = scene;
    }

    public boolean isIsTitle() {
        return IsTitle;
    }

    public void setIsTitle(boolean title) {
        this.IsTitle = title;
    }


    public String getLogType() {
        return mLogType;
    }

    public void setLogType(String logType) {
        this.mLogType = logType;
    }


    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    /**
     * Reads the lowercase isTitle flag, not IsTitle.
     */
    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isBot() {
        return isBot;
    }

    public void setBot(boolean bot) {
        isBot = bot;
    }

    public Date getTitleDate() {
        return titleDate;
    }

    public void setTitleDate(Date titleDate) {
        this.titleDate = titleDate;
    }

    public boolean isScene() {
        return isScene;
    }

    public void setScene(boolean scene) {
        isScene = scene;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


    /**
     * ID is the primary key. An insert with an existing ID replaces that row, and the DAO's
     * String-based delete matches on this value.
     */
    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    /**
     * DeviceID is declared non-null, and the device range queries filter on it.
     */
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

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Compare against SUCCESS_STATUS_CODE to test for success. An unset code is 0, which
     * generateStatusDescription treats as an unknown error.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Queries compare this value against their start and end bounds inclusively and sort on it, so
     * every writer must use the same time unit.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getParentDevice() {
        return parentDevice;
    }

    public void setParentDevice(String parentDevice) {
        this.parentDevice = parentDevice;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getDeviceCmd() {
        return deviceCmd;
    }

    public void setDeviceCmd(String deviceCmd) {
        this.deviceCmd = deviceCmd;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }


    /**
     * The scene queries keep only rows whose SceneID is not the empty string.
     */
    public String getSceneID() {
        return sceneID;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getConditionRelation() {
        return conditionRelation;
    }

    public void setConditionRelation(String conditionRelation) {
        this.conditionRelation = conditionRelation;
    }

    public ArrayList<String> getConditions() {
        return conditions;
    }

    public void setConditions(ArrayList<String> conditions) {
        this.conditions = conditions;
    }

    /**
     * Builds a header from titleDate, which must be set first because Calendar.setTime reads it. A
     * year and a dot come first only for years before the current one. Then follow the English
     * month name, the day of month, and DAY_OF_WEEK in parentheses, where 1 is Sunday and 7 is
     * Saturday. Example: a Tuesday the 5th in March of the current year gives March5(3), and the
     * same day in an earlier year gets that year and a dot in front.
     */
    public String generateTimeDescription() {
        StringBuilder title = new StringBuilder();
        Calendar cal = Calendar.getInstance();
        // curCal holds the present moment and is used only for the year comparison.
        Calendar curCal = Calendar.getInstance();
        cal.setTime(titleDate);
        curCal.setTimeInMillis(System.currentTimeMillis());
        int year = cal.get(Calendar.YEAR);
        if (year < curCal.get(Calendar.YEAR)) {
            title.append(String.valueOf(year) + ".");
        }
        // Calendar.MONTH is zero-based, so the named constants are matched instead of raw numbers.
        switch (cal.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                title.append("January");
                break;
            case Calendar.FEBRUARY:
                title.append("February");
                break;
            case Calendar.MARCH:
                title.append("March");
                break;
            case Calendar.APRIL:
                title.append("April");
                break;
            case Calendar.MAY:
                title.append("May");
                break;
            case Calendar.JUNE:
                title.append("June");
                break;
            case Calendar.JULY:
                title.append("July");
                break;
            case Calendar.AUGUST:
                title.append("August");
                break;
            case Calendar.SEPTEMBER:
                title.append("September");
                break;
            case Calendar.OCTOBER:
                title.append("October");
                break;
            case Calendar.NOVEMBER:
                title.append("November");
                break;
            case Calendar.DECEMBER:
                title.append("December");
                break;
            default:
                break;
        }
        // The day number and weekday number are appended with no space between them. Adding an
        // empty string turns the StringBuilder into a String.
        return title.append(cal.get(Calendar.DAY_OF_MONTH) + "(").append(cal.get(Calendar.DAY_OF_WEEK) + ")") + "";
    }

    /**
     * Maps statusCode to a Chinese message for the user. 100 reports success, and the listed codes
     * from 161 to 172 and 152 give device-specific failures. Any other code, including an unset 0
     * or the unlisted 167, gives a generic retry message. 163 and 165 share one message, as do 169
     * and 172.
     */
    public String generateStatusDescription() {
        switch (statusCode) {
            case 100:
                return "执行成功";
            case 161:
                return "无法连接设备，请靠近设备重试";
            case 162:
                return "密码错误，请先输入设备密码解锁";
            case 163:
                return "未知错误，请重置设备";
            case 164:
                return "设备电量低，请充电";
            case 165:
                return "未知错误，请重置设备";
            case 166:
                return "设备忙碌，请重试";
            case 168:
                return "未知错误，请升级设备固件";
            case 169:
                return "红外遥控错误，不支持该指令";
            case 170:
                return "红外遥控错误，超出了设备工作的温度范围";
            case 171:
                return "设备离线，请重新联网";
            case 172:
                return "红外遥控错误，不支持该指令";
            case 152:
                return "设备已删除";
            default:
                return "未知错误，请重试";
        }
    }
}
